/*
 * Paints a three-line text summary of the transmission: how many pixels decode to a colour other
 * than their original, how many pixels the picture model holds, and that count as a percentage.
 * All values are read from the shared controller on each paint.
 */
package ch.quadetia.eccapplet;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

public class EccMathError extends JPanel{
    
    
    private Font BOLD_FONT = new Font("SansSerif",Font.BOLD,12);
    private Font  PLAIN_FONT = new Font("Monospaced",Font.PLAIN,12);
    
    
    
    
    public EccMathError() {    
        setMaximumSize(new Dimension(1000,70));
        setPreferredSize(new Dimension(300,70));
    }
    
    
    
    
    public void paint(Graphics g) {
        super.paint(g);
        // The text is pushed right by 0.38197 times the width beyond 250 pixels. For a width of
        // 350 the offset is (int)(100*0.38197) = 38.
        int offset = 0;
        if( getSize().width < 250 ) {
            offset = 0;
        } else {
            offset = (int) ((getSize().width - 250)*0.38197);
        }
        
        g.setFont(BOLD_FONT);
        String str = "Anzahl Fehler:  ";
        int errors = EccController.CONTROLLER.empi.numberOfErrors();
        str += errors;
        g.drawString(str, offset + 10, 20);
        
        str = "  Bei ";
        g.setFont(PLAIN_FONT);
        int numberOfPoints = EccController.CONTROLLER.empi.getXsize()*EccController.CONTROLLER.empi.getYsize();
        str += numberOfPoints;
        str += " Punkten";
        g.drawString(str, offset + 10, 40);
        
        str = "  entsprich dies: ";
        // Dividing as float keeps the fraction, then the string is cut to five characters. For
        // example, 3 errors in 40 points gives 7.5, shown as "7.5 %", and 1 in 3 gives 33.333334,
        // shown as "33.33".
        float fvalue = (float) errors/numberOfPoints*100;
        String value = String.valueOf(fvalue);
        if( value.length() > 5) {
            value = value.substring(0,5);
        }
        str += value;
        str += " %";
        g.drawString(str, offset + 10, 60);
    }
}
