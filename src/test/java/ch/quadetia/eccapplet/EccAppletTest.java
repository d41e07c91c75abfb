/*
 * Starts the program in two ways, through main and through the applet's life cycle, and checks
 * that the window holding the shared controller appears with its title and that stopping the
 * applet hides it.
 */
package ch.quadetia.eccapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class EccAppletTest {

    @Test
    public void mainShowsTheFrameWithTheController() throws Exception {
        EccApplet.main(new String[0]);
        // Runs an empty task on the event thread and waits for it, so work already queued there
        // finishes before the frame is looked up.
        SwingUtilities.invokeAndWait(() -> { });
        Window frame = SwingUtilities.getWindowAncestor(EccController.CONTROLLER);
        try {
            assertEquals("Fehlerkorrigierende Codes", ((JFrame) frame).getTitle());
            assertTrue(frame.isShowing());
        } finally {
            // Disposing in finally keeps a failed assertion from leaving the window open for later
            // tests, which share the same controller.
            frame.dispose();
        }
    }

    @Test
    public void theAppletsButtonShowsTheFrameAndStopHidesIt() throws Exception {
        EccApplet applet = new EccApplet();
        // Applet setup and the button click run together on the event thread, and the click is
        // expected to show the same frame that main shows.
        SwingUtilities.invokeAndWait(() -> {
            applet.init();
            applet.start();
            ((JButton) applet.getComponent(0)).doClick();
        });
        Window frame = SwingUtilities.getWindowAncestor(EccController.CONTROLLER);
        try {
            // The applet is expected to hold only the one button clicked above.
            assertEquals(1, applet.getComponentCount());
            assertEquals("Fehlerkorrigierende Codes", ((JFrame) frame).getTitle());
            assertTrue(frame.isShowing());
            SwingUtilities.invokeAndWait(applet::stop);
            assertFalse(frame.isVisible());
        } finally {
            frame.dispose();
        }
    }
}
