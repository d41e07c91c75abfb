/*
 * Drives drag and drop in the shared controller's visual view with synthetic mouse events. Each
 * test first paints at a fixed size, so the coordinates in the class comment apply.
 */
package ch.quadetia.eccapplet;

import static ch.quadetia.eccapplet.Gui.C;
import static ch.quadetia.eccapplet.Gui.edt;
import static ch.quadetia.eccapplet.Gui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drag and drop in "Visuell". At 300x400 in 7 dimensions the grid has 8x16 cells of 11 px from
 * (106, 212), and coding box n spans 11 px from (54 * n, 126).
 */
public class EccColorViewRightTest {

    private static JFrame frame;
    private static EccColorViewRight view;

    /**
     * Putting the shared controller in a packed frame gives its components their sizes; find takes
     * the first view in tree order.
     */
    @BeforeClass
    public static void layOut() throws Exception {
        edt(() -> {
            frame = new JFrame();
            frame.add(C);
            frame.pack();
            view = Gui.find(EccColorViewRight.class);
        });
    }

    @AfterClass
    public static void dispose() throws Exception {
        edt(() -> frame.dispose());
    }

    /**
     * Sets seven dimensions and the 300x400 size that the coordinates assume, then paints once
     * into an off-screen image before any mouse event.
     */
    private static void paint() throws Exception {
        edt(() -> {
            C.ecmo.setNumOfDim(7);
            view.setSize(300, 400);
            view.paint(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
        });
    }

    /**
     * Builds left-button events that carry the button-down mask, with one click and no popup
     * trigger.
     */
    private static MouseEvent event(int id, int x, int y) {
        return new MouseEvent(view, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                MouseEvent.BUTTON1);
    }

    private static void send(int id, int x, int y) throws Exception {
        edt(() -> view.dispatchEvent(event(id, x, y)));
    }

    @Test
    public void draggingACellOntoCodingBoxTwoSetsItsCodeword() throws Exception {
        paint();
        int k = 83;
        // Cell 83 lies in column 83 % 8 = 3 and row 83 / 8 = 10, so the press hits (144, 327), 5
        // px into that 11 px cell; its bits 1010011 then show in the text field.
        send(MouseEvent.MOUSE_PRESSED, 106 + (k % 8) * 11 + 5, 212 + (k / 8) * 11 + 5);
        assertEquals("Farbcodierung: 1010011", Gui.find(JTextField.class).getText());
        send(MouseEvent.MOUSE_DRAGGED, 150, 200);
        // x = 113, y = 131 falls inside coding box 2, which spans x 108 to 118; the drop is
        // expected to write row 1 and to clear the generator flag.
        send(MouseEvent.MOUSE_RELEASED, 2 * 54 + 5, 131);
        assertEquals("1010011", row(1));
        assertFalse(C.ecmo.getGeneratorFlag());

        send(MouseEvent.MOUSE_PRESSED, 106 + 5, 212 + 5);
        send(MouseEvent.MOUSE_DRAGGED, 150, 200);
        // x = 138 lies past box 2, so dropping cell 0 there must leave rows 1 and 0 as they were.
        send(MouseEvent.MOUSE_RELEASED, 2 * 54 + 30, 131);
        assertEquals("1010011", row(1));
        assertEquals("0000000", row(0));
    }

    @Test
    public void dragsStartInsideTheGridAndDropOnlyInsideTheBoxes() throws Exception {
        paint();
        // x = 100 is left of the grid, which starts at 106, and y = 390 is below its last row,
        // which ends at 212 + 16 * 11 = 388.
        assertNull(view.acceptsDrag(event(MouseEvent.MOUSE_PRESSED, 100, 250)));
        assertNull(view.acceptsDrag(event(MouseEvent.MOUSE_PRESSED, 150, 390)));
        assertNotNull(view.acceptsDrag(event(MouseEvent.MOUSE_PRESSED, 150, 300)));
        for (int n = 1; n <= 4; n++) {
            assertTrue(view.acceptsDrop(event(MouseEvent.MOUSE_RELEASED, n * 54 + 5, 131), "Object"));
        }
        // x = 74 and y = 140 each lie past the 11 px of box 1, and (200, 300) lies in the grid,
        // not in a box.
        assertFalse(view.acceptsDrop(event(MouseEvent.MOUSE_RELEASED, 54 + 20, 131), "Object"));
        assertFalse(view.acceptsDrop(event(MouseEvent.MOUSE_RELEASED, 54 + 5, 140), "Object"));
        assertFalse(view.acceptsDrop(event(MouseEvent.MOUSE_RELEASED, 200, 300), "Object"));
    }
}
