/*
 * Observable holding the bit-flip probability as a whole percentage; each set notifies observers,
 * even when the value is unchanged.
 */
package ch.quadetia.eccapplet;

import java.util.Observable;

public class EccModelErrorProbability extends Observable {
    
    
    
    /**
     * A value of 0 means no bit is ever flipped, because the flip test in EccModelPicture requires
     * a value above Math.random()*100.
     */
    private int errorProbability = 0;
    
    
    
    
    public int getErrorProbability() {
        return this.errorProbability;
    }
    
    public void setErrorProbability(int errorProbability) {
        this.errorProbability = errorProbability;
        setChanged();
        notifyObservers();
    }
}
