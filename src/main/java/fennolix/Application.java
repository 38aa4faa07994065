/*
 * Builds and shows the converter's single Swing window, and runs one conversion from it. Listener
 * objects on the combo box, the buttons and the two file choosers call back into this instance to
 * record the chosen direction, the root XML file and the destination folder. When the conversion
 * button is pressed, startTransform copies the root file's whole folder into a "projet" subfolder
 * of the destination. It then hands the copied root file to Convert, using the stylesheet for the
 * chosen direction. The process exits after the success message or after an I/O error, so each run
 * does at most one conversion.
 */
package fennolix;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class Application {
	private JFrame fenetre;
	private JComboBox choixTransform;
	/**
	 * Direction label currently chosen in the combo box; startTransform reads it.
	 */
	private String choix_JComboBox;
	/**
	 * Labels of the two directions; they fill the combo box, and startTransform compares the
	 * current choice with the first entry to pick the stylesheet.
	 */
	public static String[] set_transform = {"UVED vers interunt", "interunt vers UVED"};

	private JButton choisirRepertoireTravail;
	private JButton choisirFichierTraitement;
	private JButton traitement;

	private JTextField choixRepertoireTravail;
	private JTextField choixFichierTraitement;
	private JLabel texteExplicatif;
	private JLabel aideRepertoireTravail;
	private JLabel aideFichierTraitement;
	private JLabel texteChoixTransform;
	private JFileChooser champFichier;
	private JFileChooser champRepertoire;
	private Convert convert;

	/**
	 * Destination folder; it stays null until the directory chooser is approved, and
	 * startTransform refuses to run while it is null.
	 */
	private File repertoireTravail;
	/**
	 * Root XML file to convert; it stays null until the file chooser is approved.
	 */
	private File fichierTraitement;

	private Container conteneur;

	private String notice =
		"<html> L'application copie récursivement l'ensemble des fichiers et dossiers du répertoire où se trouve le fichier XML racine à transformer <br> dans le répertoire de destination et les transforme d'un langage XML vers un autre.</html>";

	/**
	 * Copies the root file's folder before any conversion.
	 */
	private Io_utils gestionIO = new Io_utils();

	public Application() {

		fenetre =
			new JFrame(
				"Convertisseur UVED2 vers interUNT");
		// Closing the window ends the JVM.
		fenetre.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		//Champs de sélection du type de transformation
		texteChoixTransform = new JLabel("Type de transformation : ");
		choixTransform = new JComboBox(set_transform);
		choixTransform.addActionListener(new GestionChoixTranform(this));
		// The combo box shows its first item without firing an action event, so the default is
		// stored here by hand; left null, startTransform would take the reverse branch.
		choix_JComboBox = set_transform[0];

		//Affichage du message d'accueil
		texteExplicatif = new JLabel(notice);

		//Champs d'affichage du choix du répertoire de travail et du fichier à traiter
		aideRepertoireTravail = new JLabel("Choisir le dossier de destination : ");
		aideFichierTraitement =
			new JLabel("Choisir le document XML racine à transformer : ");

		//Boutons pour la sélection du répertoire de travail et du fichier à traiter
		choisirRepertoireTravail = new JButton("Choisir un dossier...");
		choisirRepertoireTravail.addActionListener(
			new GestionBoutonRepertoire(this));
		choisirFichierTraitement = new JButton("Choisir un fichier...");
		choisirFichierTraitement.addActionListener(new GestionBoutonFichier(this));

		//Bouton de lancement du traitement
		traitement = new JButton("Conversion");
		traitement.addActionListener(new GestionBoutonTraiter(this));

		//Champ de texte pour afficher le choix du répertoire de travail et du fichier à traiter
		choixRepertoireTravail = new JTextField(35);
		choixFichierTraitement = new JTextField(35);
		// Read-only: these paths change only through the choosers and the setters below.
		choixRepertoireTravail.setEditable(false);
		choixFichierTraitement.setEditable(false);

		champFichier = new JFileChooser();
		// Offers the XML-only filter in the chooser.
		champFichier.addChoosableFileFilter(new File_filter_xml());
		champFichier.setApproveButtonText("Ok");
		champFichier.setApproveButtonToolTipText(
			"Convertit l'ensemble des fichiers XML liés au fichier sélectionné vers le langage XML choisi");
		champFichier.setDialogTitle("Fichier XML racine à traiter");
		// The listener is given the constant that says which Application setter gets the approved
		// selection; the folder chooser below gets the other constant.
		GestionFileChooser chooserFichier =
			new GestionFileChooser(
				this,
				champFichier,
				GestionFileChooser.SET_FICHIER_TRAITEMENT);
		champFichier.addActionListener(chooserFichier);

		champRepertoire = new JFileChooser();
		champRepertoire.setApproveButtonText("Ok");
		champRepertoire.setApproveButtonToolTipText(
			"Choix du répertoire de destination");
		champRepertoire.setDialogTitle("Répertoire de destination");
		// Only folders can be picked, so the approved selection is the destination folder itself.
		champRepertoire.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		GestionFileChooser chooserRepertoire =
			new GestionFileChooser(
				this,
				champRepertoire,
				GestionFileChooser.SET_REPERTOIRE_TRAVAIL);
		champRepertoire.addActionListener(chooserRepertoire);

		//Panneau gérant le texte explicatif d'entrée
		JPanel panneauNotice = new JPanel();
		panneauNotice.setLayout(new FlowLayout());
		panneauNotice.add(texteExplicatif);

		//Panneau gérant le choix du répertoire de travail
		JPanel panneauChoixRepertoireTravail = new JPanel();
		panneauChoixRepertoireTravail.setLayout(new FlowLayout());
		panneauChoixRepertoireTravail.add(choixRepertoireTravail);
		panneauChoixRepertoireTravail.add(choisirRepertoireTravail);

		//Panneau gérant le choix du fichier de traitement
		JPanel panneauChoixFichierTraitement = new JPanel();
		panneauChoixFichierTraitement.setLayout(new FlowLayout());
		panneauChoixFichierTraitement.add(choixFichierTraitement);
		panneauChoixFichierTraitement.add(choisirFichierTraitement);

		//Panneau de choix du répertoire de travail et du fichier de travail
		JPanel premierePartie = new JPanel();
		// Two rows, the file picker above the folder picker, in the same order as the two help
		// labels in panneauAide.
		premierePartie.setLayout(new GridLayout(2, 1));
		premierePartie.add(panneauChoixFichierTraitement);
		premierePartie.add(panneauChoixRepertoireTravail);

		//Panneau gérant l'aide sur le répertoire de travail
		JPanel panneauAideRepertoireTravail = new JPanel();
		panneauAideRepertoireTravail.setLayout(new FlowLayout());
		panneauAideRepertoireTravail.add(aideRepertoireTravail);

		//Panneau gérant l'aide sur le fichier à traiter
		JPanel panneauAideFichierTraitement = new JPanel();
		panneauAideFichierTraitement.setLayout(new FlowLayout());
		panneauAideFichierTraitement.add(aideFichierTraitement);

		//Aides pour l'utilisateur
		JPanel panneauAide = new JPanel();
		panneauAide.setLayout(new GridLayout(2, 1));
		panneauAide.add(panneauAideFichierTraitement);
		panneauAide.add(panneauAideRepertoireTravail);

		//Panneau de transformation
		JPanel panneauTransform = new JPanel();
		panneauTransform.setLayout(new FlowLayout());
		panneauTransform.add(texteChoixTransform);
		panneauTransform.add(choixTransform);
		panneauTransform.add(traitement);

		//Ajout des différents panneaux au conteneur/fenêtre
		conteneur = fenetre.getContentPane();
		conteneur.add(panneauNotice, BorderLayout.NORTH);
		conteneur.add(premierePartie, BorderLayout.CENTER);
		conteneur.add(panneauAide, BorderLayout.WEST);
		conteneur.add(panneauTransform, BorderLayout.SOUTH);

		// pack sizes the window from its panels first, so the size read below for centring is the
		// real one.
		fenetre.pack();

		//Centrage et affichage de la fenêtre
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		fenetre.setResizable(false);
		// Centres the window: a 1920-pixel-wide screen and an 800-pixel-wide window give x = (1920
		// - 800) / 2 = 560.
		fenetre.setLocation((d.width - fenetre.getSize().width) / 2, (
			d.height - fenetre.getSize().height)
			/ 2);

		fenetre.setVisible(true);

	}

	/**
	 * Called by the conversion button. It needs both the root file and the destination folder; if
	 * either is missing it only warns and returns, leaving the window open so the fields can be
	 * filled.
	 */
	public void startTransform() {

		if (fichierTraitement == null | repertoireTravail == null) {
			JOptionPane.showMessageDialog(
				fenetre,
				"Champs non renseignés !",
				"Avertissement",
				JOptionPane.WARNING_MESSAGE);

		} else {
			try {
				// The first entry means UVED to interUNT; any other value runs the reverse branch.
				// The combo box is filled from set_transform, so its selected item is one of these
				// same string objects.
				if (choix_JComboBox==set_transform[0]) {
					fenetre.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					// The copy goes into a new "projet" folder inside the destination;
					// copierDossier throws if that folder cannot be created, for example when it
					// already exists from an earlier run.
					File ficDestinationTransform =
						new File(repertoireTravail.getPath(), "projet");
					// The whole folder holding the root file is copied, so the child files it
					// references are converted in the copy and the originals are not written.
					gestionIO.copierDossier(
						fichierTraitement.getParentFile(),
						ficDestinationTransform);
					// The stylesheet is read as a classpath resource beside the FennoLix class;
					// Convert compiles it once and uses it for every file in the tree.
					convert = new Convert(FennoLix.class.getResourceAsStream("UVED2_vers_interunt.xsl"));
					// The copied root file keeps the chosen file's name, now under projet; it and
					// its children are overwritten with their converted form.
					convert.parse_UVED_vers_interunt(
						new File(ficDestinationTransform, fichierTraitement.getName()));
					JOptionPane.showMessageDialog(
						fenetre,
						"Transformation effectuée",
						"Avertissement",
						JOptionPane.WARNING_MESSAGE);
					// The process ends once the user dismisses the success message.
					System.exit(0);	
				}
				else {
					fenetre.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					File ficDestinationTransform =
						new File(repertoireTravail.getPath(), "projet");
					gestionIO.copierDossier(
						fichierTraitement.getParentFile(),
						ficDestinationTransform);
					// The reverse direction follows the same copy step and then uses the other
					// stylesheet and reference format.
					convert = new Convert(FennoLix.class.getResourceAsStream("interunt_vers_UVED2.xsl"));
					convert.parse_interunt_vers_UVED(
						new File(ficDestinationTransform, fichierTraitement.getName()));
					JOptionPane.showMessageDialog(
						fenetre,
						"Transformation effectuée",
						"Avertissement",
						JOptionPane.WARNING_MESSAGE);
					System.exit(0);					
				}
			} catch (IOException e1) {
				// A failure while copying, or while closing the stylesheet stream, is reported
				// here and the process exits; partly copied files stay in place.
				System.out.println("erreur I/O: " + e1.getMessage());
				JOptionPane.showMessageDialog(
					fenetre,
					"Erreur entrée/sortie: " + e1.getMessage(),
					"Avertissement",
					JOptionPane.WARNING_MESSAGE);
				System.exit(0);
			}

		}

	}
	/**
	 * Called by GestionFileChooser after approval; it stores the folder and echoes its path in the
	 * read-only field.
	 */
	public void setRepertoireTravail(File rep) {
		this.repertoireTravail = rep;
		choixRepertoireTravail.setText(rep.toString());
	}

	public void setFichierTraitement(File rep) {
		this.fichierTraitement = rep;
		choixFichierTraitement.setText(rep.toString());
	}
	
	/**
	 * Called by GestionChoixTranform with the newly selected item.
	 */
	public void set_choix_JComboBox(String transform){
		choix_JComboBox=transform;
	}

	/**
	 * Opens the modal folder chooser; approving it reaches setRepertoireTravail through the
	 * chooser's listener.
	 */
	public void showChampRepertoire() {
		champRepertoire.showOpenDialog(fenetre);
	}

	public void showChampFichier() {
		champFichier.showOpenDialog(fenetre);
	}
}
