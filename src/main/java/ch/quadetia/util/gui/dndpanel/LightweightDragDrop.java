package ch.quadetia.util.gui.dndpanel;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/**
 * A component that takes part in the drags of a DndPanel: it is asked on a press whether a drag
 * starts there, for the image shown while dragging, and on the release whether and what to drop.
 */
public interface LightweightDragDrop {

    /**
     * Returns the object a drag at this press carries, or null when no drag starts here.
     */
    Object acceptsDrag(MouseEvent e);

    boolean acceptsDrop(MouseEvent e, Object dragObj);

    void dropTransferObject(MouseEvent e, Object thisObj);

    BufferedImage getDragImage(Object dragObj);
}
