/*
 * Routes an approved file-chooser selection to the Application setter picked by the constant given
 * at construction: the destination folder or the root file. Cancelling does nothing. The constants
 * are compared by identity, so callers must pass these same static fields; any other value shows a
 * warning and exits.
 */
package fennolix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class GestionFileChooser implements ActionListener{

	private JFileChooser champFile;
	public static String SET_REPERTOIRE_TRAVAIL="repertoire_de_travail";
	public static String SET_FICHIER_TRAITEMENT="fichier_a_traiter";
	private String type_traitement;
	private Application application;


  public GestionFileChooser(Application application, JFileChooser fileChooser, String set_type_traitement){

	 this.application=application;
	 this.champFile=fileChooser;
	 this.type_traitement=set_type_traitement;

  }
  
  public void actionPerformed(ActionEvent e) {
		
  	// APPROVE_SELECTION is the command the chooser fires when the user clicks Ok, the approve
  	// button.
  	if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)){
		if(type_traitement==SET_REPERTOIRE_TRAVAIL)
			application.setRepertoireTravail(champFile.getSelectedFile());
		else if(type_traitement==SET_FICHIER_TRAITEMENT)
			application.setFichierTraitement(champFile.getSelectedFile());
		else {
			JOptionPane.showMessageDialog(champFile,
							 "Erreur dans l'initialisation de la variable  'type_traitement'",
							 "Avertissement",
							 JOptionPane.WARNING_MESSAGE);
			System.exit(0);
		}	
  	}
	
  }



}
