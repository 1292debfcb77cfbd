import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Test helper: starts the program once, as Garden.main does, and drives its one window the way a
 * user does. Private state is read by reflection only where nothing public shows it.
 */
public class GardenWindow {
    static GardenInterface window;

    static synchronized GardenInterface start() {
        if (window == null) {
            Garden.main(new String[0]);
            for (Frame f : Frame.getFrames())
                if (f instanceof GardenInterface)
                    window = (GardenInterface) f;
        }
        return window;
    }

    /** Starts the window if needed, closes dialogs, leaves add and move modes and deletes every date. */
    static GardenInterface reset() {
        start();
        onEdt(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isVisible())
                    w.dispose();
            set("mapMode", 0);
            set("lastPlantID", -1);
            set("lastPlotID", -1);
            set("itemBeingMoved", false);
            set("itemBeingCopied", false);
            set("copyItemInfoMenuItemText", lp().COPY_PLOT_INFO);
            while (data().hasDays())
                call("deleteDay", 0);
        });
        return window;
    }

    static LanguageProcessor lp() {
        return (LanguageProcessor) get("lp");
    }

    static GardenData data() {
        return (GardenData) get("gardenData");
    }

    static Object get(String name) {
        try {
            Field f = GardenInterface.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(window);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void set(String name, Object value) {
        try {
            Field f = GardenInterface.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(window, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void call(String name, int arg) {
        try {
            Method m = GardenInterface.class.getDeclaredMethod(name, int.class);
            m.setAccessible(true);
            m.invoke(window, arg);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void onEdt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static <T> T onEdt(Callable<T> c) {
        AtomicReference<T> result = new AtomicReference<T>();
        onEdt(() -> {
            try {
                result.set(c.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    /** Types into a text field of the window, as a user replaces its text. */
    static void type(String field, String text) {
        onEdt(() -> ((JTextComponent) get(field)).setText(text));
    }

    /** The text shown by a label or text field of the window. */
    static String text(String field) {
        return onEdt(() -> {
            Object c = get(field);
            return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText();
        });
    }

    /** Presses a menu item or button of the window. */
    static void press(String field) {
        onEdt(() -> ((AbstractButton) get(field)).doClick());
    }

    static int currentDay() {
        return onEdt(() -> (Integer) get("currentDayIndex"));
    }

    /** The first component of the type under the container, or null. */
    static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Waits for a shown dialog of the type, which the program opened. */
    static <T extends Window> T dialog(Class<T> type) {
        for (int i = 0; i < 200; i++) {
            T found = onEdt(() -> {
                for (Window w : Window.getWindows())
                    if (type.isInstance(w) && w.isShowing())
                        return type.cast(w);
                return null;
            });
            if (found != null)
                return found;
            sleep(25);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the new-date dialog with the button and accepts the given date and time. */
    static void addDate(int year, int month, int day, int hour) {
        press("newDateButton");
        acceptDate(year, month, day, hour);
    }

    /** In the shown new-date dialog: another date and time, then Accept. */
    static void acceptDate(int year, int month, int day, int hour) {
        NewGardenDateDialog d = dialog(NewGardenDateDialog.class);
        onEdt(() -> {
            button(d, lp().CUSTOM_DATE).doClick();
            Vector<JComboBox> boxes = all(d, JComboBox.class);
            boxes.elementAt(0).setSelectedItem(String.valueOf(month));
            boxes.elementAt(1).setSelectedItem(String.valueOf(day));
            boxes.elementAt(2).setSelectedItem(String.valueOf(year));
            boxes.elementAt(3).setSelectedItem((hour < 10 ? "0" : "") + hour);
            boxes.elementAt(4).setSelectedItem("00");
            boxes.elementAt(5).setSelectedItem("00");
            button(d, lp().ACCEPT).doClick();
        });
    }

    /** Every component of the type under the container, in order. */
    static <T> Vector<T> all(Container c, Class<T> type) {
        Vector<T> found = new Vector<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.addElement(type.cast(child));
            else if (child instanceof Container)
                found.addAll(all((Container) child, type));
        }
        return found;
    }

    /** Sends a mouse event to the map canvas, with old-style modifiers as the handlers read them. */
    static void mouse(int id, int x, int y, int modifiers) {
        Component canvas = (Component) get("theIC");
        onEdt(() -> canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(),
                modifiers, x, y, 1, false, modifiers == 4 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1)));
    }

    /** A plain left click on the map: press, release, click. */
    static void click(int x, int y, int modifiers) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, modifiers);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, modifiers);
        mouse(MouseEvent.MOUSE_CLICKED, x, y, modifiers);
    }

    /** Right-clicks the component, which opens its popup menu. */
    static void rightClick(Component c, int x, int y) {
        onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 4, x, y, 1, false, MouseEvent.BUTTON3)));
    }

    /** Right-clicks the component and picks the item of the popup menu it opened. */
    static void rightClickMenu(Component c, int x, int y, String item) {
        rightClick(c, x, y);
        JMenuItem chosen = popupItem(item);
        onEdt(() -> chosen.doClick());
    }

    /** Closes the open popup menu and gives its item with that text. */
    static JMenuItem popupItem(String text) {
        return onEdt(() -> {
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            JPopupMenu menu = (JPopupMenu) path[0];
            menu.setVisible(false);
            for (Component item : menu.getComponents())
                if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText()))
                    return (JMenuItem) item;
            throw new AssertionError("no item " + text);
        });
    }

    /** Right-clicks the map in select mode and picks an item of its menu. */
    static void mapMenu(int x, int y, String item) {
        rightClickMenu((Component) get("theIC"), x, y, item);
    }

    /** Add plant, a left click at each x, y pair, then stop adding. */
    static void addPlants(int... xy) {
        mapMenu(5, 5, lp().ADD_PLANT);
        for (int i = 0; i < xy.length; i += 2)
            click(xy[i], xy[i + 1], 16);
        mapMenu(5, 5, lp().STOP_ADD_PLANT);
    }

    /** Add plot, a left click at each x, y pair, then stop adding. */
    static void addPlot(int... xy) {
        mapMenu(5, 5, lp().ADD_PLOT);
        for (int i = 0; i < xy.length; i += 2)
            click(xy[i], xy[i + 1], 16);
        mapMenu(5, 5, lp().STOP_ADD_PLOT);
    }

    /** Presses an item whose action opens a Yes/No confirm dialog, and answers it. */
    static void confirm(JMenuItem item, boolean yes) {
        SwingUtilities.invokeLater(() -> item.doClick());
        String text = UIManager.getString(yes ? "OptionPane.yesButtonText" : "OptionPane.noButtonText");
        for (int i = 0; i < 200; i++) {
            AbstractButton answer = onEdt(() -> {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w instanceof JDialog && find((JDialog) w, JOptionPane.class) != null)
                        return button((JDialog) w, text);
                return null;
            });
            if (answer != null) {
                onEdt(() -> answer.doClick());
                onEdt(() -> { });
                return;
            }
            sleep(25);
        }
        throw new AssertionError("no confirm dialog shown");
    }
}
