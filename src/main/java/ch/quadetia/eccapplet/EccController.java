/*
 * Builds the shared models and the main view once and wires the view's widgets to model updates.
 * The single instance is held in CONTROLLER, and other classes reach the models through it, as
 * EccController.CONTROLLER.ecmo. Construction creates the three models and the view, registers the
 * view as observer of each model, and attaches the listeners. The static block then loads picture
 * 1 and the error picture, which needs the instance to exist. paintColor holds the colour chosen
 * by the four buttons and is applied when the user clicks into their own picture.
 */
package ch.quadetia.eccapplet;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Initialize the model, view and controller classes
 */
public final class EccController extends JPanel{

   /**  ############ MODEL ############  */
   protected EccModelErrorProbability emep;
   protected EccColorModel ecmo;
   protected EccModelPicture empi;
   
   
   /**  ############ VIEW ############  */
   protected EccView ev;
   
   
   /**  ############ CONTROLLER ############  */
   protected static final EccController CONTROLLER = new EccController(); //init the Controller
   static {
      //init picture
      CONTROLLER.empi.setPredefinedPicture(1);
      CONTROLLER.empi.setErrorPicture();
   }
   
   /**
    * Colour number from 1 to 4 that mouse clicks paint into the own picture; starts at 1.
    */
   int paintColor = 1;
   
   private EccController(){
      // create the model, the view and bind the two together via the
      // appropriate observer and signal interface
      emep = new EccModelErrorProbability();
      ecmo = new EccColorModel();
      empi = new EccModelPicture();
      ev = new EccView();
      
      // The view is registered before the probability is set to 0, so it is already an observer
      // when that value is set.
      emep.addObserver(ev);
      emep.setErrorProbability(0);
      
      empi.addObserver(ev);
      ecmo.addObserver(ev);

      setLayout(new BorderLayout());
      add(ev.mainPanel);
      
      // initialize Button listener
      ev.addButtonListener(
         new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               // Sets the current probability again without changing it.
               int probability = emep.getErrorProbability();
               emep.setErrorProbability(probability);
            }
         });
      
      // Each of the four colour buttons selects its colour number for painting and passes the same
      // number to the view's icons.
      ev.addButton1Listener(
            new ActionListener()
            {
               public void actionPerformed(ActionEvent e)
               {
                  paintColor = 1;
                  ev.setIcons(1);
               }
            });
      
      ev.addButton2Listener(
            new ActionListener()
            {
               public void actionPerformed(ActionEvent e)
               {
                  paintColor = 2;
                  ev.setIcons(2);
               }
            });
      ev.addButton3Listener(
            new ActionListener()
            {
               public void actionPerformed(ActionEvent e)
               {
                  paintColor = 3;
                  ev.setIcons(3);
               }
            });
      ev.addButton4Listener(
            new ActionListener()
            {
               public void actionPerformed(ActionEvent e)
               {
                  paintColor = 4;
                  ev.setIcons(4);
               }
            });
      
      // initialize slider listener
      ev.addSliderListener(
         new ChangeListener()
         {
            public void stateChanged(final ChangeEvent e)
            {
               // the action of the slider (JSlider)
               final JSlider slider = (JSlider)e.getSource();
               final int probability = slider.getValue();
               emep.setErrorProbability(probability);
            }
         });
      
      // initialize comboBox-item listener
      ev.addItemListener(new ItemListener(){
         public void itemStateChanged(final ItemEvent e) {
            // Combo entries are numbered from 0 and pictures from 1.
            empi.setPredefinedPicture(ev.topLeftComboBox.getSelectedIndex() + 1);
         }
      });
      ev.addItem2Listener(new ItemListener(){
         public void itemStateChanged(final ItemEvent e) {
            // Entries 0 to 4 map to code lengths 3 to 7 and entry 5 to length 13, the lengths
            // EccColorViewRight lays out.
            int tmpDim=ev.middleLeftComboBox.getSelectedIndex();
            if(tmpDim==5){
               ecmo.setNumOfDim(13);
            }
            else{
               ecmo.setNumOfDim(tmpDim+3);
            }
            // A length change sets the generator flag, whereas a drop in EccColorViewRight clears
            // both flags.
            ecmo.setGeneratorFlag(true);
            ecmo.setModifiedFlag(false);         
         }
      });
      
      ev.addMouseListener(new MouseAdapter() {    
         public void mousePressed(MouseEvent e) {
            // Clicks paint only while the own-picture entry is selected, with the grid taken as 6
            // columns by 3 rows.
            if(String.valueOf(ev.topLeftComboBox.getSelectedItem()).equals("eigenes Bild")){
               int width = ev.getPicX();
               int height = ev.getPicY();
               int startX = 0;
               int startY = 0;
               int xsize = 6;
               int ysize = 3;
            
               // Same cell-size formula as EccDecodedPicture. Example: 200x130 gives dx 30 and dy
               // 33, so dxy 30, startX 10, startY 25: the pictures draw their cells 5 px lower.
               int dx = (int)((width-20)/(float)xsize);
               int dy = (int)((height-30)/(float)ysize);
               int dxy;
               if (dy < dx) {
                  dxy = dy;
               } else {
                  dxy = dx;
               }
               startX = (width-dxy*xsize)/2;
               startY = (height-dxy*ysize)/2 + 5;
            
               // Strict bounds reject clicks on the outer edge. The cell is the offset divided by
               // the cell size and is passed as row, then column.
               if((e.getX()> startX && e.getX()<startX+dxy*xsize && e.getY()>startY && e.getY() < startY + dxy*ysize)){
                  int x = (e.getX()-startX)/dxy;
                  int y = (e.getY()-startY)/dxy;  
                  empi.setPicturePoint(y,x,paintColor);
               }
            }
         }
      });
      
      
      // ACTION LISTENER for generator panel
      ev.rightPanel2.addMathButtonListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
            int iDim=ecmo.getNumOfDim();
            // Opens the generator window for the current code length.
            new EccGeneratorFrame(iDim);
         }
      });
      
   }
   
} // end EccController
