/*
 * Draws a worked example for the pixel at row x1, column y1 of the picture model: its two-bit
 * original value, the codeword from the generator matrix, the received bits after noise and the
 * decoded value. Received bits that differ from the codeword, and a decoded value that differs
 * from the original, are drawn in red. Everything is read from the controller's models on each
 * paint, so the panel reflects the latest error and decoded pictures.
 */
package ch.quadetia.eccapplet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

public class EccMathPoint extends JPanel{
    
    private Font BOLD_FONT = new Font("SansSerif",Font.BOLD,12);
    private Font PLAIN_FONT = new Font("Monospaced",Font.PLAIN,12);
    
    /**
     * Row and column passed to the picture model; both stay 0 in the shown code.
     */
    private int x1,y1;
    
    
    
    public EccMathPoint() {
        x1 = 0;
        y1 = 0;
        
        setMaximumSize(new Dimension(1000,110));
        setPreferredSize(new Dimension(300,110));
    }
    
    
    
    public void paint(Graphics g) {
        super.paint(g);
        int offset = 0;
        if( getSize().width < 250 ) {
            offset = 0;
        } else {
            offset = (int) ((getSize().width - 250)*0.38197);
        }
        int num = EccController.CONTROLLER.ecmo.getNumOfDim();
        String str;
        
        g.setFont(BOLD_FONT);
        str = "Beispielpunkt(1,1):";
        g.drawString(str, offset + 10, 20);
        
        g.setFont(PLAIN_FONT);
        str = "  original Punkt:    ";
        // Picture values are colour numbers starting at 1 (colour 1 is labelled "00" below), so
        // subtracting 1 gives the generator matrix row of this pixel's codeword.
        int pix = EccController.CONTROLLER.empi.getPicturePoint(x1,y1)-1;
        int[] originalBits = new int[2];
        EccController.CONTROLLER.ecmo.getBinary(pix, originalBits, 2);
        str += originalBits[0];
        str += originalBits[1];  
        g.drawString(str, offset + 10, 40);
        
        str = "  codierter Wert:    ";
        // One digit per dimension, taken straight from generator matrix row pix.
        for (int i = 0; i < num; i++) {
            str += EccController.CONTROLLER.ecmo.getMatrixAt(pix,i);
        }
        g.drawString(str, offset + 10, 60);
        
        str = "  empfangener Wert:  ";
        int error = EccController.CONTROLLER.empi.getErrorPicturePoint(x1, y1);
        int[] received = new int[num];
        EccController.CONTROLLER.ecmo.getBinary(error, received, num);
        FontMetrics metrics = g.getFontMetrics(PLAIN_FONT);
        g.drawString(str, offset + 10, 80);
        // Bits are drawn one at a time after the label so each can get its own colour. The x
        // position advances by the width of '0', which in the monospaced font equals the width of
        // every digit.
        int width = metrics.stringWidth(str);
        String st;
        for (int i = 0; i < received.length; i++) {
            if( received[i] != EccController.CONTROLLER.ecmo.getMatrixAt(pix,i) ) {
                g.setColor(Color.red);
                g.drawString(String.valueOf(received[i]),offset + 10 + width, 80);
                width += metrics.charWidth('0');
            } else {
                g.setColor(Color.black);
                g.drawString(String.valueOf(received[i]),offset + 10 + width, 80);
                width += metrics.charWidth('0');
            }
        }
        g.setColor(Color.black);
        str = "  decodierter Punkt: ";
        g.drawString(str, offset + 10, 100);
        Color color = EccController.CONTROLLER.empi.getDecodedPicturePoint(x1,y1);
        st = "";
        // The decoded colour is matched against colours 1 to 4 to recover its two-digit label. Red
        // is chosen when that label differs from originalBits, read as first and second digit. If
        // no colour matches, nothing is drawn after the label.
        if(color.equals(EccController.CONTROLLER.ecmo.getOriginalColor(1))) {
            st = "00";
            if(originalBits[0] != 0  || originalBits[1] != 0) {
                g.setColor(Color.red); 
            }
        } else if(color.equals(EccController.CONTROLLER.ecmo.getOriginalColor(2))) {
            st = "01";
            if(originalBits[0] != 0 || originalBits[1] != 1) {
                g.setColor(Color.red); 
            }
        } else if(color.equals(EccController.CONTROLLER.ecmo.getOriginalColor(3))) {
            st = "10";
            if(originalBits[0] != 1 || originalBits[1] != 0) {
                g.setColor(Color.red); 
            }
        } else if(color.equals(EccController.CONTROLLER.ecmo.getOriginalColor(4))) {
            st = "11";
            if(originalBits[0] != 1 || originalBits[1] != 1) {
                g.setColor(Color.red); 
            }
        }
        g.drawString(st,offset + 10 + metrics.stringWidth(str), 100);
        // Resetting to black keeps the graphics context from carrying red into later drawing.
        g.setColor(Color.black);
    }
    
}
