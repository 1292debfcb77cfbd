/*
 * Collects a start date and time plus a garden width, height and unit, then hands them to the
 * owning GardenInterface through takeNewDay. The constructor stores the translated labels, size
 * defaults and a copy of the unit list, and setupWindow and setupSubPanel build the widgets that
 * actionPerformed later reads. With the today radio button chosen, the six date drop-downs are
 * disabled and accept uses the current Calendar time; with the other button chosen, their selected
 * strings are parsed instead. Any handled action clears the state flag, and cancel or a successful
 * accept disposes the dialog.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class NewGardenDateDialog extends JDialog implements ActionListener {

    /**
     * Receives takeNewDay on accept; the same object is passed to the JDialog constructor as the
     * dialog's owner.
     */
    private GardenInterface callingFrame;

    private JPanel mainPanel,breakPanel,subPanel;
    /**
     * Label texts taken by position from the translation vector.
     */
    private String title_lan,cancel_lan,accept_lan,today_lan,otherdate_lan,width_lan,height_lan;
    /**
     * Starts true and is set to false by every call to actionPerformed.
     */
    private boolean state=true;
    private JRadioButton todayRadioButton,otherDayRadioButton;
    private ButtonGroup radioButtonGroup;
    private JTextField widthField,heightField;
    private JButton breakButton,doneButton;
    private JComboBox monthDropDown,dayDropDown,yearDropDown,hourDropDown,minuteDropDown,secondDropDown,unitsDropDown;
    private int defaultWidth,defaultHeight;
    private Vector<String> units;
    private String defaultUnit;
    /**
     * When false, the size fields are read-only and the unit list is disabled, but their default
     * values are still sent on accept.
     */
    private boolean dimensionsEditable;

	private static final long serialVersionUID = 9191904381293L;

    /**
     * Constructor
     */
    public NewGardenDateDialog(GardenInterface callingFrame_,
				     boolean modal,Vector translationVector_,
				     int defaultWidth,int defaultHeight,Vector<String> units_,String defaultUnit_,
				     boolean dimensionsEditable_){

		super(callingFrame_,modal);

		// keep reference to owner
		callingFrame=callingFrame_;

		// get translations from translationVector
		title_lan=	(String)translationVector_.elementAt(0);
		// As with the title at index 0, the translation vector must hold at least seven strings in
		// this fixed order: title, cancel, accept, today, other date, width, height; a shorter
		// vector throws ArrayIndexOutOfBoundsException here.
		cancel_lan=	(String)translationVector_.elementAt(1);
		accept_lan=	(String)translationVector_.elementAt(2);
		today_lan=	(String)translationVector_.elementAt(3);
		otherdate_lan=	(String)translationVector_.elementAt(4);
		width_lan=	(String)translationVector_.elementAt(5);
		height_lan=	(String)translationVector_.elementAt(6);

		dimensionsEditable=dimensionsEditable_;

		// initialize dimensions settings
		this.defaultWidth=defaultWidth;
		this.defaultHeight=defaultHeight;
		this.defaultUnit=defaultUnit_;
		// The units are copied element by element into a fresh Vector that unitsDropDown is built
		// on; the unit index later passed to takeNewDay is a position in this list.
		units=new Vector();
		for(int i=0;i<units_.size();i++){
			units.addElement(units_.elementAt(i));
		}

		// setup the window
		setupWindow();

    }

    /**
     * For a modal dialog, showing it blocks the caller until the dialog is hidden or disposed.
     */
    public void setVisible(boolean state){
	super.setVisible(state);
    }

    /**
     * Cancel, accept and radio clicks all clear this flag, so it shows only that some action
     * happened, not which one.
     */
    public boolean getState(){
		return state;
    }

    public void actionPerformed(ActionEvent e){

	// Cleared before the source is checked, so radio clicks and rejected input also clear it.
	state=false;

	if(e.getSource()==breakButton){
	    dispose();
	}else if(e.getSource()==doneButton){ // Set new date for garden

	    if(e.getSource()==doneButton){

			// A width or height that is no whole number keeps the dialog open to be corrected.
			int width,height;
			try{
				// Integer.parseInt accepts a sign, so "-3" passes through to takeNewDay, while
				// "12.5", spaces or empty text throw and leave the dialog open.
				width=Integer.parseInt(widthField.getText());
				height=Integer.parseInt(heightField.getText());
			}catch(NumberFormatException ex){
				return;
			}

			if(todayRadioButton.isSelected()){
				Calendar cal=Calendar.getInstance();
				// Calendar.MONTH is zero-based, so +1 turns January from 0 into 1, matching the 1
				// to 12 values of the month drop-down.
				callingFrame.takeNewDay(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH)+1,
						   cal.get(Calendar.DAY_OF_MONTH),
						   cal.get(cal.HOUR_OF_DAY),
						   cal.get(cal.MINUTE),
						   cal.get(cal.SECOND),
						   width,
						   height,
						   unitsDropDown.getSelectedIndex());
			}else{
				// Zero-padded items such as "07" parse to 7, so every date part arrives as a plain
				// int; the unit is sent as its list index, not its text.
				callingFrame.takeNewDay(Integer.parseInt((String)yearDropDown.getSelectedItem()),
											Integer.parseInt((String)monthDropDown.getSelectedItem()),
											Integer.parseInt((String)dayDropDown.getSelectedItem()),
											Integer.parseInt((String)hourDropDown.getSelectedItem()),
											Integer.parseInt((String)minuteDropDown.getSelectedItem()),
											Integer.parseInt((String)secondDropDown.getSelectedItem()),
											   width,
											   height,
											   unitsDropDown.getSelectedIndex());
			}
	    }

	    // Reached only after takeNewDay has returned, because invalid size text returns earlier.
	    dispose();
	}else if(e.getSource()==todayRadioButton||e.getSource()==otherDayRadioButton){
	    // Only the six date drop-downs follow the radio choice; the size fields and unit list keep
	    // their editability.
	    if(todayRadioButton.isSelected()){
		monthDropDown.setEnabled(false);
		dayDropDown.setEnabled(false);
		yearDropDown.setEnabled(false);
		hourDropDown.setEnabled(false);
		minuteDropDown.setEnabled(false);
		secondDropDown.setEnabled(false);
	    }else{
		monthDropDown.setEnabled(true);
		dayDropDown.setEnabled(true);
		yearDropDown.setEnabled(true);
		hourDropDown.setEnabled(true);
		minuteDropDown.setEnabled(true);
		secondDropDown.setEnabled(true);
	    }
	}



    }

    /**
     * Setup la ventana con sus componentes
     */
    private void setupWindow(){

		// Three panels become three rows: the title, the date and size controls, and the buttons.
		mainPanel=new JPanel();
		breakPanel=new JPanel();
		subPanel=new JPanel();

		// set up the panel where garden size & date are selected
		setupSubPanel(subPanel);
		subPanel.setBorder(new EmptyBorder(10,10,10,10));

		// buttons
		breakButton=new JButton(cancel_lan);
		doneButton=new JButton(accept_lan);
		breakButton.addActionListener(this);
		doneButton.addActionListener(this);
		// Cancel comes first, then a spacer label, then accept, in a single row.
		breakPanel.add(breakButton);

		// add some space
		JLabel spaceLabel=new JLabel("   ");
		breakPanel.add(spaceLabel);
		breakPanel.add(doneButton);

		// AJUSTANDO los paneles dentro del frame
		GridBagLayout        gbaglay=new GridBagLayout();
		GridBagConstraints   gbagcon=new GridBagConstraints();

		gbagcon.weightx=1.0;
		gbagcon.weighty=0.0;
		// REMAINDER ends the row after each panel, so the panels stack vertically.
		gbagcon.gridwidth=gbagcon.REMAINDER;

		getContentPane().setLayout(gbaglay);

		// GridBagLayout copies the constraints at setConstraints, so later edits to gbagcon affect
		// only the components set after them.
		gbaglay.setConstraints(mainPanel,gbagcon);

		gbagcon.weighty=0.0;
		gbaglay.setConstraints(breakPanel,gbagcon);

		// Only subPanel gets vertical weight and fills both ways, so extra height goes to the date
		// and size area.
		gbagcon.weighty=1.0;
		gbagcon.fill=gbagcon.BOTH;
		gbaglay.setConstraints(subPanel,gbagcon);

		// Se agregan los componentes a la ventana principal
		JLabel titleLabel=new JLabel(title_lan);
		mainPanel.add(titleLabel);

		// The order of adding sets the order of the rows from top to bottom.
		getContentPane().add(mainPanel);
		getContentPane().add(subPanel);
		getContentPane().add(breakPanel);

		// TAMANO ***************************************************************

		// nos rearreglamos
		pack();

		// lo ponemos arriba izquierda
		setLocation(200,200);
		// Called after pack, so the fixed 350 by 300 size replaces the packed size.
		setSize(350,300);

    }

    /**
     * Put a subPanel in "w" ready to be used for date and size selection.
     */
    private void setupSubPanel(JPanel w){

		GridBagLayout gbl=new GridBagLayout();
		GridBagConstraints c=new GridBagConstraints();

		todayRadioButton=new JRadioButton(today_lan);
		// Today is selected at the start, which matches the date drop-downs being disabled further
		// down.
		todayRadioButton.setSelected(true);
		otherDayRadioButton=new JRadioButton(otherdate_lan);
		otherDayRadioButton.setSelected(false);
		// The group makes the two radio buttons mutually exclusive.
		radioButtonGroup=new ButtonGroup();
		radioButtonGroup.add(todayRadioButton);
		radioButtonGroup.add(otherDayRadioButton);

		todayRadioButton.addActionListener(this);
		otherDayRadioButton.addActionListener(this);

		c.anchor=c.WEST;
		c.fill=c.HORIZONTAL;
		c.gridwidth=c.REMAINDER;
		gbl.setConstraints(todayRadioButton,c);
		gbl.setConstraints(otherDayRadioButton,c);

		// INSTANTIATE
		JLabel spaceLabel=new JLabel(" ");

		Vector monthV=new Vector();
		Vector dayV=new Vector();
		Vector hourV=new Vector();
		Vector yearV=new Vector();
		Vector minuteV=new Vector();
		Vector secondV=new Vector();

		// Months and days are unpadded strings, while hours, minutes and seconds are zero-padded,
		// so 7 becomes "07"; the preselection below must build the same strings, because
		// setSelectedItem matches by equals.
		for(int i=1;i<13;i++){
		    monthV.addElement(String.valueOf(i));
		}
		for(int i=1;i<32;i++){
		    dayV.addElement(String.valueOf(i));
		}
		String num;
		for(int i=0;i<24;i++){
		    num=String.valueOf(i);
		    if(i<10){num="0"+String.valueOf(i);}
		    hourV.addElement(num);
		}
		for(int i=0;i<60;i++){
		    num=String.valueOf(i);
		    if(i<10){num="0"+String.valueOf(i);}
		    minuteV.addElement(num);
		    secondV.addElement(num);
		}

		Calendar cal=Calendar.getInstance();
		// For a current year Y, the list runs from Y-40 to Y+39, which gives 80 entries.
		for(int i=cal.get(Calendar.YEAR)-40;i<cal.get(Calendar.YEAR)+40;i++){
		    yearV.addElement(String.valueOf(i));
		}

		monthDropDown=new JComboBox(monthV);
		dayDropDown=new JComboBox(dayV);
		yearDropDown=new JComboBox(yearV);
		hourDropDown=new JComboBox(hourV);
		minuteDropDown=new JComboBox(minuteV);
		secondDropDown=new JComboBox(secondV);

		monthDropDown.setEnabled(false);
		dayDropDown.setEnabled(false);
		yearDropDown.setEnabled(false);
		hourDropDown.setEnabled(false);
		minuteDropDown.setEnabled(false);
		secondDropDown.setEnabled(false);

		// The drop-downs are preselected to the current moment, so switching to the other date
		// starts from now.
		monthDropDown.setSelectedItem(String.valueOf(cal.get(Calendar.MONTH)+1));
		dayDropDown.setSelectedItem(String.valueOf(cal.get(cal.DAY_OF_MONTH)));
		yearDropDown.setSelectedItem(String.valueOf(cal.get(cal.YEAR)));

		num=String.valueOf(cal.get(cal.HOUR_OF_DAY));
		if(cal.get(cal.HOUR_OF_DAY)<10){num="0"+String.valueOf(cal.get(cal.HOUR_OF_DAY));}
		hourDropDown.setSelectedItem(num);

		num=String.valueOf(cal.get(cal.MINUTE));
		if(cal.get(cal.MINUTE)<10){num="0"+String.valueOf(cal.get(cal.MINUTE));}
		minuteDropDown.setSelectedItem(num);

		num=String.valueOf(cal.get(cal.SECOND));
		if(cal.get(cal.SECOND)<10){num="0"+String.valueOf(cal.get(cal.SECOND));}
		secondDropDown.setSelectedItem(num);


		// c still has REMAINDER here, so spaceLabel ends the row between the two radio buttons.
		gbl.setConstraints(spaceLabel,c);
		// From here each date component takes one cell, placed left to right.
		c.gridwidth=1;
		c.weightx=0.0;
		c.gridx=c.RELATIVE;
		JLabel slash1=new JLabel("/");
		JLabel colon1=new JLabel(":");
		JLabel space2=new JLabel(" ");

		gbl.setConstraints(monthDropDown,c);
		gbl.setConstraints(dayDropDown,c);
		gbl.setConstraints(yearDropDown,c);
		gbl.setConstraints(slash1,c);
		gbl.setConstraints(colon1,c);
		// space2 alone gets horizontal weight, so it absorbs the extra width between the date and
		// the time.
		c.weightx=1.0;
		gbl.setConstraints(space2,c);
		c.weightx=0.0;
		gbl.setConstraints(hourDropDown,c);
		gbl.setConstraints(minuteDropDown,c);
		// secondDropDown ends the date-time row.
		c.gridwidth=c.REMAINDER;
		gbl.setConstraints(secondDropDown,c);

		w.setLayout(gbl);

		w.add(todayRadioButton);
		w.add(spaceLabel);
		w.add(otherDayRadioButton);

		w.add(monthDropDown);
		w.add(slash1);
		// slash2 and colon2 get no constraints of their own, so the layout places them with its
		// default constraints, which take one cell each.
		JLabel slash2=new JLabel("/");
		w.add(dayDropDown);
		w.add(slash2);
		w.add(yearDropDown);
		w.add(space2);
		w.add(hourDropDown);
		w.add(colon1);
		JLabel colon2=new JLabel(":");
		w.add(minuteDropDown);
		w.add(colon2);
		w.add(secondDropDown);

		// PUT FIELDS FOR GARDEN SIZE IN "w"
		JLabel space=new JLabel(" ");
		gbl.setConstraints(space,c);
		w.add(space);
		JLabel space1=new JLabel(" ");
		gbl.setConstraints(space1,c);
		w.add(space1);

		JLabel space3=new JLabel(" ");
		// This REMAINDER setting for space3 is overwritten below, where it becomes a one-cell
		// spacer with weight 2.0.
		gbl.setConstraints(space3,c);
		w.add(space3);

		widthField=new JTextField(String.valueOf(defaultWidth));
		heightField=new JTextField(String.valueOf(defaultHeight));
		unitsDropDown=new JComboBox(units);

		// si las dimensiones son o no editables
		widthField.setEditable(dimensionsEditable);
		heightField.setEditable(dimensionsEditable);
		unitsDropDown.setEnabled(dimensionsEditable);

		JLabel widthLabel=new JLabel(width_lan+":  ");
		JLabel heightLabel=new JLabel(height_lan+":  ");
		c.gridwidth=1;
		c.anchor=c.CENTER;
		gbl.setConstraints(widthLabel,c);
		gbl.setConstraints(heightLabel,c);
		c.weightx=2.0;
		gbl.setConstraints(space3,c);
		// A component sits in one place only, so the height row has a spacer of its own.
		JLabel space4=new JLabel(" ");
		gbl.setConstraints(space4,c);
		c.gridwidth=c.REMAINDER;
		c.weightx=0.0;

		// Each field ends its row, so the layout is label, spacer, field on one row per dimension.
		gbl.setConstraints(widthField,c);
		gbl.setConstraints(heightField,c);

		w.add(widthLabel);
		w.add(space3);
		w.add(widthField);
		w.add(heightLabel);
		w.add(space4);
		w.add(heightField);

		// If defaultUnit equals no entry, the non-editable combo box ignores it and keeps the
		// first unit, index 0, selected.
		unitsDropDown.setSelectedItem(defaultUnit);
		// c still has REMAINDER and weightx 0, so the unit list sits on its own row, followed by a
		// blank label using the default constraints.
		gbl.setConstraints(unitsDropDown,c);
		w.add(unitsDropDown);
		w.add(new JLabel(" "));

    }


}
