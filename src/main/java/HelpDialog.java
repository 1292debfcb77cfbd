/*
 * Shows a help window with a heading label, a read-only scrolling text area that callers fill with
 * addText, and a close button. The language vector gives the heading text at index 0 and the
 * button text at index 1. Pressing the button sets state to false and disposes of the dialog,
 * which getState reports.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the help dialog within DRAThis
 */
public class HelpDialog extends JDialog implements ActionListener{
    private GardenInterface callingFrame;
    private JPanel mainPanel;
    private JPanel breakPanel; 
    private JScrollPane subPanel;
    private JTextArea textArea;
	private String help_lan;
	private String close_lan;

	private boolean state = true;

	private JButton breakButton;

	private static final long serialVersionUID = 9191904381293L;

	/**
	 * language needs at least two elements, and both are cast to String.
	 */
	public HelpDialog(GardenInterface caller, boolean modality, Vector language){

		super(caller, modality);
		callingFrame = caller;
		help_lan = (String)language.elementAt(0);
		close_lan = (String)language.elementAt(1);
		setupWindow();
    }
 
	/**
	 * Moves the caret to the start so the scroll pane opens at the top of the appended text.
	 */
	public void setVisible(boolean b){
		textArea.setCaretPosition(0);
		super.setVisible(b);
	}
	
	/**
	 * A newline is added after each input, so every call starts a new line.
	 */
	public void addText(String input){
		textArea.append(input+"\n");
	}
	
	public boolean getState(){
		return state;
	}
	    
    /**
     * Only the close button is registered with this listener.
     */
    public void actionPerformed(ActionEvent input){
    	state =false;
    	this.dispose(); 
    }


    
    private void setupWindow(){

    	mainPanel = new JPanel();
    	breakPanel = new JPanel();
    	textArea = new JTextArea();
    	textArea.setEditable(false);
        
		subPanel = new JScrollPane(textArea);

		breakButton = new JButton(close_lan);
		breakButton.addActionListener(this);
		
		breakPanel.add(breakButton);

		GridBagLayout gridbag = new GridBagLayout();    
		GridBagConstraints c = new GridBagConstraints();

		c.weightx = 1.0;
		c.weighty = 0.0;
		// REMAINDER gives each component its own row, stacked in the order they are added: label
		// panel, text area, then button panel.
		c.gridwidth = GridBagConstraints.REMAINDER;
		getContentPane().setLayout(gridbag);

		gridbag.setConstraints(mainPanel, c);
		c.weighty = 0;gridbag.setConstraints(breakPanel, c);
		// Only the text area has vertical weight and fills both ways, so it takes all extra
		// height.
		c.weighty = 1;c.fill = GridBagConstraints.BOTH; gridbag.setConstraints(subPanel, c);


		JLabel label1 = new JLabel(help_lan);
		mainPanel.add(label1);
	
		getContentPane().add(mainPanel);
		getContentPane().add(subPanel);
		getContentPane().add(breakPanel);
		pack();
		// Runs after pack, so the dialog opens at 650 by 300 whatever pack chose.
		setSize(650,300);
    }

}
