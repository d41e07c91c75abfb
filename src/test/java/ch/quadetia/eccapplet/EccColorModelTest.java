/*
 * Checks the colour model's bit conversions, its single-error correction in seven dimensions and
 * writing a row's codeword from a number; each test builds its own model.
 */
package ch.quadetia.eccapplet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EccColorModelTest {

    @Test
    public void getBinaryAndGetNumberAreInverseMostSignificantBitFirst() {
        int[] bits = new int[7];
        // 83 is 64 + 16 + 2 + 1, so with the first array slot as the highest bit, the seven bits
        // read 1010011.
        EccColorModel.getBinary(83, bits, 7);
        assertArrayEquals(new int[] {1, 0, 1, 0, 0, 1, 1}, bits);
        // Every 7-bit value must survive the round trip.
        for (int n = 0; n < 128; n++) {
            EccColorModel.getBinary(n, bits, 7);
            assertEquals(n, EccColorModel.getNumber(bits, 7));
        }
    }

    @Test
    public void nearestColorCorrectsOneBitAndTiesGoToTheLowerRow() {
        EccColorModel model = new EccColorModel();
        // Each of the four codewords, with each single bit flipped in turn, must decode back to
        // its own colour; colours count from 1 while matrix rows count from 0, hence row + 1.
        for (int row = 0; row < 4; row++) {
            for (int flip = 0; flip < 7; flip++) {
                int[] word = new int[7];
                for (int i = 0; i < 7; i++) {
                    word[i] = model.getMatrixAt(row, i);
                }
                word[flip] = 1 - word[flip];
                assertEquals(model.getOriginalColor(row + 1), model.getNearestColor(word, 7));
            }
        }
        // After the switch to three dimensions, 111 is expected to decode to colour 2, the tie the
        // test name refers to.
        model.setNumOfDim(3);
        assertEquals(model.getOriginalColor(2), model.getNearestColor(new int[] {1, 1, 1}, 3));
    }

    @Test
    public void setHyperOriginalColorAtWritesTheRowsBits() {
        EccColorModel model = new EccColorModel();
        model.setHyperOriginalColorAt(2, 83);
        int[] bits = new int[7];
        for (int i = 0; i < 7; i++) {
            bits[i] = model.getMatrixAt(2, i);
        }
        assertArrayEquals(new int[] {1, 0, 1, 0, 0, 1, 1}, bits);
        // The getter takes 3 for the row written at index 2, so it counts colours from 1.
        assertEquals(EccColorModel.getColor(bits, 7), model.getHyperOriginalColor(3));
    }
}
