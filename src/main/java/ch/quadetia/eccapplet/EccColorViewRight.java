/*
 * Draws the right-hand panel of the colour-code view and lets the user drag a received colour onto
 * one of the four encoded source colours. paint reads the code length from the shared colour model
 * and lays out a grid with one square per index from 0 up to 2^iDim − 1, plus two rows of four
 * boxes. It stores the grid and drop-box bounds in fields. acceptsDrag, getDragImage, acceptsDrop
 * and dropTransferObject then hit-test against those stored bounds, so they follow the most recent
 * paint. acceptsDrag must run before the drop, because it records the picked index that the drag
 * image and the drop write back into the model.
 */
package ch.quadetia.eccapplet;

import ch.quadetia.util.gui.dndpanel.LightweightDragDrop;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class EccColorViewRight extends JPanel implements LightweightDragDrop {
   private Font SMALL_FONT = new Font("SansSerif", Font.BOLD, 12);

   //Werte fuer den DropListener
   private int dragLeft=0;
   private int dragRight=0;
   private int dragUp=0;
   private int dragDown=0;

   /**
    * Bounds of the four drop boxes, one per encoded source colour. paint sets them to the spots of
    * the encoded boxes, and for code length 13 widens them by 3 px on each side.
    */
   private int p1DropLeft=0;
   private int p1DropRight=0;
   private int p1DropUp=0;
   private int p1DropDown=0;
   private int p2DropLeft=0;
   private int p2DropRight=0;
   private int p2DropUp=0;
   private int p2DropDown=0;
   private int p3DropLeft=0;
   private int p3DropRight=0;
   private int p3DropUp=0;
   private int p3DropDown=0;
   private int p4DropLeft=0;
   private int p4DropRight=0;
   private int p4DropUp=0;
   private int p4DropDown=0;

   private int iPanelHeight=0;
   private int iPanelWidth=0;
   
   /**
    * Code length. paint and acceptsDrag refresh it from the model, and paint lays out lengths 3 to
    * 7 and 13.
    */
   private int iDim=3;
   
   private int iXGap=0;
   private int iYGap=0;
   /**
    * Index of the grid square picked by the last accepted drag; getDragImage and updateColor read
    * it.
    */
   private int iColorIndex=0;
   private int iSquareSize=0;


   /**
    * Grid columns and rows as set by the last paint; getColorIndex needs the column count to turn
    * a position into an index.
    */
   private int iNrOfSqInX=1;
   private int iNrOfSqInY=1;



   /**
    * Accepts a drag only strictly inside the grid. The returned non-null marker means accepted and
    * null means refused. As a side effect it records the picked index and shows its code in the
    * message area.
    */
   public Object acceptsDrag(MouseEvent e){
      Point2D.Double p = new Point2D.Double(e.getX(), e.getY());
      
      if(p.x>dragLeft && p.x<dragRight && p.y>dragUp && p.y<dragDown){
         getColorIndex((int)p.x,(int)p.y);
         
         //Farbcodierung ins Nachrichtenfenster schreiben
         iDim=EccController.CONTROLLER.ecmo.getNumOfDim();
         int[] iCodeword= new int[iDim];
         // getBinary writes iDim digits for the index into the array, and they are joined in array
         // order, so length 3 gives a three-character string.
         EccColorModel.getBinary(iColorIndex,iCodeword,iDim);
         String s="";
         for(int i=0;i<iDim;i++){
            s=s+String.valueOf(iCodeword[i]);   
         }
         
         EccView.setMessageText("Farbcodierung: "+s);

         return "Object";
      }
      return null;
   }

   /**
    * Accepts a drop only strictly inside one of the four drop boxes; the dragged object itself is
    * not examined.
    */
   public boolean acceptsDrop(MouseEvent e, Object dragObj) {
      Point2D.Double p = new Point2D.Double(e.getX(), e.getY());
      if(
         (p.x>p1DropLeft && p.x<p1DropRight && p.y>p1DropUp && p.y<p1DropDown) ||
         (p.x>p2DropLeft && p.x<p2DropRight && p.y>p2DropUp && p.y<p2DropDown) ||
         (p.x>p3DropLeft && p.x<p3DropRight && p.y>p3DropUp && p.y<p3DropDown) ||
         (p.x>p4DropLeft && p.x<p4DropRight && p.y>p4DropUp && p.y<p4DropDown)
      ){
         return true;
      }
      return false;
   }

   /**
    * Stores the picked index into the slot under the pointer, clears both model flags and repaints
    * so the framed grid squares are redrawn against the new encoding.
    */
   public void dropTransferObject (MouseEvent e, Object thisObj){
      updateColor(e.getX(),e.getY());
      EccController.CONTROLLER.ecmo.setGeneratorFlag(false);
      EccController.CONTROLLER.ecmo.setModifiedFlag(false);
      repaint();
   }

   /**
    * Row-major index: the column is the offset from dragLeft divided by the square size, plus the
    * row (offset from dragUp divided likewise) times the column count. Example: dragLeft 100,
    * dragUp 350, size 20, 4 columns and point (145, 372) give column 2, row 1, index 6. This is
    * the same order in which paint draws the squares.
    */
   private int getColorIndex(int x, int y) {
      iColorIndex=((x-dragLeft)/iSquareSize)+((y-dragUp)/iSquareSize)*iNrOfSqInX;
      
      return iColorIndex;
   }

   /**
    * Builds a square image of the current square size, filled with the model colour at the picked
    * index; TYPE_4BYTE_ABGR keeps an alpha channel.
    */
   public BufferedImage getDragImage(Object dragObj) {
      Graphics2D panelGraphics=(Graphics2D)this.getGraphics();
      
      BufferedImage dragImage = new BufferedImage(
         iSquareSize,
         iSquareSize,
         BufferedImage.TYPE_4BYTE_ABGR
      );
      Graphics2D imageGraphics=(Graphics2D)dragImage.getGraphics();
      
      Color tmp=EccController.CONTROLLER.ecmo.getHyperErrorColor(iColorIndex);
      imageGraphics.setColor(tmp);
      imageGraphics.fillRect(0,0,iSquareSize,iSquareSize);
      
      //FREIGEBEN NICHT VERGESSEN!
      imageGraphics.dispose();
      panelGraphics.dispose();

      return dragImage;
   }

   /**
    * Paint the right-hand side of the View (a canvas)
    */
   public void paint(Graphics g) {
      super.paint(g); // paint background
      g.setFont(SMALL_FONT);
      
      int iMaxXSquares=0;
      int iMaxYSquares=0;
      
      // Layout values are recomputed on every paint, so a resize also moves the hit areas used by
      // the drag and drop methods.
      iPanelHeight=this.getSize().height;
      iPanelWidth=this.getSize().width;

      iDim=EccController.CONTROLLER.ecmo.getNumOfDim();
      // Rows and columns are chosen so the grid holds 2^iDim squares, as rows by columns: 4x2 for
      // 3, 4x4 for 4, 8x4 for 5, 8x8 for 6, 16x8 for 7.
      if(iDim==7){
         iMaxYSquares=16;
         iNrOfSqInY=16;
      }
      else if(iDim==6 || iDim==5){
         iMaxYSquares=8;
         iNrOfSqInY=8;
      }
      else if(iDim==4 || iDim==3){
         iMaxYSquares=4;
         iNrOfSqInY=4;
      }

      // The grid may use the lower half of the panel, less 10 px, divided by the row count.
      int iMaxSquareSizeY=(int)(((float)((iPanelHeight/2)-10))/iMaxYSquares);

      if(iDim==7 || iDim==6){
         iMaxXSquares=8;
         iNrOfSqInX=8;
      }
      else if(iDim==5 || iDim==4 || iDim==3){
         iMaxXSquares=4;
         iNrOfSqInX=4;
         // For length 3 only two columns are drawn, but the width limit is still taken for four,
         // so the squares come out as large as for length 4.
         if(iDim==3){
            iNrOfSqInX=2;
         }
      }
      int iMaxSquareSizeX=(int)(((float)(iPanelWidth-20))/iMaxXSquares);

      // The smaller limit wins, so the grid fits both ways. Example: a 400x600 panel at length 4
      // gives 290/4 = 72 against 380/4 = 95, so 72. The cap below applies only above 400/5.2,
      // about 76.9.
      if(iMaxSquareSizeY<iMaxSquareSizeX){
         iSquareSize=iMaxSquareSizeY;
      }
      else{
         iSquareSize=iMaxSquareSizeX;
      }
      
      if(iSquareSize>iPanelWidth/5.2){
         iSquareSize=(int)(iPanelWidth/5.2-10);
      }

      // Length 13 overrides the sizes above: 8192 squares of 3 px in 64 columns and 128 rows,
      // placed at a fixed top of 135 instead of in the lower half.
      if(iDim==13){
         iSquareSize=3;
         iNrOfSqInX=64;
         iNrOfSqInY=128;
      }

      //Zugbereich der Kodierbox berechnen
      g.setColor(Color.black);
      if(iDim!=13){
         // Centres the grid horizontally and vertically within the lower half of the panel.
         dragLeft=(iPanelWidth-iSquareSize*iNrOfSqInX)/2;
         dragUp=(iPanelHeight/2)+(((iPanelHeight/2)-iSquareSize*iNrOfSqInY)/2);
         dragRight=dragLeft+(iSquareSize*iNrOfSqInX);
         dragDown=dragUp+(iSquareSize*iNrOfSqInY);
      }
      else{
         dragLeft=(iPanelWidth-iSquareSize*iNrOfSqInX)/2;
         dragUp=135;
         dragRight=dragLeft+(iSquareSize*iNrOfSqInX);
         dragDown=dragUp+(iSquareSize*iNrOfSqInY);
      }

      //Koordinaten zum Zeichen der Rahmen für die Ausgangsfarben und Zielfarben
      iXGap= (int)(iPanelWidth/5.5);
      // The four boxes of each row sit at 1 to 4 times iXGap, e.g. 72, 144, 216 and 288 for a 400
      // px width. Source colours go at 2 times iYGap and encoded colours at 6 times iYGap.
      iYGap= (int)(iPanelHeight/19.0);
      Color tmp;
      
      //Boxen fuer Ausgangsfarben
      if(iDim!=13){
         g.drawString("Verwendete Farben im Orginalbild:",iXGap,2*iYGap-12);
         for(int i=1;i<5;i++){
            //Ausgangsfarben
            tmp=EccController.CONTROLLER.ecmo.getOriginalColor(i);
            g.setColor(tmp);
            g.fillRect(i*iXGap,2*iYGap,iSquareSize,iSquareSize);
            g.setColor(Color.black);
            // The outline lies one pixel outside the filled square on every side.
            g.drawRect(i*iXGap-1,2*iYGap-1,iSquareSize+1,iSquareSize+1);
         }
      }
      else{
         g.drawString("Verwendete Farben im Orginalbild:",iXGap,20);
         for(int i=1;i<5;i++){
            //Ausgangsfarben
            tmp=EccController.CONTROLLER.ecmo.getOriginalColor(i);
            g.setColor(tmp);
            g.fillRect(i*iXGap,35,iSquareSize,iSquareSize);
            g.setColor(Color.black);
            g.drawRect(i*iXGap-1,34,iSquareSize+1,iSquareSize+1);
         }
      }

      //Boxen fuer Kodierung der Ausgangsfarben
      if(iDim!=13){
         g.drawString("Codierung der Ausgangsfarben:",iXGap,6*iYGap-12);
         for(int i=1;i<5;i++){
            //Kodierte Ausgangsfarben
            tmp=EccController.CONTROLLER.ecmo.getHyperOriginalColor(i);
            g.setColor(tmp);
            g.fillRect(i*iXGap,6*iYGap,iSquareSize,iSquareSize);
            g.setColor(Color.black);
            g.drawRect(i*iXGap-1,6*iYGap-1,iSquareSize+1,iSquareSize+1);
         }
      }
      else{
         g.drawString("Codierung der Ausgangsfarben:",iXGap,70);
         for(int i=1;i<5;i++){
            //Kodierte Ausgangsfarben
            tmp=EccController.CONTROLLER.ecmo.getHyperOriginalColor(i);
            g.setColor(tmp);
            g.fillRect(i*iXGap,85,iSquareSize,iSquareSize);
            g.setColor(Color.black);
            g.drawRect(i*iXGap-1,84,iSquareSize+1,iSquareSize+1);
         }
      }
      
      // Drop boxes coincide with the encoded-colour boxes, which are the targets the user drags
      // onto.
      p1DropLeft=iXGap;
      p1DropRight=iXGap+iSquareSize;
      p1DropUp=6*iYGap;
      p1DropDown=(6*iYGap)+iSquareSize;
      p2DropLeft=2*iXGap;
      p2DropRight=(2*iXGap)+iSquareSize;
      p2DropUp=6*iYGap;
      p2DropDown=(6*iYGap)+iSquareSize;
      p3DropLeft=3*iXGap;
      p3DropRight=(3*iXGap)+iSquareSize;
      p3DropUp=6*iYGap;
      p3DropDown=(6*iYGap)+iSquareSize;
      p4DropLeft=4*iXGap;
      p4DropRight=(4*iXGap)+iSquareSize;
      p4DropUp=6*iYGap;
      p4DropDown=(6*iYGap)+iSquareSize;
      
      // For length 13 the boxes are drawn at y 85, and the drop areas extend 3 px beyond each side
      // of those 3 px squares.
      if(iDim==13){
         p1DropLeft=iXGap-3;
         p1DropRight=iXGap+iSquareSize+3;
         p1DropUp=82;
         p1DropDown=85+iSquareSize+3;
         p2DropLeft=2*iXGap-3;
         p2DropRight=(2*iXGap)+iSquareSize+3;
         p2DropUp=82;
         p2DropDown=85+(iSquareSize)+3;
         p3DropLeft=3*iXGap-3;
         p3DropRight=(3*iXGap)+iSquareSize+3;
         p3DropUp=82;
         p3DropDown=85+(iSquareSize)+3;
         p4DropLeft=4*iXGap-3;
         p4DropRight=(4*iXGap)+iSquareSize+3;
         p4DropUp=82;
         p4DropDown=85+(iSquareSize)+3;
      }
      
      //Kodierbox zeichnen
      int i=0;
      Color tmpPicColor;
      boolean isDecoded=false;
      if(iDim!=13){
         g.setColor(Color.black);
         g.drawString("Menge aller Farben der Empfängerseite:",iXGap, dragUp-12);
         // i counts squares in the same row-major order as getColorIndex, so square i shows the
         // model colour for index i.
         for(int j=0;j<iNrOfSqInY;j++){
            for(int k=0;k<iNrOfSqInX;k++){
               tmpPicColor=EccController.CONTROLLER.ecmo.getHyperErrorColor(i);
               g.setColor(tmpPicColor);
               g.fillRect(dragLeft+(k*iSquareSize),dragUp+(j*iSquareSize),iSquareSize,iSquareSize);
               //Rahmen um Farben, die einer kodierten Ausgangsfarbe entsprechen
               isDecoded=false;
               // A square is framed when its colour equals one of the four encoded source colours;
               // for length 3 no frames are drawn.
               if( 
                  tmpPicColor.equals(EccController.CONTROLLER.ecmo.getHyperOriginalColor(1)) ||
                  tmpPicColor.equals(EccController.CONTROLLER.ecmo.getHyperOriginalColor(2)) ||
                  tmpPicColor.equals(EccController.CONTROLLER.ecmo.getHyperOriginalColor(3)) ||
                  tmpPicColor.equals(EccController.CONTROLLER.ecmo.getHyperOriginalColor(4))
               ){
                  isDecoded=true;
               }
               if(isDecoded==true && iDim>3){
                  g.setColor(Color.black);
                  g.drawRect(dragLeft+(k*iSquareSize),dragUp+(j*iSquareSize),iSquareSize-1,iSquareSize-1);
               }
               i++;
            }
         }
      
         //Frame anzeichnen fuer Codierung insgesamt
         g.setColor(Color.black);
         // Frame around the whole grid, one pixel outside dragLeft and dragUp.
         g.drawRect((iPanelWidth-iSquareSize*iNrOfSqInX)/2-1,(iPanelHeight/2)+(((iPanelHeight/2)-iSquareSize*iNrOfSqInY)/2-1),iSquareSize*iNrOfSqInX+1,iSquareSize*iNrOfSqInY+1);
      }
      else{
         //Kodierbox zeichnen
         g.setColor(Color.black);
         g.drawString("Menge aller Farben der Empfängerseite:",iXGap, 120);
         for(int j=0;j<iNrOfSqInY;j++){
            for(int k=0;k<iNrOfSqInX;k++){
               tmpPicColor=EccController.CONTROLLER.ecmo.getHyperErrorColor(i);

               //Rahmen um Codewoerter, die einer Zeile der Generatormatrix entsprechen
               isDecoded=false;
               // For length 13 a square is framed when all 13 digits that getBinary writes for its
               // index equal row n of the model matrix, for one of rows 0 to 3.
               int[] iCode=new int[13];
               EccColorModel.getBinary(i,iCode,13);
               for(int n=0;n<4;n++){
                  int iMatches=0;
                  for(int l=0;l<13;l++){
                     if(iCode[l]==EccController.CONTROLLER.ecmo.getMatrixAt(n,l)){
                        iMatches++;
                     }
                  }
                  if(iMatches==13){
                     isDecoded=true;
                  }
               }
               
               g.setColor(tmpPicColor);
               g.fillRect(dragLeft+(k*iSquareSize),135+(j*iSquareSize),iSquareSize,iSquareSize);

               if(isDecoded==true){
                  g.setColor(Color.black);
                  g.drawRect(dragLeft+(k*iSquareSize),135+(j*iSquareSize),iSquareSize-1,iSquareSize-1);
               }
               i++;
            }
         }
         //Frame anzeichnen fuer Codierung insgesamt
         g.setColor(Color.black);
         g.drawRect((iPanelWidth-iSquareSize*iNrOfSqInX)/2-1,134,iSquareSize*iNrOfSqInX+1,iSquareSize*iNrOfSqInY+1);
      }
   }
   
   /**
    * Picks the slot by x alone, since acceptsDrop has already checked y. Boxes are tested left to
    * right and the first hit gives 0 to 3. If x lies in no box, index stays 4 and is passed on as
    * it is.
    */
   private int updateColor(int x, int y) {
      int index = 4;
      if((x > p1DropLeft && x< p1DropRight)){
         index = 0;
      } else if(x > p2DropLeft && x< p2DropRight) {
         index = 1;
      } else if(x > p3DropLeft && x< p3DropRight) {
         index = 2;
      } else if(x > p4DropLeft && x< p4DropRight) {
         index = 3;
      }
      // Writes the index recorded by acceptsDrag into the chosen slot of the model.
      EccController.CONTROLLER.ecmo.setHyperOriginalColorAt(index, iColorIndex);
      return index;
   }
}
