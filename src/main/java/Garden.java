/**
 * This is the main class.
 */
public class Garden{

    /**
     * <code>logoFile</code> holds the pathname for the logo file that this program uses.
     */
    private static String logoFile = "autolichlogo.gif";
    
    /**
     * <code>width</code> is the standard width of the interface.
     */
    private static int width = 924;
    
    /**
     * <code>height</code> is the standard height of the interface.
     */
    private static int height = 693;

    /**
     * Main method.  Used to generate a new GardenInterface.
     */
    public static void main (String [] args){
	// Exactly two arguments are parsed as width and height; a non-integer throws
	// NumberFormatException, and any other count falls back to the 924 by 693 defaults.
	if (args.length == 2){
	    GardenInterface garden = new GardenInterface ( Integer.parseInt (args[0]), Integer.parseInt (args[1]), logoFile);
	}else{
	    GardenInterface garden = new GardenInterface (width, height, logoFile);
	}
    }
}
