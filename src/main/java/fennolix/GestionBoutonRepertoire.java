/*
 * Opens the destination-folder chooser when its button is clicked, by calling back into the shared
 * Application.
 */
package fennolix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GestionBoutonRepertoire implements ActionListener{
	Application application;

	public GestionBoutonRepertoire(Application application){
		this.application=application;
	}

	public void actionPerformed(ActionEvent evt){
		application.showChampRepertoire();
	} 


}
