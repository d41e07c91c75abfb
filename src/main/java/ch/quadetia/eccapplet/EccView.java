/*
 * Builds the whole user interface and observes the three models. The left column holds the picture
 * chooser, optional colour buttons, the original picture and further picture panels, the error
 * slider and a resend button. The right column holds the code-length chooser and a tab pane with
 * visual and mathematical views. Listeners are not created here; the add…Listener methods let
 * outside code attach them to the widgets. On a model change, update regenerates the noisy and
 * decoded pictures through the controller and repaints the panels that show them.
 */
package ch.quadetia.eccapplet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;

public class EccView extends JComponent implements Observer {
    
    
    /**
     * Root container using BorderLayout, with the status field at the bottom and the two columns
     * in the centre.
     */
    protected JPanel mainPanel;
    
    private JPanel centerPanel;   
    
    private JPanel leftPanel;   
    private JPanel topLeftPanel; 
    private JLabel topLeftLabel;
    protected JComboBox topLeftComboBox;
    protected JComboBox middleLeftComboBox;
    
    
    private JPanel rightPanel;   
    /**
     * Static, so setMessageText works without a view reference. It refers to the field of the most
     * recently built view and is null until a view is constructed.
     */
    private static JTextField statusMsg;
    
    protected JSlider slider;
    
    private EccOriginalPicture oPic;
    private EccHyperSpacePicture hypSpPic;
    private EccHyperSpaceErrorPicture  hypErrPic;
    private EccDecodedPicture decPic;
    private JTabbedPane tabbedPane;
    private JPanel visPanel = new EccColorViewPanel();
    
    protected EccRightMath rightPanel2;
    
    protected JButton button1;
    protected JButton button2;
    protected JButton button3;
    protected JButton button4;
    /**
     * Also static; removeButtons tolerates it being null, which is its state before any view is
     * constructed.
     */
    private static JPanel ButtonPanel;
    private JPanel top;
    
    
    private JButton rightButton;
    
    
    
    
    /**
     * Brush image loaded from the class's resources; setIcons places it on one of the four colour
     * buttons.
     */
    protected ImageIcon icon = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("gifs/brush.gif")));
    
    
    /**
     * Static picture dimensions set through setPicX and setPicY, kept separately from the sizes
     * held by EccModelPicture.
     */
    private static int picSizeX = 0, picSizeY = 0;
    
    public EccView() {        
        
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());        
        statusMsg = new JTextField();
        statusMsg.setEditable(false);
        mainPanel.add("South",statusMsg);
        
        
        
        centerPanel = new JPanel();    
        // One row with as many equal-width columns as components added, so the left and right
        // panels split the width evenly.
        centerPanel.setLayout(new GridLayout(1,0));
        
        
        
        leftPanel = new JPanel();
        leftPanel.setBorder(BorderFactory.createTitledBorder("Übertragung des Bildes"));
        leftPanel.setLayout(new BoxLayout(leftPanel,BoxLayout.Y_AXIS));
        
        
        
        topLeftPanel = new JPanel();    
        topLeftPanel.setBorder(BorderFactory.createTitledBorder(""));        
        // Two rows: the chooser row, and below it the colour-button row added at the end of the
        // constructor.
        topLeftPanel.setLayout(new GridLayout(2,1));
        
        topLeftLabel = new JLabel("Bild aussuchen: ");        
        top = new JPanel(new FlowLayout());        
        top.add(topLeftLabel);
        
        topLeftComboBox = new JComboBox();        
        topLeftComboBox.addItem("Bild 1");
        topLeftComboBox.addItem("Bild 2");
        topLeftComboBox.addItem("Bild 3");
        topLeftComboBox.addItem("Bild 4");
        topLeftComboBox.addItem("eigenes Bild");
        top.add(topLeftComboBox);
        
        topLeftPanel.add(top);
        
        // Caps the height so the BoxLayout gives spare height to the picture panels instead.
        topLeftPanel.setMaximumSize(new Dimension(1000,100));
        
        leftPanel.add(topLeftPanel);
        
        
        oPic = new EccOriginalPicture();
        leftPanel.add(oPic);
        
        
        hypSpPic = new EccHyperSpacePicture();
        leftPanel.add(hypSpPic);
        
        
        slider = new JSlider();
        slider.setValue(0);
        slider.setBorder(BorderFactory.createTitledBorder("Fehlerwahrscheinlichkeit"));
        slider.setMaximum(100);
        slider.setMajorTickSpacing(10);
        slider.setMinorTickSpacing(5);
        slider.setPaintTicks(true);
        slider.setPaintLabels(true);        
        leftPanel.add(slider);
        
        rightButton = new JButton("Neu Senden");
        rightButton.setAlignmentX(0.5f);
        leftPanel.add(rightButton);
        
        
        hypErrPic = new EccHyperSpaceErrorPicture();
        leftPanel.add(hypErrPic);
        
        
        decPic = new EccDecodedPicture();
        leftPanel.add(decPic);
        centerPanel.add(leftPanel);
        
        
        rightPanel = new JPanel();
        rightPanel.setBorder(BorderFactory.createTitledBorder("Codierungsverfahren"));
        rightPanel.setLayout(new BorderLayout());
        
        
        middleLeftComboBox = new JComboBox();        
        middleLeftComboBox.addItem("3 Dimensionen");
        middleLeftComboBox.addItem("4 Dimensionen");
        middleLeftComboBox.addItem("5 Dimensionen");
        middleLeftComboBox.addItem("6 Dimensionen");
        middleLeftComboBox.addItem("7 Dimensionen");
        middleLeftComboBox.addItem("13 Dimensionen");
        // Index 4 selects "7 Dimensionen". This happens before any item listener can be attached,
        // so no event reaches outside code for this initial choice.
        middleLeftComboBox.setSelectedIndex(4);
        middleLeftComboBox.setAlignmentX(0.5f);
        
        
        rightPanel.add("North",middleLeftComboBox);      
        
        tabbedPane = new JTabbedPane();        
        tabbedPane.addTab("Visuell",visPanel);
        rightPanel2 = new EccRightMath();        
        tabbedPane.addTab("Mathematisch",rightPanel2);
        rightPanel.add("Center",tabbedPane);
        
        centerPanel.add(rightPanel);
        
        mainPanel.add("Center",centerPanel);
        
        button1 = new JButton(icon);
        button2 = new JButton("");
        button3 = new JButton("");
        button4 = new JButton("");
        ButtonPanel = new JPanel(new GridLayout(1,4));
        ButtonPanel.add(button1);
        ButtonPanel.add(button2);
        ButtonPanel.add(button3);
        ButtonPanel.add(button4);
        topLeftPanel.add(ButtonPanel);
        // Hidden until addButtons shows it, which the picture model does for picture 5.
        ButtonPanel.setVisible(false);
        
    }
    
    public void addButton1Listener(ActionListener al) {
        button1.addActionListener(al);
    }
    
    public void addButton2Listener(ActionListener al) {
        button2.addActionListener(al);
    }
    
    public void addButton3Listener(ActionListener al) {
        button3.addActionListener(al);
    }
    
    public void addButton4Listener(ActionListener al) {
        button4.addActionListener(al);
    }
    
    public void addButtonListener(ActionListener al) {
        rightButton.addActionListener(al);
    }
    
    /**
     * Colours the four buttons with colours 1 to 4 of the colour model before revealing them, so
     * they match the current palette.
     */
    public void addButtons() {
        Color inputC = EccController.CONTROLLER.ecmo.getOriginalColor(1);
        button1.setBackground(inputC);        
        
        inputC = EccController.CONTROLLER.ecmo.getOriginalColor(2);
        button2.setBackground(inputC);
        
        inputC = EccController.CONTROLLER.ecmo.getOriginalColor(3);
        button3.setBackground(inputC);
        
        inputC = EccController.CONTROLLER.ecmo.getOriginalColor(4);
        button4.setBackground(inputC);
        
        ButtonPanel.setVisible(true);
        
    }
    
    
    public void addItem2Listener(ItemListener il) {
        middleLeftComboBox.addItemListener(il);
    }
    
    public void addItemListener(ItemListener il) {
        topLeftComboBox.addItemListener(il);
    }
    
    /**
     * Overrides JComponent's method, so mouse listeners given to the view are attached to the
     * original picture panel rather than to the view itself.
     */
    public void addMouseListener(MouseListener ml) {
        oPic.addMouseListener(ml);
    }
    
    public void addSliderListener(ChangeListener cl) {
        slider.addChangeListener(cl);
    }
    
    public int getPicX() {
        return this.picSizeX;
    }
    
    /**
     * picSizeX and picSizeY are static, so reading them through this still returns the last values
     * set from anywhere.
     */
    public int getPicY() {
        return this.picSizeY;
    }
    
    public void removeButtons() {
        if(this.ButtonPanel != null) {
            ButtonPanel.setVisible(false);
        }
    }
    
    /**
     * Marks exactly one button with the brush when n is 1 to 4; any other n leaves the icons as
     * they are. Focus moves to the slider in every case.
     */
    public void setIcons(int n) {
        if(n == 1) {
            button1.setIcon(icon);
            button2.setIcon(null);
            button3.setIcon(null);
            button4.setIcon(null);
        }
        else if(n == 2) {
            button1.setIcon(null);
            button2.setIcon(icon);
            button3.setIcon(null);
            button4.setIcon(null);
        }
        else if(n == 3) {
            button1.setIcon(null);
            button2.setIcon(null);
            button3.setIcon(icon);
            button4.setIcon(null);
        }
        else if(n == 4) {
            button1.setIcon(null);
            button2.setIcon(null);
            button3.setIcon(null);
            button4.setIcon(icon);
        }
        slider.requestFocus();
    }
    
    public static void setMessageText(String msg) {
        statusMsg.setText(msg);
    }
    
    public static void setPicX(int data) {
        picSizeX = data;
    }
    
    public static void setPicY(int data) {
        picSizeY = data;
    }
    
    /**
     * Each branch regenerates the error picture before the decoded one, since decoding reads it.
     * It then repaints the panels that depend on the changed model and clears the status line. The
     * null check skips all of this when a notification arrives before EccController.CONTROLLER is
     * set.
     */
    public void update(Observable model, Object obs) {
        
        if(EccController.CONTROLLER != null) {
            if(model instanceof EccModelErrorProbability) {
                EccController.CONTROLLER.empi.setErrorPicture();
                EccController.CONTROLLER.empi.setDecodedPicture();
                
                
                hypErrPic.repaint();  
                decPic.repaint();
                rightPanel2.repaint();
                statusMsg.setText("");
            }
            
            // A picture change also repaints the original picture and the panel below it, which an
            // error-rate change leaves alone.
            if(model instanceof EccModelPicture) {
                
                EccController.CONTROLLER.empi.setErrorPicture();
                EccController.CONTROLLER.empi.setDecodedPicture();
                oPic.repaint();
                hypSpPic.repaint();
                hypErrPic.repaint();
                decPic.repaint();
                rightPanel2.repaint();
                statusMsg.setText("");
            }
            
            // A colour-model change sets the generator flag and repaints the visual tab as well,
            // and the noise is re-rolled with the new code.
            if(model instanceof EccColorModel) {
                EccController.CONTROLLER.ecmo.setGeneratorFlag(true);
                
                visPanel.repaint();
                EccController.CONTROLLER.empi.setErrorPicture();
                EccController.CONTROLLER.empi.setDecodedPicture();
                hypSpPic.repaint();
                hypErrPic.repaint();
                decPic.repaint();
                rightPanel2.repaint();
                statusMsg.setText("");
                
            }
        }
        
    }
    
    
    
    
}
