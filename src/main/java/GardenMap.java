/*
 * Keeps a garden layout of plants and polygon plots on a map with a width, a height and a unit
 * name, and turns it into lines of text and back. The outer class reaches each plant or plot by
 * its position in one of two vectors and passes the call on to the inner GardenPlant or
 * GardenPlot. getGardenDataVector writes MAPSTART, a UNIT line, one PLANT line per plant, one PLOT
 * line per plot and MAPEND. loadGardenDataFromVector reads that layout back and hands each record
 * to a new object's takeFullString. The inner classes are non-static and use the outer instance's
 * breaker and newlineintextbreaker, so writer and reader must share those characters.
 */
import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

public class GardenMap {
	// Field separator and stand-in for newlines inside saved text
	public String breaker = new Character((char)0).toString();
	public String newlineintextbreaker = new Character((char)1).toString();
	
	/**
	 * Used only by the no-argument constructor; the three-argument constructor overwrites both.
	 */
	public static int defaultWidth = 1000;
	public static int defaultHeight = 1000;
	public static String defaultUnit = "feet";
	
	private int mapWidth, mapHeight;

	/**
	 * Built per instance from getUnitTypes, so the unitIndex of the three-argument constructor
	 * picks from that fixed order: 0 is inches and 4 is centimeters.
	 */
	public Vector<String> unitTypes = getUnitTypes();
	private String currentUnitType = defaultUnit;

	private Vector<GardenPlot> gardenPlots;
	private Vector<GardenPlant> gardenPlants;

	
	
	public GardenMap(){
		mapWidth = defaultWidth;
		mapHeight = defaultHeight;
		gardenPlants = new Vector<GardenPlant>();
		gardenPlots = new Vector<GardenPlot>();
	}
	
	/**
	 * A unitIndex outside 0 to 4 makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
	 */
	public GardenMap(int mapWidth, int mapHeight, int unitIndex){
		// this() must run first so the vectors exist; width and height are set afterwards to
		// replace the defaults.
		this();
		currentUnitType = unitTypes.elementAt(unitIndex);
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
	}
	
	public int getWidth(){
		return mapWidth;
	}
	
	public int getHeight(){
		return mapHeight;
	}
	
	public String getUnit(){
		return currentUnitType;
	}
	
	public int getNumPlants(){
		return gardenPlants.size();
	}
	
	public int getNumPlots(){
		return gardenPlots.size();
	}
	
	/**
	 * Every index-based accessor uses the element's current position, which shifts after
	 * deletePlants or deletePlots removes an earlier element.
	 */
	public String getPlantName(int childIndex){
		return gardenPlants.elementAt(childIndex).getPlantName();
	}
	
	public String getPlantDescription(int childIndex){
		return gardenPlants.elementAt(childIndex).getPlantDescription();
	}
	
	public String getPlantNotes(int childIndex){
		return gardenPlants.elementAt(childIndex).getPlantNotes();
	}
	
	public Color getPlantColor(int childIndex){
		return gardenPlants.elementAt(childIndex).getPlantColor();
	}
	
	public Color getPlotColor(int childIndex){
		return gardenPlots.elementAt(childIndex).getPlotColor();
	}
	
	public String getPlotName(int childIndex){
		return gardenPlots.elementAt(childIndex).getPlotName();
	}
	
	public String getPlotDescription(int childIndex){
		return gardenPlots.elementAt(childIndex).getPlotDescription();
	}
	
	public String getPlotNotes(int childIndex){
		return gardenPlots.elementAt(childIndex).getPlotNotes();
	}
	
	public void setPlantName(int childIndex, String newName){
		gardenPlants.elementAt(childIndex).setPlantName(newName);
	}
	
	public void setPlantDescription(int childIndex, String newDescription){
		gardenPlants.elementAt(childIndex).setPlantDescription(newDescription);
	}
	
	public void setPlantNotes(int childIndex, String newNotes){
		gardenPlants.elementAt(childIndex).setPlantNotes(newNotes);
	}
	
	/**
	 * Plant coordinates are plain floats in map units, so the offsets are added directly; plots
	 * scale them instead through moveXandY.
	 */
	public void movePlant(int childIndex, float xdiff, float ydiff){
		gardenPlants.elementAt(childIndex).setX1(gardenPlants.elementAt(childIndex).getX1()+xdiff);
		gardenPlants.elementAt(childIndex).setY1(gardenPlants.elementAt(childIndex).getY1()+ydiff);
	}
	
	public void movePlot(int childIndex, float xdiff, float ydiff){
		gardenPlots.elementAt(childIndex).moveXandY(xdiff, ydiff);
	}
	
	public void setPlotName(int childIndex, String newName){
		gardenPlots.elementAt(childIndex).setPlotName(newName);
	}
	
	public void setPlotColor(int childIndex, Color newColor){
		gardenPlots.elementAt(childIndex).setPlotColor(newColor);
	}
	
	public void setPlantColor(int childIndex, Color newColor){
		gardenPlants.elementAt(childIndex).setPlantColor(newColor);
	}
	
	public void setPlotDescription(int childIndex, String newDescription){
		gardenPlots.elementAt(childIndex).setPlotDescription(newDescription);
	}
	
	public void setPlotNotes(int childIndex, String newNotes){
		gardenPlots.elementAt(childIndex).setPlotNotes(newNotes);
	}
	
	
	
	/**
	 * Returns a new plot rebuilt from the stored points, so changes to the result do not reach the
	 * map. Points go through the scale factor twice, so 2.5 is stored as 2500000 and read back as
	 * 2.5. Description and notes are set here because the three-argument constructor does not
	 * assign them.
	 */
	public GardenPlot getPlot(int childIndex){
		GardenPlot temp = new GardenPlot(gardenPlots.elementAt(childIndex).getPlotPoints(), gardenPlots.elementAt(childIndex).getPlotColor(), gardenPlots.elementAt(childIndex).getPlotName());
		temp.setPlotName(gardenPlots.elementAt(childIndex).getPlotName());
		temp.setPlotDescription(gardenPlots.elementAt(childIndex).getPlotDescription());
		temp.setPlotNotes(gardenPlots.elementAt(childIndex).getPlotNotes());
		return temp;
	}
	
	/**
	 * Matches only on exact float equality of the position; size and text are not compared.
	 */
	public boolean hasPlant(float x, float y){
		for(int temp = 0; temp < getNumPlants(); temp++){
			if(getPlant(temp).getX1() == x && getPlant(temp).getY1() == y)
				return true;
		}
		return false;
	}
	
	/**
	 * A plot counts only when it holds the same points in the same order, compared as stored.
	 */
	public boolean hasPlot(Vector<Point2D.Float> points){
		// Building the candidate through the GardenPlot constructor applies the same scaling and
		// truncation, so both polygons are compared as stored ints.
		Polygon newPolygon = new GardenPlot(points).getPolygon();
		for(int temp = 0; temp < getNumPlots(); temp++){
			Polygon oldPolygon = gardenPlots.elementAt(temp).getPolygon();
			if(Arrays.equals(oldPolygon.xpoints, newPolygon.xpoints) && Arrays.equals(oldPolygon.ypoints, newPolygon.ypoints))
				return true;
		}
		return false;
	}
	
	/**
	 * Gives back a separate plant, so setters on it do not change the map; use the index-based
	 * setters or movePlant for that.
	 */
	public GardenPlant getPlant(int childIndex){
		GardenPlant temp = new GardenPlant(gardenPlants.elementAt(childIndex).getX1(), gardenPlants.elementAt(childIndex).getY1(), gardenPlants.elementAt(childIndex).getPlantSize());
		temp.setPlantName(gardenPlants.elementAt(childIndex).getPlantName());
		temp.setPlantDescription(gardenPlants.elementAt(childIndex).getPlantDescription());
		temp.setPlantNotes(gardenPlants.elementAt(childIndex).getPlantNotes());
		temp.setPlantColor(gardenPlants.elementAt(childIndex).getPlantColor());
		return temp;
	}
	
	/**
	 * Indices are decimal strings of positions taken before any removal, matched against
	 * String.valueOf, so "02" or " 2" matches nothing. Survivors keep their order and are
	 * renumbered: with four plants and {"1","3"}, old plants 0 and 2 become 0 and 1.
	 */
	public void deletePlants(Vector<String> indices){
		Vector<GardenPlant> tempplants = new Vector<GardenPlant>();
		
		for(int index = 0; index < gardenPlants.size(); index++){
			if(!indices.contains(String.valueOf(index))){
				tempplants.addElement(gardenPlants.elementAt(index));
			}
		}
		// The list is cleared and refilled so the same Vector object stays in the field.
		gardenPlants.clear();
		for(int index = 0; index < tempplants.size(); index++){
			gardenPlants.addElement(tempplants.elementAt(index));
		}
	}
	
	/**
	 * Follows the same index rules and renumbering as deletePlants.
	 */
	public void deletePlots(Vector<String> indices){
		Vector<GardenPlot> tempplots = new Vector<GardenPlot>();
		
		for(int index = 0; index < gardenPlots.size(); index++){
			if(!indices.contains(String.valueOf(index))){
				tempplots.addElement(gardenPlots.elementAt(index));
			}
		}
		gardenPlots.clear();
		for(int index = 0; index < tempplots.size(); index++){
			gardenPlots.addElement(tempplots.elementAt(index));
		}
	}
	
	/**
	 * The new plant starts black with empty name, description and notes.
	 */
	public void addPlant(float x1, float y1, float radius){
		gardenPlants.addElement(new GardenPlant(x1, y1, radius));
	}
	
	public void addPlot(Vector<Point2D.Float> plotPoints){
		gardenPlots.addElement(new GardenPlot(plotPoints));
	}	
	
	public static Vector<String> getUnitTypes(){
		Vector<String> sample = new Vector<String>();
		sample.addElement("inches");
		sample.addElement("feet");
		sample.addElement("yards");
		sample.addElement("meters");
		sample.addElement("centimeters");
		return sample;
	}

	public class GardenPlant{
		private Color plantColor;
		private String plantName;
		private String plantDescription;
		private String plantNotes;
		private float plantSize, x1, y1;

		/**
		 * Starts from the same defaults as a new plant, so a record that stops early still loads
		 * with a colour and text.
		 */
		public GardenPlant(){
			this(0, 0, 0);
		}
		
		/**
		 * x1 and y1 are the point that containsPoint treats as the centre; size is stored as
		 * given.
		 */
		public GardenPlant(float x1, float y1, float size){
			plantColor = Color.black;
			plantName = new String("");
			plantDescription = new String("");
			plantNotes = new String("");
			this.x1 = x1;
			this.y1 = y1;
			this.plantSize = size;
		}
		
		/**
		 * Empty texts are written as one space because StringTokenizer skips empty tokens between
		 * two separators, which would shift every later field. The field order is name,
		 * description, notes, size, x1, y1, red, green and blue. The prefix "PLANT," uses a comma,
		 * which the loader removes with substring(6).
		 */
		public String getFullString(){
			String mainName =  plantName;
			String mainDescription =  plantDescription;
			String mainNotes =  plantNotes;
			if(mainName.equals(""))
				mainName = " ";
			if(mainDescription.equals(""))
				mainDescription = " ";
			if(mainNotes.equals(""))
				mainNotes = " ";	
							
			String mainString = "PLANT,"+mainName+breaker+mainDescription+breaker+mainNotes+breaker+plantSize+breaker+x1+breaker+y1+breaker+plantColor.getRed()+breaker+plantColor.getGreen()+breaker +plantColor.getBlue();
			
			int tempcheck;
			// Each pass replaces the first remaining newline, so the loop ends when none are left
			// and the record stays on one line.
			while((tempcheck=mainString.indexOf('\n'))>=0){
				mainString = mainString.substring(0,tempcheck)+newlineintextbreaker+mainString.substring(tempcheck+1, mainString.length());
			}
			
			return mainString;
		}

		
		/**
		 * Expects the record without its "PLANT," prefix. Newline markers are restored before
		 * tokenizing. If a token is missing or does not parse, the exception is caught: fields
		 * read before the failure keep their new values and the rest keep the defaults. The colour
		 * is replaced only after all three parts parse.
		 */
		public void takeFullString(String tk){
			int tempcheck;
			while((tempcheck=tk.indexOf(newlineintextbreaker))>=0){
				tk = tk.substring(0,tempcheck)+'\n'+tk.substring(tempcheck+newlineintextbreaker.length(), tk.length());
			}
			
			
			int r, b1, g;
			StringTokenizer tokenizer = new StringTokenizer(tk, breaker);
			try{
				plantName = tokenizer.nextToken();
				plantDescription = tokenizer.nextToken();
				plantNotes = tokenizer.nextToken();
				plantSize = Float.parseFloat(tokenizer.nextToken());
				x1 = Float.parseFloat(tokenizer.nextToken());
				y1 = Float.parseFloat(tokenizer.nextToken());
				r = Integer.parseInt(tokenizer.nextToken());
				g = Integer.parseInt(tokenizer.nextToken());
				b1 = Integer.parseInt(tokenizer.nextToken());
				plantColor = new Color(r,g,b1);
			}
			catch (Exception e){
				System.err.println("ERROR 591990!  Bad data set!");
			}
			
			// This reverses the single-space rule, so a text that really was one space also comes
			// back empty.
			if(" ".equals(plantName)){
				plantName = "";
			}
			if(" ".equals(plantDescription)){
				plantDescription = "";
			}
			if(" ".equals(plantNotes)){
				plantNotes = "";
			}
		}
		
		public Point2D.Float getPoint(){
			return new Point2D.Float(x1,y1);
		}
		
		public void setX1(float newx1){
			x1 = newx1;
		}

		public void setY1(float newy1){
			y1 = newy1;
		}
		
		public float getX1(){
			return x1;
		}
		
		public float getY1(){
			return y1;
		}
		
		/**
		 * Places the label 10 pixels up and left of the zoomed point: x1 = 5 at zoom 20 gives 90.
		 */
		public int getShowNameX(double zoom){
			return (int)(x1*zoom)-10;
		}
		
		public int getShowNameY(double zoom){
			return (int)(y1*zoom)-10;
		}

		public float getPlantSize(){
			return plantSize;
		}
		
		public void setPlantColor(Color newColor){
			plantColor = newColor;
		}
		
		public void setPlantName(String newPlantName){
			plantName = newPlantName;
		}
		
		public Color getPlantColor(){
			return plantColor;
		}
		
		public String getPlantName(){
			return plantName;
		}
		
		public String getPlantDescription(){
			return plantDescription;
		}
		
		public String getPlantNotes(){
			return plantNotes;
		}

		public void setPlantDescription(String description){
			plantDescription = description;
		}
		
		public void setPlantNotes(String notes){
			plantNotes = notes;
		}
		
		/**
		 * Tests a square of side radius centred on the plant, using the argument rather than
		 * plantSize. With x1 = 10 and radius 4 it spans 8 to 12; Rectangle2D counts the left and
		 * top edges as inside but not the right and bottom edges.
		 */
		public boolean containsPoint(Point2D.Float dot, float radius){
			return new Rectangle2D.Float(getX1()-(radius/2),getY1()-(radius/2),radius,radius).contains(dot);
		}
		
	}

	/**
	 * Stores its outline as an int Polygon whose coordinates are map units times
	 * precisionConstant.
	 */
	public class GardenPlot{
		private Color plotColor;
		private Polygon mainPolygon;
		private String plotName;
		private String plotDescription;
		private String plotNotes;
		/**
		 * Each coordinate is stored as the value times 1000000, truncated toward zero, which keeps
		 * six decimal places. Coordinates beyond about ±2147 units pass the int range, and Java's
		 * cast clamps them to the int limit.
		 */
		private float precisionConstant;

		/**
		 * Starts from the same defaults as a new plot with no points, so a record that stops early
		 * still loads with a polygon, a colour and text.
		 */
		public GardenPlot(){
			this(new Vector<Point2D.Float>());
		}
		
		/**
		 * Example: the point (2.5, 0.0000015) is stored as (2500000, 1).
		 */
		public GardenPlot(Vector<Point2D.Float> plotPoints){
			precisionConstant = 1000000;
			mainPolygon = new Polygon();
			plotColor = Color.black;
			plotName = new String("");
			plotDescription = new String("");
			plotNotes = new String("");
			for(int temp = 0; temp < plotPoints.size(); temp++){
				mainPolygon.addPoint((int)(plotPoints.elementAt(temp).getX()*precisionConstant), (int)(plotPoints.elementAt(temp).getY()*precisionConstant));
			}
		}

		/**
		 * Only colour and name are set here; description and notes are not assigned.
		 */
		public GardenPlot(Vector<Point2D.Float> plotPoints, Color plotColor, String plotName){
			precisionConstant = 1000000;
			mainPolygon = new Polygon();
			for(int temp = 0; temp < plotPoints.size(); temp++){
				mainPolygon.addPoint((int)(plotPoints.elementAt(temp).getX()*precisionConstant), (int)(plotPoints.elementAt(temp).getY()*precisionConstant));
			}
			this.plotColor = plotColor;
			this.plotName = plotName;
		}
		
		/**
		 * The offsets are scaled and truncated once, so every vertex moves by the same int amount:
		 * 0.5 becomes 500000.
		 */
		public void moveXandY(float xdiff, float ydiff){
			int tempxmove = (int)(xdiff*precisionConstant);
			int tempymove = (int)(ydiff*precisionConstant);
			for(int temp = 0; temp < mainPolygon.npoints; temp++){
				mainPolygon.xpoints[temp]=mainPolygon.xpoints[temp]+tempxmove;
				mainPolygon.ypoints[temp]=mainPolygon.ypoints[temp]+tempymove;
			}
		}
		
		/**
		 * Divides each stored int by the scale factor and builds new Point2D objects, so the
		 * returned vector is separate from the polygon.
		 */
		public Vector<Point2D.Float> getPlotPoints(){
			Vector<Point2D.Float> plotPoints = new Vector<Point2D.Float>();
			for(int temp = 0; temp < mainPolygon.npoints; temp++){
				plotPoints.addElement(new Point2D.Float(mainPolygon.xpoints[temp]/precisionConstant, mainPolygon.ypoints[temp]/precisionConstant));		
			}
			return plotPoints;
		}
		
		/**
		 * The layout is name, description, notes, red, green, blue, vertex count, then one x and y
		 * pair per vertex as scaled ints, each followed by a separator. Newlines are replaced
		 * before the digits are appended, since the digits hold none.
		 */
		public String getFullString(){
			String mainName = plotName;
			String mainDescription = plotDescription;
			String mainNotes = plotNotes;
			if(mainName.equals(""))
				mainName = " ";
			if(mainDescription.equals(""))
				mainDescription = " ";
			if(mainNotes.equals(""))
				mainNotes = " ";	
			
			String temp = "PLOT,"+mainName+breaker+mainDescription+breaker+mainNotes+breaker+plotColor.getRed()+breaker+plotColor.getGreen()+breaker +plotColor.getBlue()+breaker+mainPolygon.npoints+breaker;
			
			
			int tempcheck;
			while((tempcheck=temp.indexOf('\n'))>=0){
				temp = temp.substring(0,tempcheck)+newlineintextbreaker+temp.substring(tempcheck+1, temp.length());
			}
			
			for(int tempcount=0; tempcount < mainPolygon.npoints; tempcount++){
				temp = temp+mainPolygon.xpoints[tempcount]+breaker+mainPolygon.ypoints[tempcount]+breaker;
			}
			return temp;
		}
		
		/**
		 * Reads the vertex count, then that many x and y pairs, and ignores any tokens after them.
		 * The polygon is replaced only if every pair parses; otherwise the text and colour read so
		 * far stay and the old polygon is kept.
		 */
		public void takeFullString(String tk){
			int tempcheck;
			while((tempcheck=tk.indexOf(newlineintextbreaker))>=0){
				tk = tk.substring(0,tempcheck)+'\n'+tk.substring(tempcheck+newlineintextbreaker.length(), tk.length());
			}
			
			
			int r, g, b, num;

			StringTokenizer tokenizer = new StringTokenizer(tk, breaker);
			try{
				plotName = tokenizer.nextToken();
				plotDescription = tokenizer.nextToken();
				plotNotes = tokenizer.nextToken();
				r = Integer.parseInt(tokenizer.nextToken());
				g = Integer.parseInt(tokenizer.nextToken());
				b = Integer.parseInt(tokenizer.nextToken());
				plotColor = new Color(r,g,b);
				num = Integer.parseInt(tokenizer.nextToken());
				int xarr[] = new int[num];
				int yarr[] = new int[num];
				for(int index = 0; index < num; index++){
					xarr[index] = Integer.parseInt(tokenizer.nextToken());
					yarr[index] = Integer.parseInt(tokenizer.nextToken());
				}
				mainPolygon = new Polygon(xarr, yarr, num);
			}
			catch (Exception e){
				System.err.println("ERROR 59191844!  Bad data!");
			}
			
			if(" ".equals(plotName)){
				plotName = "";
			}
			if(" ".equals(plotDescription)){
				plotDescription = "";
			}
			if(" ".equals(plotNotes)){
				plotNotes = "";
			}
		}
		
		
		public float getPrecisionConstant(){
			return precisionConstant;
		}
		
		/**
		 * Builds a polygon from the stored scaled ints; hasPlot compares those arrays.
		 */
		public Polygon getPolygon(){
			return new Polygon(mainPolygon.xpoints, mainPolygon.ypoints, mainPolygon.npoints);
		}
		
		/**
		 * Scales back to map units and multiplies by zoom, truncating: a stored 2500000 at zoom 10
		 * becomes 25.
		 */
		public Polygon getZoomPolygon(double zoom){
			int xarray[] = new int[mainPolygon.npoints];
			int yarray[] = new int[mainPolygon.npoints];
			for(int index = 0; index < mainPolygon.npoints; index++){
				xarray[index] = (int)((mainPolygon.xpoints[index]*zoom)/precisionConstant);
				yarray[index] = (int)((mainPolygon.ypoints[index]*zoom)/precisionConstant);
			}
			return new Polygon(xarray, yarray, mainPolygon.npoints);
		}
		
		/**
		 * Uses the centre of the int bounding box: x from 0 to 4000000 gives a centre of 2000000,
		 * which is 20 at zoom 10.
		 */
		public int getShowNameX(double zoom){
			return (int)((mainPolygon.getBounds().getCenterX()*zoom)/precisionConstant);
		}
		
		public int getShowNameY(double zoom){
			return (int)((mainPolygon.getBounds().getCenterY()*zoom)/precisionConstant);
		}
		
		public String getPlotName(){
			return plotName;
		}
		
		public String getPlotNotes(){
			return plotNotes;
		}
		
		public String getPlotDescription(){
			return plotDescription;
		}
		
		public void setPlotName(String newPlotName){
			plotName = newPlotName;
		}
		
		public void setPlotNotes(String notes){
			plotNotes = notes;
		}
		
		public void setPlotDescription(String description){
			plotDescription = description;
		}
		
		public Color getPlotColor(){
			return plotColor;
		}
		
		public void setPlotColor(Color newColor){
			plotColor = newColor;
		}
		
		/**
		 * Scales the point the same way as the vertices; Polygon.contains uses the even-odd rule.
		 */
		public boolean containsPoint(Point2D.Float dot){
			Point dot2 = new Point((int)(dot.getX()*precisionConstant), (int)(dot.getY()*precisionConstant));
			return mainPolygon.contains(dot2);
		}

	}
	
	public void loadGardenDataFromVector(Vector<String> dataLines){

		gardenPlots.clear();
		gardenPlants.clear();

		if(dataLines.size() == 0){
			System.err.println("ERROR 592351!  Bad data!");
			return;
		}
		// Assuming that the first line read is simply MAPSTART

		String nextLine = dataLines.elementAt(1);
		currentUnitType = nextLine.substring(5, nextLine.length());

		// The bound of size-1 skips the final MAPEND line. Lines with any other prefix are
		// ignored, and PLOT and PLANT lines may come in any order.
		for(int temp = 2; temp < dataLines.size()-1; temp++){
			
			String tempdata = dataLines.elementAt(temp);
			
			if(tempdata.substring(0,4).equals("PLOT")){
				// The no-argument constructor supplies defaults for any fields a short record
				// leaves out.
				GardenPlot newPlot = new GardenPlot();
				newPlot.takeFullString(tempdata.substring(5, tempdata.length()));
				gardenPlots.addElement(newPlot);
			}
			else if(tempdata.substring(0,5).equals("PLANT")){
				GardenPlant newPlant = new GardenPlant();
				newPlant.takeFullString(tempdata.substring(6, tempdata.length()));
				gardenPlants.addElement(newPlant);
			}
		}
	}




	/**
	 * Writes all plants before all plots; loading keeps the order within each kind.
	 */
	public Vector<String> getGardenDataVector(){
		Vector<String> dataLines = new Vector<String>();
		dataLines.addElement("MAPSTART");
		dataLines.addElement("UNIT,"+currentUnitType);
		
		for(int index = 0; index < gardenPlants.size(); index++){
			dataLines.addElement(gardenPlants.elementAt(index).getFullString());
		}
		for(int index = 0; index < gardenPlots.size(); index++){
			dataLines.addElement(gardenPlots.elementAt(index).getFullString());
		}
		dataLines.addElement("MAPEND");
		return dataLines;
	}
}
