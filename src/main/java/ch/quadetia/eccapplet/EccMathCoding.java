/*
 * Paints a table mapping each message 00, 01, 10 and 11 to its codeword, read as digits from ecmo
 * matrix rows 0..3. Each message label k (1..4) is drawn in getOriginalColor(k) and its codeword
 * in getHyperOriginalColor(k), darkened when it is too close to the panel background. When the
 * generator flag is set, it also prints the two generator rows as G with bracket lines. These rows
 * are ecmo's modified strings if the modified flag is set, else the EccColorModel preset for the
 * dimension.
 */
package ch.quadetia.eccapplet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Die Klasse EccMathCoding stellt die Codierung der vier Nachrichten 00, 01,
 * 10 und 11 sowie gegebenenfalls die Generatormatrix dar.
 */

public class EccMathCoding extends JPanel {
    // Der Titel besteht gegebenenfalls aus 2 verschiedenen Fonts
    private Font BOLD_FONT = new Font("SansSerif",Font.BOLD,12);
    /**
     * Monospaced, so the bracket width taken from its font metrics matches the generator rows
     * drawn in it.
     */
    private Font PLAIN_FONT = new Font("Monospaced",Font.PLAIN,12);

    @SuppressWarnings("unused")
	private JButton button;

    /**
     * A height of 180 leaves room for the lowest drawn line at y 167; the maximum width lets the
     * panel widen in a box layout.
     */
    public EccMathCoding() {
    	setMaximumSize(new Dimension(1000, 180));
        setPreferredSize(new Dimension(300, 180));
  }

    
    public void paint(Graphics gIn) {

        super.paint(gIn);
        // Sets how many digits each codeword and generator row shows.
        int numOfDim = EccController.CONTROLLER.ecmo.getNumOfDim();    // Dimension wird aus ECMO-Model importiert
       
        // Zeilen der Generatormatrix
        String firstNormalRow = "";
        String secondNormalRow = "";
       
        //Position der Codierung
        int offsetX = 0;
       
        String firstReturnRow  = "";
        String secondReturnRow = "";

         // offset anpassen
            if(getSize().width < 250){offsetX = 0;}  
            else{offsetX = (int) ((getSize().width - 250)*0.38197);}
         
            //-----------   NullNull
            gIn.setFont(BOLD_FONT);
            gIn.setColor(Color.black);
        
       // offsetX shifts all text right by 0.38197 of the width beyond 250 pixels; e.g. width 350
       // gives (int) 38.197 = 38, and narrower panels use 0.
       gIn.drawString("Codierung:", 10 + offsetX, 20);
            // The message label uses the plain original colour for message 1, while the codeword
            // uses the matching hyper colour.
            gIn.setColor(EccController.CONTROLLER.ecmo.getOriginalColor(1));

            gIn.drawString("00", 40 + offsetX, 40);
            gIn.setColor(Color.black);

            gIn.drawString(" => ", 60 + offsetX, 40);
            Color color00 = EccController.CONTROLLER.ecmo.getHyperOriginalColor(1);

            // korrigieren, wenn Farben aehnlich sind

            if (similarColors(color00)) {

                int red = color00.getRed();

                int green = color00.getGreen();

                int blue = color00.getBlue();

                // Darkens each channel by 15 so text near the background colour stays readable;
                // with background (238,238,238) and colour (240,235,236) the difference is 2+3+2 =
                // 7 < 14, so (225,220,221) is drawn.
                color00 = new Color( red - 15, green - 15, blue - 15);

            }

            // Concatenates the digits of matrix row 0; with dimension 7 this gives a
            // seven-character string.
            for (int i = 0; i < numOfDim; i++) {

                int matrixValue = EccController.CONTROLLER.ecmo.getMatrixAt(0, i);

                firstReturnRow = firstReturnRow + String.valueOf(matrixValue);

            }
            gIn.setColor(color00);

            gIn.drawString(firstReturnRow, 90 + offsetX, 40);

            //---------------------------NullNull
         
            //---------------------------NullEins
            gIn.setColor(EccController.CONTROLLER.ecmo.getOriginalColor(2));

            for (int i = 0; i < numOfDim; i++) {

                int matrixValue = EccController.CONTROLLER.ecmo.getMatrixAt(1, i);

                secondReturnRow = secondReturnRow + String.valueOf(matrixValue);

            }

            gIn.drawString("01", 40 + offsetX, 60);

            gIn.setColor(Color.black);

            gIn.drawString(" => ", 60 + offsetX, 60);
            Color color01 = EccController.CONTROLLER.ecmo.getHyperOriginalColor(2);

            if (similarColors(color01)) {

                int red = color01.getRed();

                int green = color01.getGreen();

                int blue = color01.getBlue();

                color01 = new Color( red - 15, green - 15, blue - 15);

            }
            gIn.setColor(color01);

            gIn.drawString(secondReturnRow, 90 + offsetX, 60);

            //----------------------
         
       //---------------------------EinsNull
         
        gIn.setColor(EccController.CONTROLLER.ecmo.getOriginalColor(3));
            
        gIn.drawString("10", 40 + offsetX, 80);
        gIn.setColor(Color.black);
            
        gIn.drawString(" => ", 60 + offsetX, 80);
        Color color10 = EccController.CONTROLLER.ecmo.getHyperOriginalColor(3);
            
        if (similarColors(color10)) {
            int red = color10.getRed();
            int green = color10.getGreen();
            int blue = color10.getBlue();
            color10 = new Color( red - 15, green - 15, blue - 15);
        }
            
        // Messages 10 and 11 repeat the same steps with colour index 3 and 4 and matrix rows 2 and
        // 3, each 20 pixels lower.
        String thirdReturnRow = "";
        for (int i = 0; i < numOfDim; i++) {
            int matrixValue = EccController.CONTROLLER.ecmo.getMatrixAt(2, i);
            thirdReturnRow = thirdReturnRow+String.valueOf(matrixValue);
        }
            
        gIn.setColor(color10);
        gIn.drawString( thirdReturnRow, 90 + offsetX, 80);
            
        // ---------------------------EinsEins
            
        gIn.setColor(EccController.CONTROLLER.ecmo.getOriginalColor(4));
        gIn.drawString("11", 40 + offsetX, 100);
        gIn.setColor(Color.black);
            
        gIn.drawString(" => ", 60 + offsetX, 100);
        Color color11 = EccController.CONTROLLER.ecmo.getHyperOriginalColor(4);
            
            if (similarColors(color11)) {
            int red = color11.getRed();
            int green = color11.getGreen();
            int blue = color11.getBlue();
            color11 = new Color( red - 15, green - 15, blue - 15);
        }
            
        String fourthReturnRow = "";
        for (int i = 0; i < numOfDim; i++) {
            int matrixValue = EccController.CONTROLLER.ecmo.getMatrixAt( 3, i);
            fourthReturnRow = fourthReturnRow+String.valueOf(matrixValue);
            }
            
        gIn.setColor(color11);
                        gIn.drawString( fourthReturnRow, 90 + offsetX, 100);
            
        // Resets to black so the generator block below is not drawn in the last codeword colour.
        gIn.setColor(Color.black);
            
        //------------------------
            
        // Generatormatrix ausgeben
            
        if(EccController.CONTROLLER.ecmo.getGeneratorFlag())
            
        {
            gIn.setFont(PLAIN_FONT);
            gIn.setColor(Color.black);
            gIn.drawString("  entsprechende Generatormatrix:", 10 + offsetX, 130);
            // Cleared again so the fallback branch prints empty rows when no preset matches.
            firstNormalRow = "";
            secondNormalRow = "";
            
            // Edited rows take priority over the preset, in the same order EccGeneratorFrame uses
            // when it opens.
            if(EccController.CONTROLLER.ecmo.getModifiedFlag())
            {
                firstNormalRow = EccController.CONTROLLER.ecmo.getFirstString();
                secondNormalRow = EccController.CONTROLLER.ecmo.getSecondString();
            }
            else
                // Standard-Generatormatrix je nach Dimension
                if(numOfDim == 13)
                {
                    // EccGeneratorFrame starts from the same presets of EccColorModel.
                    // Other dimensions leave both rows empty and print a line to System.err.
                    firstNormalRow = EccColorModel.GENERATOR131;
                    secondNormalRow = EccColorModel.GENERATOR132;
                }
                else if( numOfDim ==7)
                {
                    firstNormalRow = EccColorModel.GENERATOR71;
                    secondNormalRow = EccColorModel.GENERATOR72;
                    
                }
                else if (numOfDim ==6) {
                     firstNormalRow = EccColorModel.GENERATOR61;
                         secondNormalRow = EccColorModel.GENERATOR62;
                }
                    else if (numOfDim ==5) {
                                   firstNormalRow = EccColorModel.GENERATOR51;
                                     secondNormalRow = EccColorModel.GENERATOR52;
                                   }
                      else if (numOfDim ==4) {
                      firstNormalRow = EccColorModel.GENERATOR41;
                          secondNormalRow = EccColorModel.GENERATOR42;
                      }
                        else if (numOfDim == 3) {

                                               firstNormalRow = EccColorModel.GENERATOR31;

                                               secondNormalRow = EccColorModel.GENERATOR32;

                        }                      else
                                   System.err.println("error in EccMathCoding.paint()");
            
            // The two rows sit at baselines 150 and 165, and the G label at 156 is placed between
            // them.
            gIn.drawString(firstNormalRow, 70 + offsetX, 150);
            gIn.drawString( secondNormalRow, 70 + offsetX, 165);
            gIn.drawString("G =", 40 + offsetX, 156);
            // Left bracket: a vertical line at x 66 from 140 to 167, with 2-pixel serifs at both
            // ends.
            gIn.drawLine( 66 + offsetX, 140, 66 + offsetX, 167);
            gIn.drawLine( 66 + offsetX, 140, 68 + offsetX, 140);
            gIn.drawLine( 66 + offsetX, 167, 68 + offsetX, 167);
            gIn.setFont(BOLD_FONT);
            // The right bracket follows the first row; its x is 72 plus that row's width in
            // PLAIN_FONT, the font it is drawn in, plus 1.
            int stringLength = gIn.getFontMetrics(PLAIN_FONT).stringWidth( firstNormalRow);
            // Right bracket: a vertical line just past the first row's width, with serifs from x
            // 71 to 73 past it at both ends.
            gIn.drawLine(
                    72 + stringLength + 1 + offsetX, 140,
                    72 + stringLength + 1 + offsetX, 167);
            gIn.drawLine( 71 + stringLength + offsetX, 140,
                    73 + stringLength + offsetX, 140);
            gIn.drawLine( 71 + stringLength + offsetX, 167,
                    73 + stringLength + offsetX, 167);
        }
        
    }

/**
     * Farben verglichen, ergibt true, wenn die Summe der Abweichungen der
     * Farbanteile vom Hintergrund kleiner als 14 ist.
     *
     */

    public boolean similarColors(Color gColor) {
        // Sums the absolute red, green and blue differences from the panel background; e.g.
        // differences 5, 4 and 4 sum to 13, so it returns true, while 5, 5 and 4 sum to 14 and
        // return false.
        if (Math.abs(getBackground().getRed() - gColor.getRed())
                + Math.abs(
                        getBackground().getGreen() - gColor.getGreen()) + Math.abs(getBackground().getBlue() - gColor.getBlue()) < 14) {
            return true;
        } else {
            return false;
        }
    }
}
