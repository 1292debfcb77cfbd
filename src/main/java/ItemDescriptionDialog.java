/*
 * Shows a dialog where the user edits a name, a description and a color, and sends the result back
 * to the GardenInterface that opened it. The constructor copies six localized strings and the
 * starting values into fields, then builds the whole window through setupWindow and setupSubPanel,
 * so every component exists once the constructor returns. The JColorChooser passed in reports
 * selection changes to stateChanged, which repaints the preview swatch and keeps the color field
 * current. Pressing the accept button reads both text fields and hands name, description and color
 * to takePlantPlotModification; either button then disposes the dialog.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ItemDescriptionDialog
    extends JDialog
    implements ActionListener, ChangeListener {

	/**
	 * Receives the edited values when the accept button is pressed; it is also passed as the owner
	 * window to the JDialog constructor.
	 */
	private GardenInterface callingFrame;


    private JPanel mainPanel;
    private JPanel breakPanel;
    private JPanel subPanel;


    /**
     * Localized texts taken by position from the constructor's language vector, indices 0 to 5 in
     * the order declared here.
     */
    private String title_lan, cancel_lan, accept_lan, namelabel_lan, descriptionlabel_lan,
	colorlabel_lan;

    /**
     * These start from the constructor arguments; name and description are overwritten from the
     * text fields only on accept, while color follows every chooser change.
     */
    private String name, description;
    private Color color;


    private boolean state = true;

    private JTextField nameField;
    private JTextField descriptionField;

    private JButton breakButton;
    private JButton doneButton;


    /**
     * Supplied by the caller, not created here; setupSubPanel resets it to black, swaps its
     * preview panel and registers this dialog as a listener on its selection model.
     */
    private JColorChooser cc;

    private Vector<String> colors;

    private boolean isPlantVersusPlot, isSingleItem;


    /**
     * Preview swatch shown below the chooser in place of the chooser's own preview: the panel's
     * background and border take the current color, and it holds a blank label in the same color.
     */
    private JLabel newColorLabel;
    private JPanel newColorPanel;


	private static final long serialVersionUID = 9191904381293L;
    /**
     * The language vector needs at least six elements, otherwise elementAt throws
     * ArrayIndexOutOfBoundsException before any window is built.
     */
    public ItemDescriptionDialog(GardenInterface callingFrame, 
				 boolean modal,  Vector<String> languageStrings, 
				 String name, String description, Color color, 
				 boolean isPlantVersusPlot, 
				 boolean isSingleItem, 
				 JColorChooser cc) {


	super(callingFrame, modal);

	this.callingFrame = callingFrame;

	title_lan       = languageStrings.elementAt(0);
	cancel_lan      = languageStrings.elementAt(1);
	accept_lan      = languageStrings.elementAt(2);
	namelabel_lan   = languageStrings.elementAt(3); 
	descriptionlabel_lan = languageStrings.elementAt(4); 
	colorlabel_lan       = languageStrings.elementAt(5); 


	this.color       = color;
	this.description = description;
	this.name        = name;
	this.isPlantVersusPlot = isPlantVersusPlot;
	this.isSingleItem      = isSingleItem;
	this.cc = cc;


	setupWindow();

    }

    public void setVisible(boolean b) {
	super.setVisible(b);
    }

    public boolean getState() {
	return state;
    }


    /**
     * Called by the chooser's selection model on each pick. Storing the color here is what lets
     * the accept path report it; if the user never picks, the color given to the constructor is
     * sent back unchanged.
     */
    public void stateChanged(ChangeEvent e) {
	Color newColor = cc.getColor();
	newColorPanel.setBackground(newColor);
	newColorLabel.setForeground(newColor);
 	newColorPanel.setBorder(new MatteBorder(10, 10, 10, 10, newColor));
	color = newColor;
	repaint();
    }


    /**
     * Cancel skips the callback, so the caller sees no change; both buttons end in dispose, so one
     * press closes the dialog. Events from any other source are ignored.
     */
    public void actionPerformed(ActionEvent e) {
	if ((e.getSource() == breakButton) ||
	    (e.getSource() == doneButton)      ) {
	    if (e.getSource() == doneButton) {
		name = nameField.getText();
		description = descriptionField.getText();
		callingFrame.takePlantPlotModification(name, description, color);
	    }
	    dispose();
	}
    }






    /*************************************************************************/
    /*                                              private void setupWindow */
    /* this builds the title, the input panel and the buttons                */
    /*                                                                       */
    /*************************************************************************/
    private void setupWindow() {
	mainPanel = new JPanel();
	breakPanel = new JPanel();
	subPanel = new JPanel();

	setupSubPanel(subPanel);
	subPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

	breakButton = new JButton(cancel_lan);
	doneButton  = new JButton(accept_lan);
	breakButton.addActionListener(this);
	doneButton.addActionListener(this);
	breakPanel.add(breakButton);

	JLabel label1 = new JLabel("   ");
	breakPanel.add(label1);
	breakPanel.add(doneButton);

	// Every panel ends its row (REMAINDER), so the three stack vertically in the order they are
	// added: title, inputs, buttons. Only subPanel gets weighty 1 and fills both ways, so it takes
	// all extra height when the window grows.
	GridBagLayout gridbag1 = new GridBagLayout();
	GridBagConstraints c1 = new GridBagConstraints();
	c1.weightx = 1.0;
	c1.weighty = 0.0;
	c1.gridwidth = GridBagConstraints.REMAINDER;
	getContentPane().setLayout(gridbag1);
	gridbag1.setConstraints(mainPanel, c1);
	c1.weighty = 0.0;
	gridbag1.setConstraints(breakPanel, c1);
	c1.weighty = 1.0;
	c1.fill    = GridBagConstraints.BOTH;
	gridbag1.setConstraints(subPanel, c1);



	JLabel titleLabel = new JLabel(title_lan);
	mainPanel.add(titleLabel);

	getContentPane().add(mainPanel);
	getContentPane().add(subPanel);
	getContentPane().add(breakPanel);


	// pack lays the components out first; setSize then replaces the packed size with a fixed 525
	// by 450.
	pack();
	setLocation(200, 200);
	setSize(525, 450);
    }


    /**
     * The text fields are created from name and description here, so those fields must already be
     * set when setupWindow runs, which the constructor ensures.
     */
    private void setupSubPanel(JPanel panel) {
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();


	c.anchor     = GridBagConstraints.WEST ;
	c.fill       = GridBagConstraints.HORIZONTAL;
	c.gridwidth  = GridBagConstraints.REMAINDER;

	JLabel first = new JLabel(" ");
	gridbag.setConstraints(first, c);
	c.gridwidth = 1 ;
	c.weightx   = 0.0;
	c.gridx     = GridBagConstraints.RELATIVE;

	JLabel over                       = new JLabel("/");
 	JLabel equals                     = new JLabel(":");
	JLabel slant                      = new JLabel(" ");

	c.weightx   = 1.0;  gridbag.setConstraints(slant, c);
	c.weightx   = 0.0;  c.gridwidth = GridBagConstraints.REMAINDER;


	panel.setLayout(gridbag);

	JLabel filler0 = new JLabel(" ");
	gridbag.setConstraints(filler0, c);
	panel.add(filler0);

 	JLabel filler = new JLabel(" ");
	gridbag.setConstraints(filler, c);
	panel.add(filler);
 	JLabel filler2 = new JLabel(" ");
	gridbag.setConstraints(filler2, c);
	panel.add(filler2);

	
	nameField       = new JTextField(name);
	descriptionField = new JTextField(description);


	JLabel nameLabel      = new JLabel(namelabel_lan + ":  ");
	JLabel descrLabel    = new JLabel(descriptionlabel_lan + ":  ");


	// Labels take one cell each and the text fields end the row, giving a label-then-field line
	// for the name and one for the description.
	c.gridwidth   = 1 ;
	c.anchor      = GridBagConstraints.CENTER;
	gridbag.setConstraints(nameLabel, c);


	gridbag.setConstraints(descrLabel, c);


	c.weightx = 2.0;
	gridbag.setConstraints(filler2, c);

	c.gridwidth = GridBagConstraints.REMAINDER;
	c.weightx   = 0.0;
	gridbag.setConstraints(nameField, c);
	gridbag.setConstraints(descriptionField, c);

	// now add the components


	panel.add(nameLabel);
	panel.add(filler2);
	panel.add(nameField);

	panel.add(descrLabel);
	panel.add(filler2);
	panel.add(descriptionField);




	// the last little one for the space
	JLabel spacerLabel = new JLabel(" ");
	panel.add(spacerLabel);


	// color chooser box
	c.weightx = 2.0;
	// gridwidth is still REMAINDER from above, so the chooser and the swatch each get a full row
	// starting at column 0.
	c.gridx = 0;
	gridbag.setConstraints(cc, c);
	// The reset to black happens before this dialog is registered as a listener, so it does not
	// overwrite the color field with black.
	cc.setColor(Color.black);
	cc.getSelectionModel().addChangeListener(this);
 	// The label text is only spaces; it gives the swatch its width, and its foreground follows the
 	// color.
 	newColorLabel = new JLabel
	    ("                                          ");
	newColorLabel.setForeground(color);
	JPanel ccPanel = new JPanel();
	// An empty panel replaces the chooser's built-in preview; newColorPanel below shows the choice
	// instead.
	cc.setPreviewPanel(ccPanel);
	newColorPanel = new JPanel();	
	gridbag.setConstraints(newColorPanel, c);


	// now add the color chooser box
	panel.add(cc);
	newColorPanel.add(newColorLabel);
	newColorPanel.setForeground(color);
	newColorPanel.setBackground(color);
 	newColorPanel.setBorder(new MatteBorder(10, 10, 10, 10, color));
	panel.add(newColorPanel);


	panel.add(spacerLabel);

    }



}
