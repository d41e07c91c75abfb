/*
 * Draws the original picture as a grid of square cells coloured by the picture model's pixel
 * values, scaled to fit and centred in the panel.
 */
package ch.quadetia.eccapplet;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class EccOriginalPicture extends JPanel{
    
    
    public EccOriginalPicture() {
        setBorder(BorderFactory.createTitledBorder("Original Bild"));
    }
    
    
    
    public void paint(Graphics g) {
        super.paint(g);
        int width = getSize().width;
        int height = getSize().height;
        
        int picX = EccController.CONTROLLER.empi.getXsize();
        int picY = EccController.CONTROLLER.empi.getYsize();
        
        // Cell size is the smaller of the width and height fits. A 220x130 panel with a 10x4
        // picture gives min(200/10, 100/4) = 20, so the grid is 200x80 with tempX 10 and tempY 25.
        int mySize = (int)(((float)(width-20))/picX);
        int sizeY = (int)(((float)(height-30))/picY);
        if (sizeY < mySize) mySize = sizeY;
        
        int tempX = (width-mySize*picX)/2;
        int tempY = (height-mySize*picY)/2;
        g.setColor(Color.black);
        g.drawRect(tempX-1, tempY+4,mySize*picX+1,mySize*picY+1);
        // i walks columns and j walks rows, so getPicturePoint takes (j, i) as (row, column).
        for(int i = 0; i < picX; i++) {
            for(int j = 0; j < picY; j++) {
                Color inputC = EccController.CONTROLLER.ecmo.getOriginalColor(EccController.CONTROLLER.empi.getPicturePoint(j,i));
                g.setColor(inputC);
                g.fillRect(tempX+i*mySize,5+tempY+j*mySize,mySize,mySize);                  
            }                
        }
    }
}
