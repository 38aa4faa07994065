/*
 * Starts the conversion when the Conversion button is clicked; every check is made in
 * Application.startTransform.
 */
package fennolix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GestionBoutonTraiter implements ActionListener{
	Application application;

	public GestionBoutonTraiter(Application application){
		this.application=application;
	}

	public void actionPerformed(ActionEvent evt){
		application.startTransform();
	}


}
