/*
 * Stacks four explanation panels vertically and centred, with the button for changing the
 * generator matrix placed under the first panel. The button's action is supplied from outside
 * through addMathButtonListener.
 */
package ch.quadetia.eccapplet;

import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class EccRightMath extends JPanel {
    
    protected JButton button;
    
    private EccMathCoding emc;
    private EccMathDistance emd;
    private EccMathError eme;
    private EccMathPoint emp;
    
    
    
    public EccRightMath() {
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));      
        
        emc = new EccMathCoding();      
        emc.setAlignmentX(0.5f);
        add(emc);
        
        button = new JButton("Generatormatrix ändern");        
        button.setAlignmentX(0.5f);
        add(button);
        
        // Vertical glue takes spare height and spreads the lower panels apart, instead of leaving
        // all the space at the bottom.
        add(Box.createVerticalGlue());
        
        emd = new EccMathDistance();        
        emd.setAlignmentX(0.5f);
        add(emd);
        
        add(Box.createVerticalGlue());
        
        eme = new EccMathError();  
        eme.setAlignmentX(0.5f);
        add(eme);
        
        add(Box.createVerticalGlue());
        
        emp = new EccMathPoint();      
        emp.setAlignmentX(0.5f);
        add(emp);
    }
    
    
    
    
    public void addMathButtonListener(ActionListener al) {
        button.addActionListener(al);
    }
}
