/*
 * Checks the GardenData, GardenDay and GardenMap rules directly, without driving the window
 * through user events. The window from GardenWindow.start is needed only because the GardenData
 * constructor takes it. The tests cover duplicate plots, where addDay inserts a date and what it
 * copies, index handling in deleteMultipleItems, hit tests for plots and plants, and how newlines
 * and empty fields pass through the saved text lines.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.util.Vector;

import org.junit.Test;

/** The rules of GardenData, GardenDay and GardenMap that the jobs rest on. */
public class GardenDataTest {

    /**
     * One date, May 1 2024 08:00:00, with a 300 by 200 map; every test starts from it as index 0.
     */
    static GardenData newData() {
        GardenData data = new GardenData(GardenWindow.start());
        data.addDay(2024, 5, 1, 8, 0, 0, 300, 200, 1);
        return data;
    }

    /**
     * deleteMultipleItems takes its indices as strings, so the tests build them here.
     */
    static Vector<String> indices(String... values) {
        Vector<String> v = new Vector<String>();
        for (String value : values)
            v.addElement(value);
        return v;
    }

    @Test
    public void aPlotWithTheSamePointsIsNotAddedTwice() {
        GardenData data = newData();
        data.addPlot(0, MapTest.points(1.5f, 2f, 40f, 2f, 40f, 30f));
        data.addPlot(0, MapTest.points(1.5f, 2f, 40f, 2f, 40f, 30f));
        // The second plot has the same points in the same order, so it is refused. Swapping the
        // first two points at the next call makes a plot that is added.
        assertEquals(1, data.getNumPlots(0));
        data.addPlot(0, MapTest.points(40f, 2f, 1.5f, 2f, 40f, 30f));
        assertEquals(2, data.getNumPlots(0));
        // Points clicked at zoom 0.75: 13 / 0.75 is a fraction that floats do not hold exactly.
        data.addPlot(0, MapTest.points(13 / 0.75f, 2f, 40f, 2f, 40f, 30f));
        // Both float points are computed the same way, so they compare equal and the second plot
        // is refused; the count goes from 2 to 3, not 4.
        data.addPlot(0, MapTest.points(13 / 0.75f, 2f, 40f, 2f, 40f, 30f));
        assertEquals(3, data.getNumPlots(0));
    }

    @Test
    public void addDayKeepsTimeOrderAndCopiesFromTheRightNeighbour() {
        GardenData data = newData();
        data.setDayName(0, "Mid");
        data.setDayDescription(0, "middle");
        data.setDayGeneralNotes(0, "mid notes");
        data.addPlant(0, 5f, 5f, 10f);

        // addDay returns the new date's index. One second later than the only date, it is appended
        // at 1 and copies name, description and plant, but its general notes start empty.
        assertEquals(1, data.addDay(2024, 5, 1, 8, 0, 1, 300, 200, 1));
        assertEquals("Mid", data.getDayName(1));
        assertEquals("middle", data.getDayDescription(1));
        assertEquals("", data.getDayGeneralNotes(1));
        assertEquals(1, data.getNumPlants(1));

        // Inserted at index 0 with nothing before it, the new date copies from the date after it,
        // this time including the general notes.
        assertEquals(0, data.addDay(2023, 12, 31, 23, 59, 59, 300, 200, 1));
        assertEquals("Mid", data.getDayName(0));
        assertEquals("mid notes", data.getDayGeneralNotes(0));
        data.setDayName(0, "Early");
        data.setDayGeneralNotes(0, "early notes");

        // The same time as the date now at index 1 puts the new date before it, at 1. It copies
        // "Early" and its notes from index 0, and "Mid" shifts to 2.
        assertEquals(1, data.addDay(2024, 5, 1, 8, 0, 0, 300, 200, 1));
        assertEquals("Early", data.getDayName(1));
        assertEquals("early notes", data.getDayGeneralNotes(1));
        assertEquals("Mid", data.getDayName(2));
        assertEquals("[12-31-2023, 5-1-2024, 5-1-2024, 5-1-2024]", data.getDateStrings().toString());
    }

    @Test
    public void deleteMultipleItemsTakesIndicesFromBeforeTheDelete() {
        GardenData data = newData();
        for (int i = 0; i < 4; i++) {
            data.addPlant(0, i * 20f, 0f, 10f);
            data.addPlot(0, MapTest.points(i * 20f, 0f, i * 20f + 10f, 0f, i * 20f, 10f));
        }
        // Indices count from before any removal. Dropping plants 1 and 3 of 0..3 leaves x 0 and
        // 40; the repeated 3 and the out-of-range 9 change nothing. Dropping plots 0 and 2 leaves
        // those starting at 20 and 60.
        data.deleteMultipleItems(0, indices("1", "3", "3", "9"), indices("0", "2"));
        assertEquals(2, data.getNumPlants(0));
        assertEquals(0f, data.getPlant(0, 0).getX1(), 0f);
        assertEquals(40f, data.getPlant(0, 1).getX1(), 0f);
        assertEquals(2, data.getNumPlots(0));
        assertEquals(20f, (float) data.getPlot(0, 0).getPlotPoints().elementAt(0).getX(), 0f);
        assertEquals(60f, (float) data.getPlot(0, 1).getPlotPoints().elementAt(0).getX(), 0f);
    }

    @Test
    public void selectionFindsPlotsByPointAndPlantsBySquareOrBox() {
        GardenData data = newData();
        // An L: the notch at (30..60, 30..60) is outside.
        data.addPlot(0, MapTest.points(0, 0, 60, 0, 60, 30, 30, 30, 30, 60, 0, 60));
        data.addPlot(0, MapTest.points(10, 10, 20, 10, 20, 20, 10, 20));
        // Point (15, 15) lies in both the L and the small square; (50, 10) lies only in the L's
        // lower arm; (45, 45) lies in the notch, so no plot is hit.
        assertEquals("[0, 1]", data.provideSelectionPlots(0, new Point2D.Float(15, 15)).toString());
        assertEquals("[0]", data.provideSelectionPlots(0, new Point2D.Float(50, 10)).toString());
        assertEquals("[]", data.provideSelectionPlots(0, new Point2D.Float(45, 45)).toString());

        data.addPlant(0, 100f, 100f, 10f);
        data.addPlant(0, 150f, 100f, 10f);
        // With the 10 passed, a point 4 off in x and y hits the plant at 100, 100, while one 6 off
        // in x misses. The -1 values mean no box.
        assertEquals("[0]", data.provideSelectionPlants(0, new Point2D.Float(104, 96), 10f, -1, -1, -1, -1).toString());
        assertEquals("[]", data.provideSelectionPlants(0, new Point2D.Float(106, 100), 10f, -1, -1, -1, -1).toString());
        // With a null point, the last four numbers give a box at 120, 90 of 40 by 20; it holds
        // only the plant at 150.
        assertEquals("[1]", data.provideSelectionPlants(0, null, 10f, 120, 90, 40, 20).toString());
        assertEquals("[0, 1]", data.provideSelectionPlants(0, null, 10f, 0, 0, 200, 200).toString());
    }

    @Test
    public void emptyFieldsAndNewlinesSurviveTheGardenLines() {
        GardenMap map = new GardenMap(100, 100, 2);
        map.addPlant(1f, 2f, 10f);
        map.setPlantNotes(0, "one\ntwo");
        map.addPlot(MapTest.points(0, 0, 5, 0, 0, 5));
        map.setPlotName(0, "top\nbed");
        map.setPlotDescription(0, "");
        // The saved lines must hold no raw newline, yet reloading restores "one\ntwo" and
        // "top\nbed". Empty or never-set names and notes load back as "". The unit given as 2
        // comes back as yards.
        for (String line : map.getGardenDataVector())
            assertFalse(line.contains("\n"));

        GardenMap copy = new GardenMap();
        copy.loadGardenDataFromVector(map.getGardenDataVector());
        assertEquals("yards", copy.getUnit());
        assertEquals("", copy.getPlantName(0));
        assertEquals("one\ntwo", copy.getPlantNotes(0));
        assertEquals("top\nbed", copy.getPlotName(0));
        assertEquals("", copy.getPlotDescription(0));
        assertEquals("", copy.getPlotNotes(0));

        GardenDay day = new GardenDay(2024, 1, 2, 3, 4, 5, 100, 100, 0);
        day.getNotes().setNotes("a\nb");
        GardenDay back = new GardenDay(2024, 1, 2, 3, 4, 5, 100, 100, 0);
        // A day's notes are rebuilt from their own data lines. The newline in the notes survives,
        // the empty name and description stay empty, and the day's third data line holds no raw
        // newline.
        back.setNotes(day.getNotes().getAllData());
        assertEquals("", back.getNotes().getName());
        assertEquals("", back.getNotes().getDescription());
        assertEquals("a\nb", back.getNotes().getNotes());
        assertTrue(day.getAllData().elementAt(2).indexOf('\n') < 0);
    }
}
