/*
 * Start-up tests that check the window GardenWindow.reset gives back against the texts
 * LanguageProcessor loads: the title, the menus and the help and about dialogs. The about text is
 * also compared with disclaimer.j, read line by line from the classpath.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;

import org.junit.Test;

/** The program starts as Garden.main starts it, with its texts from LINGUA.AST and disclaimer.j. */
public class StartTest {

    @Test
    public void menusCarryTextsFromTheLanguageFile() {
        GardenInterface window = GardenWindow.reset();
        LanguageProcessor lp = GardenWindow.lp();
        assertTrue(window.isShowing());
        assertTrue(window.getTitle().startsWith(lp.PROGRAM_NAME + " 1.0"));
        JMenuBar bar = window.getJMenuBar();
        assertEquals(lp.FILE_MENU, bar.getMenu(0).getText());
        int items = 0;
        // Each menu and each non-null item must have non-empty text without the language error
        // marker; null entries, which getItem returns for separators, are not counted toward the
        // 15 items.
        for (int m = 0; m < bar.getMenuCount(); m++) {
            JMenu menu = bar.getMenu(m);
            assertFalse(menu.getText().isEmpty());
            assertFalse(menu.getText().contains("LANG_ERROR"));
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                if (item != null) {
                    items++;
                    assertFalse(item.getText().isEmpty());
                    assertFalse(item.getText().contains("LANG_ERROR"));
                }
            }
        }
        assertEquals(15, items);
    }

    @Test
    public void helpShowsTheHelpLinesAndAboutAddsTheDisclaimer() throws Exception {
        GardenWindow.reset();
        LanguageProcessor lp = GardenWindow.lp();
        assertTrue(lp.HELP.length > 10);
        Vector<String> disclaimer = new Vector<String>();
        BufferedReader in = new BufferedReader(new InputStreamReader(
                ClassLoader.getSystemResourceAsStream("disclaimer.j")));
        for (String line = in.readLine(); line != null; line = in.readLine())
            disclaimer.addElement(line);

        String help = shownText((JMenuItem) GardenWindow.get("helpContentsMenuItem"));
        // The help dialog shows each HELP line followed by a newline.
        assertEquals(String.join("\n", lp.HELP) + "\n", help);

        String about = shownText((JMenuItem) GardenWindow.get("helpAboutMenuItem"));
        assertTrue(about.startsWith(lp.ABOUT[0] + "\n"));
        assertTrue(about.endsWith(String.join("\n", disclaimer) + "\n"));
        // With limit -1, split keeps the trailing empty piece, so pieces minus one counts the
        // newlines: "a\nb\n" gives 3 pieces, so 2 newlines, which must equal ABOUT.length.
        assertEquals(lp.ABOUT.length, about.split("\n", -1).length - 1);
    }

    /**
     * Clicks the item on the event thread, waits for the HelpDialog it opens, reads the dialog's
     * text area and disposes of the dialog before returning the text.
     */
    private static String shownText(JMenuItem item) {
        GardenWindow.onEdt(() -> item.doClick());
        HelpDialog dialog = GardenWindow.dialog(HelpDialog.class);
        String text = GardenWindow.onEdt(() -> GardenWindow.find(dialog, JTextArea.class).getText());
        GardenWindow.onEdt(() -> dialog.dispose());
        return text;
    }
}
