/*
 * Holds one timestamped snapshot of the garden: the date and time fields, the map size and unit
 * id, and a GardenNotes and GardenMap that the constructor builds together. getAllData writes the
 * day as "STARTDAY", a header line of joined fields, the notes line, the map's own lines, then
 * "ENDDAY". GardenData reads the header itself and hands the notes line to setNotes and the map
 * lines to takeMapVector. Notes pass between days as a vector with name, description and notes at
 * positions 0, 1 and 2.
 */
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <code>GardenDay</code> is the class that represents a single garden map, at a single time and place.
 */
public class GardenDay{
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int unitID;

    private int width;
    private int height;

    

    private GardenNotes notesObject;
    private GardenMap mapObject;
    
    /**
     * A one-character string of char 0, placed between header fields so that a StringTokenizer can
     * split them again.
     */
    public static String breaker = new Character((char)0).toString();

    public GardenDay(int yearin, int monthin, int dayin, 
		     int hourin, int minutein, 
		     int secondin, int widthin, int heightin, int idin){

	this.year = yearin;
	this.month = monthin;
	this.day = dayin;    
	this.hour = hourin;
	this.minute = minutein;
	this.second = secondin;
	
	
	unitID = idin;
	width = widthin;
	height = heightin;



	setupGardenDay( widthin, heightin, idin );
	

    }

    public void takeMapVector( Vector<String> input ){
	mapObject.loadGardenDataFromVector( input );
    }

    public Vector<String> provideNotesObject(){
	Vector<String> bigVector = new Vector<String>();
	bigVector.addElement( notesObject.getName() );
	bigVector.addElement( notesObject.getDescription() );
	bigVector.addElement( notesObject.getNotes() );
	return bigVector;
    }

    /**
     * Leaves this day's own notes text untouched and copies only the name and description.
     */
    public void copyNotesObjectWithoutNotes( Vector<String> hold){
	notesObject.setName( hold.elementAt( 0 ));
	notesObject.setDescription( hold.elementAt( 1 ) );
    }

    public void copyNotesObject( Vector<String> hold ){
	notesObject.setName( hold.elementAt( 0 ));
	notesObject.setDescription( hold.elementAt( 1 ) );
	notesObject.setNotes( hold.elementAt( 2 ) );	
    }

    public void setNotes( String input ){
	// Tokens are read in the order name, description, notes. If there are too few, the exception
	// is caught and the remaining fields keep their earlier values.
	StringTokenizer toker = new StringTokenizer(input, GardenNotes.breaker);
	try{
	    notesObject.setName( toker.nextToken()) ;
	    notesObject.setDescription(toker.nextToken());
	    notesObject.setNotes( toker.nextToken() );
	}
	catch (Exception e){
	    System.err.println("ERROR 5919992!  Bad data set!");
	}
	// StringTokenizer skips empty tokens, so a field that is exactly one space is turned back into
	// an empty string here.
	if (notesObject.getName().equals( " " ))
	    notesObject.setName( "" );
	if (notesObject.getDescription().equals( " " ) )
	    notesObject.setDescription( "" );
	if (notesObject.getNotes().equals( " " ) )
	    notesObject.setNotes( "" );	
   }

    

    public String getDateString(){
	return (String.valueOf(month) + "-" + String.valueOf( day ) + "-" + 
		String.valueOf( year ));
    }

    public Vector<String> getAllData(){
	Vector<String> bigVector = new Vector<String>();
	bigVector.addElement( "STARTDAY" );
	// The field order here must match the order in which GardenData.loadDataFile parses the
	// header: year, month, day, hour, minute, second, width, height, unit id.
	bigVector.addElement( year + breaker + month + breaker + day + breaker + hour + breaker + minute + breaker + second + breaker + width + breaker + height + breaker + unitID );
	bigVector.addElement( notesObject.getAllData() );
	for (int i = 0; i < mapObject.getGardenDataVector().size(); i++){
	    bigVector.addElement( mapObject.getGardenDataVector().elementAt( i ) );
	}
	bigVector.addElement( "ENDDAY" );
	return bigVector;
    }


    public String getFullTimeStamp(){
	String houra = String.valueOf (hour);
	String minutea = String.valueOf (minute);
	String seconda = String.valueOf (second);
	// Only the time is zero-padded, so hour 9, minute 5 and second 30 give "09:05:30". Month and
	// day stay unpadded.
	if (hour < 10)
	    houra = "0" + String.valueOf (hour);
	if (minute < 10)
	    minutea = "0" + String.valueOf (minute);
	if (second < 10)
	    seconda = "0" + String.valueOf (second);
	return String.valueOf (month) 
	    + "-" + String.valueOf( day ) + "-" + String.valueOf( year )
	    + "   " + houra + ":" + minutea + ":" + seconda;	
    }

    public int getYear(){
    	return year;
    }
    public int getMonth(){
	return month;
    }
    public int getDay(){
	return day;
    }
    public int getHour(){
	return hour;
    }
    public int getMinute(){
	return minute;
    }
    public int getSecond(){
	return second;
    }

    /**
     * Runs only from the constructor, so getMap and getNotes return non-null objects from then on.
     */
    private void setupGardenDay( int mapwidth, int mapheight, int id ){

	notesObject = new GardenNotes(  );
	mapObject = new GardenMap(  mapwidth, mapheight, id );
    }

    public GardenMap getMap(){
	return mapObject;
    }

    public GardenNotes getNotes(){
	return notesObject;
    }    
}
