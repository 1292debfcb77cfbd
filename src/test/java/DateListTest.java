import static org.junit.Assert.assertEquals;

import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Test;

/** The date list keeps each date's text where it belongs while dates are chosen, deleted and added. */
public class DateListTest {

    static void typeName(String name) {
        GardenWindow.onEdt(() -> ((JTextField) GardenWindow.get("mainNameField")).setText(name));
    }

    static String shownName() {
        return GardenWindow.onEdt(() -> ((JTextField) GardenWindow.get("mainNameField")).getText());
    }

    static JList dates() {
        return (JList) GardenWindow.get("dateListing");
    }

    static void choose(int index) {
        GardenWindow.onEdt(() -> dates().setSelectedIndex(index));
    }

    static void rightClick(int index) {
        Point p = GardenWindow.onEdt(() -> dates().indexToLocation(index));
        GardenWindow.rightClick(dates(), p.x + 2, p.y + 2);
    }

    static void dateMenu(int index, String item) {
        Point p = GardenWindow.onEdt(() -> dates().indexToLocation(index));
        GardenWindow.rightClickMenu(dates(), p.x + 2, p.y + 2, item);
    }

    static String label(String name) {
        return GardenWindow.onEdt(() -> ((JLabel) GardenWindow.get(name)).getText());
    }

    @Test
    public void rightClickOnAnotherDateKeepsBothNames() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        typeName("Alpha");
        GardenWindow.addDate(2022, 1, 1, 0);
        typeName("Beta");
        choose(0);
        assertEquals("Alpha", shownName());

        rightClick(1);
        GardenWindow.popupItem(GardenWindow.lp().COPY_DATE);

        assertEquals(1, GardenWindow.currentDay());
        assertEquals("Beta", shownName());
        assertEquals("Alpha", GardenWindow.data().getDayName(0));
        assertEquals("Beta", GardenWindow.data().getDayName(1));
    }

    @Test
    public void deletingTheDateOfASelectedPlantLeavesTheOtherDatesUsable() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.addDate(2022, 1, 1, 0);
        GardenWindow.addPlants(50, 50);
        GardenWindow.click(50, 50, 16);
        assertEquals(GardenWindow.lp().PLANT_NAME, label("mainNameLabel"));

        rightClick(1);
        GardenWindow.confirm(GardenWindow.popupItem(GardenWindow.lp().DELETE_DATE), true);
        assertEquals(1, GardenWindow.data().getDateStrings().size());
        assertEquals(-1, GardenWindow.currentDay());

        choose(0);
        assertEquals(0, GardenWindow.currentDay());
        assertEquals(GardenWindow.data().getFullTimeStamp(0), label("displayOfDateLabel"));
    }

    @Test
    public void aNewDateBeforeTheShownOneLeavesTheOthersNamed() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        typeName("A");
        GardenWindow.addDate(2022, 1, 1, 0);
        typeName("B");
        GardenWindow.addDate(2024, 1, 1, 0);
        typeName("C");
        GardenWindow.addDate(2021, 1, 1, 0);

        GardenData data = GardenWindow.data();
        assertEquals("1-1-2021", data.getDateStrings().elementAt(1));
        assertEquals(1, GardenWindow.currentDay());
        assertEquals("A", data.getDayName(0));
        assertEquals("A", data.getDayName(1));
        assertEquals("B", data.getDayName(2));
        assertEquals("C", data.getDayName(3));
    }

    /** 1-1-2020 "Home" with two plants and a plot, then 1-1-2025 "Other", empty. */
    static void homeAndOther() {
        GardenWindow.reset();
        GardenWindow.addDate(2025, 1, 1, 0);
        typeName("Other");
        GardenWindow.addDate(2020, 1, 1, 0);
        typeName("Home");
        GardenWindow.addPlants(50, 50, 80, 80);
        GardenWindow.addPlot(200, 200, 300, 200, 300, 300);
    }

    @Test
    public void copyDateGivesTheNewDateTheRightClickedDatesContent() {
        homeAndOther();
        dateMenu(0, GardenWindow.lp().COPY_DATE);
        GardenWindow.acceptDate(2030, 1, 1, 0);

        GardenData data = GardenWindow.data();
        assertEquals("[1-1-2020, 1-1-2025, 1-1-2030]", data.getDateStrings().toString());
        assertEquals(2, GardenWindow.currentDay());
        assertEquals("Home", shownName());
        for (int day = 0; day < 3; day += 2) {
            assertEquals("Home", data.getDayName(day));
            assertEquals(2, data.getNumPlants(day));
            assertEquals(1, data.getNumPlots(day));
        }
        assertEquals("Other", data.getDayName(1));
    }

    @Test
    public void changeDateInfoMovesTheDateWithItsContent() {
        homeAndOther();
        dateMenu(0, GardenWindow.lp().CHANGE_DATE_INFO);
        GardenWindow.acceptDate(2027, 1, 1, 0);

        GardenData data = GardenWindow.data();
        assertEquals("[1-1-2025, 1-1-2027]", data.getDateStrings().toString());
        assertEquals(1, GardenWindow.currentDay());
        assertEquals("Home", shownName());
        assertEquals("Home", data.getDayName(1));
        assertEquals(2, data.getNumPlants(1));
        assertEquals(1, data.getNumPlots(1));
        assertEquals("Other", data.getDayName(0));
        assertEquals(0, data.getNumPlants(0));
    }
}
