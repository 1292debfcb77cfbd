import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.AbstractButton;

import org.junit.Test;

/** Jobs on the map of the shown date, driven through the window's menus and mouse events. */
public class MapTest {

    static GardenData data() {
        return GardenWindow.data();
    }

    static void menu(String field) {
        GardenWindow.onEdt(() -> ((AbstractButton) GardenWindow.get(field)).doClick());
    }

    static Vector<Point2D.Float> points(float... xy) {
        Vector<Point2D.Float> points = new Vector<Point2D.Float>();
        for (int i = 0; i < xy.length; i += 2)
            points.addElement(new Point2D.Float(xy[i], xy[i + 1]));
        return points;
    }

    @Test
    public void movedItemsFollowThePointerAtZoom() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.addPlants(100, 100);
        GardenWindow.addPlot(200, 200, 300, 200, 300, 300);
        menu("zoomInMenuItem");
        GardenWindow.click(125, 125, 16);
        GardenWindow.click(300, 300, 18);
        GardenWindow.mapMenu(5, 5, GardenWindow.lp().MOVE_ITEM);
        GardenWindow.mouse(MouseEvent.MOUSE_MOVED, 125, 125, 0);
        GardenWindow.mouse(MouseEvent.MOUSE_MOVED, 225, 125, 0);
        GardenWindow.click(225, 125, 16);

        assertEquals(new Point2D.Float(180, 100), data().getPlant(0, 0).getPoint());
        assertEquals(points(280, 200, 380, 200, 380, 300), data().getPlot(0, 0).getPlotPoints());
    }

    static String tooltipAt(int x, int y) {
        GardenWindow.mouse(MouseEvent.MOUSE_MOVED, x, y, 0);
        return GardenWindow.onEdt(() -> ((javax.swing.JComponent) GardenWindow.get("theIC")).getToolTipText());
    }

    @Test
    public void tooltipNamesThePlantUnderThePointerWhileTheToggleIsOn() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.addPlants(50, 50);
        GardenWindow.click(50, 50, 16);
        DateListTest.typeName("Rose");
        GardenWindow.click(400, 400, 16);

        assertEquals("Rose", tooltipAt(52, 48));
        assertEquals(null, tooltipAt(300, 300));
        menu("toggleMouseOverPopups");
        try {
            assertEquals(null, tooltipAt(50, 50));
        } finally {
            menu("toggleMouseOverPopups");
        }
    }
}
