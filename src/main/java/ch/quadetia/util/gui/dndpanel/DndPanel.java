package ch.quadetia.util.gui.dndpanel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * Lightweight drag and drop inside one panel: while a drag runs, the panel paints the drag image
 * under the pointer over its children. No system drag is involved.
 */
public class DndPanel extends JPanel {

    private Object dragObj;
    private BufferedImage dragImage;
    private Point dragPoint;

    public DndPanel() {
        super();
    }

    /**
     * Registers this panel's mouse input listener on the component, which decides where drags
     * start and where they may drop.
     */
    public <T extends Component & LightweightDragDrop> void addThisMouseInputListener(final T comp) {
        MouseInputAdapter listener = new MouseInputAdapter() {
            public void mousePressed(MouseEvent e) {
                dragObj = comp.acceptsDrag(e);
                if (dragObj != null) {
                    dragImage = comp.getDragImage(dragObj);
                }
            }

            public void mouseDragged(MouseEvent e) {
                if (dragObj != null) {
                    dragPoint = SwingUtilities.convertPoint(comp, e.getPoint(), DndPanel.this);
                    repaint();
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (dragObj != null && comp.acceptsDrop(e, dragObj)) {
                    comp.dropTransferObject(e, dragObj);
                }
                dragObj = null;
                dragImage = null;
                dragPoint = null;
                repaint();
            }
        };
        comp.addMouseListener(listener);
        comp.addMouseMotionListener(listener);
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (dragImage != null && dragPoint != null) {
            g.drawImage(dragImage, dragPoint.x - dragImage.getWidth() / 2,
                    dragPoint.y - dragImage.getHeight() / 2, null);
        }
    }
}
