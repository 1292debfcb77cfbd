/*
 * Writes a GardenData to a temporary file with saveDataFile and reads it into a fresh GardenData
 * with loadDataFile, comparing dates, texts, colors, points and units. A file with a broken date
 * line must fail with -1 and leave the loading object as it was. Item lines cut short after their
 * names must still load with defaults. wasChangeMade is checked across loads, edits, a failing
 * save and a good save.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

/** The garden file: saveDataFile then loadDataFile, a broken date line, cut item lines and the change flag. */
public class GardenFileTest {

    @Test
    public void savedGardenLoadsBackWholeAndABrokenFileKeepsTheDates() throws Exception {
        GardenInterface window = GardenWindow.start();
        GardenData saved = new GardenData(window);
        saved.addDay(2024, 5, 1, 8, 0, 0, 300, 200, 3);
        saved.setDayName(0, "Spring");
        saved.setDayGeneralNotes(0, "dig\nsow");
        saved.addPlant(0, 10.5f, 20f, 10f);
        saved.setPlantName(0, 0, "Tomato");
        saved.setPlantNotes(0, 0, "water\ndaily");
        saved.setPlantColor(0, 0, Color.red);
        // The June date copies May's name and plant but starts with empty general notes, and only
        // it gets the plot; the loaded values below show the same split.
        saved.addDay(2024, 6, 1, 8, 0, 0, 300, 200, 3);
        Vector<Point2D.Float> points = new Vector<Point2D.Float>();
        points.addElement(new Point2D.Float(1.5f, 2f));
        points.addElement(new Point2D.Float(40f, 2f));
        points.addElement(new Point2D.Float(40f, 30.25f));
        saved.addPlot(1, points);
        saved.setPlotName(1, 0, "Beans");
        saved.setPlotColor(1, 0, Color.blue);

        File file = File.createTempFile("garden", ".txt");
        file.deleteOnExit();
        saved.saveDataFile(file.getPath());

        GardenData loaded = new GardenData(window);
        // loadDataFile returns 1 for a good file.
        assertEquals(1, loaded.loadDataFile(file));
        assertEquals(saved.getDateStrings(), loaded.getDateStrings());
        assertEquals("Spring", loaded.getDayName(0));
        assertEquals("Spring", loaded.getDayName(1));
        assertEquals("dig\nsow", loaded.getDayGeneralNotes(0));
        assertEquals("", loaded.getDayGeneralNotes(1));
        // The unit given as 3 when the days were added is stored and read back as meters.
        assertEquals("meters", loaded.getMapUnit());
        assertEquals(300, loaded.getMapWidth());
        for (int day = 0; day < 2; day++) {
            assertEquals(1, loaded.getNumPlants(day));
            assertEquals("Tomato", loaded.getPlantName(day, 0));
            assertEquals("", loaded.getPlantDescription(day, 0));
            assertEquals("water\ndaily", loaded.getPlantNotes(day, 0));
            assertEquals(Color.red, loaded.getPlantColor(day, 0));
            assertEquals(new Point2D.Float(10.5f, 20f), loaded.getPlant(day, 0).getPoint());
        }
        assertEquals(0, loaded.getNumPlots(0));
        assertEquals(1, loaded.getNumPlots(1));
        assertEquals("Beans", loaded.getPlotName(1, 0));
        assertEquals(Color.blue, loaded.getPlotColor(1, 0));
        assertEquals(points, loaded.getPlot(1, 0).getPlotPoints());

        File broken = File.createTempFile("broken", ".txt");
        broken.deleteOnExit();
        FileWriter out = new FileWriter(broken);
        // The date line holds "x" where a number is expected. The load must return -1, and the
        // dates and plot read before must remain, so a failed load does not clear the data.
        out.write("STARTDAY\n2024" + GardenDay.breaker + "5" + GardenDay.breaker + "x\n \nMAPSTART\nUNIT,feet\nMAPEND\nENDDAY\nFINIS\n");
        out.close();
        assertEquals(-1, loaded.loadDataFile(broken));
        assertEquals(saved.getDateStrings(), loaded.getDateStrings());
        assertEquals(1, loaded.getNumPlots(1));
    }

    @Test
    public void cutItemLinesLoadAndSaveAndOnlyAWholeSaveClearsTheChangeFlag() throws Exception {
        GardenInterface window = GardenWindow.start();
        GardenData saved = new GardenData(window);
        saved.addDay(2024, 5, 1, 8, 0, 0, 300, 200, 3);
        saved.addPlant(0, 10f, 20f, 10f);
        saved.setPlantName(0, 0, "Tomato");
        saved.addPlot(0, MapTest.points(1, 2, 40, 2, 40, 30));
        saved.setPlotName(0, 0, "Beans");
        File file = File.createTempFile("cut", ".txt");
        file.deleteOnExit();
        saved.saveDataFile(file.getPath());
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // Everything after "PLANT,Tomato" and after "PLOT,Beans" up to the end of the line is cut,
        // leaving item lines with only a type and a name.
        Files.write(file.toPath(), text.replaceAll("(PLANT,Tomato|PLOT,Beans)[^\n]*", "$1").getBytes("UTF-8"));

        GardenData loaded = new GardenData(window);
        assertEquals(1, loaded.loadDataFile(file));
        assertEquals("Tomato", loaded.getPlantName(0, 0));
        // A plant line with no color loads as black. A load leaves the change flag false.
        assertEquals(Color.black, loaded.getPlantColor(0, 0));
        assertEquals("Beans", loaded.getPlotName(0, 0));
        assertEquals(false, loaded.wasChangeMade());

        loaded.addDay(2025, 5, 1, 8, 0, 0, 300, 200, 3);
        loaded.saveDataFile(file.getPath());
        loaded.deleteDay(1);
        // Deleting the date added after the last save must set the change flag again.
        assertEquals(true, loaded.wasChangeMade());
        try {
            // A path inside a directory that does not exist makes the save throw IOException, and
            // the flag stays set.
            loaded.saveDataFile(new File(file.getPath() + ".none", "garden.txt").getPath());
            fail();
        } catch (IOException e) {
            assertEquals(true, loaded.wasChangeMade());
        }
        loaded.saveDataFile(file.getPath());
        // Only a save that succeeds clears the flag. Reloading shows one date and the plot name,
        // so the cut lines were written back complete.
        assertEquals(false, loaded.wasChangeMade());
        assertEquals(1, loaded.loadDataFile(file));
        assertEquals("Beans", loaded.getPlotName(0, 0));
        assertEquals(1, loaded.getDateStrings().size());
    }
}
