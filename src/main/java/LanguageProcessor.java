/*
 * Loads the program's user-interface text from two classpath resources at construction and exposes
 * it through public fields. The constructor first reads the language file, keeping only key=value
 * lines, then reads the disclaimer file whole, and only after both succeed runs splitup, doHelp
 * and doAbout, which all scan the stored lines. splitup fills each single-text field through
 * findKey, while doHelp and doAbout gather every line whose key starts with HELP or ABOUT into
 * arrays. A failure to read either file ends the program, so a constructed instance has all its
 * fields set, with LANG_ERROR for keys the file lacks.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

public class LanguageProcessor {
    /**
     * Every line of the language file that contains '=', in file order; the only source searched
     * by findKey, doHelp and doAbout.
     */
    private Vector<String> allwords  = new Vector<String>();
    /**
     * Every line of the disclaimer file, unfiltered, appended to ABOUT by doAbout.
     */
    private Vector<String> disclaimer = new Vector<String>();
    /**
     * Resource names resolved by the system class loader, so both files must be on the
     * application's classpath.
     */
    private static String languageFile  = "LINGUA.AST";
    private static String disclaimerFile  = "disclaimer.j";
    
    /**
     * Help texts in file order, one per line whose key starts with HELP; helpLineCount equals its
     * length.
     */
    public String [] HELP                = null;
    /**
     * About texts followed by the disclaimer lines, filled by doAbout.
     */
    public String [] ABOUT               = null;

    /**
     * After doAbout this counts ABOUT lines plus disclaimer lines, so it equals ABOUT.length, e.g.
     * 3 plus 2 gives 5.
     */
    public int    aboutLineCount        = 0;
    public int    helpLineCount         = 0;

    public String PROGRAM_NAME;
    
    /**
     * Each of these public texts is set once by splitup and holds the text after its key's '=', or
     * LANG_ERROR if the key is absent.
     */
    public String COLOR_BLACK;
    public String COLOR_BLUE;
    public String COLOR_CYAN;
    public String COLOR_DARKGRAY;
    public String COLOR_GRAY;
    public String COLOR_GREEN;
    public String COLOR_LIGHTGRAY;
    public String COLOR_MAGENTA;
    public String COLOR_ORANGE;
    public String COLOR_PINK;
    public String COLOR_RED;
    public String COLOR_WHITE;
    public String COLOR_YELLOW;

    public String DONE;
    

    public String WORD_HELP;
    public String WORD_CLOSE;
    public String ERROR;
    public String FILE_SAVED;
    public String X;
    public String Y;
    public String SAVE_CHANGES_Q;
    public String QEXIT;
    public String MEMORY_LOW;
    public String FILE_MENU;
    public String OPTIONS_MENU;
    public String MENU_HELP;
    public String EXIT;
    public String CONTENTS;
    public String GMABOUT;
    public String UNKNOWN;
    public String COMPLETE;
    public String WAIT;
    public String CANCEL;
    public String CHOOSE;
    public String OPEN_DATA;
    public String SAVE_DATA;
    public String DATA_FILE_WRITE_ERROR;
    public String DATA_FILE_SAVED;
    public String CREATE_NEW_DATE;
    public String ACCEPT;
    public String NEW_DATE_EXTENDED;
    public String TODAY;
    public String CUSTOM_DATE;
    public String WIDTH;
    public String HEIGHT;
    public String NO_DATE_SELECTED;
    public String MAP_NAME;
    public String MAP_DESCRIPTION;
    public String CHANGE_DATE_INFO;
    public String COPY_DATE;
    public String DELETE_DATE;
    public String DELETE_DAY_Q;
    public String ADD_PLOT;
    public String COPY_PLOT_INFO;
    public String DELETE_PLOT;
    public String MOVE_ITEM;
    public String ADD_PLANT;
    public String STOP_ADD_PLANT;
    public String STOP_ADD_PLOT;
    public String UNSELECT_ALL;
    public String PLANT_DESCRIPTION;
    public String PLANT_NAME;
    public String PLOT_DESCRIPTION;
    public String PLOT_NAME;
    public String MULTIPLE_ITEMS_SELECTED;
    public String ITEM_DESC_TITLE;
    public String ITEM_NAME;
    public String ITEM_DESCRIPTION;
    public String COLOR;
    public String PROPERTIES;
    public String DELETE_ITEMS_Q;
    public String ZOOMIN;
    public String ZOOMOUT;
    public String NOZOOM;
    public String NO_DAY_PRESENT;
    public String TOGGLE_PLANT_FILL;
    public String TOGGLE_PLOT_FILL;
    public String TOGGLE_MOUSE_OVER;
    public String TOGGLE_SHOW_NAMES;
    public String ADD_TODO_ITEM;
    public String SAVE_AS;
    public String DATA_LOAD_PROBLEM;
    public String SHOWGRID;
    public String STOP_MOVING_ITEM;
    public String SELECT_BY_ITEM;
    public String PASTE_PLOT_INFO;
	
    public LanguageProcessor(){
	try {
	    // getSystemResourceAsStream gives null for a missing resource; the reader constructor then
	    // throws, and the catch below prints the stack trace and ends the program with status 0.
	    InputStream inStream = ClassLoader.getSystemResourceAsStream(languageFile);
	    BufferedReader in = new BufferedReader(new InputStreamReader(inStream));

	    boolean quit = false;
	    String  inLine;
	    
	    // Reading stops at the end of the file. Only lines containing '=' are kept; all others are
	    // dropped.
	    while (!quit) {
		// readLine returns null at end of stream, which is the only way this loop ends normally.
		inLine = in.readLine();
		if (inLine != null) {
		    if (inLine.indexOf('=') != -1) {
			allwords.addElement(inLine);
		    }
		}
		else {
		    quit = true;
		}
	    }
	    in.close();
	}
	catch(Exception ee) {
	    ee.printStackTrace(System.err);
	    System.err.println("Language Malfunction!");
	    System.exit(0);
	}

	try {
	    // Same reading loop as above, but every line is kept, including blank ones and lines
	    // without '='; a failure here also exits, without a stack trace.
	    InputStream inStream = ClassLoader.getSystemResourceAsStream(disclaimerFile);
	    BufferedReader in = new BufferedReader(new InputStreamReader(inStream));

	    boolean quit = false;
	    String  inLine;
	    
	    while (!quit) {
		inLine = in.readLine();
		if (inLine != null) {
		    disclaimer.addElement(inLine);
		}
		else {
		    quit = true;
		}
	    }
	    in.close();
	}
	catch(Exception ee) {
	    System.err.println("Disclaimer Malfunction!");
	    System.exit(0);
	}

	// These run only after both files are read: splitup and doHelp need allwords, and doAbout also
	// needs disclaimer.
	splitup();
	doHelp();
	doAbout();
    }

    /**
     * Two passes: the first collects and counts matching lines so the array can be sized exactly,
     * the second splits each one on '='.
     */
    private void doHelp(){
	int i;
	String temp;
	Vector<String> helps = new Vector<String>();
	
	helpLineCount = 0;
	for (i = 0; i < allwords.size(); i++) {
	    temp = allwords.elementAt(i);
	    try {
		// Lines shorter than four characters make substring throw and are skipped by the empty
		// catch. The test is a prefix match, so any key beginning with HELP, such as HELP1 or
		// HELP_X, is taken.
		temp = temp.substring(0,4);
		if (temp.equals("HELP")) {
		    helpLineCount++;
		    helps.addElement(allwords.elementAt(i));
		}
	    }
	    catch(Exception e)
		{
		}
	}
	
	HELP = new String[helpLineCount];

	StringTokenizer token;
	for (i = 0; i < helpLineCount; i++) {
	    try { 
		// StringTokenizer drops empty tokens and the second token stops at the next '=', so
		// "HELP1=Open a file" gives "Open a file", "HELP2=a=b" gives "a", and "HELP3=" has no
		// second token, throws, and stores the empty string.
		token = new StringTokenizer(helps.elementAt(i),"=");
		temp = token.nextToken();
		HELP[i] = token.nextToken();
	    }
	    catch (Exception e) {
		HELP[i] = "";
	    }
	}
    }

    /**
     * Works like doHelp for keys starting with ABOUT, then appends the disclaimer lines as they
     * are, not split on '='.
     */
    private void doAbout(){
	int i;
	String temp;
	Vector<String> helps = new Vector<String>();
	
	aboutLineCount = 0;
	for (i = 0; i < allwords.size(); i++) {
	    temp = allwords.elementAt(i);
	    try {
		// Five-character prefix test; lines shorter than five characters throw and are skipped.
		temp = temp.substring(0,5);
		if (temp.equals("ABOUT")) {
		    aboutLineCount++;
		    helps.addElement(allwords.elementAt(i));
		}
	    }
	    catch(Exception e)
		{
		}
	}
	
	// Sized for both parts so the disclaimer lines fit after the ABOUT texts, starting at offset
	// aboutLineCount.
	ABOUT = new String[aboutLineCount+disclaimer.size()];

	StringTokenizer token;
	for (i = 0; i < aboutLineCount; i++) {
	    try { 
		token = new StringTokenizer(helps.elementAt(i),"=");
		temp = token.nextToken();
		ABOUT[i] = token.nextToken();
	    }
	    catch (Exception e) {
		ABOUT[i] = "";
	    }
	}

	for (i = 0; i < disclaimer.size(); i++) {
	    ABOUT[aboutLineCount+i] =  disclaimer.elementAt(i);
	}

	// Done last because the copy loop above uses the old value as its offset; with 3 ABOUT lines
	// and 2 disclaimer lines the disclaimer lands in slots 3 and 4 and the count becomes 5.
	aboutLineCount += disclaimer.size();

    }

    /**
     * Matches the whole key followed by '=', so a key that begins another key (COLOR and
     * COLOR_BLACK) finds its own line wherever it stands in the file. The first such line wins,
     * e.g. "SAVE_AS=Save as" gives "Save as". Lines too short for the key and its '=' throw and
     * are skipped. Returns "LANG_ERROR" when nothing matches.
     */
    private String findKey(String key) {
	int i;
	String temp;

	for (i = 0; i < allwords.size(); i++) {
	    temp = allwords.elementAt(i);
	    try {
		temp = temp.substring(0,key.length()+1);
		if (temp.equals(key+"=")) {
		     // Returns everything after the key's '=', so further '=' signs stay in the text:
		     // "X=a=b" yields "a=b", unlike the tokenizing in doHelp, and "X=" yields the empty
		     // string.
		     return( allwords.elementAt(i).substring(key.length()+1,allwords.elementAt(i).length()));
		}
	    }
	    catch(Exception e)
		{
		}
	}
	return ("LANG_ERROR");
    }

    /**
     * The order of lookups does not matter, since each findKey call scans allwords from the start
     * and writes only its own field. STOP_ADD_PLANT is read from the key STOP_ADD_PLANTS, so the
     * language file must spell it with the trailing S. Each lookup is a linear scan, so the method
     * costs the number of keys times the number of stored lines.
     */
    private void splitup() {
	// SELECT_BY_ITEM
	SELECT_BY_ITEM = findKey("SELECT_BY_ITEM");

	// SHOWGRID
	SHOWGRID = findKey("SHOWGRID");

	// DATA_LOAD_PROBLEM
	DATA_LOAD_PROBLEM = findKey("DATA_LOAD_PROBLEM");

	// SAVE_AS
	SAVE_AS = findKey("SAVE_AS");


	// ADD_TODO_ITEM
	ADD_TODO_ITEM = findKey("ADD_TODO_ITEM");

	// TOGGLE_MOUSE_OVER
	TOGGLE_MOUSE_OVER = findKey("TOGGLE_MOUSE_OVER");

	// TOGGLE_SHOW_NAMES 
	TOGGLE_SHOW_NAMES = findKey("TOGGLE_SHOW_NAMES");

	// TOGGLE_PLANT_FILL
	TOGGLE_PLANT_FILL = findKey("TOGGLE_PLANT_FILL");


	// TOGGLE_PLOT_FILL
	TOGGLE_PLOT_FILL = findKey("TOGGLE_PLOT_FILL");



	// NO_DAY_PRESENT
	NO_DAY_PRESENT = findKey("NO_DAY_PRESENT");



	// NOZOOM
	NOZOOM = findKey("NOZOOM");
	

	// ZOOMIN
	ZOOMIN = findKey("ZOOMIN");




	// ZOOMOUT
	ZOOMOUT = findKey("ZOOMOUT");


	// DELETE_ITEMS_Q
	DELETE_ITEMS_Q = findKey("DELETE_ITEMS_Q");


	// PROPERTIES
	PROPERTIES = findKey("PROPERTIES");


	// ITEM_DESC_TITLE
	ITEM_DESC_TITLE = findKey("ITEM_DESC_TITLE");


	// ITEM_NAME
	ITEM_NAME = findKey("ITEM_NAME");


	// ITEM_DESCRIPTION
	ITEM_DESCRIPTION = findKey("ITEM_DESCRIPTION");

	// COLOR
	COLOR = findKey("COLOR");


	// MULTIPLE_ITEMS_SELECTED
	MULTIPLE_ITEMS_SELECTED = findKey("MULTIPLE_ITEMS_SELECTED");


	// PLANT_DESCRIPTION
	PLANT_DESCRIPTION = findKey("PLANT_DESCRIPTION");


	// PLANT_NAME
	PLANT_NAME = findKey("PLANT_NAME");


	// PLOT_DESCRIPTION
	PLOT_DESCRIPTION = findKey("PLOT_DESCRIPTION");


	// PLOT_NAME
	PLOT_NAME = findKey("PLOT_NAME");


	// UNSELECT_ALL
	UNSELECT_ALL = findKey("UNSELECT_ALL");



	// STOP_ADD_PLANTS
	STOP_ADD_PLANT = findKey("STOP_ADD_PLANTS");

	// STOP_ADD_PLOT
	STOP_ADD_PLOT = findKey("STOP_ADD_PLOT");


	// ADD_PLANT 
	ADD_PLANT= findKey("ADD_PLANT");



	// ADD_PLOT
	ADD_PLOT= findKey("ADD_PLOT");

	
	// DELETE_PLOT
	DELETE_PLOT= findKey("DELETE_PLOT");


	// COPY_PLOT_INFO
	COPY_PLOT_INFO = findKey("COPY_PLOT_INFO");


	// PASTE_PLOT_INFO
	PASTE_PLOT_INFO = findKey("PASTE_PLOT_INFO");

	// MOVE_ITEM
	MOVE_ITEM = findKey("MOVE_ITEM");


	// STOP_MOVING_ITEM
	STOP_MOVING_ITEM = findKey("STOP_MOVING_ITEM");


	// DELETE_DAY_Q
	DELETE_DAY_Q = findKey("DELETE_DAY_Q");

	// CHANGE_DATE_INFO
	CHANGE_DATE_INFO = findKey("CHANGE_DATE_INFO");

	// COPY_DATE
	COPY_DATE= findKey("COPY_DATE");

	
	// DELETE_DATE
	DELETE_DATE= findKey("DELETE_DATE");



	// MAP_NAME
	MAP_NAME = findKey("MAP_NAME");

	// MAP_DESCRIPTION
	MAP_DESCRIPTION = findKey("MAP_DESCRIPTION");


	// NO_DATE_SELECTED
	NO_DATE_SELECTED = findKey("NO_DATE_SELECTED");


	// PROGRAM_NAME
	PROGRAM_NAME = findKey("PROGRAM_NAME");


	// WIDTH
	WIDTH = findKey("WIDTH");


	// HEIGHT
	HEIGHT = findKey("HEIGHT");


	// NEW_DATE_EXTENDED
	NEW_DATE_EXTENDED = findKey("NEW_DATE_EXTENDED");


	// TODAY
	TODAY = findKey("TODAY");


	// CUSTOM_DATE
	CUSTOM_DATE = findKey("CUSTOM_DATE");


	// ACCEPT
	ACCEPT = findKey("ACCEPT");


	// OPEN_DATA
	OPEN_DATA = findKey("OPEN_DATA");

	// SAVE_DATA
	SAVE_DATA = findKey("SAVE_DATA");


	// COLOR_BLACK
	COLOR_BLACK = findKey("COLOR_BLACK");


	// COLOR_BLUE
	COLOR_BLUE = findKey("COLOR_BLUE");


	// COLOR_CYAN
	COLOR_CYAN = findKey("COLOR_CYAN");


	// COLOR_DARKGRAY
	COLOR_DARKGRAY = findKey("COLOR_DARKGRAY");


	// COLOR_GRAY
	COLOR_GRAY = findKey("COLOR_GRAY");


	// COLOR_GREEN
	COLOR_GREEN = findKey("COLOR_GREEN");


	// COLOR_LIGHTGRAY
	COLOR_LIGHTGRAY = findKey("COLOR_LIGHTGRAY");


	// COLOR_MAGENTA
	COLOR_MAGENTA = findKey("COLOR_MAGENTA");


	// COLOR_ORANGE
	COLOR_ORANGE = findKey("COLOR_ORANGE");


	// COLOR_PINK
	COLOR_PINK = findKey("COLOR_PINK");


	// COLOR_RED
	COLOR_RED= findKey("COLOR_RED");


	// COLOR_WHITE
	COLOR_WHITE = findKey("COLOR_WHITE");


	// COLOR_YELLOW
	COLOR_YELLOW = findKey("COLOR_YELLOW");


	// CREATE_NEW_DATE
	CREATE_NEW_DATE = findKey("CREATE_NEW_DATE");
	


	// DONE
	DONE = findKey("DONE");


	// WORD_HELP
	WORD_HELP = findKey("WORD_HELP");


	// WORD_CLOSE
	WORD_CLOSE = findKey("WORD_CLOSE");


	// ERROR
	ERROR = findKey("ERROR");


	// FILE_SAVED
	FILE_SAVED = findKey("FILE_SAVED");


	// X
	X = findKey("X");


	// Y
	Y = findKey("Y");


	// SAVE_CHANGES_Q
	SAVE_CHANGES_Q = findKey("SAVE_CHANGES_Q");


	// QEXIT
	QEXIT = findKey("QEXIT");


	// MEMORY_LOW
	MEMORY_LOW = findKey("MEMORY_LOW");


	// FILE_MENU
	FILE_MENU = findKey("FILE_MENU");


	// OPTIONS_MENU
	OPTIONS_MENU = findKey("OPTIONS_MENU");


	// MENU_HELP
	MENU_HELP = findKey("MENU_HELP");


	// EXIT
	EXIT   = findKey("EXIT");


	// CONTENTS
	CONTENTS = findKey("CONTENTS");


	// GMABOUT	
	GMABOUT = findKey("GMABOUT");


	// UNKNOWN     
	UNKNOWN = findKey("UNKNOWN");

	// COMPLETE
	COMPLETE      = findKey("COMPLETE");

	// WAIT
	WAIT	= findKey("WAIT");

	// CANCEL
	CANCEL = findKey("CANCEL");


	// CHOOSE	
	CHOOSE = findKey("CHOOSE");


	// DATA_FILE_WRITE_ERROR
	DATA_FILE_WRITE_ERROR = findKey("DATA_FILE_WRITE_ERROR");


	// DATA_FILE_SAVED
	DATA_FILE_SAVED = findKey("DATA_FILE_SAVED");


	
    }
}
