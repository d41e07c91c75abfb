/*
 * Observable picture model holding three parallel grids: the colour number of each original pixel,
 * the received codeword after random bit flips, and the colour decoded from it. setErrorPicture
 * must run before setDecodedPicture, since decoding reads the received grid, and numberOfErrors
 * compares the original and decoded grids. Encoding, decoding and colours come from the
 * controller's colour model, and the flip rate comes from the error-probability model. Setters
 * notify observers, and EccView reacts by regenerating both derived grids, so each change re-rolls
 * the noise.
 */
package ch.quadetia.eccapplet;

import java.awt.Color;
import java.util.Observable;

public class EccModelPicture extends Observable {
    
    
    
    private int picXsize;
    private int picYsize;
    /**
     * Fixed 64 by 128 storage indexed [row][column]. The active area is picYsize rows by picXsize
     * columns, so sizes must stay within 64 rows and 128 columns.
     */
    private int[][] mainPicture = new int[64][128];
    private int[][] errorPicture = new int[64][128];
    private Color[][] decodedPicture = new Color[64][128];
    
    
    
    
    public Color getDecodedPicturePoint(int row, int column) {
        return this.decodedPicture[row][column];
    }
    
    public int getErrorPicturePoint(int row, int column) {
        return this.errorPicture[row][column];
    }
    
    public int getPicturePoint(int row, int column) {
        return this.mainPicture[row][column];
    }
    
    public int getXsize() {
        return this.picXsize;
    }
    
    public int getYsize() {
        return this.picYsize;
    }
    
    /**
     * Counts active pixels whose original colour is not equal to the decoded one. A pixel never
     * decoded holds null, which Color.equals treats as unequal, so it counts as an error.
     */
    public int numberOfErrors() {
        int counter = 0;
        
        for(int i=0; i<picYsize; i++) {
            for(int j=0; j<picXsize; j++) {
                if(!EccController.CONTROLLER.ecmo.getOriginalColor(mainPicture[i][j]).equals(decodedPicture[i][j]))
                    counter++;
            }
        }
        
        return counter;
    }
    
    public void setDecodedPicture() {
        for(int i=0; i<picYsize; i++) {
            for(int j=0; j<picXsize; j++) {
                
                // Each received integer is unpacked into num bits, then mapped by the colour model
                // to its nearest code colour.
                int receivedValue = this.getErrorPicturePoint(i,j);
                int num = EccController.CONTROLLER.ecmo.getNumOfDim();
                
                int[] vectarray = new int[num];  
                
                EccController.CONTROLLER.ecmo.getBinary(receivedValue, vectarray, num);
                
                Color nearestC = EccController.CONTROLLER.ecmo.getNearestColor(vectarray, num);
                
                this.decodedPicture[i][j] = nearestC;
            }
        }
    }
    
    public void setErrorPicture() {
        int num = EccController.CONTROLLER.ecmo.getNumOfDim();
        
        int probability = EccController.CONTROLLER.emep.getErrorProbability();
        
        for(int i=0; i<picYsize; i++) {
            for(int j=0; j<picXsize; j++) {
                
                int[] vector = new int[num];
                
                // Colour numbers start at 1 while generator rows start at 0, hence the minus one.
                int tempOrig = mainPicture[i][j]-1;
                
                for(int k=0; k<num; k++) {
                    vector[k] = EccController.CONTROLLER.ecmo.getMatrixAt(tempOrig, k);
                }
                
                // Each bit flips independently. Math.random()*100 lies in [0,100), so probability
                // 0 never flips a bit and 100 always does; at 30, roughly three bits in ten flip.
                for(int k=0; k<num; k++) {
                    if (probability > Math.random()*100 ) {
                        vector[k] = (vector[k]+1)%2;
                    }
                }
                // The possibly damaged bit vector is packed back into one integer for storage.
                errorPicture[i][j] = EccColorModel.getNumber(vector, num);
            }
        }
    }
    
    public void setPicturePoint(int row, int column, int colorNumber) {
        mainPicture[row][column] = colorNumber;
        setChanged();
        notifyObservers();
    }
    
    /**
     * Loads one of five built-in pictures by copying its active area from EccConstants. Pictures 1
     * to 4 hide the colour buttons, while picture 5 shows them after its pixels are set. Any other
     * number only logs a message, yet observers are still notified.
     */
    public void setPredefinedPicture(int number) {
        switch(number) {
            case 1:
                EccController.CONTROLLER.ev.removeButtons();
                picXsize = 10;
                picYsize = 4;
                
                for(int i=0; i<picYsize; i++) {
                    for(int j=0; j<picXsize; j++) {
                        mainPicture[i][j] = EccConstants.PICTURE1[i][j];
                    }
                }
                break;
            case 2:
                EccController.CONTROLLER.ev.removeButtons();
                picXsize = 9;
                picYsize = 4;
                
                for(int i=0; i<picYsize; i++) {
                    for(int j=0; j<picXsize; j++) {
                        mainPicture[i][j] = EccConstants.PICTURE2[i][j];
                    }
                }
                break;
            case 3:
                EccController.CONTROLLER.ev.removeButtons();
                picXsize = 64;
                picYsize = 32;
                
                for(int i=0; i<picYsize; i++) {
                    for(int j=0; j<picXsize; j++) {
                        mainPicture[i][j] = EccConstants.PICTURE3[i][j];
                    }
                }
                break;
            case 4:
                EccController.CONTROLLER.ev.removeButtons();
                picXsize = 64;
                picYsize = 32;
                
                for(int i=0; i<picYsize; i++) {
                    for(int j=0; j<picXsize; j++) {
                        mainPicture[i][j] = EccConstants.PICTURE4[i][j];
                    }
                }
                break;
            case 5:
                picXsize = 6;
                picYsize = 3;
                
                for(int i=0; i<picYsize; i++) {
                    for(int j=0; j<picXsize; j++) {
                        mainPicture[i][j] = EccConstants.PICTURE5[i][j];
                    }
                }
                EccController.CONTROLLER.ev.addButtons();
                
                break;
            default:
                System.err.println("This picture number does not exist");
        }
        setChanged();
        notifyObservers();
    }
    
    /**
     * Only the size changes, not the pixels, so cells newly inside the area keep their old
     * contents.
     */
    public void setXsize(int x) {
        picXsize = x;
        setChanged();
        notifyObservers();
    }
    
    public void setYsize(int y) {
        picYsize = y;
        setChanged();
        notifyObservers();
    }
}
