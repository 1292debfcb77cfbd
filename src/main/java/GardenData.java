import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <code>GardenData</code> is the class that reads datafiles and loads all of the gardens from a single save file into a series of GardenDay objects.
 */
public class GardenData{
    /**
     * <code>changemade</code> is a boolean flag that is set to true whenever a change is made to the data, so that the program knows to warn the user about saving before quitting or loading another garden.
     */
    private boolean changemade;


    /**
     * <code>days</code> is a vector of all of the GardenDay objects.
     */
    private Vector<GardenDay> days;


    /**
     * <code>lp</code> is the LanguageProcessor.
     */
    private LanguageProcessor lp;

    /**
     * <code>caller</code> is the calling GardenInterface, which allows the data processing class to change the UI directly.
     */
    private GardenInterface caller;



    /**
     * <code>GardenData</code> is the constructor
     * @param callerin the GardenInterface which creates and uses this data class.
     */
    public GardenData(GardenInterface callerin){
	lp = new LanguageProcessor();
	changemade = false;
	days = new Vector<GardenDay>();
	caller = callerin;
    }


    /**
     * <code>hasDays</code> polls the vector of GardenDay objects to see if it is empty or not.
     * @return <code>true</code> if that vector has any objects.
     */
    public boolean hasDays(){
	if (days.size() > 0)
	    return true;
	return false;
    }


    /**
     * <code>deleteMultipleItems</code> removes any plant or plot that is in one of the given vectors.  (Vector values as strings of their integer positions.)
     * @param index the index of the day on which this particular deletion should occur.
     * @param plantvector the vector of plants to be deleted as Strings of their integer index positions.
     * @param plotvector the vector of plots to be deleted as Strings of their integer index positions.
     */
    public void deleteMultipleItems( int index, Vector<String> plantvector, Vector<String> plotvector ){
	// Plots are removed before plants. Entries are index positions written as Strings.
	changemade = true;
	days.elementAt( index ).getMap().deletePlots( plotvector );
	days.elementAt ( index ).getMap().deletePlants( plantvector );
	caller.updateSelecterMenu();
    }

    /**
     * <code>getPlotName</code> gets the name for a given plot on a given day.
     * @param day the index of the day on which this plot is held.
     * @param plotid the index of the plot whose name is wanted
     * @return the name of the plot.
     */
    public String getPlotName ( int day, int plotid ){
	return days.elementAt( day ).getMap().getPlotName( plotid );
    }
	
    
    /**
     * <code>getPlotDescription</code> gets the description for a given plot on a given day.
     * @param day the index of the day on which this plot is held.
     * @param plotid the index of the plot whose description is wanted
     * @return the description of the plot.
     */
    public String getPlotDescription ( int day, int plotid ){
	return days.elementAt( day ).getMap().getPlotDescription( plotid );
    }

    /**
     * <code>getPlotNotes</code> gets the notes for a given plot on a given day.
     * @param day the index of the day on which this plot is held.
     * @param plotid the index of the plot whose notes are wanted
     * @return the notes of the plot.
     */
    public String getPlotNotes ( int day, int plotid ){
	return days.elementAt( day ).getMap().getPlotNotes( plotid );
    }
    
    /**
     * <code>getPlantName</code> gets the name for a given plant on a given day.
     * @param day the index of the day on which this plant is held.
     * @param plantid the index of the plant whose name is wanted
     * @return the name of the plant.
     */
    public String getPlantName ( int day, int plantid ){
	return days.elementAt( day ).getMap().getPlantName( plantid );
    }

    /**
     * <code>getPlantDescription</code> gets the description for a given plant on a given day.
     * @param day the index of the day on which this plant is held.
     * @param plantid the index of the plant whose description is wanted
     * @return the description of the plant.
     */
    public String getPlantDescription ( int day, int plantid ){
	return days.elementAt( day ).getMap().getPlantDescription( plantid );
    }
    
    /**
     * <code>getPlantColor</code> returns the Color currently set for a given plant.
     * @param day the index of the day on which this plant is held.
     * @param plantid the index of the desired plant.
     * @return the Color of that plant object.
     */
    public Color getPlantColor ( int day, int plantid ){
	return days.elementAt( day ).getMap().getPlantColor( plantid );
    }

    /**
     * <code>getPlotColor</code> returns the Color currently set for a given plot.
     * @param day the index of the day on which this plot is held.
     * @param plotid the index of the desired plot.
     * @return the Color of that plot object.
     */    
    public Color getPlotColor ( int day, int plotid ){
	return days.elementAt( day ).getMap().getPlotColor ( plotid );
    }

    /**
     * <code>getPlantNotes</code> gets the notes for a given plant on a given day.
     * @param day the index of the day on which this plant is held.
     * @param plantid the index of the plant whose notes are wanted
     * @return the notes of the plant.
     */
    public String getPlantNotes ( int day, int plantid ){
	return days.elementAt( day ).getMap().getPlantNotes ( plantid );
    }    

    /**
     * <code>movePlant</code> moves a given plant one day to a new location.
     * @param day the index of the day on which this plant is held.
     * @param plantid the index of the plant that should be moved.
     * @param x the new x coordinate of the plant
     * @param y the new y coordinate of the plant
     */
    public void movePlant( int day, int plantid, float x, float y ){
	// Moves of a plant always mark the data changed, even to the same spot.
	changemade = true;
	days.elementAt( day ).getMap().movePlant( plantid, x, y );
    }

    /**
     * <code>movePlot</code> moves a given plot one day to a new location.
     * @param day the index of the day on which this plot is held.
     * @param plotid the index of the plot that should be moved.
     * @param dx the difference in the x coordinates that the plot should be moved
     * @param dy the difference in the y coordinates that the plot should be moved
     */
    public void movePlot( int day, int plotid, float dx, float dy ){
	changemade = true;
	days.elementAt( day ).getMap().movePlot( plotid, dx, dy );
    }

    /**
     * <code>setPlotName</code> sets the name for a given plot on a give day.
     * @param day the index of the day on which this plot is held.
     * @param plotid the index of the plot that should be set.
     * @param data the new name for the given plot.
     */
    public void setPlotName ( int day, int plotid, String data ){
	// changemade is set only when the value actually differs. The current value must be non-null
	// for equals. Name changes also refresh the selecter menu.
	if (!getPlotName( day, plotid ).equals(data))
	    changemade = true;
	days.elementAt( day ).getMap().setPlotName( plotid, data );
	caller.updateSelecterMenu();
    }

    
    /**
     * <code>setPlotDescription</code> sets the description for a given plot on a given day.
     * @param day the index of the day on which this plot is held.
     * @param plotid the index of the plot that should be set.
     * @param data the new description for the given plot.
     */
    public void setPlotDescription ( int day, int plotid, String data ){
	// changemade is set only on a real change. The current value must be non-null.
	if (!getPlotDescription ( day, plotid ).equals(data))
	    changemade = true;
	days.elementAt( day ).getMap().setPlotDescription( plotid, data );
    }
    
    /**
     * <code>setPlantColor</code> sets the Color of the given plant object on the given day
     * @param day the index of the day on which this plant is held.
     * @param plantid the index of the plant that should be set.
     * @param data the new Color for the given plant.     
     */
    public void setPlantColor ( int day, int plantid, Color data ){
	// changemade is set only when the new Color differs from the current one.
	if (!getPlantColor( day, plantid ).equals(data))
	    changemade = true;
	days.elementAt( day ).getMap().setPlantColor( plantid, data );
    }
    
    /**
     * <code>setPlotColor</code> sets the Color of the given plot object on the given day
     * @param day the index of the day on which this plot is held.
     * @param plotid the index of the plot that should be set.
     * @param data the new Color for the given plot.     
     */
    public void setPlotColor ( int day, int plotid, Color data ){
	if (!getPlotColor( day, plotid ).equals(data))
	    changemade = true;
	days.elementAt( day ).getMap().setPlotColor( plotid, data );
    }
    
    /**
     * <code>setPlantName</code> sets the name for a given plant on a give day.
     * @param day the index of the day on which this plant is held.
     * @param plantid the index of the plant that should be set.
     * @param data the new name for the given plant.
     */ 
    public void setPlantName ( int day, int plantid, String data ){
	if (!getPlantName( day, plantid ).equals(data))
	    changemade = true;
	days.elementAt( day ).getMap().setPlantName( plantid, data );
	caller.updateSelecterMenu();
    }

    /**
     * <code>setPlantDescription</code> sets the description for a given plant on a given day.
     * @param day the index of the day on which this plant is held.
     * @param plantid the index of the plant that should be set.
     * @param data the new description for the given plant.
     */
    public void setPlantDescription ( int day, int plantid, String data ){
	if (!getPlantDescription( day, plantid ).equals(data))
	    changemade = true;
	days.elementAt( day ).getMap().setPlantDescription( plantid, data );
    }

    /**
     * <code>setPlotNotes</code> sets the notes for a give plot on a give day.
     * @param day the index of the day on which this plot is held.
     * @param plotid the index of the plot that should be set.
     * @param data the new notes for the given plot.
     */
    public void setPlotNotes ( int day, int plotid, String data ){
	if (!getPlotNotes( day, plotid ).equals(data))
	    changemade = true;
	days.elementAt( day ).getMap().setPlotNotes( plotid, data );
    }   

    /**
     * <code>setPlantNotes</code> sets the notes for a listed plant on a give day.
     * @param day the index of the day on which this plant is held.
     * @param plantid the index of the plant that should be set.
     * @param data the new notes for the given plant.
     */
    public void setPlantNotes ( int day, int plantid, String data ){
	// changemade is set only on a real change. The current value must be non-null.
	if (!getPlantNotes( day, plantid ).equals(data))
	    changemade = true;
	days.elementAt( day ).getMap().setPlantNotes( plantid, data );
    }

    /**
     * <code>getMapWidth</code> gets the width of the map.
     * @return the width of the map.
     */
    public int getMapWidth(){
	// Returns -1 when no days are loaded. Otherwise the size comes from the first day's map only.
	if (!hasDays())
	    return -1;
	return days.elementAt(0).getMap().getWidth();
    }

    /**
     * <code>getMapHeight</code> gets the height of the map.
     * @return the height of the map.
     */
    public int getMapHeight(){
	if (!hasDays())
	    return -1;
	return days.elementAt(0).getMap().getHeight();
    }
    
    /**
     * <code>getMapUnit</code> gets the unit of the map.
     * @return the unit of the map.
     */    
    public String getMapUnit(){
	// Returns the string "-1" when no days are loaded.
	if (!hasDays())
	    return "-1";
	return days.elementAt(0).getMap().getUnit();
    }




    /**
     * <code>provideSelectionPlants</code> returns a vector of plants underneath Point p, or inside the given box.
     * @param day the index of the day on which these plants are held.
     * @param p the point of the click, of type Point.Float
     * @param dimension the width of the plant that is currently in use.  Used to calculate whether or not the point is within the bounding box for a plant.
     * @param startX the x coordinate of the selection box, or -1 to select by point instead.
     * @param startY the y coordinate of the selection box.
     * @param boxWidth the width of the selection box.
     * @param boxHeight the height of the selection box.
     * @return a vector of Strings which is a list of the selected plants.
     */
    public Vector<String> provideSelectionPlants (int day, Point2D.Float p, float dimension, float startX, float startY, float boxWidth, float boxHeight ){
	// A startX of exactly -1 selects by point. Any other value selects by box, and a plant counts
	// only if its point lies inside the box. Results are plant indices as Strings, in ascending
	// order.
	Vector<String> bigvector = new Vector<String>();
	for (int i = 0; i < days.elementAt( day ).getMap().getNumPlants(); i++){
	    if (startX != -1.0F){
		Rectangle2D.Float selectionBox = new Rectangle2D.Float ( startX, startY, boxWidth, boxHeight );


		if (selectionBox.contains( days.elementAt( day ).getMap().getPlant( i ).getPoint() ))
		    bigvector.addElement( String.valueOf( i ) );
	    }
	    else{

		if (days.elementAt( day ).getMap().getPlant( i ).containsPoint( p, dimension )){
		    bigvector.addElement( String.valueOf( i ) );

		}
	    }
	}
	return bigvector;
    }


    /** 
     * <code>provideSelectionPlots</code> returns a vector containing all of the plots underneath Point p.
     * @param day the index of the day on which this plot is held.
     * @param p the Point of the click, of type Point.Float.
     * @return a vector of Strings which is a list of plots which contain the point p.
     */
    public Vector<String> provideSelectionPlots (int day, Point2D.Float p ){
	// Results are plot indices as Strings, in ascending order. Overlapping plots all match.
	Vector<String> bigvector = new Vector<String>();
	for (int i = 0; i < days.elementAt( day ).getMap().getNumPlots(); i++)
	    if (days.elementAt( day ).getMap().getPlot( i ).containsPoint( p ))
		bigvector.addElement( String.valueOf( i ) );
	return bigvector;
    }


    /**
     * <code>getDateStrings</code> gets all of the date strings for all days as a vector of strings.
     * @return A Vector of Strings corresponding to all of the available date strings, formatted as month-day-year.
     */
    public Vector<String> getDateStrings(){
	Vector<String> datas = new Vector<String>();
	for (int i = 0; i < days.size(); i++){
	    datas.addElement( days.elementAt( i ).getDateString() );
	}
	return datas;
    }

    /**
     * <code>getFullTimeStamp</code> returns a timestamp, as displayed in the interface for a given day index.
     * @param day the index of the day who's timestamp is desired.
     * @return A String containing a "supertimestamp" for the given day.
     */
    public String getFullTimeStamp( int day ){
	return days.elementAt( day ).getFullTimeStamp();
    }      

    /**
     * <code>getDayDescription</code> gets just the day's description.
     * @param day The index of the desired day's description.
     * @return the description for that day.
     */    
    public String getDayDescription( int day ){
	return days.elementAt( day ).getNotes().getDescription();
    }

    /**
     * <code>getDayName</code> gets just the day's name.
     * @param day The index of the desired day's name,
     * @return the name of that day, as a String.
     */
    public String getDayName ( int day ){
	return days.elementAt( day ).getNotes().getName();
    }
    


    /**
     * <code>setDayDescription</code> sets just the day's description
     * @param day the index of the day
     * @param data the data to set to this day's description
     */
    public void setDayDescription( int day, String data ){
	if (!getDayDescription( day ).equals(data))
	    changemade = true;
	days.elementAt( day ).getNotes().setDescription( data );
    }

    
    /**
     * <code>setDayGeneralNotes</code> sets just this day's notes.
     * @param day the index of the day
     * @param data the data to set to this day's notes.     
     */
    public void setDayGeneralNotes ( int day, String data ){
	// The comparison is made against the text after marker-to-newline conversion, not against the
	// stored text.
	if (!getDayGeneralNotes(day).equals(data))
	    changemade = true;
	days.elementAt( day ).getNotes().setNotes( data );
    }

    /**
     * <code>setDayName</code> sets the name of the day.
     * @param day the index of this day.
     * @param data the data to set to this day's name.
     */
    public void setDayName ( int day, String data ){
	if (!getDayName(day).equals(data))
	    changemade = true;
	days.elementAt( day ).getNotes().setName( data );
    }



    /**
     * <code>getDayGeneralNotes</code> returns just the day's notes.
     * @param day the index of the desired day's notes.
     * @return the notes for that day.
     */
    public String getDayGeneralNotes( int day ){
	// Each occurrence of GardenNotes.newlineintextbreaker is replaced by a newline. The substring
	// after it starts one character later, so the marker is taken to be a single character.
	String holddata = days.elementAt( day ).getNotes().getNotes();
	int index = -1;
	while ((index = holddata.indexOf( GardenNotes.newlineintextbreaker )) >= 0)
	    holddata = holddata.substring (0, index ) + '\n' + holddata.substring( index + 1, holddata.length());
	return holddata;

    }


    /**
     * <code>deleteDay</code> removes the given day from the vector of GardenDay objects
     * @param day the index of the day to delete, from within the vector of days.
     */    
    public void deleteDay(int day){
	changemade = true;
	// Later days shift down one index.
	days.removeElementAt(day);
    }

    /**
     * <code>copyDay</code> gives a day a copy of another day's map, name, description and notes.
     * @param from the index of the day to copy.
     * @param to the index of the day that takes the copy.
     */
    public void copyDay(int from, int to){
	changemade = true;
	days.elementAt( to ).getMap().loadGardenDataFromVector( days.elementAt( from ).getMap().getGardenDataVector() );
	days.elementAt( to ).copyNotesObject( days.elementAt( from ).provideNotesObject() );
    }

    /** 
     * <code>addPlant</code>puts a Plant into the given day object's map.
     * @param day the index of the day from witch to add the plant.
     * @param x the width location to place the plant.
     * @param y the height location to place the plant.
     * @param diameter the width and height of the plant's bounding box.
     * @return true if there already is a plant at this location
     *         false if there is not yet a plant at this location. (This 
     *         method would then add a plant at this location. 
     */
    public boolean addPlant(int day, float x, float y, float diameter){
	// Returns true and adds nothing when hasPlant reports a plant at x,y. Otherwise it adds one,
	// marks the data changed and refreshes the selecter menu.
	boolean exists = false;

	if (days.elementAt( day ).getMap().hasPlant( x, y ))
	    exists = true;


	if (!exists){
	    changemade = true;
	    days.elementAt( day ).getMap().addPlant( x, y, diameter );
	    caller.updateSelecterMenu();
	}
	return exists;    
    }


    /**
     * <code>getNumPlants</code> gets the number of GardenPlants in the day at index <tt>index</tt>
     * @param index the index of the day from which to get the number of plants
     * @return the number of plants in the day.
     */
    public int getNumPlants(int index){
	// A negative index returns 0. Any other out-of-range index throws.
	if (index < 0)
	    return 0;
	return days.elementAt( index ).getMap().getNumPlants();
    }

    /**
     * <code>getNumPlots</code> gets the number of plots in the day at index <tt>index</tt>
     * @param index the index of the day from which to get the number of plots.
     * @return the number of plots in the day.
     */
    public int getNumPlots(int index){
	if (index < 0)
	    return 0;
	return days.elementAt( index ).getMap().getNumPlots();
    }




    /**
     *<code>getPlot</code> gets the plot at index <tt>plot</tt> from day <tt>day</tt>
     * @param day the index of the day from witch to retrieve the plot.
     * @param plot the index of the desired plot object within the day.
     * @return the desired GardenPlot object.
     */
    public GardenMap.GardenPlot getPlot(int day, int plot){
	return days.elementAt( day ).getMap().getPlot( plot );
    }


    /**
     *<code>getPlant</code> gets the plant at index <tt>plant</tt> from day <tt>day</tt>
     * @param day the index of the day from witch to retrieve the plant.
     * @param plant the index of the desired plant object within the day.
     * @return the desired GardenPlant object.
     */
    public GardenMap.GardenPlant getPlant(int day, int plant){
	return days.elementAt( day ).getMap().getPlant( plant );
    }


    /**
     * <code>addPlot</code> puts a Plot into the given day object's map.
     * @param day the index of the day from witch to add the plot.
     * @param points for the bounding box of the plot
     */
    public void addPlot(int day, Vector<Point2D.Float> points){
	boolean exists = false;
		
	
	// A plot reported by hasPlot is not added again, and nothing is marked changed.
	if (days.elementAt( day ).getMap().hasPlot( points ))
	    exists = true;		


	if (!exists){

	    changemade = true;
	    days.elementAt( day ).getMap().addPlot( points );
	    caller.updateSelecterMenu();
	}
    }


    /**
     * <code>addDay</code> adds a day, keeping the days sorted by time and copying the map and notes of a neighbouring day.
     * @param year the year component
     * @param month the month component
     * @param day the day component
     * @param hour the hour component
     * @param minute the minute component
     * @param second the second component
     * @param width the horizontal size of the garden map window
     * @param height the vertical size of the garden map window
     * @param id the unit id of the map
     * @return the int index within the days vector that the day was added to.
     */
    public int addDay(int year, int month, int day, 
		      int hour, int minute, int second, int width, int height, int id){
	// Days stay ordered by time. The scan finds the first existing day whose timestamp is later
	// than the new one, or equal to it (seconds compare with >=). Setting i to days.size() ends
	// the loop. An equal timestamp is therefore inserted before the existing day.
	changemade = true;
	if (hasDays()){
	    int index = -1;
	    for (int i = 0; i < days.size(); i++){
		GardenDay holder = days.elementAt( i );
		int y = holder.getYear();
		int m = holder.getMonth();
		int d = holder.getDay();
		int h = holder.getHour();
		int min = holder.getMinute();
		int s = holder.getSecond();
		if (y > year){
		    index = i;
		    i = days.size();
		}
		else{
		    if (y == year){
			if (m > month){
			    index = i;
			    i = days.size();
			}
			else{
			    if (m == month){
				if (d > day){
				    index = i;
				    i = days.size();
				}
				else{
				    if (d == day){
					if (h > hour){
					    index = i;
					    i = days.size();
					}
					else{
					    if (h == hour){
						if (min > minute){
						    index = i;
						    i = days.size();
						}
						else{
						    if (min == minute){
							if (s >= second){
							    index = i;
							    i = days.size();
							}
						    }						
						}
					    }
					}
				    }					
				}
			    }
			}
		    }
		}					
	    }
	    GardenDay hold = new GardenDay(year, month, day, hour, minute, 
					   second, width, height, id);
	    // index -1 means the new day is the latest. It is appended, copies the map of the last
	    // day, and takes only that day's name and description, not its notes.
	    if (index == -1){
		hold.getMap().loadGardenDataFromVector( days.elementAt( days.size() - 1 ).getMap().getGardenDataVector() );
		hold.copyNotesObjectWithoutNotes( days.elementAt( days.size() - 1 ).provideNotesObject() );
		days.addElement( hold );
		return days.size() - 1;
	    }
	    else    				
		if (index > 0)
		    {
			hold.getMap().loadGardenDataFromVector( days.elementAt( index - 1 ).getMap().getGardenDataVector() );
			hold.copyNotesObject( days.elementAt( index - 1 ).provideNotesObject() );
		    }
		else{
		    // index 0 means the new day is the earliest. It copies from the day it is inserted in
		    // front of.
		    hold.getMap().loadGardenDataFromVector( days.elementAt( 0 ).getMap().getGardenDataVector() );
		    hold.copyNotesObject( days.elementAt( 0 ).provideNotesObject() );
		}
	    days.insertElementAt (hold, index);
	    return index;
	}
	else{
	    // The first day of an empty list gets a fresh map and notes, with nothing to copy.
	    days.addElement(new GardenDay(year, month, day, 
					  hour, minute, second, width, height, id));
	    return 0;
	}
    }

    /**
     * <code>wasChangeMade</code> returns true if a change was made.
     * @return <code>changemade</code>
     */
    public boolean wasChangeMade(){
	return changemade;
    }
	

    /**
     * <code>loadDataFile</code> imports the data from a datafile to the Garden object.
     * @param file the File object to import.
     * @return 1 if load successful
     *         -1 if the load was unsuccessful
     */
    public int loadDataFile(File file){
    	String linein = "";
    	int y;
    	int m;
		int d;
		int h;
		int min;
		int s;
		int width;
		int height;
    	int id;
		Vector<String> mapLines = new Vector<String>();
		Vector<GardenDay> previousDays = new Vector<GardenDay>();
	
			// Keep the current days so that a failed load can restore them unchanged.
			for (int i = 0; i < days.size(); i++)
	    		previousDays.addElement( days.elementAt( i ) );
			days.clear();

    	// Expected layout per day: STARTDAY, a date line, a notes line, MAPSTART through MAPEND,
    	// then one more line. The list ends at a line starting with FINIS. reader.ready() is the
    	// only end-of-data test.
    	try{
	    	// open the file.
	    	BufferedReader reader = new BufferedReader(new FileReader(file));
			// readyness check (is there anything there?)
			if (reader.ready()){
				linein = reader.readLine();
			}

			// get each gardenmap
			while (reader.ready() && !(linein.startsWith( "FINIS" ))){
				mapLines.clear();
				while (!linein.startsWith( "STARTDAY" ) && reader.ready()){
					linein = reader.readLine();
				}

				// get date info
				if (reader.ready() ){
		    		linein = reader.readLine();
				}				
				// The date line holds nine fields separated by GardenDay.breaker, in the order
				// year, month, day, hour, minute, second, width, height, unit id. A missing or
				// non-numeric field throws and sends the whole load to the catch block.
				StringTokenizer toker = new StringTokenizer(linein, GardenDay.breaker);
				y = Integer.parseInt (toker.nextToken());
				m = Integer.parseInt (toker.nextToken());
				d = Integer.parseInt (toker.nextToken());
				h = Integer.parseInt (toker.nextToken());
				min = Integer.parseInt (toker.nextToken());
				s = Integer.parseInt (toker.nextToken());
				width = Integer.parseInt (toker.nextToken());
				height = Integer.parseInt (toker.nextToken());
				id = Integer.parseInt (toker.nextToken());
				GardenDay loadedDay = new GardenDay(y, m, d, h, min, s, width, height, id);
		    
				// The notes line is taken as the line straight after the date line, before
				// MAPSTART is looked for.
				String notestring = "";
		    	// get notes info
				if (reader.ready())
					notestring = reader.readLine();
				// linein still holds the date line here, so the scan for MAPSTART starts from the
				// next line read.
				while (!linein.startsWith( "MAPSTART" ) && reader.ready())
					linein = reader.readLine();
				mapLines.addElement( linein );
				while (!linein.startsWith( "MAPEND" ) && reader.ready()){
					linein = reader.readLine();
					mapLines.addElement( linein );
				}
				// The line after MAPEND is also handed to the map with the rest of the block.
				if (reader.ready())
					linein = reader.readLine();
				mapLines.addElement( linein );
				loadedDay.takeMapVector( mapLines );

				loadedDay.setNotes( notestring );	    
				days.addElement (loadedDay);
				if (reader.ready())
					linein = reader.readLine();
			}
			reader.close();
    	}
		catch (Exception e){
		    System.err.println (linein);
			days.clear();
		    for (int i = 0; i < previousDays.size(); i++)
				days.addElement (previousDays.elementAt(i));
	    	return (-1);
		}
    	// changemade is cleared only after a complete load.
    	changemade = false;
    	return (1);
    }


    /**
     * <code>saveDataFile</code> writes all of the days to the given file.
     * @param pname the pathname of the file to write.
     * @throws Exception when there is either an encoding error or file write error.
     */
    public void saveDataFile(String pname) throws Exception{
	Vector<String> bigVector = new Vector<String>();
	Vector<String> hold;
	for (int i = 0; i < days.size(); i++){
	    hold = days.elementAt( i ).getAllData();
	    for (int c = 0; c < hold.size(); c++)
		bigVector.addElement( hold.elementAt( c ) );
			
	}
	// delete file if it already exists
	File file = new File(pname);
	if (file.exists())
	    file.delete();
	// Each string from GardenDay.getAllData goes on its own line. The closing FINIS line is what
	// loadDataFile stops on.
	BufferedWriter writer 
	    = new BufferedWriter(new FileWriter(pname, false));
	String line = "";
	for (int i = 0; i < bigVector.size(); i++){
	    line = bigVector.elementAt(i);
	    writer.write (line + '\n');
	}
	writer.write ("FINIS" + '\n');
	writer.flush();
	writer.close();
	// changemade is cleared only after the whole file is written.
	changemade = false;
    }
}
