/*
 * Opens the root-file chooser when its button is clicked, by calling back into the shared
 * Application.
 */
package fennolix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GestionBoutonFichier implements ActionListener{
	Application application;

	 public GestionBoutonFichier(Application application){
		this.application=application;
	}

	public void actionPerformed(ActionEvent evt){
		application.showChampFichier();
	} 


}
