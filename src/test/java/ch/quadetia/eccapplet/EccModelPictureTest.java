/*
 * Counts wrongly decoded pixels of predefined picture 1 in seven dimensions, first with no noise
 * and then with every bit inverted.
 */
package ch.quadetia.eccapplet;

import static ch.quadetia.eccapplet.Gui.C;
import static ch.quadetia.eccapplet.Gui.edt;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EccModelPictureTest {

    @Test
    public void numberOfErrorsCountsTheWronglyDecodedPixels() throws Exception {
        // Probability 0 is set before the picture is chosen, so the picture arrives without
        // errors.
        Gui.probability(0);
        edt(() -> {
            C.ecmo.setNumOfDim(7);
            C.empi.setPredefinedPicture(1);
        });
        assertEquals(0, C.empi.numberOfErrors());
        // In 7 dimensions every inverted codeword lies nearer to another codeword.
        Gui.probability(100);
        assertEquals(40, C.empi.numberOfErrors());
    }
}
