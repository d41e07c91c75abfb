/*
 * Reads the four codewords from ecmo matrix rows 0..3 and computes the smallest Hamming distance
 * among their six pairs. It then prints that distance, the number of detectable errors (d - 1) and
 * the number of correctable errors, centred like EccMathCoding.
 */
package ch.quadetia.eccapplet;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Die Klasse EccMathDistance berechnet aufgrund der Matrixdaten, die
 * gegebenenfalls übergeben werden, die minimale Distanz, und insofern ferner
 * die Anzahl der erkennbaren bzw. korrigierbaren Fehler.
 */


public class EccMathDistance extends JPanel
{
  // Attribute...
    
    private Font BOLD_FONT = new Font("SansSerif",Font.BOLD,12);
    private Font PLAIN_FONT = new Font("Monospaced",Font.PLAIN,12);
    
  // Methoden:
   
    
    public EccMathDistance(){
	 // Fixed 70-pixel height for the three text lines at y 20, 40 and 60.
	 setMaximumSize(new Dimension(1000, 70));
	 setPreferredSize(new Dimension(300, 70));
  }

    
    /**
     * Distanzauswertung und zurückspielen des fertigen Variablenwertes.
     *
     */

    
    public int calculateDistance( int numOfDim, int[] tmpValue, int[] tmpValue2, int[] tmpValue3, int[] tmpValue4)
    {
    // The 99 is overwritten by the first pair's count before any comparison, so the result is
    // always one of the six pair distances.
    int calculatedMinDist = 99;
  
    int tmp = 0;
    // Counts the positions where the codewords of 00 and 01 differ, the first of six pairs
    // compared the same way.
    for( int i = 0; i<numOfDim; i++)
      if( tmpValue[i] != tmpValue2[i]) tmp++;    

    calculatedMinDist = tmp;
    
    tmp = 0;
    for( int i = 0; i<numOfDim; i++)
      if( tmpValue[i] != tmpValue3[i]) tmp++;
    
    if( tmp < calculatedMinDist) calculatedMinDist = tmp;
    
    tmp = 0;
    for( int i = 0; i<numOfDim; i++)
      if( tmpValue[i] != tmpValue4[i]) tmp++;
   
    if( tmp < calculatedMinDist) calculatedMinDist = tmp;
    
    tmp = 0;
    for( int i = 0; i<numOfDim; i++)
      if( tmpValue2[i] != tmpValue3[i]) tmp++;
    
    if( tmp < calculatedMinDist) calculatedMinDist = tmp;
    
    tmp = 0;
    for( int i = 0; i<numOfDim; i++)
      if( tmpValue2[i] != tmpValue4[i]) tmp++;
    
    if( tmp < calculatedMinDist) calculatedMinDist = tmp;
    
    tmp = 0;
    for( int i = 0; i<numOfDim; i++)
      if( tmpValue3[i] != tmpValue4[i]) tmp++;
   
    if( tmp < calculatedMinDist) calculatedMinDist = tmp;
    
    // With numOfDim 0 every count is 0, so the result is 0.
    return calculatedMinDist;
    }
    
    
    
    
    /**
     * Visualisierung der Distanz-Werte.
     *
     */
    
    public void paint( Graphics gIn)
    {
    super.paint( gIn);
  
    int numOfDim = EccController.CONTROLLER.ecmo.getNumOfDim();
   
    int [] tmpValue = new int[numOfDim];
    int [] tmpValue2 = new int[numOfDim];
    int [] tmpValue3 = new int[numOfDim];
    int [] tmpValue4 = new int[numOfDim];
    
    //Matrix auslesen...fuellen
  
    for( int i = 0; i<numOfDim; i++)
    {
        int matrixValue = EccController.CONTROLLER.ecmo.getMatrixAt( 0, i);
        tmpValue[i] = matrixValue;
    }
        
    for( int i =0; i < numOfDim; i++) {
        int matrixValue = EccController.CONTROLLER.ecmo.getMatrixAt( 1,i);
        tmpValue2[i] = matrixValue;
    }
        
    for( int i =0; i < numOfDim; i++) {
        int matrixValue = EccController.CONTROLLER.ecmo.getMatrixAt( 2,i);
        tmpValue3[ i] = matrixValue;
    }
        
    for( int i =0; i < numOfDim; i++) {
        int matrixValue = EccController.CONTROLLER.ecmo.getMatrixAt( 3,i);
        tmpValue4[i] = matrixValue;
    }
    
    // The four arrays hold rows 0..3 in message order; their order does not affect the minimum.
    int distance = calculateDistance( numOfDim, tmpValue, tmpValue2, tmpValue3, tmpValue4);
    
    //X-Offset der Beschriftung in Textfeld
    gIn.setFont(BOLD_FONT);
    int offsetX = 0;
    String distanceText = "";
    if(getSize().width < 250){offsetX = 0;}
    else{offsetX = (int) ((getSize().width - 250)*0.38197);}
    
    gIn.drawString("Minimale Distanz des Codes ist: "+String.valueOf( distance), 10 + offsetX, 20);
    gIn.setFont(PLAIN_FONT);
    // Detection is d - 1, with 0 used when d is 0 so the count never goes negative.
    if( distance > 0) distanceText = "  Code erkennt " + String.valueOf( distance-1);
    else distanceText = "  Code erkennt " +"0";
    gIn.drawString( distanceText + " Fehler", 10 + offsetX, 40);
    // Both branches give floor((d - 1) / 2): d = 4 gives (4 - 2) / 2 = 1, and d = 3 gives (3 - 1)
    // / 2 = 1.
    if( distance==0) distanceText = "  Code korrigiert " + "0";
    else if( distance%2==0) distanceText = "  Code korrigiert " + String.valueOf( (distance-2)/2);
      else distanceText = "  Code korrigiert " + String.valueOf( (distance-1)/2);
   
    gIn.drawString( distanceText + " Fehler", 10 + offsetX, 60);
   
}

  
  
}
