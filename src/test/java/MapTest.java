/*
 * End-to-end tests of the garden map on a single date, driven only through the shared GardenWindow
 * helper: each test resets the window, adds a date, places plants and plots by clicks, then drives
 * menus and mouse events and reads results back from the GardenData model or from Swing fields.
 * Screen coordinates pass through the zoom, so at zoom-in the map point equals the screen point
 * divided by 1.25. Click modifiers 16 and 18 equal the AWT masks for button one and for button one
 * with Ctrl.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Jobs on the map of the shown date, driven through the window's menus and mouse events. */
public class MapTest {

    static GardenData data() {
        return GardenWindow.data();
    }

    /**
     * Pairs consecutive values as (x, y) points in the order given, so an odd count throws
     * ArrayIndexOutOfBoundsException on the last xy[i + 1].
     */
    static Vector<Point2D.Float> points(float... xy) {
        Vector<Point2D.Float> points = new Vector<Point2D.Float>();
        for (int i = 0; i < xy.length; i += 2)
            points.addElement(new Point2D.Float(xy[i], xy[i + 1]));
        return points;
    }

    /**
     * At zoom 1.25, 100 screen pixels of pointer motion between the two moves shift each selected
     * item by 80 map units: the plant goes from 100 to 180 and every plot x from 200 to 280, while
     * y stays put.
     */
    @Test
    public void movedItemsFollowThePointerAtZoom() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.addPlants(100, 100);
        GardenWindow.addPlot(200, 200, 300, 200, 300, 300);
        GardenWindow.press("zoomInMenuItem");
        GardenWindow.click(125, 125, 16);
        GardenWindow.click(300, 300, 18);
        GardenWindow.mapMenu(5, 5, GardenWindow.lp().MOVE_ITEM);
        GardenWindow.mouse(MouseEvent.MOUSE_MOVED, 125, 125, 0);
        GardenWindow.mouse(MouseEvent.MOUSE_MOVED, 225, 125, 0);
        GardenWindow.click(225, 125, 16);

        assertEquals(new Point2D.Float(180, 100), data().getPlant(0, 0).getPoint());
        assertEquals(points(280, 200, 380, 200, 380, 300), data().getPlot(0, 0).getPlotPoints());
    }

    /**
     * Moves the pointer first so the canvas can update its tooltip, then reads the tooltip on the
     * event thread.
     */
    static String tooltipAt(int x, int y) {
        GardenWindow.mouse(MouseEvent.MOUSE_MOVED, x, y, 0);
        return GardenWindow.onEdt(() -> ((JComponent) GardenWindow.get("theIC")).getToolTipText());
    }

    @Test
    public void tooltipNamesThePlantUnderThePointerWhileTheToggleIsOn() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.addPlants(50, 50);
        GardenWindow.click(50, 50, 16);
        GardenWindow.type("mainNameField", "Rose");
        GardenWindow.click(400, 400, 16);

        // A point a few units off the plant still finds it, while empty ground gives no tooltip.
        assertEquals("Rose", tooltipAt(52, 48));
        assertEquals(null, tooltipAt(300, 300));
        GardenWindow.press("toggleMouseOverPopups");
        try {
            assertEquals(null, tooltipAt(50, 50));
        } finally {
            // Pressed again in finally so the toggle is restored even when the assertion fails.
            GardenWindow.press("toggleMouseOverPopups");
        }
    }

    /** A date with plants at (50, 50), (100, 50) and (200, 200). */
    static GardenData threePlants() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.addPlants(50, 50, 100, 50, 200, 200);
        return data();
    }

    /** Clicks the plant, types its name into the panel and clicks empty ground. */
    static void name(int x, int y, String name) {
        GardenWindow.click(x, y, 16);
        GardenWindow.type("mainNameField", name);
        GardenWindow.click(600, 600, 16);
    }

    /**
     * Joins the two selection lists' string forms, for example "[0, 2] []" for plants 0 and 2 and
     * no plots.
     */
    static String selected() {
        return GardenWindow.onEdt(() -> GardenWindow.get("selectedPlantIdentifiers") + " "
                + GardenWindow.get("selectedPlotIdentifiers"));
    }

    /**
     * Plants added at zoom land at screen / 1.25: (125, 125) becomes (100, 100) and (250, 50)
     * becomes (200, 40); the repeated (250, 50) adds nothing, giving two plants, and the map mode
     * is 0 afterwards.
     */
    @Test
    public void plantsGoWhereClickedAtZoomAndASpotTakesOne() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.press("zoomInMenuItem");
        GardenWindow.addPlants(125, 125, 250, 50, 250, 50);
        assertEquals(2, data().getNumPlants(0));
        assertEquals(new Point2D.Float(100, 100), data().getPlant(0, 0).getPoint());
        assertEquals(new Point2D.Float(200, 40), data().getPlant(0, 1).getPoint());
        assertEquals(0, (int) GardenWindow.onEdt(() -> (Integer) GardenWindow.get("mapMode")));
    }

    @Test
    public void aPlotTakesTheClickedPointsInOrderAndNoPointsAddNone() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        // A plot with no points adds nothing, so the count stays 0.
        GardenWindow.addPlot();
        assertEquals(0, data().getNumPlots(0));
        GardenWindow.addPlot(10, 10, 90, 20, 50, 80);
        assertEquals(1, data().getNumPlots(0));
        assertEquals(points(10, 10, 90, 20, 50, 80), data().getPlot(0, 0).getPlotPoints());
    }

    @Test
    public void clicksCtrlClicksBoxesAndSelectByItemSelect() {
        threePlants();
        name(50, 50, "Bean");
        name(100, 50, "Bean");
        name(200, 200, "Corn");

        GardenWindow.click(50, 50, 16);
        assertEquals("[0] []", selected());
        assertEquals(GardenWindow.lp().PLANT_NAME, GardenWindow.text("mainNameLabel"));
        assertEquals("Bean", GardenWindow.text("mainNameField"));
        // A Ctrl-click adds plant 2, and with two items the panel shows the multiple-selection
        // label and an empty, non-editable name field.
        GardenWindow.click(200, 200, 18);
        assertEquals("[0, 2] []", selected());
        assertEquals(GardenWindow.lp().MULTIPLE_ITEMS_SELECTED, GardenWindow.text("displayOfDateLabel"));
        assertEquals("", GardenWindow.text("mainNameField"));
        assertEquals(false, GardenWindow.onEdt(() -> ((JTextField) GardenWindow.get("mainNameField")).isEditable()));
        // A Ctrl-click on an already selected plant removes it, leaving only plant 2.
        GardenWindow.click(50, 50, 18);
        assertEquals("[2] []", selected());
        GardenWindow.click(400, 400, 16);
        assertEquals("[] []", selected());

        // A drag box from (30, 30) to (120, 70) holds the plants at (50, 50) and (100, 50) but not
        // (200, 200).
        GardenWindow.mouse(MouseEvent.MOUSE_PRESSED, 30, 30, 16);
        GardenWindow.mouse(MouseEvent.MOUSE_DRAGGED, 120, 70, 16);
        GardenWindow.mouse(MouseEvent.MOUSE_RELEASED, 120, 70, 16);
        assertEquals("[0, 1] []", selected());
        GardenWindow.click(400, 400, 16);

        JMenu byItem = (JMenu) GardenWindow.get("selectItemsMenuItem");
        // JMenu.getItem returns null for separators, hence the null check before matching the
        // entry named "Bean", which selects both Bean plants.
        GardenWindow.onEdt(() -> {
            for (int i = 0; i < byItem.getItemCount(); i++)
                if (byItem.getItem(i) != null && "Bean".equals(byItem.getItem(i).getText()))
                    byItem.getItem(i).doClick();
        });
        assertEquals("[0, 1] []", selected());

        GardenWindow.click(400, 400, 16);
        // A plant 8 units from plant 0 is still added, as index 3; a click at 47 picks plant 0 (3
        // away, not 11) and a Ctrl-click at 61 adds plant 3 (3 away, not 11).
        GardenWindow.addPlants(58, 50);
        GardenWindow.click(47, 50, 16);
        GardenWindow.click(61, 50, 18);
        assertEquals("[0, 3] []", selected());
        // A Ctrl-click at 54 lies 4 units from both plants and leaves nothing selected.
        GardenWindow.click(54, 50, 18);
        assertEquals("[] []", selected());
    }

    @Test
    public void anItemsTextIsKeptAndTodoIsAddedFromTheNotesPanel() {
        threePlants();
        GardenWindow.click(100, 50, 16);
        GardenWindow.type("mainNameField", "Pea");
        GardenWindow.type("mainDescriptionField", "sweet");
        GardenWindow.type("mainNotes", "stake");
        GardenWindow.rightClickMenu((Component) GardenWindow.get("mainNotes"), 5, 5,
                GardenWindow.lp().ADD_TODO_ITEM);
        GardenWindow.click(400, 400, 16);
        // Deselecting and reselecting plant 1 shows the typed text kept in the panel and in the
        // model.
        GardenWindow.click(100, 50, 16);
        assertEquals("Pea", GardenWindow.text("mainNameField"));
        assertEquals("sweet", GardenWindow.text("mainDescriptionField"));
        assertEquals("stake\nTODO:", GardenWindow.text("mainNotes"));
        assertEquals("stake\nTODO:", data().getPlantNotes(0, 1));
    }

    @Test
    public void propertiesAcceptSetsEverySelectedItemAndCancelNothing() {
        threePlants();
        GardenWindow.click(50, 50, 16);
        GardenWindow.click(200, 200, 18);
        // Runs Cancel first, then Accept, so the Cancel pass checks that the defaults ("" and
        // black) survive untouched.
        for (boolean accept : new boolean[] { false, true }) {
            GardenWindow.rightClick((Component) GardenWindow.get("theIC"), 5, 5);
            // Posted with invokeLater so the test thread goes on to GardenWindow.dialog to find
            // the dialog instead of waiting inside the click.
            SwingUtilities.invokeLater(GardenWindow.popupItem(GardenWindow.lp().PROPERTIES)::doClick);
            ItemDescriptionDialog d = GardenWindow.dialog(ItemDescriptionDialog.class);
            GardenWindow.onEdt(() -> {
                Vector<JTextField> fields = GardenWindow.all(d, JTextField.class);
                fields.elementAt(0).setText("Squash");
                fields.elementAt(1).setText("winter");
                GardenWindow.find(d, JColorChooser.class).setColor(Color.green);
                GardenWindow.button(d, accept ? GardenWindow.lp().ACCEPT : GardenWindow.lp().CANCEL).doClick();
            });
            // Checks plants 0 and 2, the selection; plant 1 is checked after the loop to stay
            // unnamed.
            for (int plant = 0; plant < 3; plant += 2) {
                assertEquals(accept ? "Squash" : "", data().getPlantName(0, plant));
                assertEquals(accept ? "winter" : "", data().getPlantDescription(0, plant));
                assertEquals(accept ? Color.green : Color.black, data().getPlantColor(0, plant));
            }
        }
        assertEquals("", data().getPlantName(0, 1));
    }

    @Test
    public void movedItemsFollowThePointerUntilALeftClick() {
        threePlants();
        GardenWindow.click(50, 50, 16);
        GardenWindow.mapMenu(5, 5, GardenWindow.lp().MOVE_ITEM);
        GardenWindow.mouse(MouseEvent.MOUSE_MOVED, 50, 50, 0);
        GardenWindow.mouse(MouseEvent.MOUSE_MOVED, 70, 40, 0);
        GardenWindow.mouse(MouseEvent.MOUSE_MOVED, 90, 60, 0);
        GardenWindow.click(90, 60, 16);
        GardenWindow.mouse(MouseEvent.MOUSE_MOVED, 150, 150, 0);
        assertEquals(new Point2D.Float(90, 60), data().getPlant(0, 0).getPoint());
        assertEquals(new Point2D.Float(100, 50), data().getPlant(0, 1).getPoint());
    }

    @Test
    public void copiedItemInfoIsPastedOntoTheSelectedItems() {
        threePlants();
        GardenWindow.addPlot(300, 300, 400, 300, 400, 400);
        GardenWindow.click(50, 50, 16);
        GardenWindow.type("mainNameField", "Leek");
        GardenWindow.type("mainDescriptionField", "row");
        GardenWindow.type("mainNotes", "thin");
        GardenWindow.click(600, 600, 16);
        GardenWindow.click(50, 50, 16);
        // Copies the info of the selected plant 0, then pastes it onto plant 2 plus the plot,
        // which (380, 320) lies inside.
        GardenWindow.mapMenu(5, 5, GardenWindow.lp().COPY_PLOT_INFO);
        GardenWindow.click(600, 600, 16);
        GardenWindow.click(200, 200, 16);
        GardenWindow.click(380, 320, 18);
        GardenWindow.mapMenu(5, 5, GardenWindow.lp().PASTE_PLOT_INFO);
        assertEquals("Leek", data().getPlantName(0, 2));
        assertEquals("row", data().getPlantDescription(0, 2));
        assertEquals("thin", data().getPlantNotes(0, 2));
        // The plot takes the copied name and notes.
        assertEquals("Leek", data().getPlotName(0, 0));
        assertEquals("thin", data().getPlotNotes(0, 0));
        assertEquals("", data().getPlantName(0, 1));
    }

    @Test
    public void deleteItemsRemovesTheSelectionOnYesOnly() {
        threePlants();
        GardenWindow.addPlot(300, 300, 400, 300, 400, 400);
        GardenWindow.click(100, 50, 16);
        GardenWindow.click(380, 320, 18);
        for (boolean yes : new boolean[] { false, true }) {
            GardenWindow.rightClick((Component) GardenWindow.get("theIC"), 5, 5);
            // The No pass leaves 3 plants and 1 plot; Yes removes plant 1 and the plot, giving 2
            // and 0.
            GardenWindow.confirm(GardenWindow.popupItem(GardenWindow.lp().DELETE_PLOT), yes);
            assertEquals(yes ? 2 : 3, data().getNumPlants(0));
            assertEquals(yes ? 0 : 1, data().getNumPlots(0));
        }
        // After plant 1 is deleted, the plant from (200, 200) moves down to index 1.
        assertEquals(new Point2D.Float(200, 200), data().getPlant(0, 1).getPoint());
    }

    @Test
    public void zoomResizesTheCanvas() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        Component canvas = (Component) GardenWindow.get("theIC");
        GardenWindow.press("zoomInMenuItem");
        // Zoom-in gives 1000 × 1.25 = 1250, the later zoom-out gives 937, and no zoom returns to
        // 1000.
        assertEquals(new Dimension(1250, 1250), canvas.getSize());
        GardenWindow.press("zoomOutMenuItem");
        assertEquals(new Dimension(937, 937), canvas.getSize());
        GardenWindow.press("noZoomMenuItem");
        assertEquals(new Dimension(1000, 1000), canvas.getSize());
    }

    static int paintedAt(int x, int y) {
        return GardenWindow.onEdt(() -> {
            // Sized to the canvas at no zoom, 1000 by 1000.
            BufferedImage image = new BufferedImage(1000, 1000,
                    BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            ((Component) GardenWindow.get("theIC")).paint(g);
            g.dispose();
            // The mask drops the alpha byte so the pixel compares to plain 24-bit RGB constants.
            return image.getRGB(x, y) & 0xffffff;
        });
    }

    @Test
    public void displayTogglesFillPlotsAndPlantsAndHideTheGrid() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.addPlants(50, 50);
        GardenWindow.addPlot(200, 200, 300, 200, 300, 300, 200, 300);
        // By default the plot interior and the plant paint 0 and (10, 5) paints 0x3f3f3f; after
        // the three toggles these become white, white and 0.
        assertEquals(0, paintedAt(255, 255));
        assertEquals(0, paintedAt(50, 50));
        assertEquals(0x3f3f3f, paintedAt(10, 5));
        GardenWindow.press("togglePlotColorFill");
        GardenWindow.press("togglePlantColorFill");
        GardenWindow.press("showGridMenuItem");
        try {
            assertEquals(0xffffff, paintedAt(255, 255));
            assertEquals(0xffffff, paintedAt(50, 50));
            assertEquals(0, paintedAt(10, 5));
        } finally {
            GardenWindow.press("togglePlotColorFill");
            GardenWindow.press("togglePlantColorFill");
            GardenWindow.press("showGridMenuItem");
        }
    }
}
