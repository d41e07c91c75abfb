/*
 * Shows a modal grid of 2 × dim toggle buttons, one per bit of the two generator rows, and keeps
 * their bits in the value array. The grid starts from ecmo's modified strings if the modified flag
 * is set, else from the EccColorModel preset for the dimension if the generator flag is set, else
 * all zeros. Clicking a button flips one bit. Accepting writes the four codewords into ecmo,
 * stores the rows as modified strings, sets both flags and refreshes colours before closing. The
 * constructor blocks in show() until the dialog is disposed.
 */
package ch.quadetia.eccapplet;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Die Klasse EccGeneratorFrame zeigt einen modalen Dialog, in dem die
 * Generatormatrix durch Anklicken der einzelnen Eintraege bearbeitet und
 * anschliessend uebernommen werden kann.
 */

public class EccGeneratorFrame {

    /**
     * Modal dialog owned by a throwaway JFrame. The accept and window-closing listeners dispose
     * it, which ends the blocking show() call at the end of the constructor.
     */
    JDialog dialog;

    // Dimension des Codes
    private int dimension;

    // Panel mit Buttons und Hauptpanel
    private JPanel buttonPanel;

    /**
     * Stacks the bit grid, a 10-pixel gap and the accept button vertically; it is the only
     * component added to the dialog's content pane.
     */
    private JPanel mainPanel;

    // Ein Button pro Matrixeintrag (2 Zeilen x dimension Spalten)
    final JButton[] buttonArray;
    
    /**
     * Current bits of the two generator rows, value[0] for the first and value[1] for the second,
     * kept in step with the button labels. Entries start at 0 and are filled from the chosen row
     * strings in the constructor.
     */
    final int[][] value;
    
    //Annehmen -Button
    private JButton acceptButton;

    /**
     * Built digit by digit in the accept handler and handed to ecmo as the modified first row; it
     * starts empty, so a single accept leaves exactly dimension digits in it.
     */
    private String firstRowText = "";

    private String secondRowText = "";

    /**
     * Hauptkonstruktor der Klasse. Setzen der Daten, die von diesem Frame
     * benötigt werden. Dies sind im wesentlichen Eintragungen aus der
     * Generatormatrix.
     */
    public EccGeneratorFrame(int dim) {
        JFrame baseFrame = new JFrame();
        this.dimension = dim;
        // Buttons 0..dim-1 form the first row and dim..2*dim-1 the second. GridLayout(2,
        // dimension) fills row by row, so the index order matches the on-screen grid.
        buttonArray = new JButton[2*dimension];
        value = new int[2][dimension];
        dialog = new JDialog(baseFrame, "Generator Matrix", true);
        dialog.getContentPane().setLayout(new FlowLayout());
        mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(2, dimension));
        // Only used when the modified flag is set. Each string must then hold at least dimension
        // characters, all decimal digits, or charAt or Integer.valueOf throws.
        String firstRow  = EccController.CONTROLLER.ecmo.getFirstString();
        String secondRow = EccController.CONTROLLER.ecmo.getSecondString();

       //Buttonarray (mit Label und Listener) aufbauen
        for (int i = 0; i < 2*dim; i++) {
                  // Um die modifizierte Zeichenkette zu lesen falls diese existiert

            if (EccController.CONTROLLER.ecmo.getModifiedFlag()) {

                // An index below dimension is column i of the first row, otherwise column i -
                // dimension of the second; e.g. with dim 7, i = 9 reads secondRow.charAt(2) into
                // value[1][2].
                if (i < dimension) {
                    buttonArray[i] = new JButton(
                            String.valueOf(firstRow.charAt(i)));
                    value[0][i] = Integer.valueOf(String.valueOf(firstRow
                            .charAt(i))).intValue();
                } else {
                    buttonArray[i] = new JButton(String.valueOf(secondRow
                            .charAt(i - dimension)));
                    value[1][i-dimension] = Integer.valueOf(
                            String.valueOf(secondRow.charAt(i - dimension)))
                            .intValue();
                }
            }

            //das gleiche aber diesmal mit der Standard-Generatormatrix statt mit den modifizierten Strings
            else if (EccController.CONTROLLER.ecmo.getGeneratorFlag()) {
                // Preset rows are chosen by dimension. For any dimension other than 13, 7, 6, 5, 4
                // and 3 both stay empty, and the charAt below throws
                // StringIndexOutOfBoundsException.
                String firstNormalRow = "";

                String secondNormalRow = "";
                //Generatormatrix je nach Dimension setzen
                if (dim == 13) {
                    firstNormalRow = EccColorModel.GENERATOR131;
                    secondNormalRow = EccColorModel.GENERATOR132;
                } else if (dim == 7) {
                     firstNormalRow = EccColorModel.GENERATOR71;
                    secondNormalRow = EccColorModel.GENERATOR72;
                }
                  else if (dim == 6) {
                    firstNormalRow = EccColorModel.GENERATOR61;
                   secondNormalRow = EccColorModel.GENERATOR62;
                 }
                  else if (dim == 5) {
                firstNormalRow = EccColorModel.GENERATOR51;
               secondNormalRow = EccColorModel.GENERATOR52;
             }
                  else if (dim == 4) {
               firstNormalRow = EccColorModel.GENERATOR41;
                  secondNormalRow = EccColorModel.GENERATOR42;
              } else if (dim == 3) {
               firstNormalRow = EccColorModel.GENERATOR31;
                   secondNormalRow = EccColorModel.GENERATOR32;
               }
              

                //Daten in die Buttons bringen
                if (i < dimension) {
                    buttonArray[i] = new JButton(String.valueOf(firstNormalRow
                            .charAt(i)));
                    value[0][i] = Integer.valueOf(String.valueOf(firstNormalRow
                            .charAt(i))).intValue();
                } else {
                    buttonArray[i] = new JButton(String.valueOf(secondNormalRow
                            .charAt(i - dimension)));
                    value[1][i-dimension] = Integer.valueOf(
                            String.valueOf(secondNormalRow.charAt(i-dimension)))
                            .intValue();
                }
            } else {
                // With neither flag set every label starts at "0", matching the zero-initialised
                // value entries.
                buttonArray[i] = new JButton("0");
            }

            // The action command carries the flat button index, so each listener can recover its
            // matrix position from the event alone.
            buttonArray[i].setActionCommand(String.valueOf(i));
            buttonArray[i].addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent ae)
                    {
                        
                        int buttonNumber = Integer.valueOf(ae.getActionCommand()).intValue();
                        // Row is index / dimension and column is index % dimension; with dimension
                        // 7, button 9 maps to value[1][2].
                        int posX = buttonNumber/dimension;
                        int posY = buttonNumber%dimension;
                                               
                        // Flips the bit and its label together, so value and the visible grid stay
                        // equal.
                        if (value[posX][posY] == 0)
                        {
                            value[posX][posY] = 1;
                            buttonArray[buttonNumber].setText("1");
                        }
                        else
                        {
                            value[posX][posY] = 0;
                            buttonArray[buttonNumber].setText("0");
                        }
                    }
                });
            
            buttonPanel.add(buttonArray[i]);
        }
        mainPanel.add(buttonPanel);
        // Abstand mit fester Hoehe (vertikal)
    mainPanel.add(Box.createRigidArea(new Dimension(0,10)));  
        // Annehmen Button und Handler
        acceptButton = new JButton("Matrix annehmen");
        //Button wird zentriert in mainPanel
        acceptButton.setAlignmentX(0.5f);
        // Writes one codeword per message into ecmo matrix rows 0..3, for messages 00, 01, 10 and
        // 11, as mod-2 combinations of the two generator rows.
        acceptButton.addActionListener(new ActionListener() {
                                   public void actionPerformed(ActionEvent e) {
                                      //Matrix und Stringberechnung
                                       for (int i = 0; i < dimension; i++) {
                                       // Every term is multiplied by 0, so row 0, the codeword of
                                       // message 00, is all zeros.
                                       EccController.CONTROLLER.ecmo.setMatrixAt(0, i, 0* value[0][i] +0* value[1][i] % 2 );
                                       }
                                       for (int i = 0; i < dimension; i++) {
                                       // Row 1 is the second generator row, row 2 the first, and
                                       // row 3 their bitwise sum mod 2; bits 1 and 1 give (1 + 1)
                                       // % 2 = 0.
                                       EccController.CONTROLLER.ecmo.setMatrixAt(1, i, (0* value[0][i] + value[1][i]) % 2 );
                                       }
                                       for (int i = 0; i < dimension; i++) {
                                       EccController.CONTROLLER.ecmo.setMatrixAt(2, i, (value[0][i] + 0* value[1][i]) % 2 );
                                       }
                                       for (int i = 0; i < dimension; i++) {
                                       EccController.CONTROLLER.ecmo.setMatrixAt(3, i, (value[0][i] + value[1][i]) % 2 );
                                       }
                                       for (int i = 0; i < dimension; i++) {
                                        firstRowText += value[0][i];
                                        secondRowText += value[1][i];
                                       }
                                       // Stores the edited rows and sets both flags, so a later
                                       // dialog starts from these strings and EccMathCoding prints
                                       // them as G.
                                       EccController.CONTROLLER.ecmo.setModifiedString(firstRowText, secondRowText);
                                       EccController.CONTROLLER.ecmo.setModifiedFlag(true);
                                       EccController.CONTROLLER.ecmo.setGeneratorFlag(true);
                                       //Farben für hyperquader neu setzen
                                       EccController.CONTROLLER.ecmo.setHyperOriginalColor(dimension);
                                       // Passes emep's current error probability back to its own
                                       // setter unchanged, so the setter runs again after the new
                                       // matrix and colours are in place.
                                       EccController.CONTROLLER.emep.setErrorProbability(EccController.CONTROLLER.emep.getErrorProbability());
                                       //Fenster wegharken.
                                       dialog.dispose();
                                   }
                               });

        mainPanel.add(acceptButton);

        dialog.getContentPane().add(mainPanel);
        dialog.setResizable(false);
        dialog.pack();
        //Fensterlistener, für Fensterschliessen mit X oben rechts, schliesst fenster
       dialog.addWindowListener(new WindowAdapter() {
                         public void windowClosing(WindowEvent e) {
                             dialog.dispose();
                       }
                });
        // show() blocks here because the dialog is modal, so the owner frame below is only
        // disposed after the dialog has gone.
        dialog.show();
        // The owner frame was made displayable with the dialog; release it as well.
        baseFrame.dispose();
    }
}
