package ch.quadetia.eccapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class EccAppletTest {

    @Test
    public void mainShowsTheFrameWithTheController() throws Exception {
        EccApplet.main(new String[0]);
        SwingUtilities.invokeAndWait(() -> { });
        Window frame = SwingUtilities.getWindowAncestor(EccController.CONTROLLER);
        try {
            assertEquals("Fehlerkorrigierende Codes", ((JFrame) frame).getTitle());
            assertTrue(frame.isShowing());
        } finally {
            frame.dispose();
        }
    }
}
