/*
 * Drives the one garden window through the GardenWindow helpers and checks the date list, the
 * arrow buttons and the right-click date menu. Each test first calls GardenWindow.reset, which
 * deletes every date, so no test sees another's dates. A name, description or note typed into the
 * main fields lands on the date shown at that moment. Adding a date makes it the shown date. The
 * tests then check that choosing, deleting, copying, moving or inserting dates keeps each text and
 * item with its own date, both on screen and in GardenData.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.Test;

/** The date list keeps each date's text where it belongs while dates are chosen, deleted and added. */
public class DateListTest {

    /**
     * Looked up by reflection on every call rather than kept, so it is always the window's current
     * list component.
     */
    static JList dates() {
        return (JList) GardenWindow.get("dateListing");
    }

    static void choose(int index) {
        // Runs on the event thread so the list's selection listeners react as they would to a
        // user's click.
        GardenWindow.onEdt(() -> dates().setSelectedIndex(index));
    }

    static void rightClick(int index) {
        // indexToLocation gives the top-left corner of the row. The 2-pixel offset puts the click
        // inside row index rather than on its edge or on the row above.
        Point p = GardenWindow.onEdt(() -> dates().indexToLocation(index));
        GardenWindow.rightClick(dates(), p.x + 2, p.y + 2);
    }

    static void dateMenu(int index, String item) {
        // Same placement as rightClick, but an item of the popup is also pressed, which runs that
        // item's action.
        Point p = GardenWindow.onEdt(() -> dates().indexToLocation(index));
        GardenWindow.rightClickMenu(dates(), p.x + 2, p.y + 2, item);
    }

    @Test
    public void rightClickOnAnotherDateKeepsBothNames() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.type("mainNameField", "Alpha");
        GardenWindow.addDate(2022, 1, 1, 0);
        GardenWindow.type("mainNameField", "Beta");
        choose(0);
        assertEquals("Alpha", GardenWindow.text("mainNameField"));

        // popupItem only closes the menu and returns COPY_DATE without pressing it. Whatever
        // changes here comes from the right-click itself, which moves the shown date from 0 to 1.
        rightClick(1);
        GardenWindow.popupItem(GardenWindow.lp().COPY_DATE);

        // The switch must save "Alpha" into date 0 before loading "Beta" from date 1; both stored
        // names are checked as well as the field.
        assertEquals(1, GardenWindow.currentDay());
        assertEquals("Beta", GardenWindow.text("mainNameField"));
        assertEquals("Alpha", GardenWindow.data().getDayName(0));
        assertEquals("Beta", GardenWindow.data().getDayName(1));
    }

    @Test
    public void deletingTheDateOfASelectedPlantLeavesTheOtherDatesUsable() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.addDate(2022, 1, 1, 0);
        GardenWindow.addPlants(50, 50);
        // Modifier 16 is the old-style left-button mask the map handlers read; clicking the plant
        // at 50, 50 makes the name label switch to the plant caption.
        GardenWindow.click(50, 50, 16);
        assertEquals(GardenWindow.lp().PLANT_NAME, GardenWindow.text("mainNameLabel"));

        rightClick(1);
        // With a plant of date 0 still selected, date 1 is deleted after answering Yes; afterwards
        // no date is shown, which currentDay reports as -1.
        GardenWindow.confirm(GardenWindow.popupItem(GardenWindow.lp().DELETE_DATE), true);
        assertEquals(1, GardenWindow.data().getDateStrings().size());
        assertEquals(-1, GardenWindow.currentDay());

        choose(0);
        assertEquals(0, GardenWindow.currentDay());
        // Choosing the remaining date must bring back its full time stamp in the date label, so
        // the earlier plant selection left nothing broken.
        assertEquals(GardenWindow.data().getFullTimeStamp(0), GardenWindow.text("displayOfDateLabel"));
    }

    @Test
    public void aNewDateBeforeTheShownOneLeavesTheOthersNamed() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.type("mainNameField", "A");
        GardenWindow.addDate(2022, 1, 1, 0);
        GardenWindow.type("mainNameField", "B");
        GardenWindow.addDate(2024, 1, 1, 0);
        GardenWindow.type("mainNameField", "C");
        // 2021 sorts between 2020 and 2022, so it is inserted at index 1 and becomes the shown
        // date. It takes its name "A" from the date before it, while B and C shift to indices 2
        // and 3 unchanged.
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
        GardenWindow.type("mainNameField", "Other");
        // 2020 sorts before 2025, so it becomes index 0 and the shown date; "Home", both plants
        // and the triangle plot all go to it, while "Other" stays at index 1.
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.type("mainNameField", "Home");
        GardenWindow.addPlants(50, 50, 80, 80);
        GardenWindow.addPlot(200, 200, 300, 200, 300, 300);
    }

    /** The day holds what homeAndOther gave "Home". */
    static void assertHome(GardenData data, int day) {
        assertEquals("Home", data.getDayName(day));
        assertEquals(2, data.getNumPlants(day));
        assertEquals(1, data.getNumPlots(day));
    }

    @Test
    public void copyDateGivesTheNewDateTheRightClickedDatesContent() {
        homeAndOther();
        // Copy opens the new-date dialog. The new date, 2030, sorts last (index 2) and becomes the
        // shown date. It must hold the right-clicked date 0's content, not that of "Other", which
        // sits directly before it.
        dateMenu(0, GardenWindow.lp().COPY_DATE);
        GardenWindow.acceptDate(2030, 1, 1, 0);

        GardenData data = GardenWindow.data();
        assertEquals("[1-1-2020, 1-1-2025, 1-1-2030]", data.getDateStrings().toString());
        assertEquals(2, GardenWindow.currentDay());
        assertEquals("Home", GardenWindow.text("mainNameField"));
        assertHome(data, 0);
        assertHome(data, 2);
        assertEquals("Other", data.getDayName(1));
    }

    @Test
    public void changeDateInfoMovesTheDateWithItsContent() {
        homeAndOther();
        // The date is moved, not copied: 2027 now sorts after 2025, so "Home" with its plants and
        // plot ends at index 1 and the list keeps two dates.
        dateMenu(0, GardenWindow.lp().CHANGE_DATE_INFO);
        GardenWindow.acceptDate(2027, 1, 1, 0);

        GardenData data = GardenWindow.data();
        assertEquals("[1-1-2025, 1-1-2027]", data.getDateStrings().toString());
        assertEquals(1, GardenWindow.currentDay());
        assertEquals("Home", GardenWindow.text("mainNameField"));
        assertHome(data, 1);
        assertEquals("Other", data.getDayName(0));
        assertEquals(0, data.getNumPlants(0));
    }

    @Test
    public void newDatesGoIntoTheListInTimeOrderAndALaterOneCopiesTheLast() {
        GardenWindow.reset();
        // With no dates, a left click on the map opens a popup whose NO_DAY_PRESENT item leads to
        // the new-date dialog.
        GardenWindow.mouse(MouseEvent.MOUSE_CLICKED, 100, 100, 16);
        JMenuItem only = GardenWindow.popupItem(GardenWindow.lp().NO_DAY_PRESENT);
        GardenWindow.onEdt(() -> only.doClick());
        NewGardenDateDialog d = GardenWindow.dialog(NewGardenDateDialog.class);
        JTextField width = GardenWindow.all(d, JTextField.class).elementAt(0);
        // A width that is not a number keeps the dialog open after Accept and adds no date.
        GardenWindow.onEdt(() -> width.setText("wide"));
        GardenWindow.onEdt(() -> GardenWindow.button(d, GardenWindow.lp().ACCEPT).doClick());
        assertEquals(true, GardenWindow.onEdt(() -> d.isShowing()));
        assertEquals(false, GardenWindow.data().hasDays());
        GardenWindow.onEdt(() -> width.setText("1000"));
        // Read just before the second Accept, so the expected string matches the dialog's default
        // date, which is today. Date strings are month-day-year with no padding, as in 3-4-2000.
        Calendar now = Calendar.getInstance();
        GardenWindow.onEdt(() -> GardenWindow.button(d, GardenWindow.lp().ACCEPT).doClick());
        String today = (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH)
                + "-" + now.get(Calendar.YEAR);
        GardenData data = GardenWindow.data();
        assertEquals("[" + today + "]", data.getDateStrings().toString());

        GardenWindow.addDate(2000, 3, 4, 5);
        assertEquals("[3-4-2000, " + today + "]", data.getDateStrings().toString());
        assertEquals(0, GardenWindow.currentDay());
        assertEquals(0, dates().getSelectedIndex());
        // The label holds the date, three spaces and the time with a padded hour, so hour 5 shows
        // as 05:00:00.
        assertEquals("3-4-2000   05:00:00", GardenWindow.text("displayOfDateLabel"));

        choose(1);
        GardenWindow.type("mainNameField", "Beds");
        GardenWindow.type("mainDescriptionField", "south");
        GardenWindow.addPlants(50, 50);
        // January 1 of next year sorts after today, so the new date is appended at index 2. It
        // takes the name, description and plant of index 1, the date shown when it was added.
        GardenWindow.addDate(now.get(Calendar.YEAR) + 1, 1, 1, 0);
        assertEquals(2, GardenWindow.currentDay());
        assertEquals("Beds", GardenWindow.text("mainNameField"));
        assertEquals("south", GardenWindow.text("mainDescriptionField"));
        assertEquals(1, data.getNumPlants(2));
    }

    @Test
    public void theArrowButtonsWrapAroundAtBothEnds() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.addDate(2021, 1, 1, 0);
        GardenWindow.addDate(2022, 1, 1, 0);
        choose(1);
        assertEquals(1, GardenWindow.currentDay());
        // From the last date (2) forward wraps to 0, and from 0 back wraps to 2; the list
        // selection and the date label follow each step.
        GardenWindow.press("forwardDateButton");
        assertEquals(2, GardenWindow.currentDay());
        GardenWindow.press("forwardDateButton");
        assertEquals(0, GardenWindow.currentDay());
        assertEquals(0, dates().getSelectedIndex());
        GardenWindow.press("backDateButton");
        assertEquals(2, GardenWindow.currentDay());
        assertEquals(2, dates().getSelectedIndex());
        assertEquals("1-1-2022   00:00:00", GardenWindow.text("displayOfDateLabel"));
    }

    @Test
    public void aDatesTextIsKeptWhenGoingToAnotherDateAndBack() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.addDate(2021, 1, 1, 0);
        choose(0);
        GardenWindow.type("mainNameField", "Start");
        GardenWindow.type("mainDescriptionField", "bare soil");
        GardenWindow.type("mainNotes", "dig\nrake");
        choose(1);
        // The second date's notes are empty. Going back to date 0 must restore all three fields,
        // so leaving a date stores its text into it.
        assertEquals("", GardenWindow.text("mainNotes"));
        choose(0);
        assertEquals("Start", GardenWindow.text("mainNameField"));
        assertEquals("bare soil", GardenWindow.text("mainDescriptionField"));
        assertEquals("dig\nrake", GardenWindow.text("mainNotes"));
    }

    @Test
    public void deleteDateRemovesItOnYesOnly() {
        GardenWindow.reset();
        GardenWindow.addDate(2020, 1, 1, 0);
        GardenWindow.addDate(2021, 1, 1, 0);
        rightClick(0);
        // Answering No leaves both dates. Answering Yes removes date 0 and leaves no date shown:
        // list selection -1 and the NO_DATE_SELECTED caption.
        GardenWindow.confirm(GardenWindow.popupItem(GardenWindow.lp().DELETE_DATE), false);
        assertEquals("[1-1-2020, 1-1-2021]", GardenWindow.data().getDateStrings().toString());

        rightClick(0);
        GardenWindow.confirm(GardenWindow.popupItem(GardenWindow.lp().DELETE_DATE), true);
        assertEquals("[1-1-2021]", GardenWindow.data().getDateStrings().toString());
        assertEquals(-1, GardenWindow.currentDay());
        assertEquals(-1, dates().getSelectedIndex());
        assertEquals(GardenWindow.lp().NO_DATE_SELECTED, GardenWindow.text("displayOfDateLabel"));
    }
}
