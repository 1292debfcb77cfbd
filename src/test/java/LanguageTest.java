/*
 * Loads LINGUA.AST from the class path and checks each public String field of LanguageProcessor
 * against the text after "KEY=" on the first line that starts with that field's key. It also
 * checks the HELP and ABOUT arrays against the number of lines starting with HELP and ABOUT, plus
 * the lines of disclaimer.j for ABOUT.
 */
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

/** LanguageProcessor's lookup by whole key over LINGUA.AST, and its HELP and ABOUT counts. */
public class LanguageTest {

    static Vector<String> lines(String resource) throws Exception {
        Vector<String> lines = new Vector<String>();
        BufferedReader in = new BufferedReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream(resource)));
        for (String line = in.readLine(); line != null; line = in.readLine())
            lines.addElement(line);
        return lines;
    }

    @Test
    public void everyFieldTakesTheLineOfItsOwnKeyAndTheCountsMatch() throws Exception {
        LanguageProcessor lp = new LanguageProcessor();
        Vector<String> lines = lines("LINGUA.AST");
        int help = 0;
        int about = 0;
        for (Field f : LanguageProcessor.class.getFields()) {
            if (f.getType() != String.class)
                continue;
            // The field STOP_ADD_PLANT is read from the key STOP_ADD_PLANTS; every other field
            // uses its own name.
            String key = f.getName().equals("STOP_ADD_PLANT") ? "STOP_ADD_PLANTS" : f.getName();
            String expected = null;
            // Matching "key=" rather than the bare key stops a key from taking the line of a
            // longer key that starts with it. The null check keeps only the first matching line.
            for (String line : lines)
                if (expected == null && line.startsWith(key + "="))
                    expected = line.substring(key.length() + 1);
            assertEquals(key, expected, f.get(lp));
        }
        for (String line : lines) {
            if (line.startsWith("HELP"))
                help++;
            if (line.startsWith("ABOUT"))
                about++;
        }
        assertEquals(help, lp.helpLineCount);
        assertEquals(help, lp.HELP.length);
        // ABOUT holds the ABOUT lines plus every line of disclaimer.j, and the entry just before
        // the disclaimer lines is an empty string.
        assertEquals(about + lines("disclaimer.j").size(), lp.aboutLineCount);
        assertEquals(lp.aboutLineCount, lp.ABOUT.length);
        assertEquals("", lp.ABOUT[about - 1]);
    }
}
