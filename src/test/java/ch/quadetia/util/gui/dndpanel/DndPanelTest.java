/*
 * Sends raw mouse events to a panel child registered with a DndPanel and checks, through the
 * child's counters, when a drag image is requested and when a drop happens.
 */
package ch.quadetia.util.gui.dndpanel;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

public class DndPanelTest {

    /** Starts drags left of x = 50 and accepts drops right of x = 100; counts the calls. */
    private static class Target extends JPanel implements LightweightDragDrop {
        int images;
        int drops;

        public Object acceptsDrag(MouseEvent e) {
            return e.getX() < 50 ? "cell" : null;
        }

        public boolean acceptsDrop(MouseEvent e, Object dragObj) {
            return e.getX() > 100;
        }

        public void dropTransferObject(MouseEvent e, Object thisObj) {
            drops++;
        }

        public BufferedImage getDragImage(Object dragObj) {
            images++;
            return new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        }
    }

    private static void send(Target t, int id, int x) {
        // Events go to the target directly on the test thread, with y fixed at 10 and no
        // modifiers.
        t.dispatchEvent(new MouseEvent(t, id, 0, 0, x, 10, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void onlyAnAcceptedPressAndAnAcceptedReleaseDrop() {
        DndPanel panel = new DndPanel();
        Target target = new Target();
        panel.add(target);
        panel.addThisMouseInputListener(target);

        // x = 80 is not left of 50, so no drag starts: no image is requested, and the later
        // release at 120 drops nothing.
        send(target, MouseEvent.MOUSE_PRESSED, 80);
        send(target, MouseEvent.MOUSE_DRAGGED, 120);
        send(target, MouseEvent.MOUSE_RELEASED, 120);
        assertEquals(0, target.images);
        assertEquals(0, target.drops);

        // x = 10 starts a drag and fetches one image, but the release at 60 is not past 100, so
        // nothing drops and the listener clears the drag.
        send(target, MouseEvent.MOUSE_PRESSED, 10);
        send(target, MouseEvent.MOUSE_DRAGGED, 60);
        send(target, MouseEvent.MOUSE_RELEASED, 60);
        assertEquals(1, target.images);
        assertEquals(0, target.drops);

        // A press followed straight by an accepted release also drops, so no drag event is needed.
        send(target, MouseEvent.MOUSE_PRESSED, 10);
        send(target, MouseEvent.MOUSE_RELEASED, 120);
        assertEquals(1, target.drops);
    }
}
