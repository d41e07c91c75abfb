/*
 * Draws the decoded picture as a grid of coloured cells scaled to the panel. Each paint publishes
 * the panel size to EccView so the controller's click handler can rebuild the same cell geometry.
 * It then reads the grid size and every cell colour from the shared picture model.
 */
package ch.quadetia.eccapplet;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class EccDecodedPicture extends JPanel {


   public EccDecodedPicture() {
      //JPanel displaying the decoded picture
      super();
      setBorder(BorderFactory.createTitledBorder("Decodiertes Bild"));
   }

   public void paint(Graphics g) {
      int w = 0;
      int h = 0;
      int dx = 0;
      int ysize=0;
      int xsize=0;
      int startX = 0;
      int startY = 0;
            
      super.paint(g);
      
      w = this.getSize().width;
      h = this.getSize().height;
      EccView.setPicX(w);
      EccView.setPicY(h);
      
      xsize = EccController.CONTROLLER.empi.getXsize();
      ysize = EccController.CONTROLLER.empi.getYsize();
      // Cell size is the smaller of the width less 20 and the height less 30, each divided by its
      // cell count. Example: a 320x200 panel with 6x3 cells gives 50 against 56, so 50, startX 10
      // and startY 25, with cells drawn from y 30.
      dx = (int)((w-20)/(float)xsize);
      int dy = (int)((h-30)/(float)ysize);
      
      int dxy;
      if (dy < dx) {
         dxy = dy;
      } else {
         dxy = dx;
      }

      // calculation of the margin
      startX = (w-dxy*xsize)/2;
      startY = (h-dxy*ysize)/2;
      
      g.setColor(Color.black);
      g.drawRect(startX-1,startY+4,dxy*xsize+1,dxy*ysize+1);
      
      
      for (int x = 0; x < xsize; x++) {
         for (int y = 0; y < ysize; y++) {
            g.setColor(EccController.CONTROLLER.empi.getDecodedPicturePoint(y,x));
   
            // Rectangles drawn on the image
            g.fillRect(startX+x*dxy,5+startY+y*dxy ,dxy,dxy);
         }
      }
   }
}
