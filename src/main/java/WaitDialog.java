import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog that shows progress lines and reports a cancel request through getState. It never closes
 * or hides itself.
 */
public class WaitDialog extends JDialog implements ActionListener {

    private JFrame callingFrame;

    private JPanel mainPanel,breakPanel;
	private JScrollPane subPanel;
	private JTextArea textArea;
    private boolean state=true;
    private boolean showCancel;
    private JButton breakButton;
    private String wait_lan,cancel_lan;

	private static final long serialVersionUID = 59191919191033L;

    /**
     * Constructor
     */
    public WaitDialog(JFrame callingFrame_,boolean modal,Vector translationVector_){

		super(callingFrame_,modal);

		// keep reference to owner
		callingFrame=callingFrame_;

		// get translations from translationVector
		wait_lan=(String)translationVector_.elementAt(0);
		cancel_lan=(String)translationVector_.elementAt(1);

		// setup the window
		setupWindow();

    }

    /**
     * Constructor
     */
    public WaitDialog(JFrame callingFrame_,boolean modal,boolean showCancel_){

		super(callingFrame_,modal);

		// keep reference to owner
		callingFrame=callingFrame_;

		showCancel=showCancel_;

		// without a translation vector the texts come from the language file
		LanguageProcessor lp=new LanguageProcessor();
		wait_lan=lp.WAIT;
		cancel_lan=lp.CANCEL;

		// setup the window
		setupWindow();

    }

    /**
     * Aade un texto a la ventana
     */
    public void addText(String text){
    	// Each call adds one line.
    	textArea.append(text + "\n");
		textArea.repaint();
    }

    /**
     * Devuelve el estado del dialog
     */
    public boolean getState(){
		return state;
    }

    public void actionPerformed(ActionEvent e){

		// Only clears the flag. The owner must poll getState and close the dialog.
		state=false;

    }

    /**
     * Setup la ventana con sus componentes
     */
    private void setupWindow(){

		mainPanel=new JPanel();
		breakPanel=new JPanel();
		textArea=new JTextArea();
		textArea.setEditable(false);
		subPanel=new JScrollPane(textArea);

		// agregamos un boton?
		breakButton=new JButton(cancel_lan);
		// The listener is attached even when the button is not shown.
		breakButton.addActionListener(this);
		if(showCancel){breakPanel.add(breakButton);}

		// AJUSTANDO los paneles dentro del frame
		GridBagLayout        gbaglay=new GridBagLayout();
		GridBagConstraints   gbagcon=new GridBagConstraints();

		gbagcon.weightx=1.0;
		gbagcon.weighty=0.0;
		gbagcon.gridwidth=gbagcon.REMAINDER;

		getContentPane().setLayout(gbaglay);

		gbaglay.setConstraints(mainPanel,gbagcon);

		gbagcon.weighty=0.0;
		gbaglay.setConstraints(breakPanel,gbagcon);

		gbagcon.weighty=1.0;
		gbagcon.fill=gbagcon.BOTH;
		gbaglay.setConstraints(subPanel,gbagcon);

		// Se agregan los componentes a la ventana principal
		JLabel titleLabel=new JLabel(wait_lan);
		mainPanel.add(titleLabel);

		getContentPane().add(mainPanel);
		getContentPane().add(subPanel);
		getContentPane().add(breakPanel);

		// TAMANO ***************************************************************

		// nos rearreglamos
		pack();
		// Fixed size after pack, so long text scrolls instead of growing the window.
		setSize(300,300);

    }


}
