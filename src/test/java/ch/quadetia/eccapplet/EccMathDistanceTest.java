/*
 * Checks that the distance of four words is their least pairwise distance.
 */
package ch.quadetia.eccapplet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EccMathDistanceTest {

    @Test
    public void theMinimumIsTakenOverAllSixPairs() {
        EccMathDistance distance = new EccMathDistance();
        int[] a = {0, 0, 0, 0, 0, 0};
        int[] b = {1, 1, 1, 0, 0, 0};
        int[] c = {0, 0, 0, 1, 1, 1};
        int[] d = {0, 0, 1, 1, 1, 1};
        // The pairs differ in 3, 3, 4, 6, 5 and 1 bits; c and d give 1 whatever the argument
        // order.
        assertEquals(1, distance.calculateDistance(6, a, b, c, d));
        assertEquals(1, distance.calculateDistance(6, a, c, d, b));
    }
}
