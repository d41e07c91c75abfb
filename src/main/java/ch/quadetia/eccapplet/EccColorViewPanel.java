/*
 * Fills itself with one EccColorViewRight view and passes that view the drag-and-drop panel's
 * mouse input.
 */
package ch.quadetia.eccapplet;

import ch.quadetia.util.gui.dndpanel.DndPanel;

import java.awt.BorderLayout;

public class EccColorViewPanel extends DndPanel {
    
  EccColorViewRight ecvr = new EccColorViewRight();
    

  public EccColorViewPanel() {
    super();
    setLayout(new BorderLayout());
    this.add(ecvr);
        
    this.addThisMouseInputListener(ecvr);
  }
    
}
