package ch.quadetia.eccapplet;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * Test helpers: run code on the event thread and find widgets in the shared controller.
 */
final class Gui {

    static final EccController C = EccController.CONTROLLER;

    interface Action {
        void run() throws Exception;
    }

    private Gui() {
    }

    /** Runs the action on the event thread and rethrows what it throws. */
    static void edt(Action action) throws Exception {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    action.run();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (InvocationTargetException e) {
            throw new AssertionError(e.getCause());
        }
    }

    /** All components of the type below root, in tree order. */
    static <T> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    static <T> T find(Class<T> type) {
        return all(C, type).get(0);
    }

    static AbstractButton button(Container root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Selects the entry so that the combo box fires, even when it is selected already. */
    static void select(JComboBox box, int index) throws Exception {
        edt(() -> {
            box.setSelectedIndex(index == 0 ? 1 : 0);
            box.setSelectedIndex(index);
        });
    }

    /** Moves the slider so that it fires, even when it stands at percent already. */
    static void probability(int percent) throws Exception {
        edt(() -> {
            C.ev.slider.setValue(percent == 0 ? 1 : 0);
            C.ev.slider.setValue(percent);
        });
    }

    /** The codeword of a row of the colour model as a bit string. */
    static String row(int row) {
        String s = "";
        for (int i = 0; i < C.ecmo.getNumOfDim(); i++) {
            s += C.ecmo.getMatrixAt(row, i);
        }
        return s;
    }
}
