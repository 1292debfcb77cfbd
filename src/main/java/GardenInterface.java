/*
 * Runs a Swing editor for a garden map kept as a list of dated snapshots: a zoomable canvas in a
 * scroll pane on top, and a notes panel and date list below it. The frame listens to its own
 * menus, buttons, canvas, date list and notes widgets, and routes each event by its source and by
 * mapMode, which decides whether canvas presses select items, drop plants or collect plot
 * vertices. Selections are held as decimal index strings into the current date's plant and plot
 * lists, and canvas pixels are divided by zoomLevel to get map units before they reach GardenData.
 * The notes panel edits one date, plot or plant at a time; lastPlantID and lastPlotID record
 * which, and each switch writes the panel back to GardenData before loading new text. Dialogs
 * report back through takeNewDay and takePlantPlotModification.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageProducer;
import java.io.File;
import java.util.Calendar;
import java.util.Vector;

import javax.imageio.ImageWriter;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GardenInterface extends JFrame implements ActionListener,
		MouseListener, MouseMotionListener, ListSelectionListener {

	private JMenuBar menuBar;

	/**
	 * Menu items are matched by identity in actionPerformed, so each field must hold the very
	 * object that has this frame as its listener.
	 */
	private JMenuItem exitMenuItem;
	private JMenuItem openDataMenuItem;
	private JMenuItem saveDataMenuItem;
	private JMenuItem saveAsMenuItem;
	private JMenuItem helpContentsMenuItem;
	private JMenuItem helpAboutMenuItem;
	private JMenuItem togglePlotColorFill;
	private JMenuItem togglePlantColorFill;
	private JMenuItem toggleMouseOverPopups;
	private JMenuItem toggleShowNames;

	private JPanel mainPanel;
	private JPanel topPanel;
	private JPanel notesPanel;
	private JPanel datePanel;

	private JScrollPane topScrollPane;
	private JScrollPane dateScrollPane;
	private JScrollPane notesScrollPane;
	private JScrollPane dateListingScrollPane;

	/**
	 * Shows gardenData.getDateStrings(); its selection drives the current date through
	 * valueChanged, and it is refilled with setListData after dates are added or deleted.
	 */
	private JList dateListing;

	/**
	 * The map canvas; this frame listens to its mouse and motion events, and its paint reads this
	 * frame's zoom, selection and toggle fields directly.
	 */
	private ImageCanvas theIC;

	/**
	 * Read and written only through ImageCanvas.setColor and getPlantColor; the painting code
	 * takes its colours from each plot and plant instead.
	 */
	private Color THE_COLOR;
	/**
	 * Colour of the measuring line drawn from lastAddedPlant to the pointer in the two add modes.
	 */
	private Color PLANT_LINE_COLOR;
	private String CRAZYSTRING;
	/**
	 * Polled every 700 ms by GraphicalTimingUnit.run; clearing it, as the timer's cancel button
	 * does, makes that thread dispose its dialog.
	 */
	public boolean timerRunning;
	private JLabel timerLabel;
	private JButton newDateButton;
	private JButton forwardDateButton;
	private JButton backDateButton;
	private LanguageProcessor lp;
	private ImageWriter iw;
	private static int IMAGE_TYPE = 1;

	private static final long serialVersionUID = 928381988819L;

	/**
	 * Holds every date with its plots and plants; most calls index it by currentDayIndex, so that
	 * index must be valid before they run.
	 */
	private GardenData gardenData;

	private int windowHeight;
	private int windowWidth;
	/**
	 * Used three ways: as the pick radius (divided by zoomLevel) when selecting and for tooltips,
	 * as the size given to new plants, and as the centring offset when plants are drawn.
	 */
	private float defaultPlantSize;

	private File chosenFile;
	/**
	 * Map size used for the canvas before any date exists and offered by the new-date dialog for
	 * the first date.
	 */
	private Dimension defaultMapDimension;

	// central options panel
	private JLabel displayOfDateLabel;
	/**
	 * The name, description and notes widgets are shared by the date, a plot and a plant; the
	 * label beside them shows which is loaded, and edits reach GardenData only when a store method
	 * copies them back.
	 */
	private JTextField mainNameField;
	private JTextField mainDescriptionField;
	private JTextArea mainNotes;
	private JLabel mainNameLabel;
	private JLabel mainDescriptionLabel;

	// datebox menus
	private JPopupMenu dateModifiersMenu;
	/**
	 * Rebuilt on every right click, and the item fields below are reassigned with it, so
	 * actionPerformed always compares against the items of the newest menu.
	 */
	private JPopupMenu mapModifiersMenu;
	private JMenuItem changeDateMenuItem;
	private JMenuItem deleteDateMenuItem;
	private JMenuItem copyDateMenuItem;
	private JMenuItem addPlotMenuItem;
	private JMenuItem deletePlotMenuItem;
	private JMenuItem copyItemInfoMenuItem;
	private JMenuItem movePlotMenuItem;
	private JMenuItem addPlantMenuItem;
	private JMenuItem stopAddingMenuItem;
	private JMenuItem propertiesMenuItem;
	private JMenuItem zoomInMenuItem;
	private JMenuItem zoomOutMenuItem;
	private JMenuItem noZoomMenuItem;
	private JMenuItem showGridMenuItem;
	private JMenu selectItemsMenuItem;

	/**
	 * Index into gardenData's dates, or -1 when no date is chosen; while it is -1 the mouse
	 * handlers return early or offer only to create a date.
	 */
	private int currentDayIndex;
	/**
	 * Index of the plant whose text the notes panel shows, or -1; the change and store methods use
	 * it to write edits back before the panel is reloaded.
	 */
	private int lastPlantID;
	private int lastPlotID;
	/**
	 * Set when something gets selected and cleared by unselectPlotsAndPlants; while false,
	 * pullUpMapModifierMenu disables move, copy, delete and properties.
	 */
	private boolean somethingIsHighlighted;

	/**
	 * Selected items as decimal strings of their index in the current date's lists; paint tests
	 * membership with String.valueOf(index), so entries must use that exact form, e.g. "3" and not
	 * "03".
	 */
	private Vector<String> selectedPlotIdentifiers;
	private Vector<String> selectedPlantIdentifiers;

	/**
	 * Shown on the canvas in both add modes; it is the default cursor when building the custom one
	 * throws.
	 */
	private Cursor mapCursor;
	private final String mapCursorFile = "mapcursor.gif";

	/**
	 * One of SELECT_MODE, ADD_PLANT_MODE or ADD_PLOT_MODE; set by addNewPlant, addNewPlot and
	 * stopAddingToMap.
	 */
	private int mapMode;
	/**
	 * Start of the measuring line in map units; moved by each added plot vertex and by a plant
	 * click when addPlant returns false.
	 */
	private Point2D.Float lastAddedPlant;
	/**
	 * Plot vertices in map units, in click order; stopAddingToMap hands them to addPlot and
	 * actionPerformed clears them right after.
	 */
	private Vector<Point2D.Float> newPlotPointsVector;
	/**
	 * Side of each vertex marker in screen pixels; paint scales the marker's position by zoomLevel
	 * but not this size.
	 */
	private float tempRectSize = 5f;

	private static int SELECT_MODE = 0;
	private static int ADD_PLANT_MODE = 1;
	private static int ADD_PLOT_MODE = 2;

	/**
	 * XOR alternation colour used together with selectedColor when filling selected plots and
	 * plants.
	 */
	private Color xorColor;
	private Color selectedColor;

	/**
	 * Press point in canvas pixels; the select box is measured from here during a drag.
	 */
	private int mouseDragStartX;
	private int mouseDragStartY;
	/**
	 * Also the press point, read only by the modifier drag that pans the scroll pane.
	 */
	private int mouseDragStartXSpecial;
	private int mouseDragStartYSpecial;

	/**
	 * Screen pixels per map unit. Each zoom step multiplies it by 1.25 or 0.75, so steps do not
	 * cancel: 1.0 zoomed in then out gives 0.9375, and only the no-zoom item sets it back to 1.0.
	 */
	private double zoomLevel;

	/**
	 * One chooser shared by every properties dialog, so it keeps the colour last picked.
	 */
	private JColorChooser colorChooser;

	private boolean fillPlotColors;
	private boolean fillPlantColors;

	/**
	 * When true, moving over the canvas sets a tooltip naming the plant or plot under the pointer.
	 */
	private boolean mouseOverPopups;

	private boolean showNames;
	private boolean showGrid;
	/**
	 * While true, plain mouse motion over the canvas drags the whole selection; the move item
	 * toggles it and a plain left click clears it.
	 */
	private boolean itemBeingMoved;
	/**
	 * False means the copy item copies the single selected item's text; true means it pastes that
	 * text onto the whole selection.
	 */
	private boolean itemBeingCopied;
	/**
	 * Last pointer position during a move, in canvas pixels; -1 means none yet, so the first
	 * motion only records a position.
	 */
	private float lastMoveX;
	private float lastMoveY;

	private String copyItemInfoMenuItemText; // this changes between copy/paste
												// depending on your mode
	private String copyname;
	/**
	 * Text held from a copy until the following paste.
	 */
	private String copydescription;
	private String copynotes;
	/**
	 * Last motion position in canvas pixels; a shift-click zoom-in centres on it rather than on
	 * the press point.
	 */
	private float lastMousePositionX;
	private float lastMousePositionY;
	/**
	 * Date that the next accepted new date copies, or -1 to copy its neighbour; with
	 * moveCopiedDate the copied date is deleted after, which moves it to the new time.
	 */
	private int dateToCopy = -1;
	private boolean moveCopiedDate;

	/**
	 * Builds state in the order later steps need it: fields first, then GardenData and the
	 * LanguageProcessor every label comes from, then a splash image, the cursor, menus and panels,
	 * and last the visible frame. The splash blocks the calling thread for two seconds.
	 */
	public GardenInterface(int windowWidth, int windowHeight, String graphic) {
		// This title is replaced as soon as the LanguageProcessor supplies the program name.
		super("MyGardenPlot DEMO - Example Gardenworks");

		chosenFile = null;

		// initialize
		lastMousePositionX = 0;
		lastMousePositionY = 0;

		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight;

		mouseDragStartX = 0;
		mouseDragStartY = 0;
		lastMoveX = -1f;
		lastMoveY = -1f;
		zoomLevel = 1.0;
		// used to control different types of color..
		THE_COLOR = Color.black;
		xorColor = Color.yellow;
		PLANT_LINE_COLOR = Color.gray;
		copyname = new String("");
		copydescription = new String("");
		copynotes = new String("");
		showGrid = true;

		itemBeingMoved = false;
		itemBeingCopied = false;
		fillPlotColors = false;
		fillPlantColors = false;
		mouseOverPopups = true;
		showNames = false;
		selectedColor = Color.red;

		colorChooser = new JColorChooser(Color.black);
		// actual behavior stuff
		currentDayIndex = -1;
		lastPlantID = -1;
		lastPlotID = -1;
		defaultPlantSize = 10f;
		lastAddedPlant = new Point2D.Float(0, 0);

		selectedPlotIdentifiers = new Vector<String>();
		selectedPlantIdentifiers = new Vector<String>();
		somethingIsHighlighted = false;
		mapMode = SELECT_MODE;

		newPlotPointsVector = new Vector<Point2D.Float>();
		defaultMapDimension = new Dimension(GardenMap.defaultWidth,
				GardenMap.defaultHeight);

		// Fills CRAZYSTRING from the current clock time.
		makeCrazyString();

		// data and language objects
		gardenData = new GardenData(this);
		// GardenData, built just above with this frame, must exist before setupPanels, since the
		// date list is filled from it and paint reads the map size from it; this processor is made
		// before the menus and panels, whose labels all come from it.
		lp = new LanguageProcessor();
		// The shared copy item starts in copy mode, matching itemBeingCopied being false.
		copyItemInfoMenuItemText = lp.COPY_PLOT_INFO;
		setTitle(lp.PROGRAM_NAME + " 1.0 - Example Gardenworks, LLC");
		timerRunning = false;

		// first, the semi quick temp dialog
		JDialog theDialog = new JDialog();
		// Non-modal splash showing the image named by graphic; it is painted by hand, held for two
		// seconds, then disposed.
		theDialog.setSize(500, 150);
		Image dialogImage = loadImage(graphic);
		// Blocks until the image has loaded before it is placed in the dialog.
		waitForImage(theDialog, dialogImage);
		theDialog.getContentPane().add(new JButton(new ImageIcon(dialogImage)));

		theDialog.validate();
		theDialog.setVisible(true);
		// and when you close the window
		addWindowListener(new WindowAdapter() {
			// Closing the window goes through exitProgram, the same path as the Exit item.
			public void windowClosing(WindowEvent evt) {
				exitProgram();
			}
		});

		// Painted directly so the image appears before the sleep below holds this thread.
		theDialog.paint(theDialog.getGraphics());
		theDialog.update(theDialog.getGraphics());

		// for 2 seconds
		try {
			Thread.sleep(2000);
		} catch (Exception e) {
			System.err.println("Thread error 59.");
		}

		theDialog.dispose();

		// Image for the add-mode cursor; the hotspot (0, 0) puts the click point at its top-left
		// corner.
		Image mapPicture = loadImage(mapCursorFile);

		try {
			mapCursor = Toolkit.getDefaultToolkit().createCustomCursor(
					mapPicture, new Point(0, 0), "mapcursor");
		} catch (Exception e) {
			System.err.println("Map cursor error 15.");
			mapCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		}

		// finally, building the menus and panels..
		menuBar = new JMenuBar();
		// Creates selectItemsMenuItem and the zoom items before any handler can refer to them.
		setupMenuBar();
		setJMenuBar(menuBar);

		setupPanels();

		// pack lays out the children, then setSize replaces the packed size with the requested
		// window size.
		pack();
		setSize(this.windowWidth, this.windowHeight);

		setVisible(true);

		// Puts mainPanel in the content pane as its only child.
		resetDisplay();

	}

	/**
	 * Loads a resource found next to this class and turns its content into an image through this
	 * frame. A missing resource gives a null URL whose use throws, and content that is not an
	 * image producer fails the cast; both land in the catch, which prints a message and returns
	 * null.
	 */
	public Image loadImage(String filename) {
		Image theImage;
		try {
			theImage = this.createImage((ImageProducer) (getClass()
					.getResource(filename).getContent()));
		} catch (Exception e) {
			System.err.println("Problem loading image.  Error 4t.");
			return null;
		}
		return theImage;

	}

	/**
	 * Blocks the caller until the image has loaded or failed, tracked under id 0 on a fresh
	 * tracker; an interruption prints a message and returns early.
	 */
	public static void waitForImage(Component c, Image i) {
		MediaTracker tracker = new MediaTracker(c);

		try {
			tracker.addImage(i, 0);
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			System.err.println("Error 19a.");
		}
	}

	/**
	 * Heap in use in bytes, the heap size less its free part: 64 MB total with 40 MB free gives 24
	 * MB.
	 */
	private long getUsedMemory() {
		Runtime r = Runtime.getRuntime();
		long heapUsedMemory = r.totalMemory() - r.freeMemory();
		return heapUsedMemory;
	}

	/**
	 * Joins three numbers derived from the clock into CRAZYSTRING. At 3:10:05 (HOUR is the 12-hour
	 * field) the parts are 3*8-17 = 7, 10*2-52 = -32 and 5*5-22 = 3, giving "7-323"; parts can be
	 * negative, so the string may hold minus signs.
	 */
	public void makeCrazyString() {
		Calendar cal = Calendar.getInstance();
		String crazyPart1 = String.valueOf(cal.get(Calendar.HOUR) * 8
				- 17);
		String crazyPart2 = String.valueOf(cal.get(Calendar.MINUTE) * 2 - 52);
		String crazyPart3 = String.valueOf(cal.get(Calendar.SECOND) * 5 - 22);
		CRAZYSTRING = crazyPart1 + crazyPart2 + crazyPart3;
	}

	/**
	 * Replaces whatever the content pane holds with mainPanel and repaints.
	 */
	private void resetDisplay() {
		getContentPane().removeAll();
		getContentPane().add(mainPanel); // add the map stuff here
		setVisible(true);
		repaint();
	}

	/**
	 * Rebuilds the select-by-item submenu from the current date: one entry per distinct plant
	 * name, a separator, then one per distinct plot name. A plant entry replaces the selection
	 * with every plant of that name; a plot entry adds every plot of that name to the existing
	 * selection.
	 */
	public void updateSelecterMenu() {
		// Without this, each rebuild would append to the entries of the last one.
		selectItemsMenuItem.removeAll(); // always remember to do this !

		Vector<String> plantNamesOnly = new Vector<String>();
		Vector<String> plotNamesOnly = new Vector<String>();
		for (int itemIndex = 0; itemIndex < gardenData
				.getNumPlants(currentDayIndex); itemIndex++) {
			JMenuItem currentPlant = new JMenuItem(gardenData.getPlantName(
					currentDayIndex, itemIndex));

			// Copied to a final local so the listener below can capture it.
			final int chosenItemIndex = itemIndex;
			currentPlant.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// Both vectors are cleared, so the result holds only the same-named plants.
					selectedPlantIdentifiers.clear();
					selectedPlotIdentifiers.clear();
					for (int counterVar = 0; counterVar < gardenData
							.getNumPlants(currentDayIndex); counterVar++) {
						// Names are compared when the entry is chosen, so names edited after the
						// menu was built are matched by their current text.
						if (gardenData.getPlantName(currentDayIndex,
								chosenItemIndex).equals(
								gardenData.getPlantName(currentDayIndex,
										counterVar))) {
							if (!selectedPlantIdentifiers
									.contains(String.valueOf(counterVar)))
								selectedPlantIdentifiers.addElement(String
										.valueOf(counterVar));
						}
					}

					// Two or more matches leave no single item to edit, so the notes panel is
					// blanked and locked; exactly one match is loaded into it.
					if (selectedPlantIdentifiers.size()
							+ selectedPlotIdentifiers.size() > 1) {
						displayOfDateLabel
								.setText(lp.MULTIPLE_ITEMS_SELECTED);
						mainNameLabel.setText("");
						mainNameField.setText("");
						mainNameField.setEditable(false);
						mainDescriptionLabel.setText("");
						mainDescriptionField.setText("");
						mainDescriptionField.setEditable(false);
						mainNotes.setText("");
						mainNotes.setEditable(false);
						theIC.repaint();
					} else if (selectedPlantIdentifiers.size() == 1) {
						changeCurrentPlantTo(selectedPlantIdentifiers
								.elementAt(0));
						theIC.repaint();
					} else {
						if (selectedPlotIdentifiers.size() == 1) {
							changeCurrentPlotTo(selectedPlotIdentifiers
									.elementAt(0));
							theIC.repaint();
						}
					}

					somethingIsHighlighted = true;
					theIC.repaint();

				}
			});
			// An entry is added only for the first item with a given name; its listener still
			// gathers every item sharing that name.
			if (!plantNamesOnly.contains(currentPlant.getText())) {
				plantNamesOnly.addElement(currentPlant.getText());
				selectItemsMenuItem.add(currentPlant);
			}
		}

		// add a separator between plants and plots
		selectItemsMenuItem.addSeparator();

		// now add the plots..
		for (int itemIndex = 0; itemIndex < gardenData
				.getNumPlots(currentDayIndex); itemIndex++) {
			JMenuItem currentPlot = new JMenuItem(gardenData.getPlotName(
					currentDayIndex, itemIndex));
			final int chosenItemIndex = itemIndex;
			currentPlot.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// Unlike the plant entries, this neither clears the selection first nor
					// updates the notes panel.
					for (int counterVar = 0; counterVar < gardenData
							.getNumPlots(currentDayIndex); counterVar++) {
						if (gardenData.getPlotName(currentDayIndex,
								chosenItemIndex).equals(
								gardenData.getPlotName(currentDayIndex,
										counterVar))) {
							if (!selectedPlotIdentifiers
									.contains(String.valueOf(counterVar)))
								selectedPlotIdentifiers.addElement(String
										.valueOf(counterVar));
						}
					}

					somethingIsHighlighted = true;
					theIC.repaint();

				}
			});
			if (!plotNamesOnly.contains(currentPlot.getText())) {
				plotNamesOnly.addElement(currentPlot.getText());
				selectItemsMenuItem.add(currentPlot);
			}
		}

	}

	/**
	 * Pans the scroll pane for the listed modifier values; otherwise, with a date chosen, it
	 * updates the select box in select mode and repaints.
	 */
	public void mouseDragged(MouseEvent evt) {

		// we got a special modifier.. scroll around
		if (evt.getModifiers() == 20 || evt.getModifiers() == 24) {
			// This branch runs before the date test, so panning works with no date. Subtracting
			// the offset from the press point moves the view against the pointer: a drag 30 px
			// right lowers the horizontal scroll value by 30.
			int currentWidth = evt.getX() - mouseDragStartXSpecial;
			int currentHeight = evt.getY() - mouseDragStartYSpecial;

			if (currentHeight >= 0)
				topScrollPane.getVerticalScrollBar().setValue(
						topScrollPane.getVerticalScrollBar().getValue()
								- currentHeight);
			else
				topScrollPane.getVerticalScrollBar().setValue(
						topScrollPane.getVerticalScrollBar().getValue()
								- currentHeight);
			if (currentWidth >= 0) {
				topScrollPane.getHorizontalScrollBar().setValue(
						topScrollPane.getHorizontalScrollBar().getValue()
								- currentWidth);
			} else {
				topScrollPane.getHorizontalScrollBar().setValue(
						topScrollPane.getHorizontalScrollBar().getValue()
								- currentWidth);
			}
			return;
		}

		if (currentDayIndex == -1)
			return;

		// special events for left button...
		int currentWidth = evt.getX() - mouseDragStartX;
		// Normalises the box to a top-left corner and a positive size: pressing at (50, 40) and
		// dragging to (20, 70) gives corner (20, 40), width 30 and height 30.
		int currentHeight = evt.getY() - mouseDragStartY;
		int xCurrentPoint = mouseDragStartX;
		int yCurrentPoint = mouseDragStartY;

		if (currentWidth < 0) {
			xCurrentPoint = evt.getX();
			currentWidth = -currentWidth;
		}
		if (currentHeight < 0) {
			yCurrentPoint = evt.getY();
			currentHeight = -currentHeight;
		}

		// Outside select mode a drag only repaints.
		if (mapMode == SELECT_MODE)
			theIC.currentSelectBox(xCurrentPoint, yCurrentPoint, currentWidth,
					currentHeight);

		theIC.repaint();

	}

	/**
	 * Tracks the pointer and, on the canvas, updates the measuring line, the tooltip and any move
	 * in progress.
	 */
	public void mouseMoved(MouseEvent evt) {

		lastMousePositionX = evt.getX();
		lastMousePositionY = evt.getY();

		// The line end is stored in map units; paint multiplies it by zoomLevel again.
		if (evt.getSource() == theIC
				&& (mapMode == ADD_PLOT_MODE || mapMode == ADD_PLANT_MODE)) {
			theIC.drawLastPlantLine((float) (evt.getX() / zoomLevel),
					(float) (evt.getY() / zoomLevel));
			theIC.repaint();
		}

		// The tooltip names the plant, else the plot, under the pointer, found as a click finds it.
		if (evt.getSource() == theIC && mouseOverPopups && currentDayIndex != -1) {
			// The point is converted to map units and the pick radius scaled to match; the four -1
			// values are what selectPlotsAndPlants passes when no box is drawn. A plant hit wins
			// over a plot, the first hit supplies the name, and a null name removes the tooltip.
			Point2D.Float point = new Point2D.Float((float) (evt.getX() / zoomLevel),
					(float) (evt.getY() / zoomLevel));
			Vector<String> plants = gardenData.provideSelectionPlants(currentDayIndex,
					point, (float) (defaultPlantSize / zoomLevel), -1, -1, -1, -1);
			Vector<String> plots = gardenData.provideSelectionPlots(currentDayIndex, point);
			String name = null;
			if (plants.size() > 0)
				name = gardenData.getPlantName(currentDayIndex, Integer.parseInt(plants.elementAt(0)));
			else if (plots.size() > 0)
				name = gardenData.getPlotName(currentDayIndex, Integer.parseInt(plots.elementAt(0)));
			theIC.setToolTipText(name);
		} else if (evt.getSource() == theIC) {
			theIC.setToolTipText(null);
		}

		// The screen delta is split into one vertical and one horizontal call, with the sign
		// carried in the value. From (100, 80) to (104, 77) gives -3 vertically and +4
		// horizontally, which at zoom 2 moves items -1.5 and +2 map units.
		if (evt.getSource() == theIC && itemBeingMoved) {
			if (evt.getY() - lastMoveY > 0)
				moveSelectedItems(1, evt.getY() - lastMoveY, lastMoveY);
			else
				moveSelectedItems(2, evt.getY() - lastMoveY, lastMoveY);
			if (evt.getX() - lastMoveX > 0)
				moveSelectedItems(3, evt.getX() - lastMoveX, lastMoveX);
			else
				moveSelectedItems(4, evt.getX() - lastMoveX, lastMoveX);
			// Recorded after moving so the next event measures from here.
			lastMoveX = evt.getX();
			lastMoveY = evt.getY();
		}

	}

	// 1, 2 = vertical move, 3, 4 = horizontal move
	private void moveSelectedItems(int direction, float value, float oldPos) {
		// Moves every selected plant and plot along one axis. direction only picks the axis, 1 or
		// 2 vertical and 3 or 4 horizontal; the value itself carries the sign.
		float xmove = 0;
		float ymove = 0;
		// An old position of -1 means no previous pointer point, so nothing moves.
		if (oldPos == -1) {
			return;
		}

		if (direction == 1) {
			ymove = value;
		} else if (direction == 2) {
			ymove = value;
		} else if (direction == 3) {
			xmove = value;
		} else if (direction == 4) {
			xmove = value;
		}

		// The delta arrives in screen pixels; items are stored in map units, as clicks are.
		xmove = (float) (xmove / zoomLevel);
		ymove = (float) (ymove / zoomLevel);
		// Each identifier is parsed back to its index in the current date's list.
		for (int counterVar = 0; counterVar < selectedPlantIdentifiers.size(); counterVar++) {
			gardenData.movePlant(currentDayIndex, Integer
					.parseInt(selectedPlantIdentifiers.elementAt(counterVar)),
					xmove, ymove);
		}
		for (int counterVar = 0; counterVar < selectedPlotIdentifiers.size(); counterVar++) {
			gardenData.movePlot(currentDayIndex, Integer
					.parseInt(selectedPlotIdentifiers.elementAt(counterVar)),
					xmove, ymove);
		}
		theIC.repaint();

	}

	/**
	 * Handles clicks on the notes widgets, the canvas and the date list, opening context menus on
	 * right or middle clicks.
	 */
	public void mouseClicked(MouseEvent evt) {
		// A plain left click on any component this frame listens to ends move mode, so a move
		// lasts from the menu choice until the next left click.
		if (evt.getModifiers() == InputEvent.BUTTON1_MASK) {
			itemBeingMoved = false;
		}

		if (((evt.getSource() == notesPanel)
				|| (evt.getSource() == mainDescriptionField)
				|| (evt.getSource() == mainNotes) || (evt.getSource() == mainNameField))
				&& currentDayIndex != -1) {
			if ((evt.getModifiers() == InputEvent.BUTTON3_MASK || evt.getModifiers() == InputEvent.BUTTON2_MASK)
					&& (selectedPlotIdentifiers.size()
							+ selectedPlantIdentifiers.size() == 1)) {
				JPopupMenu theMenu = new JPopupMenu();
				JMenuItem todoitem = new JMenuItem(lp.ADD_TODO_ITEM);
				// The count is checked again because the selection can change while the menu is
				// open.
				todoitem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (selectedPlotIdentifiers.size()
								+ selectedPlantIdentifiers.size() == 1)
							addToDoItem();
					}
				});

				theMenu.add(todoitem);
				theMenu.show(evt.getComponent(), evt.getX(), evt.getY());
			}
		}

		// With no date, a click on the canvas offers only to create one.
		if (evt.getSource() == theIC && currentDayIndex == -1) {
			JPopupMenu theMenu = new JPopupMenu();
			JMenuItem newItem = new JMenuItem(lp.NO_DAY_PRESENT);
			newItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					createNewGardenDate();
				}
			});
			theMenu.add(newItem);
			theMenu.show(evt.getComponent(), evt.getX(), evt.getY());
		} else if (evt.getSource() == theIC && currentDayIndex != -1) {
			if (evt.getModifiers() == InputEvent.BUTTON3_MASK || evt.getModifiers() == InputEvent.BUTTON2_MASK) // right
																	// button..
			{
				// Select mode gets the full item menu; the add modes get only a stop item.
				if (mapMode == SELECT_MODE)
					pullUpMapModifierMenu(evt);
				else if (mapMode == ADD_PLOT_MODE || mapMode == ADD_PLANT_MODE)
					pullUpSecondMapModifierMenu(evt);
			} else {
				if (evt.getModifiers() == InputEvent.BUTTON1_MASK) // left mouse button
				{

				}
			}
		} else if (evt.getSource() == dateListing) {
			if (evt.getModifiers() == InputEvent.BUTTON3_MASK || evt.getModifiers() == InputEvent.BUTTON2_MASK) // right
																	// button..
			{
				// The row under the pointer is selected first, which through valueChanged makes it
				// the current date; on an empty list locationToIndex gives -1, which the menu
				// method ignores.
				dateListing.setSelectedIndex(dateListing.locationToIndex(evt
						.getPoint()));
				pullUpDateModifierMenu(dateListing.locationToIndex(evt
						.getPoint()), evt);
			} else if (evt.getModifiers() == InputEvent.BUTTON1_MASK) // left mouse button
			{

			}
		}
	}

	public void mouseEntered(MouseEvent evt) {
	}

	/**
	 * Records the press point and, on the canvas, performs zooms, plant drops and plot vertex
	 * clicks. It returns at once while no date is chosen, so drags, zooms and adds all need one.
	 */
	public void mousePressed(MouseEvent evt) {
		if (currentDayIndex == -1)
			return;

		mouseDragStartXSpecial = evt.getX();
		mouseDragStartYSpecial = evt.getY();

		mouseDragStartX = evt.getX();
		mouseDragStartY = evt.getY();

		boolean control_down = evt.isControlDown();
		boolean shift_down = evt.isShiftDown();

		if (evt.getSource() == theIC) {
			// Shift with the listed modifier values zooms: the first value zooms in around the
			// last pointer position, the others zoom out keeping each scroll position's share of
			// its range.
			if (shift_down) {
				if (evt.getModifiers() == 17) // zoom in
				{
					// Canvas and panel grow with the zoom; a 400 x 300 map at 1.25 becomes 500 x
					// 375 pixels.
					zoomLevel = zoomLevel * 1.25;

					theIC.setSize((int) (gardenData.getMapWidth() * zoomLevel),
							(int) (gardenData.getMapHeight() * zoomLevel));
					topPanel
							.setPreferredSize(new Dimension(
									(int) (gardenData.getMapWidth() * zoomLevel),
									(int) (gardenData.getMapHeight() * zoomLevel)));
					topScrollPane.setViewportView(topPanel);

					// Aims the view at the scaled pointer position less half the viewport (divided
					// by zoom) and one scroll bar width (times zoom): pointer x 400, viewport 400
					// and bar 16 at zoom 1.25 give 500 - 160 - 20 = 320.
					Point startPoint = new Point(
							(int) ((lastMousePositionX * 1.25)
									- (topScrollPane.getWidth() / zoomLevel / 2.0) - (topScrollPane
									.getVerticalScrollBar().getWidth() * zoomLevel)),
							(int) ((lastMousePositionY * 1.25)
									- (topScrollPane.getHeight() / zoomLevel / 2.0) - (topScrollPane
									.getHorizontalScrollBar().getHeight() * zoomLevel)));
					topScrollPane.getViewport().setViewPosition(startPoint);

					theIC.repaint();
				} else if (evt.getModifiers() == 9 || evt.getModifiers() == 5)// zoomout
				{
					// Each position is kept as a fraction of its maximum: value 300 of 1000 is
					// 0.3, and after the resize to a maximum of 750 the value becomes 225. A zero
					// value is bumped to 1 first.
					int scrollBarX = topScrollPane.getHorizontalScrollBar()
							.getValue();
					int scrollBarY = topScrollPane.getVerticalScrollBar()
							.getValue();

					int maxScrollBarX = topScrollPane.getHorizontalScrollBar()
							.getMaximum();
					int maxScrollBarY = topScrollPane.getVerticalScrollBar()
							.getMaximum();

					if (scrollBarX == 0)
						scrollBarX = 1;
					if (scrollBarY == 0)
						scrollBarY = 1;

					double scaledScrollBarX = (double) scrollBarX
							/ maxScrollBarX;
					double scaledScrollBarY = (double) scrollBarY
							/ maxScrollBarY;

					zoomLevel = zoomLevel * 0.75;
					theIC.setSize((int) (gardenData.getMapWidth() * zoomLevel),
							(int) (gardenData.getMapHeight() * zoomLevel));
					topPanel
							.setPreferredSize(new Dimension(
									(int) (gardenData.getMapWidth() * zoomLevel),
									(int) (gardenData.getMapHeight() * zoomLevel)));
					topScrollPane.setViewportView(topPanel);

					scrollBarX = (int) (scaledScrollBarX * topScrollPane
							.getHorizontalScrollBar().getMaximum());
					scrollBarY = (int) (scaledScrollBarY * topScrollPane
							.getVerticalScrollBar().getMaximum());

					topScrollPane.getHorizontalScrollBar()
							.setValue(scrollBarX);
					topScrollPane.getVerticalScrollBar().setValue(scrollBarY);

					theIC.repaint();
				}
			} else if (evt.getModifiers() == InputEvent.BUTTON1_MASK && mapMode == ADD_PLANT_MODE) { // add plant
				// The click is stored in map units at the default plant size; the measuring-line
				// start moves only when addPlant returns false.
				if (!gardenData.addPlant(currentDayIndex,
						(float) (evt.getX() / zoomLevel),
						(float) (evt.getY() / zoomLevel), defaultPlantSize)) {
					lastAddedPlant = new Point2D.Float(
							(float) (evt.getX() / zoomLevel),
							(float) (evt.getY() / zoomLevel));
				}
				theIC.repaint();
			} else if ((evt.getModifiers() == InputEvent.BUTTON1_MASK || control_down)
					&& mapMode == ADD_PLOT_MODE) { // add a plot
				// A left click, or any click with control held, adds a vertex in map units, makes
				// it the measuring-line start and draws a marker for it.
				newPlotPointsVector.addElement(new Point2D.Float(
						(float) (evt.getX() / zoomLevel),
						(float) (evt.getY() / zoomLevel)));

				// draw the new box
				lastAddedPlant = new Point2D.Float(
						(float) (evt.getX() / zoomLevel),
						(float) (evt.getY() / zoomLevel));

				theIC.addTempRectangle((float) (evt.getX() / zoomLevel),
						(float) (evt.getY() / zoomLevel),
						tempRectSize, tempRectSize);

				theIC.repaint();
			}
		}
	}

	public void mouseExited(MouseEvent evt) {
	}

	/**
	 * Finishes a selection: a release with no drawn box selects at the pointer, one with a box
	 * selects by the box and then clears it. Only plain left or control releases are handled.
	 */
	public void mouseReleased(MouseEvent evt) {
		if (!(evt.getModifiers() == InputEvent.BUTTON1_MASK || evt.isControlDown()))
			return;

		if (evt.getSource() == theIC) {
			// No box was dragged, so this is a point click, converted to map units.
			if (currentDayIndex != -1 && mapMode == SELECT_MODE
					&& theIC.getCurrentSelectBoxX1() == -1)// select the
															// clicked-on items
			{
				selectPlotsAndPlants(new Point2D.Float(
						(float) (evt.getX() / zoomLevel),
						(float) (evt.getY() / zoomLevel)), evt.isControlDown());
			}
		}

		if (currentDayIndex == -1) {
			return;
		}

		if (theIC.getCurrentSelectBoxX1() == -1) {
			return;
		}

		if (mapMode != SELECT_MODE) {
			return; // not selecting things
		}
		// The box stays set while selectPlotsAndPlants reads it, and is cleared only after.
		selectPlotsAndPlants(new Point2D.Float(-1f, -1f), evt.isControlDown());

		theIC.currentSelectBox(-1, -1, -1, -1); // reset the select box
		theIC.repaint();

	}

	public void addToDoItem() {
		mainNotes.setText(mainNotes.getText() + "\n" + "TODO:");
	}

	/**
	 * Also fires for selection set in code, so the date buttons and takeNewDay switch dates
	 * through here; a cleared selection reports -1 and is ignored.
	 */
	public void valueChanged(ListSelectionEvent eve) {
		if (eve.getSource() == dateListing
				&& dateListing.getSelectedIndex() >= 0)
			changeCurrentDayTo(dateListing.getSelectedIndex(), true);
	}

	/**
	 * Empties both selections and lowers the highlight flag without touching the notes panel.
	 */
	private void unselectPlotsAndPlants() {
		somethingIsHighlighted = false;
		selectedPlotIdentifiers.clear();
		selectedPlantIdentifiers.clear();
		theIC.repaint();
	}

	/**
	 * Applies a point click, or the current select box, to the selection. Without control, hits
	 * are added only when nothing was selected, and a click that starts with a selection clears
	 * everything; with control, covered items toggle. With plant A selected, a plain click on B
	 * clears all, and a second click on B selects it.
	 */
	private void selectPlotsAndPlants(Point2D.Float point, boolean controlDown) {
		// SELECT ITEMS BELOW..

		int selectedBefore = 0;
		// Whether the click began with a selection; that decides the clearing branch below.
		if ((selectedPlotIdentifiers.size() + selectedPlantIdentifiers.size()) > 0)
			selectedBefore = 1; // something was already selected

		// Stores the panel's edits and shows the date's text while keeping the selection, so a
		// single item is reloaded below from fresh data.
		changeCurrentDayTo(currentDayIndex, false);
		// first make a Vector of plot + Plant identifiers, then indx them when
		// needed
		Vector<String> plotCoveredVector = gardenData
				.provideSelectionPlots(currentDayIndex, point);

		double plantAndPlotZoomLevel = zoomLevel;

		// if we selected a point, not a box
		if (theIC.getCurrentSelectBoxX1() == -1)
			plantAndPlotZoomLevel = 1.0; // reset to surrogate 1.0

		// For a point click the box values are all -1 and dividing by 1.0 keeps them -1; for a box
		// the pixel values (x, y, width, height) become map units, e.g. 100, 50, 40, 20 at zoom 2
		// give 50, 25, 20, 10.
		Vector<String> plantCoveredVector = gardenData
				.provideSelectionPlants(
						currentDayIndex,
						point,
						(float) (defaultPlantSize / zoomLevel),
						(float) (theIC.getCurrentSelectBoxX1() / plantAndPlotZoomLevel),
						(float) (theIC.getCurrentSelectBoxY1() / plantAndPlotZoomLevel),
						(float) (theIC.getCurrentSelectBoxX2() / plantAndPlotZoomLevel),
						(float) (theIC.getCurrentSelectBoxY2() / plantAndPlotZoomLevel));

		// search for currently selected things, remove them if control is held
		if (controlDown) {
			// A covered item that is already selected is dropped from both lists, so it is not
			// added back below. The index restarts after each removal because the vector shifts:
			// covered [2, 5] with 5 selected removes 5, then rescans from 2.
			for (int counterVar2 = 0; counterVar2 < plotCoveredVector.size(); counterVar2++) {
				if (selectedPlotIdentifiers
						.remove(plotCoveredVector.elementAt(counterVar2))) {
					plotCoveredVector.remove(counterVar2);
					counterVar2 = -1; // restart at 0 after the increment
				}
			}

			for (int counterVar2 = 0; counterVar2 < plantCoveredVector.size(); counterVar2++) {
				if (selectedPlantIdentifiers
						.remove(plantCoveredVector.elementAt(counterVar2))) {
					plantCoveredVector.remove(counterVar2);
					counterVar2 = -1; // restart at 0 after the increment
				}
			}
		}

		// only work if we're holding down control or nothing's selected
		if (controlDown
				|| (selectedPlotIdentifiers.size()
						+ selectedPlantIdentifiers.size() == 0)) {
			// add to currently selected stuff now..
			for (int counterVar2 = 0; counterVar2 < plotCoveredVector.size(); counterVar2++) {
				if (!selectedPlotIdentifiers.contains(plotCoveredVector
						.elementAt(counterVar2)))
					selectedPlotIdentifiers.addElement(plotCoveredVector
							.elementAt(counterVar2));
			}

			for (int counterVar2 = 0; counterVar2 < plantCoveredVector.size(); counterVar2++) {
				if (!selectedPlantIdentifiers.contains(plantCoveredVector
						.elementAt(counterVar2)))
					selectedPlantIdentifiers.addElement(plantCoveredVector
							.elementAt(counterVar2));
			}
		}

		// highlight stuff
		if (selectedPlotIdentifiers.size() != 0
				|| selectedPlantIdentifiers.size() != 0) {
			somethingIsHighlighted = true;
			theIC.repaint();
		}

		// Exactly one selected item loads its text into the notes panel.
		if (selectedPlotIdentifiers.size() == 1
				&& selectedPlantIdentifiers.size() == 0) {
			changeCurrentPlotTo(selectedPlotIdentifiers.elementAt(0));
		} else if (selectedPlotIdentifiers.size() == 0
				&& selectedPlantIdentifiers.size() == 1) {
			changeCurrentPlantTo(selectedPlantIdentifiers.elementAt(0));
		}

		// Nothing left selected, so the panel goes back to the date.
		if (selectedPlantIdentifiers.size() == 0
				&& selectedPlotIdentifiers.size() == 0) // we deselected, must
														// reset date
		{
			changeCurrentDayTo(currentDayIndex, false);
		}

		// Clears everything when a plain click hits nothing or starts with a selection; the panel
		// is stored into the item last shown first, so its edits survive the reload.
		if ((plotCoveredVector.size() == 0 && plantCoveredVector.size() == 0 && !controlDown)
				|| (selectedBefore != 0 && !controlDown)) // or we selected more
														// items, do deselect
														// everything stuff
		{
			storeCurrentPlantInfo(lastPlantID);
			storeCurrentPlotInfo(lastPlotID);
			lastPlantID = -1;
			lastPlotID = -1;

			changeCurrentDayTo(currentDayIndex, true);
		}

		// Several items leave nothing single to edit, so the panel is blanked and locked.
		if (selectedPlantIdentifiers.size() + selectedPlotIdentifiers.size() > 1) {
			displayOfDateLabel.setText(lp.MULTIPLE_ITEMS_SELECTED);
			mainNameLabel.setText("");
			mainNameField.setText("");
			mainNameField.setEditable(false);
			mainDescriptionLabel.setText("");
			mainDescriptionField.setText("");
			mainDescriptionField.setEditable(false);
			mainNotes.setText("");
			mainNotes.setEditable(false);
		}
	}

	/**
	 * In an add mode the right-click menu holds only a stop item labelled for that mode; its field
	 * is reassigned so actionPerformed recognises it.
	 */
	private void pullUpSecondMapModifierMenu(MouseEvent evt) {
		String modeString;
		if (mapMode == ADD_PLOT_MODE) {
			modeString = lp.STOP_ADD_PLOT;
		} else {
			modeString = lp.STOP_ADD_PLANT;
		}

		mapModifiersMenu = new JPopupMenu();
		stopAddingMenuItem = new JMenuItem(modeString);
		stopAddingMenuItem.addActionListener(this);
		mapModifiersMenu.add(stopAddingMenuItem);

		mapModifiersMenu.show(evt.getComponent(), evt.getX(), evt.getY());

	}

	/**
	 * Builds the select-mode menu anew each time; the move label shows whether a move is running,
	 * and the item actions stay disabled until something is highlighted.
	 */
	private void pullUpMapModifierMenu(MouseEvent evt) {
		mapModifiersMenu = new JPopupMenu();
		addPlotMenuItem = new JMenuItem(lp.ADD_PLOT);
		addPlotMenuItem.addActionListener(this);

		addPlantMenuItem = new JMenuItem(lp.ADD_PLANT);
		addPlantMenuItem.addActionListener(this);

		String moveText = lp.MOVE_ITEM;
		if (itemBeingMoved)
			moveText = lp.STOP_MOVING_ITEM;
		movePlotMenuItem = new JMenuItem(moveText);
		movePlotMenuItem.addActionListener(this);

		copyItemInfoMenuItem = new JMenuItem(copyItemInfoMenuItemText);
		copyItemInfoMenuItem.addActionListener(this);

		deletePlotMenuItem = new JMenuItem(lp.DELETE_PLOT);
		deletePlotMenuItem.addActionListener(this);

		propertiesMenuItem = new JMenuItem(lp.PROPERTIES);
		propertiesMenuItem.addActionListener(this);

		mapModifiersMenu.add(addPlotMenuItem);
		mapModifiersMenu.add(addPlantMenuItem);
		mapModifiersMenu.add(movePlotMenuItem);
		mapModifiersMenu.add(copyItemInfoMenuItem);
		mapModifiersMenu.add(deletePlotMenuItem);
		mapModifiersMenu.addSeparator();
		mapModifiersMenu.add(propertiesMenuItem);

		if (somethingIsHighlighted == false) {
			movePlotMenuItem.setEnabled(false);
			copyItemInfoMenuItem.setEnabled(false);
			deletePlotMenuItem.setEnabled(false);
			propertiesMenuItem.setEnabled(false);
		}

		// copying needs exactly one selected item; pasting works on any selection
		if ((selectedPlotIdentifiers.size() + selectedPlantIdentifiers.size() != 1)
				&& !itemBeingCopied) {
			copyItemInfoMenuItem.setEnabled(false);
		}

		mapModifiersMenu.show(evt.getComponent(), evt.getX(), evt.getY());

	}

	/**
	 * Builds the menu for the date at index; -1 shows nothing.
	 */
	private void pullUpDateModifierMenu(int index, MouseEvent evt) {
		if (index == -1)
			return;

		dateModifiersMenu = new JPopupMenu();
		changeDateMenuItem = new JMenuItem(lp.CHANGE_DATE_INFO);
		copyDateMenuItem = new JMenuItem(lp.COPY_DATE);
		deleteDateMenuItem = new JMenuItem(lp.DELETE_DATE);

		// Captured so each action works on the row that was clicked, even if the current date
		// changes before it runs.
		final int dateItemToPass = index;

		changeDateMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// These assignments must follow createNewGardenDate, which resets both fields;
				// takeNewDay reads them when the dialog is accepted, copies this date into the new
				// one and, for this item, deletes the source.
				createNewGardenDate();
				dateToCopy = dateItemToPass;
				moveCopiedDate = true;
			}
		});

		copyDateMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// As above, but the source date is kept.
				createNewGardenDate();
				dateToCopy = dateItemToPass;
			}
		});

		deleteDateMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Asks for confirmation, naming the date by its full timestamp.
				int confirm = JOptionPane.showConfirmDialog(null, lp.DELETE_DAY_Q + ": " + gardenData.getFullTimeStamp(dateItemToPass) + "?", lp.QEXIT, JOptionPane.YES_NO_OPTION);
				if (confirm != JOptionPane.YES_OPTION)
					return;
				deleteDay(dateItemToPass);
			}
		});

		dateModifiersMenu.add(changeDateMenuItem);
		dateModifiersMenu.add(copyDateMenuItem);
		dateModifiersMenu.add(deleteDateMenuItem);

		dateModifiersMenu.show(evt.getComponent(), evt.getX(), evt.getY());

	}

	/**
	 * Dispatches menu, button and popup actions by comparing the event source with the item
	 * fields.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == exitMenuItem) {
			exitProgram();
		} else if (evt.getSource() == helpContentsMenuItem) {
			helpContents();
		} else if (evt.getSource() == helpAboutMenuItem) {
			helpAbout();
		} else if (evt.getSource() == copyItemInfoMenuItem) {
			// Copy: a single selected plant supplies the text, otherwise the first plot does; the
			// menu enables copy only when exactly one item is selected.
			if (itemBeingCopied == false) {
				if (selectedPlantIdentifiers.size() == 1) {
					copyname = gardenData.getPlantName(currentDayIndex, Integer
							.parseInt(selectedPlantIdentifiers.elementAt(0)));
					copydescription = gardenData.getPlantDescription(
							currentDayIndex, Integer
									.parseInt(selectedPlantIdentifiers
											.elementAt(0)));
					copynotes = gardenData.getPlantNotes(currentDayIndex,
							Integer.parseInt(selectedPlantIdentifiers
									.elementAt(0)));
				} else {
					copyname = gardenData.getPlotName(currentDayIndex, Integer
							.parseInt(selectedPlotIdentifiers.elementAt(0)));
					copydescription = gardenData.getPlotDescription(
							currentDayIndex, Integer
									.parseInt(selectedPlotIdentifiers
											.elementAt(0)));
					copynotes = gardenData.getPlotNotes(currentDayIndex, Integer
							.parseInt(selectedPlotIdentifiers.elementAt(0)));
				}
				copyItemInfoMenuItemText = lp.PASTE_PLOT_INFO;
			} else {
				// Paste writes the held text into every selected plant and plot, and into the
				// notes panel so a later store of the shown item does not put its old text back.
				for (int i = 0; i < selectedPlantIdentifiers.size(); i++) {
					gardenData.setPlantName(
							currentDayIndex,
							Integer.parseInt(selectedPlantIdentifiers
									.elementAt(i)), copyname);
					gardenData.setPlantDescription(currentDayIndex, Integer
							.parseInt(selectedPlantIdentifiers.elementAt(i)),
							copydescription);
					gardenData.setPlantNotes(currentDayIndex, Integer
							.parseInt(selectedPlantIdentifiers.elementAt(i)),
							copynotes);
					mainNameField.setText(copyname);
					mainDescriptionField.setText(copydescription);
					mainNotes.setText(copynotes);
				}
				for (int i = 0; i < selectedPlotIdentifiers.size(); i++) {
					gardenData.setPlotName(currentDayIndex, Integer
							.parseInt(selectedPlotIdentifiers.elementAt(i)),
							copyname);
					gardenData.setPlotDescription(currentDayIndex, Integer
							.parseInt(selectedPlotIdentifiers.elementAt(i)),
							copydescription);
					gardenData.setPlotNotes(currentDayIndex, Integer
							.parseInt(selectedPlotIdentifiers.elementAt(i)),
							copynotes);
					mainNameField.setText(copyname);
					mainDescriptionField.setText(copydescription);
					mainNotes.setText(copynotes);
				}
				copyItemInfoMenuItemText = lp.COPY_PLOT_INFO;
			}
			// Flipped after either branch, so copy and paste alternate.
			itemBeingCopied = !itemBeingCopied;
		} else if (evt.getSource() == movePlotMenuItem) {
			itemBeingMoved = !itemBeingMoved;
			// Reset so the first motion after starting or stopping only records a position.
			lastMoveX = -1f;
			lastMoveY = -1f;
		} else if (evt.getSource() == openDataMenuItem
				|| evt.getSource() == saveDataMenuItem
				|| evt.getSource() == saveAsMenuItem) {

		} else if (evt.getSource() == newDateButton) {
			createNewGardenDate();
		} else if (evt.getSource() == addPlotMenuItem) {
			addNewPlot();
		} else if (evt.getSource() == addPlantMenuItem) {
			addNewPlant();
		} else if (evt.getSource() == stopAddingMenuItem) {
			// The plot is committed from the collected points before they are cleared.
			stopAddingToMap();
			newPlotPointsVector.clear();
		} else if (evt.getSource() == propertiesMenuItem) {
			editPropertiesOfSelected();
		} else if (evt.getSource() == deletePlotMenuItem) {
			deleteSelectedPlotsAndPlants();
		} else if (evt.getSource() == zoomInMenuItem) {
			// Zooms in by 1.25 while keeping each scroll bar's fraction of its maximum, as the
			// shift-click zoom-out does; a zero value is bumped to 1 first.
			int scrollBarX = topScrollPane.getHorizontalScrollBar().getValue();
			int scrollBarY = topScrollPane.getVerticalScrollBar().getValue();

			int maxScrollBarX = topScrollPane.getHorizontalScrollBar()
					.getMaximum();
			int maxScrollBarY = topScrollPane.getVerticalScrollBar()
					.getMaximum();

			if (scrollBarX == 0)
				scrollBarX = 1;
			if (scrollBarY == 0)
				scrollBarY = 1;

			double scaledScrollBarX = (double) scrollBarX / maxScrollBarX;
			double scaledScrollBarY = (double) scrollBarY / maxScrollBarY;

			// now recalculate...
			zoomLevel = zoomLevel * 1.25;
			theIC.setSize((int) (gardenData.getMapWidth() * zoomLevel),
					(int) (gardenData.getMapHeight() * zoomLevel));
			topPanel.setPreferredSize(new Dimension((int) (gardenData
					.getMapWidth() * zoomLevel),
					(int) (gardenData.getMapHeight() * zoomLevel)));
			topScrollPane.setViewportView(topPanel);

			scrollBarX = (int) (scaledScrollBarX * topScrollPane
					.getHorizontalScrollBar().getMaximum());
			scrollBarY = (int) (scaledScrollBarY * topScrollPane
					.getVerticalScrollBar().getMaximum());

			topScrollPane.getHorizontalScrollBar().setValue(scrollBarX);
			topScrollPane.getVerticalScrollBar().setValue(scrollBarY);

			theIC.repaint();
		} else if (evt.getSource() == zoomOutMenuItem) {
			int scrollBarX = topScrollPane.getHorizontalScrollBar().getValue();
			int scrollBarY = topScrollPane.getVerticalScrollBar().getValue();

			int maxScrollBarX = topScrollPane.getHorizontalScrollBar()
					.getMaximum();
			int maxScrollBarY = topScrollPane.getVerticalScrollBar()
					.getMaximum();

			if (scrollBarX == 0)
				scrollBarX = 1;
			if (scrollBarY == 0)
				scrollBarY = 1;

			double scaledScrollBarX = (double) scrollBarX / maxScrollBarX;
			double scaledScrollBarY = (double) scrollBarY / maxScrollBarY;

			// Zooms out by 0.75 with the same fraction kept.
			zoomLevel = zoomLevel * 0.75;
			theIC.setSize((int) (gardenData.getMapWidth() * zoomLevel),
					(int) (gardenData.getMapHeight() * zoomLevel));
			topPanel.setPreferredSize(new Dimension((int) (gardenData
					.getMapWidth() * zoomLevel),
					(int) (gardenData.getMapHeight() * zoomLevel)));
			topScrollPane.setViewportView(topPanel);

			scrollBarX = (int) (scaledScrollBarX * topScrollPane
					.getHorizontalScrollBar().getMaximum());
			scrollBarY = (int) (scaledScrollBarY * topScrollPane
					.getVerticalScrollBar().getMaximum());

			topScrollPane.getHorizontalScrollBar().setValue(scrollBarX);
			topScrollPane.getVerticalScrollBar().setValue(scrollBarY);

			theIC.repaint();
		} else if (evt.getSource() == noZoomMenuItem) {
			// Back to 1:1 and resized; the scroll position is left to the scroll pane.
			zoomLevel = 1.0;
			theIC.setSize((int) (gardenData.getMapWidth() * zoomLevel),
					(int) (gardenData.getMapHeight() * zoomLevel));
			topPanel.setPreferredSize(new Dimension((int) (gardenData
					.getMapWidth() * zoomLevel),
					(int) (gardenData.getMapHeight() * zoomLevel)));

			topScrollPane.setViewportView(topPanel);
			theIC.repaint();
		} else if (evt.getSource() == togglePlantColorFill) {
			fillPlantColors = !fillPlantColors;
			theIC.repaint();
		} else if (evt.getSource() == togglePlotColorFill) {
			fillPlotColors = !fillPlotColors;
			theIC.repaint();
		} else if (evt.getSource() == toggleMouseOverPopups) {
			mouseOverPopups = !mouseOverPopups;
		} else if (evt.getSource() == toggleShowNames) {
			showNames = !showNames;
			theIC.repaint();
		} else if (evt.getSource() == showGridMenuItem) {
			showGrid = !showGrid;
			theIC.repaint();
		} else if (evt.getSource() == forwardDateButton) {
			// Steps forward and wraps from the last date to the first: with three dates, index 2
			// goes to 0.
			if (currentDayIndex == -1)
				return;
			else if (currentDayIndex == gardenData.getDateStrings().size() - 1)
				changeCurrentDayTo(0, true);
			else
				changeCurrentDayTo(currentDayIndex + 1, true);
			// Keeps the list in step, which can fire valueChanged again for the same date.
			dateListing.setSelectedIndex(currentDayIndex);
		} else if (evt.getSource() == backDateButton) {
			// Steps back and wraps from the first date to the last.
			if (currentDayIndex == -1)
				return;
			else if (currentDayIndex == 0)
				changeCurrentDayTo(gardenData.getDateStrings().size() - 1, true);
			else
				changeCurrentDayTo(currentDayIndex - 1, true);
			dateListing.setSelectedIndex(currentDayIndex);
		}
	}

	/**
	 * Deletes every selected plant and plot of the current date after confirmation.
	 */
	private void deleteSelectedPlotsAndPlants() {

		int confirm = JOptionPane.showConfirmDialog(null, lp.DELETE_ITEMS_Q,
				lp.QEXIT, JOptionPane.YES_NO_OPTION);
		if (confirm != JOptionPane.YES_OPTION) {
			return;
		}

		// do this copying to avoid pointer difficulties and mishaps when
		// iterating through things...
		Vector<String> tempPlantDeletion = new Vector<String>();
		Vector<String> tempPlotDeletion = new Vector<String>();

		for (int counterVar = 0; counterVar < selectedPlantIdentifiers.size(); counterVar++) {
			tempPlantDeletion.addElement(selectedPlantIdentifiers
					.elementAt(counterVar));
		}
		for (int counterVar = 0; counterVar < selectedPlotIdentifiers.size(); counterVar++) {
			tempPlotDeletion.addElement(selectedPlotIdentifiers
					.elementAt(counterVar));
		}

		// This stores the panel and clears the selection vectors, so the copies above must be
		// taken first; they are then the only record of what to delete.
		changeCurrentDayTo(currentDayIndex, true);

		gardenData.deleteMultipleItems(currentDayIndex, tempPlantDeletion,
				tempPlotDeletion);

	}

	/**
	 * Opens the properties dialog: with a single plant or a single plot it is filled from that
	 * item, otherwise it starts blank with black. The labels are passed in this order, and the
	 * result comes back through takePlantPlotModification.
	 */
	private void editPropertiesOfSelected() {
		Vector<String> info = new Vector<String>();
		info.addElement(lp.ITEM_DESC_TITLE);
		info.addElement(lp.CANCEL);
		info.addElement(lp.ACCEPT);
		info.addElement(lp.ITEM_NAME);
		info.addElement(lp.ITEM_DESCRIPTION);
		info.addElement(lp.COLOR);

		int selectedPlantID = -1;
		int selectedPlotID = -1;
		if (selectedPlantIdentifiers.size() > 0)
			selectedPlantID = Integer.parseInt(selectedPlantIdentifiers
					.elementAt(0));

		if (selectedPlotIdentifiers.size() > 0)
			selectedPlotID = Integer.parseInt(selectedPlotIdentifiers
					.elementAt(0));

		// Nothing selected means nothing to edit.
		if (selectedPlotID == -1 && selectedPlantID == -1)
			return;

		JDialog descriptionDialog = null;
		if (selectedPlantIdentifiers.size() == 1 && selectedPlotID == -1) {
			// The panel is stored first so the dialog shows any unsaved edits.
			storeCurrentPlantInfo(selectedPlantID);

			descriptionDialog = new ItemDescriptionDialog(this, false, info,
					gardenData.getPlantName(currentDayIndex, selectedPlantID),
					gardenData.getPlantDescription(currentDayIndex,
							selectedPlantID), gardenData.getPlantColor(
							currentDayIndex, selectedPlantID), true, true,
					colorChooser);
			descriptionDialog.setVisible(true);
		} else if (selectedPlotIdentifiers.size() == 1
				&& selectedPlantID == -1) {
			storeCurrentPlotInfo(selectedPlotID);
			descriptionDialog = new ItemDescriptionDialog(this, false, info,
					gardenData.getPlotName(currentDayIndex, selectedPlotID),
					gardenData.getPlotDescription(currentDayIndex,
							selectedPlotID), gardenData.getPlotColor(
							currentDayIndex, selectedPlotID), false, true,
					colorChooser);
			descriptionDialog.setVisible(true);
		} else // multiple items selected
		{
			// Several items share one blank dialog whose values are then applied to all of them.
			descriptionDialog = new ItemDescriptionDialog(this, true, info, "",
					"", Color.black, false, false, colorChooser);
			descriptionDialog.setVisible(true);
		}
	}

	/**
	 * Leaves an add mode; in plot mode the collected points become a plot when there is at least
	 * one. Markers are cleared and the default cursor restored.
	 */
	private void stopAddingToMap() {
		if (mapMode == ADD_PLOT_MODE) {
			if (newPlotPointsVector.size() > 0)
				gardenData.addPlot(currentDayIndex, newPlotPointsVector);
		}
		mapMode = SELECT_MODE;
		theIC.clearTempRects();
		theIC.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		theIC.repaint();
	}

	/**
	 * Only switches mode and cursor; plants are added by later left presses.
	 */
	private void addNewPlant() {
		mapMode = ADD_PLANT_MODE;
		theIC.setCursor(mapCursor);
	}

	/**
	 * Only switches mode and cursor; vertices are added by later presses until the stop item.
	 */
	private void addNewPlot() {
		mapMode = ADD_PLOT_MODE;
		theIC.setCursor(mapCursor);
	}

	/**
	 * Copies the panel's three fields into plant ID of the current date; -1 does nothing. The
	 * caller must make sure the panel is showing that plant, or the text lands on the wrong item.
	 */
	private void storeCurrentPlantInfo(int ID) {
		if (ID != -1) {
			gardenData.setPlantName(currentDayIndex, ID, mainNameField
					.getText());
			gardenData.setPlantDescription(currentDayIndex, ID,
					mainDescriptionField.getText());
			gardenData.setPlantNotes(currentDayIndex, ID, mainNotes.getText());
		}
	}

	/**
	 * Same as storeCurrentPlantInfo, for plot ID.
	 */
	private void storeCurrentPlotInfo(int ID) {
		if (ID != -1) {
			gardenData.setPlotName(currentDayIndex, ID, mainNameField.getText());
			gardenData.setPlotDescription(currentDayIndex, ID,
					mainDescriptionField.getText());
			gardenData.setPlotNotes(currentDayIndex, ID, mainNotes.getText());
		}
	}

	/**
	 * Stores the panel into the shown plot or plant, and into the current date when the panel is
	 * showing date text.
	 */
	private void storeCurrentDayInfo() {
		if (lastPlotID != -1)
			storeCurrentPlotInfo(lastPlotID);
		if (lastPlantID != -1)
			storeCurrentPlantInfo(lastPlantID);

		// The test is by reference against the string changeCurrentDayTo puts on the label, so
		// setting that label text any other way stops the date from being saved.
		if (mainNameLabel.getText() == lp.MAP_NAME && currentDayIndex != -1) {
			gardenData.setDayName(currentDayIndex, mainNameField.getText());
			gardenData.setDayDescription(currentDayIndex,
					mainDescriptionField.getText());
			gardenData.setDayGeneralNotes(currentDayIndex, mainNotes.getText());
		}

	}

	// change the available variables in the central panel
	// to show plant info
	private void changeCurrentPlantTo(String ID) {
		// Stores the plant shown before, then loads plant ID's text into the panel and unlocks it.
		if (lastPlantID != -1)
			storeCurrentPlantInfo(lastPlantID);

		mainNameLabel.setText(lp.PLANT_NAME);
		mainNameField.setEditable(true);
		mainNameField.setText(gardenData.getPlantName(currentDayIndex,
				Integer.parseInt(ID)));

		mainDescriptionLabel.setText(lp.PLANT_DESCRIPTION);
		mainDescriptionField.setEditable(true);
		mainDescriptionField.setText(gardenData.getPlantDescription(
				currentDayIndex, Integer.parseInt(ID)));

		mainNotes.setEditable(true);
		mainNotes.setText(gardenData.getPlantNotes(currentDayIndex, Integer
				.parseInt(ID)));

		// Recorded only after loading, so the store at the top used the previous ID.
		lastPlantID = Integer.parseInt(ID);
	}

	// change the available variables in the central panel
	// to show plot info
	private void changeCurrentPlotTo(String ID) {
		// Stores the plot shown before, then loads plot ID's text into the panel and unlocks it.
		if (lastPlotID != -1)
			storeCurrentPlotInfo(lastPlotID);

		mainNameLabel.setText(lp.PLOT_NAME);
		mainNameField.setEditable(true);
		mainNameField.setText(gardenData.getPlotName(currentDayIndex, Integer
				.parseInt(ID)));

		mainDescriptionLabel.setText(lp.PLOT_DESCRIPTION);
		mainDescriptionField.setEditable(true);
		mainDescriptionField.setText(gardenData.getPlotDescription(
				currentDayIndex, Integer.parseInt(ID)));

		mainNotes.setEditable(true);
		mainNotes.setText(gardenData.getPlotNotes(currentDayIndex, Integer
				.parseInt(ID)));

		lastPlotID = Integer.parseInt(ID);

	}

	// change the available variables in the central panel
	// to show map info
	private void changeCurrentDayTo(int index, boolean setDataSelect) {
		// Switches the panel to date index. The old item and date are stored before
		// currentDayIndex changes, so edits go to where they were made; setDataSelect true also
		// clears the selection. -1 is ignored.
		if (index == -1)
			return;

		if (lastPlotID != -1)
			storeCurrentPlotInfo(lastPlotID);

		if (lastPlantID != -1)
			storeCurrentPlantInfo(lastPlantID);

		// Reset before storeCurrentDayInfo so it does not store the same items again.
		lastPlantID = -1;
		lastPlotID = -1;

		// Still runs against the old currentDayIndex, saving that date's text if the panel showed
		// it.
		storeCurrentDayInfo();

		displayOfDateLabel.setText(gardenData.getFullTimeStamp(index));

		mainNameLabel.setText(lp.MAP_NAME);
		mainNameField.setEditable(true);
		mainNameField.setText(gardenData.getDayName(index));

		mainDescriptionLabel.setText(lp.MAP_DESCRIPTION);
		mainDescriptionField.setEditable(true);
		mainDescriptionField.setText(gardenData.getDayDescription(index));

		mainNotes.setEditable(true);
		mainNotes.setText(gardenData.getDayGeneralNotes(index));

		// Updated only after the old date's text has been saved.
		currentDayIndex = index;

		// False keeps the selection, as selectPlotsAndPlants needs while it works.
		if (setDataSelect)
			unselectPlotsAndPlants();

		// Resizes the canvas and its panel to the map size at the current zoom.
		theIC.setSize((int) (gardenData.getMapWidth() * zoomLevel),
				(int) (gardenData.getMapHeight() * zoomLevel));
		topPanel.setPreferredSize(new Dimension((int) (gardenData.getMapWidth() * zoomLevel),
				(int) (gardenData.getMapHeight() * zoomLevel)));

		topScrollPane.setViewportView(topPanel);

		theIC.repaint();
	}

	/**
	 * Removes the date and leaves no date chosen, with the panel blanked and locked.
	 */
	private void deleteDay(int index) {
		gardenData.deleteDay(index);
		dateListing.setListData(gardenData.getDateStrings());
		// A cleared selection reports -1, which valueChanged ignores.
		dateListing.setSelectedIndex(-1);
		currentDayIndex = -1;
		lastPlantID = -1;
		lastPlotID = -1;
		unselectPlotsAndPlants();
		displayOfDateLabel.setText(lp.NO_DATE_SELECTED);
		mainNameLabel.setText("");
		mainNameField.setText("");
		mainNameField.setEditable(false);
		mainDescriptionLabel.setText("");
		mainDescriptionField.setText("");
		mainDescriptionField.setEditable(false);
		mainNotes.setText("");
		mainNotes.setEditable(false);
		repaint();
	}

	// creates a new garden date, prompts user for settings
	private void createNewGardenDate() {
		// Opens the new-date dialog, prefilled with the current map size and unit once a date
		// exists, or with the GardenMap defaults for the first; the result comes back through
		// takeNewDay.
		storeCurrentDayInfo(); // store the current day's info *if we can*
		// A plain new date copies its neighbour; Copy date and Change date info set these after.
		dateToCopy = -1;
		moveCopiedDate = false;

		// also, we need a description dialog
		Vector<String> info = new Vector<String>();
		info.addElement(lp.NEW_DATE_EXTENDED);
		info.addElement(lp.CANCEL);
		info.addElement(lp.ACCEPT);
		info.addElement(lp.TODAY);
		info.addElement(lp.CUSTOM_DATE);
		info.addElement(lp.WIDTH);
		info.addElement(lp.HEIGHT);

		int width = (int) defaultMapDimension.getWidth();
		int height = (int) defaultMapDimension.getHeight();
		String theType = GardenMap.defaultUnit;
		boolean firstDate = true;
		if (gardenData.hasDays()) {
			firstDate = false;

			// use current width, height, and type
			width = gardenData.getMapWidth();
			height = gardenData.getMapHeight();
			theType = gardenData.getMapUnit();
		}

		JDialog descriptionDialog = new NewGardenDateDialog(this, false, info,
				width, height, GardenMap.getUnitTypes(), theType, firstDate);

		descriptionDialog.setVisible(true);
	}

	/**
	 * Applies the dialog's name, description and colour to every selected plant and plot; the
	 * panel fields are updated only for a single item, and notes are left as they are.
	 */
	public void takePlantPlotModification(String theName, String theDescription, Color theColor) {
		for (int counterVar = 0; counterVar < selectedPlantIdentifiers.size(); counterVar++) {
			int id = Integer.parseInt(selectedPlantIdentifiers
					.elementAt(counterVar));
			gardenData.setPlantName(currentDayIndex, id, theName);
			gardenData.setPlantDescription(currentDayIndex, id,
					theDescription);
			gardenData.setPlantColor(currentDayIndex, id, theColor);
		}
		for (int counterVar = 0; counterVar < selectedPlotIdentifiers.size(); counterVar++) {
			int id = Integer.parseInt(selectedPlotIdentifiers
					.elementAt(counterVar));
			gardenData.setPlotName(currentDayIndex, id, theName);
			gardenData.setPlotDescription(currentDayIndex, id, theDescription);
			gardenData.setPlotColor(currentDayIndex, id, theColor);
		}

		if ((selectedPlantIdentifiers.size() + selectedPlotIdentifiers.size()) == 1) {
			mainNameField.setText(theName);
			mainDescriptionField.setText(theDescription);
		}

	}

	// gets called by dialogs accepted.
	public void takeNewDay(int year, int month, int day, int hour, int minute,
			int second, int width, int height, int type) {
		// Adds the accepted date and selects it, first applying a pending copy or move. With dates
		// 0 to 2, copying 1 and the new date inserted at 0, both the current index and the source
		// shift up, the source becoming 2.
		int dateIndex = gardenData.addDay(year, month, day, hour, minute,
				second, width, height, type);
		// A date inserted at or before the current one moves the current one down a place.
		if (dateIndex <= currentDayIndex)
			currentDayIndex++;
		// The source shifts when the new date lands at or before it.
		if (dateToCopy != -1) {
			if (dateIndex <= dateToCopy)
				dateToCopy++;
			gardenData.copyDay(dateToCopy, dateIndex);
			if (moveCopiedDate) {
				// Moving deletes the source; if it came before the new date, the new one drops a
				// place, so source 0 and new 3 leave the new date at 2. deleteDay also sets
				// currentDayIndex to -1.
				deleteDay(dateToCopy);
				if (dateToCopy < dateIndex)
					dateIndex--;
			}
			// Cleared so a later plain new date copies nothing.
			dateToCopy = -1;
		}

		// Selecting the new row makes it current through valueChanged.
		dateListing.setListData(gardenData.getDateStrings());
		dateListing.setSelectedIndex(dateIndex);

		// Runs the no-zoom action to reset the zoom and size the canvas for the new map.
		actionPerformed(new ActionEvent(noZoomMenuItem, 1, ""));

		repaint();
	}

	// exits the program
	private void exitProgram() {
		// Called from the Exit item and the window-closing listener; ends the process with status
		// 0.
		if (gardenData.wasChangeMade()) {
			System.exit(0);
		} else {
			System.exit(0);
		}
	}

	/**
	 * Fills a help dialog with lp.helpLineCount lines from lp.HELP.
	 */
	private void helpContents() {
		Vector<String> info = new Vector<String>();
		info.addElement(lp.WORD_HELP);
		info.addElement(lp.WORD_CLOSE);

		HelpDialog helpDialog = new HelpDialog(this, false, info);
		for (int counterVar = 0; counterVar < lp.helpLineCount; counterVar++)
			helpDialog.addText(lp.HELP[counterVar]);
		helpDialog.setVisible(true);
	}

	/**
	 * The same dialog, filled with lp.aboutLineCount lines from lp.ABOUT.
	 */
	private void helpAbout() {
		Vector<String> info = new Vector<String>();
		info.addElement(lp.WORD_HELP);
		info.addElement(lp.WORD_CLOSE);

		HelpDialog helpDialog = new HelpDialog(this, false, info);
		for (int counterVar = 0; counterVar < lp.aboutLineCount; counterVar++)
			helpDialog.addText(lp.ABOUT[counterVar]);
		helpDialog.setVisible(true);
	}

	// ////////////////////////////////////////////////////////////////////////////
	// ////PANEL First-time Setup Area//////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////
	private void setupPanels() {
		// Builds the frame layout: the map canvas in a scroll pane above a split of notes and date
		// panels, both held in a vertical split that fills mainPanel.
		GridBagLayout mainLayout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		mainPanel = new JPanel();
		
		topPanel = new JPanel();
		topPanel.setBackground(Color.white);
		// Creates theIC, which the rest of the interface draws into.
		setupTopPanel(topPanel);
		JSplitPane bottomPanel = setupBottomPanel(null);
		bottomPanel.setBackground(Color.white);

		// Before the frame is shown its size can be 0, so the requested size is used.
		int currentWidth = getWidth();
		if (currentWidth == 0)
			currentWidth = windowWidth;
		int currentHeight = getHeight();
		if (currentHeight == 0)
			currentHeight = windowHeight;
		
		// The bottom part gets a fifth of the height: an 800 x 600 window gives 120 below and a
		// preferred map area of 750 x 400.
		int bottomHeight = currentHeight / 5;

		topPanel.setPreferredSize(defaultMapDimension);
		topScrollPane = new JScrollPane(topPanel);

		topScrollPane.getViewport().setBackground(Color.gray);

		topScrollPane.setMinimumSize(new Dimension(100, 100));
		topScrollPane.setPreferredSize(new Dimension(currentWidth - 50,
				currentHeight - 80 - bottomHeight));

		bottomPanel.setMinimumSize(new Dimension(125, 125));
		bottomPanel.setPreferredSize(new Dimension(currentWidth - 50, bottomHeight));
		

		JSplitPane centerSpace = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				topScrollPane, bottomPanel);
		// Extra height goes to the map side when the window grows.
		centerSpace.setResizeWeight(1.0);
		centerSpace.resetToPreferredSizes();
		centerSpace.setPreferredSize(new Dimension(currentWidth - 25, currentHeight - 80));
			
		// The split fills mainPanel in both directions.
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		mainLayout.setConstraints(centerSpace, c);
		mainPanel.setLayout(mainLayout);
		mainPanel.add(centerSpace);
		
		mainPanel.setBorder(new EmptyBorder(5,5,5,5));

	}

	/**
	 * Creates the horizontal split with the notes panel on the left and the date panel on the
	 * right, each inside a scroll pane; the argument is not read.
	 */
	private JSplitPane setupBottomPanel(JSplitPane bottomPanel) {
		GridBagLayout bottomLayout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		notesPanel = new JPanel();
		datePanel = new JPanel();
		JSplitPane bottomSpace = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				notesPanel, datePanel);
		datePanel.setBackground(Color.orange);
		notesPanel.setBackground(Color.green);

		setupNotesPanel(notesPanel);

		datePanel.setMinimumSize(new Dimension(100, 100));
		datePanel.setPreferredSize(new Dimension(100, 100));
		setupDatePanel(datePanel);

		c.weighty = 1.0;
		c.weightx = 1.0;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 1;

		notesScrollPane = new JScrollPane(notesPanel);
		dateScrollPane = new JScrollPane(datePanel);

		c.anchor = GridBagConstraints.WEST;
		bottomLayout.setConstraints(notesScrollPane, c);

		c.anchor = GridBagConstraints.CENTER;
		c.gridx = GridBagConstraints.RELATIVE;
		c.weightx = 0;
		c.fill = GridBagConstraints.VERTICAL;
		c.gridwidth = 1;
		bottomLayout.setConstraints(dateScrollPane, c);

		bottomSpace.add(notesScrollPane);
		bottomSpace.add(dateScrollPane);
		// Extra width goes to the notes side.
		bottomSpace.setResizeWeight(1.0);
		bottomSpace.resetToPreferredSizes();
		bottomSpace.setPreferredSize(new Dimension(bottomSpace.getWidth() - 150, 150));

		return bottomSpace;
	}

	/**
	 * Lays out the date label across the top, then the name and description rows (label, spacer,
	 * field), then the notes area taking the remaining space.
	 */
	private void setupNotesPanel(JPanel notesPanel) {
		GridBagLayout notesLayout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		
		c.weighty = 0.0; // default
		c.weightx = 0.0; // default
		c.anchor = GridBagConstraints.NORTHEAST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		// Shows the no-date text until a date is chosen.
		displayOfDateLabel = new JLabel(lp.NO_DATE_SELECTED);
		notesLayout.setConstraints(displayOfDateLabel, c);
		
		notesPanel.setLayout(notesLayout);
		notesPanel.add(displayOfDateLabel);

		mainNameLabel = new JLabel();
		c.gridwidth = 1;
		notesLayout.setConstraints(mainNameLabel, c);
		
		c.gridwidth = GridBagConstraints.RELATIVE;
		JLabel spacer = new JLabel("   ");
		notesLayout.setConstraints(spacer, c);

		notesPanel.add(mainNameLabel);
		notesPanel.add(spacer);
		mainNameField = new JTextField();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0;
		// The fields start locked; choosing a date unlocks them.
		mainNameField.setEditable(false);
		notesLayout.setConstraints(mainNameField, c);
		notesPanel.add(mainNameField);

		mainDescriptionLabel = new JLabel();
		c.weightx = 0.0;
		c.gridwidth = 1;
		notesLayout.setConstraints(mainDescriptionLabel, c);
		
		c.gridwidth = GridBagConstraints.RELATIVE;
		spacer = new JLabel("   ");
		notesLayout.setConstraints(spacer, c);
		
		notesPanel.add(mainDescriptionLabel);
		c.weightx = 1.0;
		notesPanel.add(spacer);
		
		mainDescriptionField = new JTextField();
		c.gridwidth = GridBagConstraints.REMAINDER;
		notesLayout.setConstraints(mainDescriptionField, c);
		mainDescriptionField.setEditable(false);
		notesPanel.add(mainDescriptionField);

		c.fill = GridBagConstraints.BOTH;
		c.gridheight = GridBagConstraints.REMAINDER;
		mainNotes = new JTextArea();
		// The large vertical weight makes the notes area take most of the extra height.
		c.weighty = 10.0;
		notesLayout.setConstraints(mainNotes, c);
		mainNotes.setEditable(false);
		
		mainNameField.addMouseListener(this);
		mainDescriptionField.addMouseListener(this);
		mainNotes.addMouseListener(this);
		
		notesPanel.add(mainNotes);
		notesPanel.addMouseListener(this);
	}

	/**
	 * Lays out, in one row, the back button, a column holding the new-date button and the date
	 * list, and the forward button.
	 */
	private void setupDatePanel(JPanel datePanel) {
		GridBagLayout dateLayout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		c.weighty = 0.0; // default
		c.weightx = 0.0; // default
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		newDateButton = new JButton(lp.CREATE_NEW_DATE);
		newDateButton.addActionListener(this);
		dateLayout.setConstraints(newDateButton, c);

		JPanel dateListPanelDisplay = new JPanel();
		JLabel aboveAdvancingDateSpacer = new JLabel(" ");
		dateLayout.setConstraints(aboveAdvancingDateSpacer, c);
		// Filled from gardenData, which must already exist; single selection keeps the list to one
		// current date.
		dateListing = new JList(gardenData.getDateStrings());
		dateListing.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		dateListing.addListSelectionListener(this);
		dateListing.addMouseListener(this);
		dateListing.setFont(new Font("Serif", Font.PLAIN, 11));
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 1.0;
		dateListingScrollPane = new JScrollPane(dateListing);

		dateLayout.setConstraints(dateListingScrollPane, c);

		dateListPanelDisplay.setLayout(dateLayout);
		dateListPanelDisplay.add(newDateButton);
		dateListPanelDisplay.add(dateListingScrollPane);

		// set up advance buttons
		c.gridwidth = 1;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.VERTICAL;
		
		// The step buttons carry no text.
		forwardDateButton = new JButton("");
		backDateButton = new JButton("");
		
		forwardDateButton.addActionListener(this);
		backDateButton.addActionListener(this);
		
		
		dateLayout.setConstraints(backDateButton, c);
		dateLayout.setConstraints(forwardDateButton, c);
		dateLayout.setConstraints(dateListPanelDisplay, c);
		datePanel.setLayout(dateLayout);
		datePanel.add(backDateButton);
		datePanel.add(dateListPanelDisplay);
		datePanel.add(forwardDateButton);

	}

	private void setupTopPanel(JPanel topPanel) {
		// Puts the canvas, sized to the default map, into the top panel so it fills all its space,
		// with this frame listening to its mouse and motion events.
		GridBagLayout topLayout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		c.weighty = 1.0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.CENTER;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		topPanel.setLayout(topLayout);

		// add the IC
		theIC = new ImageCanvas((int) (defaultMapDimension.getWidth()),
				(int) (defaultMapDimension.getHeight()));
		theIC.addMouseListener(this);
		theIC.addMouseMotionListener(this);
		topLayout.setConstraints(theIC, c);
		topPanel.add(theIC);

	}

	private void setupMenuBar() {

		// Builds the File, Options and Help menus with this frame listening to each item; the
		// select-by-item submenu starts empty until updateSelecterMenu fills it.
		JMenu file = new JMenu(lp.FILE_MENU);
		JMenu options = new JMenu(lp.OPTIONS_MENU);
		JMenu help = new JMenu(lp.MENU_HELP);

		openDataMenuItem = new JMenuItem(lp.OPEN_DATA);
		openDataMenuItem.addActionListener(this);

		saveDataMenuItem = new JMenuItem(lp.SAVE_DATA);
		saveDataMenuItem.addActionListener(this);

		saveAsMenuItem = new JMenuItem(lp.SAVE_AS);
		saveAsMenuItem.addActionListener(this);

		exitMenuItem = new JMenuItem(lp.EXIT);
		exitMenuItem.addActionListener(this);

		helpContentsMenuItem = new JMenuItem(lp.CONTENTS);
		helpContentsMenuItem.addActionListener(this);

		helpAboutMenuItem = new JMenuItem(lp.GMABOUT);
		helpAboutMenuItem.addActionListener(this);

		zoomInMenuItem = new JMenuItem(lp.ZOOMIN);
		zoomInMenuItem.addActionListener(this);

		zoomOutMenuItem = new JMenuItem(lp.ZOOMOUT);
		zoomOutMenuItem.addActionListener(this);

		noZoomMenuItem = new JMenuItem(lp.NOZOOM);
		noZoomMenuItem.addActionListener(this);

		showGridMenuItem = new JMenuItem(lp.SHOWGRID);
		showGridMenuItem.addActionListener(this);

		togglePlotColorFill = new JMenuItem(lp.TOGGLE_PLOT_FILL);
		togglePlotColorFill.addActionListener(this);

		togglePlantColorFill = new JMenuItem(lp.TOGGLE_PLANT_FILL);
		togglePlantColorFill.addActionListener(this);

		toggleMouseOverPopups = new JMenuItem(lp.TOGGLE_MOUSE_OVER);
		toggleMouseOverPopups.addActionListener(this);

		toggleShowNames = new JMenuItem(lp.TOGGLE_SHOW_NAMES);
		toggleShowNames.addActionListener(this);

		// selecting items by plant or map
		selectItemsMenuItem = new JMenu(lp.SELECT_BY_ITEM);

		// create the menus
		options.add(zoomInMenuItem);
		options.add(zoomOutMenuItem);
		options.add(noZoomMenuItem);
		options.addSeparator();
		options.add(selectItemsMenuItem);

		options.addSeparator();

		options.add(togglePlantColorFill);
		options.add(togglePlotColorFill);
		options.add(showGridMenuItem);
		options.add(toggleMouseOverPopups);
		options.add(toggleShowNames);

		// file operations are disabled
		saveAsMenuItem.setEnabled(false);
		openDataMenuItem.setEnabled(false);
		saveDataMenuItem.setEnabled(false);

		file.add(openDataMenuItem);
		file.add(saveDataMenuItem);
		file.add(saveAsMenuItem);

		file.addSeparator();

		file.add(exitMenuItem);

		help.add(helpContentsMenuItem);
		help.addSeparator();
		help.add(helpAboutMenuItem);
		
		menuBar.add(file);
		menuBar.add(options);
		menuBar.add(help);
	}

	// progress dialog that stays open while timerRunning is set
	private class GraphicalTimingUnit extends Thread {
		private JDialog graphicalTimer;
		private JProgressBar progressBar;
		private JLabel graphicalTimerDisplay;
		private String message;

		/**
		 * Builds and shows the dialog at once on the constructing thread at 0%; run only waits.
		 */
		private GraphicalTimingUnit(String message) {
			this.message = message;
			createTimer(0);
		}

		private GraphicalTimingUnit(String message, int percent) {
			this.message = message;
			createTimer(percent);
		}

		/**
		 * Checks timerRunning every 700 ms and disposes the dialog once it is false or the sleep
		 * is interrupted.
		 */
		public void run() {
			while (timerRunning) {
				try {
					sleep(700);
				} catch (Exception e) {
					graphicalTimer.dispose();
					return;
				}
			}
			graphicalTimer.dispose();
		}

		// a percent of -1 means the progress is unknown
		private void createTimer(int percent) {
			graphicalTimer = new JDialog();
			graphicalTimer.requestFocus();
			// Unknown progress shows the UNKNOWN word in front of the percent sign.
			String percentText = String.valueOf(percent);
			if (percent == -1)
				percentText = lp.UNKNOWN;
			graphicalTimerDisplay = new JLabel(percentText + "% " + lp.COMPLETE);
			graphicalTimer.setTitle(lp.WAIT);
			graphicalTimer.setSize(250, 200);
			graphicalTimer.setLocation(150, 150);

			GridBagLayout timerLayout = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			c.fill = GridBagConstraints.BOTH;
			c.gridwidth = GridBagConstraints.REMAINDER;
			JPanel timerPanel = new JPanel();
			timerPanel.setLayout(timerLayout);

			progressBar = new JProgressBar();
			timerLayout.setConstraints(progressBar, c);
			// The bar is shown only when the percent is known.
			if (percent != -1)
				timerPanel.add(progressBar);

			JLabel topSpacer = new JLabel(" ");
			timerLayout.setConstraints(topSpacer, c);
			timerPanel.add(topSpacer);

			JLabel messageLabel = new JLabel(message);
			timerLayout.setConstraints(messageLabel, c);
			timerPanel.add(messageLabel);

			JLabel bottomSpacer = new JLabel(" ");
			timerLayout.setConstraints(bottomSpacer, c);

			JButton cancelButton = new JButton(lp.CANCEL);
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					timerRunning = false;
				}
			});
			timerLayout.setConstraints(cancelButton, c);
			timerLayout.setConstraints(graphicalTimerDisplay, c);

			timerPanel.add(graphicalTimerDisplay);
			timerPanel.add(bottomSpacer);
			timerPanel.add(cancelButton);

			graphicalTimer.getContentPane().add(timerPanel);
			graphicalTimer.getContentPane().add(timerPanel);
			graphicalTimer.validate();
			graphicalTimer.setVisible(true);
			// Painted by hand so it appears even while the calling thread is busy.
			graphicalTimer.paint(graphicalTimer.getGraphics());
			graphicalTimer.update(graphicalTimer.getGraphics());
		}

		/**
		 * Updates the bar and label; any exception is swallowed.
		 */
		public void updateDisplayTimer(int percent) {
			try {
				progressBar.setValue(percent);
				graphicalTimerDisplay.setText(percent + "% " + lp.COMPLETE);
				graphicalTimer.repaint();
			} catch (Exception e) {
			}
		}

		/**
		 * Only hides the dialog; run disposes it once timerRunning is false.
		 */
		public void destroyTimer() {
			graphicalTimer.setVisible(false);
		}
	}

	// IMAGE CANVAS
	public class ImageCanvas extends JComponent {

		/**
		 * Draws the current date's map from the outer frame's data, zoom, selection and toggles;
		 * it keeps only the select box, the measuring line and the vertex markers itself.
		 */
		int screenWidth;
		int screenHeight;
		private float scale = 1.0f;

		public int ORIG_WIDTH;
		public int ORIG_HEIGHT;

		/**
		 * Despite the names, these hold x, y, width and height in canvas pixels as set by
		 * mouseDragged; -1 in the first means no box.
		 */
		private int selectBoxx1, selectBoxy1, selectBoxx2, selectBoxy2;

		private static final long serialVersionUID = 19999292201L;

		/**
		 * End of the measuring line, in map units.
		 */
		private float plantlineendx;
		private float plantlineendy;
		/**
		 * Set by drawLastPlantLine and cleared at the end of each paint, so the line shows only in
		 * the paint after a motion event.
		 */
		private boolean drawPlantMeasureLine;

		/**
		 * Vertex markers, with positions in map units and sizes in pixels.
		 */
		private Vector<Rectangle2D.Float> tempRectsToDraw;

		// constructors..
		public ImageCanvas(int width, int height) {
			screenWidth = width;
			screenHeight = height;
			plantlineendx = 0f;
			plantlineendy = 0f;
			selectBoxx1 = -1;
			selectBoxy1 = -1;
			selectBoxx2 = -1;
			selectBoxy2 = -1;
			drawPlantMeasureLine = false;
			tempRectsToDraw = new Vector<Rectangle2D.Float>();

		}

		/**
		 * Writes the outer frame's colour field.
		 */
		public void setColor(Color newColor) {
			THE_COLOR = newColor;
		}

		public Color getPlantColor() {
			return THE_COLOR;
		}

		public float getScale() {
			return scale;
		}

		public void drawLastPlantLine(float endx, float endy) {
			plantlineendx = endx;
			plantlineendy = endy;
			drawPlantMeasureLine = true;
		}

		public void clearTempRects() {
			tempRectsToDraw.clear();
		}

		public void addTempRectangle(float x, float y, float width, float height) {
			tempRectsToDraw.addElement(new Rectangle2D.Float(x, y, width,
					height));
		}

		public int getCurrentSelectBoxX1() {
			return selectBoxx1;
		}

		public int getCurrentSelectBoxX2() {
			return selectBoxx2;
		}

		public int getCurrentSelectBoxY1() {
			return selectBoxy1;
		}

		public int getCurrentSelectBoxY2() {
			return selectBoxy2;
		}

		public void currentSelectBox(int x1, int y1, int x2, int y2) {
			selectBoxx1 = x1;
			selectBoxy1 = y1;
			selectBoxx2 = x2;
			selectBoxy2 = y2;
		}

		// for selection of plots with "TODO" items
		private boolean hasToDo(String info) {
			return (info.indexOf("TODO") > -1);
		}

		// draw it
		public void paint(Graphics g) {
			// Paints in layers: grid, measuring line, plots, plants, vertex markers, select box,
			// then black bands past the map edge. XOR mode is used throughout, so overlapping
			// strokes invert each other.
			setBackground(Color.gray);
			g.setXORMode(Color.white);
			g.setColor(Color.lightGray);
			if (showGrid) // draw a grid
			{
				// Grid lines every 10 pixels whatever the zoom, so at zoom 2 each cell spans 5 map
				// units.
				for (int counterVar = 0; counterVar < theIC.getWidth(); counterVar += 10) {
					g.drawLine(counterVar, 0, counterVar, theIC.getHeight());
				}
				for (int counterVar2 = 0; counterVar2 < theIC.getHeight(); counterVar2 += 10) {
					g.drawLine(0, counterVar2, theIC.getWidth(), counterVar2);
				}
			}

			if (drawPlantMeasureLine) {
				// The line runs from lastAddedPlant to the pointer, both scaled; its label is
				// their distance in whole map units, set 25 px back toward the start, e.g. (10,
				// 10) to (40, 50) shows 50 up and left of the end.
				g.setColor(PLANT_LINE_COLOR);
				g.drawLine((int) (lastAddedPlant.getX() * zoomLevel),
						(int) (lastAddedPlant.getY() * zoomLevel),
						(int) (plantlineendx * zoomLevel),
						(int) (plantlineendy * zoomLevel));
				int string_x_offset;
				int string_y_offset;
				int xLineDiff = ((int) plantlineendx) - ((int) lastAddedPlant.getX());
				int yLineDiff = ((int) plantlineendy) - ((int) lastAddedPlant.getY());

				if (xLineDiff > 0)
					string_x_offset = -25;
				else
					string_x_offset = 25;
				if (yLineDiff > 0)
					string_y_offset = -25;
				else
					string_y_offset = 25;

				g.drawString(
						String.valueOf((int) (new Point(
								(int) lastAddedPlant.getX(),
								(int) lastAddedPlant.getY())
								.distance(new Point((int) plantlineendx,
										(int) plantlineendy))))
								+ " "
								+ gardenData.getMapUnit(), (int) ((plantlineendx * zoomLevel) + string_x_offset),
						(int) ((plantlineendy * zoomLevel) + string_y_offset));
			}

			// show polygon selectable areas
			for (int counterVar = 0; counterVar < gardenData
					.getNumPlots(currentDayIndex); counterVar++) {
				GardenMap.GardenPlot currentPlot = gardenData.getPlot(
						currentDayIndex, counterVar);
				g.setColor(currentPlot.getPlotColor());
				if (selectedPlotIdentifiers.contains(String
						.valueOf(counterVar))) // currently selected ?
				{
					g.setColor(selectedColor);
					g.setXORMode(xorColor);
					g
							.fillPolygon(currentPlot
									.getZoomPolygon(zoomLevel));
				} else {
					g.setXORMode(Color.white);
					if (showNames) {
						String name;

						if (hasToDo(currentPlot.getPlotNotes()))
						{
							name = "!" + currentPlot.getPlotName();
						}
						else
						{
							name = currentPlot.getPlotName();
						}
						g.drawString(name, currentPlot
								.getShowNameX(zoomLevel), currentPlot
								.getShowNameY(zoomLevel));

					} else if (hasToDo(currentPlot.getPlotNotes()))
					{
						g.drawString("!", currentPlot.getShowNameX(zoomLevel), currentPlot.getShowNameY(zoomLevel));
					}
					if (fillPlotColors)
						g.fillPolygon(currentPlot.getZoomPolygon(zoomLevel));
					else
						g.drawPolygon(currentPlot.getZoomPolygon(zoomLevel));
				}
			}

			// show rect selectable areas
			g.setXORMode(Color.white);
			// Plants draw as rounded squares of their own size, offset by half the default size: a
			// plant at (30, 20), zoom 2, size 10 draws at (55, 35) with corner arcs of 2.
			for (int counterVar = 0; counterVar < gardenData
					.getNumPlants(currentDayIndex); counterVar++) {
				GardenMap.GardenPlant currentPlant = gardenData.getPlant(
						currentDayIndex, counterVar);

				g.setColor(gardenData.getPlant(currentDayIndex, counterVar)
						.getPlantColor());
				if (selectedPlantIdentifiers.contains(String
						.valueOf(counterVar))) {
					g.setColor(selectedColor);
					g.setXORMode(xorColor);

					g.fillRoundRect(
							(int) ((currentPlant.getX1() * zoomLevel) - (defaultPlantSize / 2.0f)),
							(int) ((currentPlant.getY1() * zoomLevel) - (defaultPlantSize / 2.0f)),
							(int) currentPlant.getPlantSize(),
							(int) currentPlant.getPlantSize(),
							(int) (defaultPlantSize / 5),
							(int) (defaultPlantSize / 5));
				} else {
					g.setXORMode(Color.white);
					if (showNames) {
						String name;
						if (hasToDo(currentPlant.getPlantNotes()))
						{
							name = "!" + currentPlant.getPlantName();
						}
						else
						{
							name = currentPlant.getPlantName();
						}
						
						g.drawString(name, currentPlant
								.getShowNameX(zoomLevel), currentPlant
								.getShowNameY(zoomLevel));
					} else if (hasToDo(currentPlant.getPlantNotes()))
					{
						g.drawString("!", currentPlant.getShowNameX(zoomLevel), currentPlant.getShowNameY(zoomLevel));
					}
					if (fillPlantColors)
						g
								.fillRoundRect(
										(int) ((currentPlant.getX1() * zoomLevel) - (defaultPlantSize / 2.0f)),
										(int) ((currentPlant.getY1() * zoomLevel) - (defaultPlantSize / 2.0f)),
										(int) currentPlant.getPlantSize(),
										(int) currentPlant.getPlantSize(),
										(int) (defaultPlantSize / 5),
										(int) (defaultPlantSize / 5));

					else
						g
								.drawRoundRect(
										(int) ((currentPlant.getX1() * zoomLevel) - (defaultPlantSize / 2.0f)),
										(int) ((currentPlant.getY1() * zoomLevel) - (defaultPlantSize / 2.0f)),
										(int) currentPlant.getPlantSize(),
										(int) currentPlant.getPlantSize(),
										(int) (defaultPlantSize / 5),
										(int) (defaultPlantSize / 5));

				}
			}

			// draw unfinished rectangles
			g.setColor(Color.black);
			g.setXORMode(Color.white);
			Rectangle2D.Float rectangleInQuestion;
			// Each marker is centred on its vertex, and consecutive vertices are joined in click
			// order, previewing the plot outline.
			for (int counterVar = 0; counterVar < tempRectsToDraw.size(); counterVar++) {
				rectangleInQuestion = tempRectsToDraw.elementAt(counterVar);
				g.drawRect((int) (rectangleInQuestion.getX() * zoomLevel)
						- (int) (rectangleInQuestion.getWidth() / 2),
						(int) (rectangleInQuestion.getY() * zoomLevel)
								- (int) (rectangleInQuestion.getHeight() / 2),
						(int) rectangleInQuestion.getWidth(),
						(int) rectangleInQuestion.getHeight());
				if (counterVar > 0) {
					Rectangle2D.Float previousRect = tempRectsToDraw
							.elementAt(counterVar - 1);
					// line between them
					g.drawLine((int) (previousRect.getX() * zoomLevel),
							(int) (previousRect.getY() * zoomLevel),
							(int) (rectangleInQuestion.getX() * zoomLevel),
							(int) (rectangleInQuestion.getY() * zoomLevel));
				}
			}

			// select box stuff.. draw last but draw on top
			if ((selectBoxx1 != -1) && (currentDayIndex != -1)) {
				// The box uses the stored width and height directly; its label gives them in map
				// units, so an 80 x 40 px box at zoom 2 reads 40 by 20.
				g.setColor(Color.black);
				g.drawRect(selectBoxx1, selectBoxy1, selectBoxx2, selectBoxy2);
				g
						.drawString(
								String
										.valueOf((int) (selectBoxx2 / zoomLevel))
										+ " "
										+ gardenData.getMapUnit()
										+ " x "
										+ String
												.valueOf((int) (selectBoxy2 / zoomLevel))
										+ " "
										+ gardenData.getMapUnit(), selectBoxx1,
								selectBoxy1);
			}

			// Cleared so the line is not redrawn unless the pointer moves again.
			drawPlantMeasureLine = false;

			// black out any exposed area outside of the map drawing
			g.setColor(Color.black);
			// Blacks out the canvas below and right of the map edge plus one unit: a 400 x 300 map
			// at zoom 1.5 gives bands from y 451 and from x 601.
			g.fillRect(0, (int)(zoomLevel * (gardenData.getMapHeight()+1)), (int)(zoomLevel * (gardenData.getMapWidth()+1)), (int)(GardenInterface.this.theIC.getHeight() - (zoomLevel * (gardenData.getMapHeight()+1))));
			g.fillRect((int)(zoomLevel * (gardenData.getMapWidth()+1)), 0, theIC.getWidth(), theIC.getHeight());
		}
	}
}
