/*
 * Exercises the picture, noise, dimension and generator features through the shared controller's
 * widgets, running each step on the event thread. All tests use one controller instance, so each
 * test first selects the picture, dimension count or probability it needs instead of relying on
 * what another test left behind.
 */
package ch.quadetia.eccapplet;

import static ch.quadetia.eccapplet.Gui.C;
import static ch.quadetia.eccapplet.Gui.edt;
import static ch.quadetia.eccapplet.Gui.row;
import static ch.quadetia.eccapplet.Gui.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The jobs of the program, driven through the widgets of the shared controller.
 */
public class EccControllerTest {

    @Test
    public void choosingAPictureShowsIt() throws Exception {
        // Probability 0 comes first, so the newly shown picture has no transmission errors.
        Gui.probability(0);
        // Entry 2 of the picture box is expected to be a 64x32 picture.
        select(C.ev.topLeftComboBox, 2);
        assertEquals(64, C.empi.getXsize());
        assertEquals(32, C.empi.getYsize());
        assertEquals(0, C.empi.numberOfErrors());
    }

    @Test
    public void paintingTheOwnPicture() throws Exception {
        // Entry 4 is the picture this test paints on; the end of the test expects entry 0 to
        // ignore presses.
        select(C.ev.topLeftComboBox, 4);
        edt(() -> C.ev.button3.doClick());
        assertSame(C.ev.icon, C.ev.button3.getIcon());
        // 200x130: 30 px cells drawn from (10, 25); row 1, column 2 has its centre at (85, 70).
        EccView.setPicX(200);
        EccView.setPicY(130);
        // The centre of row 1, column 2 is x = 10 + 2 * 30 + 15 = 85, y = 25 + 30 + 15 = 70.
        press(85, 70);
        assertEquals(3, C.empi.getPicturePoint(1, 2));
        // x = 5 is left of the cells, which start at 10, so nothing may change.
        press(5, 70);
        assertEquals(1, C.empi.getPicturePoint(1, 0));
        // (25, 53) lies in column 0 (x 10 to 40) and row 0 (y 25 to 55), so only point (0, 0)
        // changes.
        press(25, 53);
        assertEquals(1, C.empi.getPicturePoint(1, 0));
        assertEquals(3, C.empi.getPicturePoint(0, 0));

        // After the switch to picture 0, a press at the same centre must leave the point
        // unchanged.
        select(C.ev.topLeftComboBox, 0);
        int before = C.empi.getPicturePoint(1, 2);
        press(85, 70);
        assertEquals(before, C.empi.getPicturePoint(1, 2));
    }

    /**
     * Sends a press without modifiers straight to the first picture component in tree order.
     */
    private static void press(int x, int y) throws Exception {
        EccOriginalPicture pic = Gui.find(EccOriginalPicture.class);
        edt(() -> pic.dispatchEvent(new MouseEvent(pic, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1,
                false, MouseEvent.BUTTON1)));
    }

    @Test
    public void theSliderFlipsBitsAndSendingAgainAtZeroClearsThem() throws Exception {
        // Entry 4 selects seven dimensions, matching the seven-bit rows used below.
        select(C.ev.middleLeftComboBox, 4);
        select(C.ev.topLeftComboBox, 0);
        Gui.probability(100);
        // 127 is seven ones, so 127 - c is c with every bit inverted; for example, codeword
        // 1010011 (83) becomes 0101100 (44).
        int all = (1 << 7) - 1;
        for (int i = 0; i < C.empi.getYsize(); i++) {
            for (int j = 0; j < C.empi.getXsize(); j++) {
                assertEquals(all - codeword(i, j), C.empi.getErrorPicturePoint(i, j));
            }
        }
        // After the slider returns to 0, sending again must deliver every codeword unchanged, with
        // no errors counted.
        Gui.probability(0);
        edt(() -> Gui.button(C, "Neu Senden").doClick());
        for (int i = 0; i < C.empi.getYsize(); i++) {
            for (int j = 0; j < C.empi.getXsize(); j++) {
                assertEquals(codeword(i, j), C.empi.getErrorPicturePoint(i, j));
            }
        }
        assertEquals(0, C.empi.numberOfErrors());
    }

    /**
     * Picture points hold colour numbers counted from 1, so colour c's codeword is row c - 1, read
     * as a binary string.
     */
    private static int codeword(int i, int j) {
        return Integer.parseInt(row(C.empi.getPicturePoint(i, j) - 1), 2);
    }

    @Test
    public void choosingThirteenDimensions() throws Exception {
        // Entry 5 selects 13 dimensions; the expected rows and the generator flag are checked
        // below.
        select(C.ev.middleLeftComboBox, 5);
        assertEquals(13, C.ecmo.getNumOfDim());
        assertEquals("0000000000000", row(0));
        assertEquals("0101101101011", row(1));
        assertEquals("1011010110110", row(2));
        assertEquals("1110111011101", row(3));
        assertTrue(C.ecmo.getGeneratorFlag());
    }

    @Test
    public void theMathematicalViewPaintsEveryDimension() throws Exception {
        // Each of the six dimension entries is painted; doLayout is called because setSize alone
        // does not lay out the children.
        for (int index = 0; index < 6; index++) {
            select(C.ev.middleLeftComboBox, index);
            BufferedImage image = new BufferedImage(300, 600, BufferedImage.TYPE_INT_RGB);
            edt(() -> {
                C.ev.rightPanel2.setSize(300, 600);
                C.ev.rightPanel2.doLayout();
                C.ev.rightPanel2.paint(image.getGraphics());
            });
            assertTrue(containsColor(image, Color.black.getRGB()));
        }
        select(C.ev.middleLeftComboBox, 4);
        int[][] rows = new int[4][7];
        for (int r = 0; r < 4; r++) {
            for (int i = 0; i < 7; i++) {
                rows[r][i] = C.ecmo.getMatrixAt(r, i);
            }
        }
        // The four seven-bit codewords are expected to have a minimum pairwise distance of 4.
        assertEquals(4, new EccMathDistance().calculateDistance(7, rows[0], rows[1], rows[2], rows[3]));
    }

    /**
     * Scans column by column and stops at the first matching pixel.
     */
    private static boolean containsColor(BufferedImage image, int rgb) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) == rgb) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theGeneratorDialogSetsTheCodewords() throws Exception {
        select(C.ev.middleLeftComboBox, 4);
        JDialog dialog = openGeneratorDialog();
        List<AbstractButton> entries = Gui.all(dialog.getContentPane(), AbstractButton.class);
        edt(() -> {
            // Entries are all the dialog's buttons in tree order; entries 0 and 8 are toggled
            // before the matrix is accepted.
            entries.get(0).doClick();
            entries.get(7 + 1).doClick();
            Gui.button(dialog.getContentPane(), "Matrix annehmen").doClick();
        });
        assertEquals("0000000", row(0));
        assertEquals("0001101", row(1));
        assertEquals("0011010", row(2));
        // The expected last row is the XOR of the two rows before it: 0001101 ^ 0011010 = 0010111.
        assertEquals("0010111", row(3));
        // The first string is expected to hold row 2 and the second string row 1.
        assertEquals("0011010", C.ecmo.getFirstString());
        assertEquals("0001101", C.ecmo.getSecondString());
        assertTrue(C.ecmo.getModifiedFlag());

        JDialog again = openGeneratorDialog();
        edt(() -> {
            // Toggling entry 3 and then closing the window without accepting must leave row 2 as
            // it was and hide the dialog.
            Gui.all(again.getContentPane(), AbstractButton.class).get(3).doClick();
            again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING));
        });
        assertEquals("0011010", row(2));
        assertFalse(again.isShowing());
    }

    private static JDialog openGeneratorDialog() throws Exception {
        // The click is queued with invokeLater, so this thread stays free to poll while the click
        // that opens the dialog runs on the event thread.
        SwingUtilities.invokeLater(() -> C.ev.rightPanel2.button.doClick());
        // Polls every 50 ms for up to 100 tries, about five seconds, and takes the first showing
        // dialog; the empty event-thread task lets pending events run before the dialog is used.
        for (int tries = 0; tries < 100; tries++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    edt(() -> { });
                    return (JDialog) w;
                }
            }
        }
        throw new AssertionError("the generator dialog did not open");
    }
}
