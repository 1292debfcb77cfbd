/**
 * Simple class that holds the general name, description and notes of a garden.
 */
public class GardenNotes {
	private String generalNotes;
	private String generalName;
	private String generalDescription;
	
	/**
	 * These are static here, unlike GardenMap's instance fields, but use the same two characters.
	 */
	public static String breaker = new Character((char)0).toString();
	public static String newlineintextbreaker = new Character((char)1).toString();
	
	public GardenNotes(){
		generalNotes = new String();
		generalName = new String();
		generalDescription = new String();
	}
	
	/**
	 * Notes are stored with newlines already replaced by the marker; getNotes turns them back.
	 */
	public GardenNotes(String notes, String name, String description){
		this();
		generalName = name;
		generalDescription = description;
		int tempcheck;
		
		while((tempcheck=notes.indexOf('\n'))>=0){
			notes = notes.substring(0,tempcheck)+newlineintextbreaker+notes.substring(tempcheck+1, notes.length());
		}
		generalNotes = notes;
	}
	
	/**
	 * Joins the three texts with the separator and writes empty ones as one space so no field is
	 * empty between separators. Only notes are encoded; a newline in name or description is
	 * written unchanged.
	 */
	public String getAllData(){
		String mainName =  getName();
		String mainDescription =  getDescription();			
		String mainNotes =  getNotes();
		
		int tempcheck;
		
		// getNotes decodes the stored field in place, so the local copy is encoded again here.
		while((tempcheck=mainNotes.indexOf('\n'))>=0){
			mainNotes = mainNotes.substring(0,tempcheck)+newlineintextbreaker+mainNotes.substring(tempcheck+1, mainNotes.length());
		}

		
		if(mainName.equals(""))
			mainName = " ";
		if(mainDescription.equals(""))
			mainDescription = " ";
		if(mainNotes.equals(""))
			mainNotes = " ";	
		return mainName+breaker+mainDescription+breaker+mainNotes; 
	}
	
	public void setName(String name){
		generalName = name;
	}
	
	public void setDescription(String description){
		generalDescription = description;
	}
	
	public void setNotes(String notes){
		generalNotes = notes;
		int tempcheck;
		
		while((tempcheck=generalNotes.indexOf('\n'))>=0){
			generalNotes = generalNotes.substring(0,tempcheck)+newlineintextbreaker+generalNotes.substring(tempcheck+1, generalNotes.length());
		}
	}
	
	public String getName(){
		return generalName;
	}
	
	public String getDescription(){
		return generalDescription;
	}
	
	/**
	 * Decodes the stored field itself, so after the first call generalNotes holds real newlines;
	 * getAllData and setNotes encode again, so both forms work.
	 */
	public String getNotes(){
		int tempcheck;
		while((tempcheck=generalNotes.indexOf(newlineintextbreaker))>=0){
			generalNotes = generalNotes.substring(0,tempcheck)+'\n'+generalNotes.substring(tempcheck+1, generalNotes.length());
		}
		return generalNotes;
	}
}
