/*
 * Runs the shared EccController.CONTROLLER panel either as an applet or as a standalone program.
 * As an applet, init builds a 600x740 frame holding the panel but leaves it hidden. The start
 * button then shows the frame through actionPerformed, and stop hides it again. As a program, main
 * builds its own frame, shows it at once and ends the process when that window closes.
 */
package ch.quadetia.eccapplet;

import java.applet.Applet;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

public class EccApplet extends Applet implements ActionListener {

    private JFrame frame;

    public void actionPerformed(ActionEvent event)
    {
        // frame is only assigned in init, so this needs init to have run first.
        frame.setVisible(true);
    }

    public void init()
    {
        setLayout(new GridLayout(1, 1));

        frame = new JFrame("Fehlerkorrigierende Codes");
        frame.getContentPane().add(EccController.CONTROLLER);
        frame.setSize(600, 740);


        JButton button = new JButton(getImageIcon("gifs/start.gif"));
        button.addActionListener(this);
        add(button);
    }

    /**Application part */
    
public static void main( String args[] ) {
        JFrame frame = new JFrame("Fehlerkorrigierende Codes");
        frame.getContentPane().add(EccController.CONTROLLER);
        frame.setSize(600, 740);
        frame.addWindowListener(
            new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    System.exit(0);
                }
            }
        );
        frame.show();
}



//-- Hide the frame when the applet stops .......................

public void stop()
{
    frame.setVisible(false);
}

public ImageIcon getImageIcon(String path)
{
    // A relative path resolves next to this class, e.g. ch/quadetia/eccapplet/gifs/start.gif.
    java.net.URL imageURL = EccApplet.class.getResource(path);
    return new ImageIcon(imageURL);
}
    
    
}
