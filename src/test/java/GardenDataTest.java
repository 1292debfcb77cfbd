import static org.junit.Assert.assertEquals;

import java.awt.geom.Point2D;
import java.util.Vector;

import org.junit.Test;

/** The rules of GardenData and GardenMap that the jobs rest on. */
public class GardenDataTest {

    static GardenData newData() {
        GardenData data = new GardenData(GardenWindow.start());
        data.addDay(2024, 5, 1, 8, 0, 0, 300, 200, 1);
        return data;
    }

    @Test
    public void aPlotWithTheSamePointsIsNotAddedTwice() {
        GardenData data = newData();
        data.addPlot(0, MapTest.points(1.5f, 2f, 40f, 2f, 40f, 30f));
        data.addPlot(0, MapTest.points(1.5f, 2f, 40f, 2f, 40f, 30f));
        assertEquals(1, data.getNumPlots(0));
        data.addPlot(0, MapTest.points(40f, 2f, 1.5f, 2f, 40f, 30f));
        assertEquals(2, data.getNumPlots(0));
    }
}
