package ch.quadetia.eccapplet;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Die Klasse EccHyperSpaceErrorPicture zeichnet das Bild, das nach dem
 * Übertragen, also mit den eventuellen Übertragungsfehlern, 
 * anstatt des Originalbildes abgedruckt wird.
 */

public class EccHyperSpaceErrorPicture extends JPanel {

  
    /**
     * Konstruktor, um Informationsfeld-Titel zu setzen.
     */
    public EccHyperSpaceErrorPicture() {

        setBorder(BorderFactory.createTitledBorder(
                "\u00dcbertragenes Bild (mit Fehler)"));
    }

    /**
     * Punkte werden dargestellt und ihre Spaltenabschnitte pro Zeile werden
     * manuell beschrieben.
     */
    public void paint(Graphics gIn) {
        int actualColor = 0;
        
        super.paint(gIn);
        int sizeX = getSize().width;
        int sizeY = getSize().height;

        // Picture size in points; each point is drawn as a square cell of tmpx pixels.
        int horizontalSizeOfPicture = EccController.CONTROLLER.empi.getXsize();
        int verticalSizeOfPicture = EccController.CONTROLLER.empi.getYsize();
        
        // Bildgrösse auf Fenstergrösse anpassen

        int tmpx = (int) (((float) (sizeX - 20)) / horizontalSizeOfPicture);
        int tmpy = (int) (((float) (sizeY - 30)) / verticalSizeOfPicture);

        // The smaller fit wins so that square cells fit both ways; e.g. a 320x130 panel and a
        // 20x10 picture give 15 and 10, so cells are 10 pixels.
        if (tmpy < tmpx) {
            tmpx = tmpy;
        }

        // Centres the picture; both offsets use the common cell size.
        int offsetX = (sizeX - (horizontalSizeOfPicture * tmpx)) / 2;
        int offsetY = (sizeY - (verticalSizeOfPicture * tmpx)) / 2;

        gIn.setColor(Color.black);
        // The frame lies one pixel outside the cells, which are drawn 5 pixels below offsetY.
        gIn.drawRect(offsetX - 1, offsetY + 4,
                horizontalSizeOfPicture * tmpx + 1,
                verticalSizeOfPicture * tmpx + 1);

        for (int i = 0; i < horizontalSizeOfPicture; i++)

        {
            for (int j = 0; j < verticalSizeOfPicture; j++)

            {
                // Looked up with the row index j first and the column index i second.
                actualColor = EccController.CONTROLLER.empi.getErrorPicturePoint(j, i);
                gIn.setColor(EccController.CONTROLLER.ecmo.getHyperErrorColor(actualColor));
                // die Punkte werden manuell beschrieben
                gIn.fillRect(offsetX + i * tmpx, 5 + offsetY + j * tmpx, tmpx,
                        tmpx);
            }
        }
    }
}
