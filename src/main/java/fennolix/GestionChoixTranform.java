/*
 * Copies the combo box's newly selected item into the Application, so startTransform knows the
 * direction, and echoes it to standard output.
 */
package fennolix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class GestionChoixTranform implements ActionListener{
	Application application;
	
	public GestionChoixTranform(Application application){
		this.application=application;
	}

	public void actionPerformed(ActionEvent evt){
		// The event source is the combo box this listener was added to; its items are the
		// set_transform strings, so the String cast holds.
		JComboBox source = (JComboBox)evt.getSource();
		application.set_choix_JComboBox((String)source.getSelectedItem());
        System.out.println(source.getSelectedItem());
		
	} 
	
}
