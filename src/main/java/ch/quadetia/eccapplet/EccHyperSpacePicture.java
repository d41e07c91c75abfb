/*
 * Paints the encoded picture from empi as a grid of square cells, scaled to fit the panel. Each
 * cell's code comes from empi and is coloured through ecmo's original hyper colours, inside a
 * black frame.
 */
package ch.quadetia.eccapplet;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Die Klasse EccHyperSpacePicture zeichnet das codierte Bild.
 */

public class EccHyperSpacePicture extends JPanel

{

    /**
     * Konstruktor, um Informationsfeld-Titel zu setzen.
     */

    public EccHyperSpacePicture()

    {

        setBorder(BorderFactory.createTitledBorder("Codiertes Bild"));

    }

    /**
     * Punkte werden dargestellt und ihre Spaltenabschnitte pro Zeile werden
     * manuell beschrieben.
     */

    public void paint(Graphics gIn)

    {
        int actualColor = 0;
     
        super.paint(gIn);

       
        int sizeX = getSize().width;

        int sizeY = getSize().height;

        int horizontalSizeOfPicture = EccController.CONTROLLER.empi.getXsize();

        int verticalSizeOfPicture = EccController.CONTROLLER.empi.getYsize();

        // Bildgrösse auf Fenstergrösse anpassen

        int tmpx = (int) (((float) (sizeX - 20)) / horizontalSizeOfPicture);

        // The cell size is the smaller of the two truncated quotients, so the picture fits both
        // ways; e.g. a 220×160 panel and a 20×10 picture give tmpx 10 and tmpy 13, so cells are 10
        // pixels, offsetX (220-200)/2 = 10 and offsetY (160-100)/2 = 30.
        int tmpy = (int) (((float) (sizeY - 30)) / verticalSizeOfPicture);

        if (tmpy < tmpx)

        {

            tmpx = tmpy;

        }

        int offsetX = (sizeX - horizontalSizeOfPicture * tmpx) / 2;

        int offsetY = (sizeY - verticalSizeOfPicture * tmpx) / 2;

        gIn.setColor(Color.black);

        gIn.drawRect(offsetX - 1,
                offsetY + 4,
                horizontalSizeOfPicture * tmpx + 1,
                verticalSizeOfPicture * tmpx + 1);

        for (int i = 0; i < horizontalSizeOfPicture; i++)

        {

            for (int j = 0; j < verticalSizeOfPicture; j++)

            {
                // j is the row and i the column, so getPicturePoint takes the row first.
                actualColor = EccController.CONTROLLER.empi.getPicturePoint(j, i);

                gIn.setColor(EccController.CONTROLLER.ecmo.getHyperOriginalColor(actualColor));

                gIn.fillRect(offsetX + i * tmpx, 5 + offsetY + j * tmpx, tmpx, tmpx);

            }

        }

    }

}
