package fennolix;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class Io_utils{
    
    /**
	 * Fonction - d'ordre public - permettant de sectorialement copier
	 * un dossier et le contenu, à savoir : les sous-dossiers et les
	 * fichiers qu'un tel conteneur contient donnés un dossier source
	 * & destination. La fonctionnalité comprend la conservation de la
	 * propriété temporelle (date de dernière modification) des
	 * fichiers.
	 * @param source - dossier à copier.
	 * @param destination - dossier (cible) où copier le contenu du
	 * dossier source.
	 * @exception IOException - si quelconque difficulté d'entrée/sortie
	 * est rencontrée.
	 */
	public void copierDossier (File source, File destination) throws IOException {
		// mkdir fails when the folder already exists or its parent is missing, so the destination
		// must be new.
		if (! destination.mkdir()) {
			throw new IOException ("Impossible de créer le répertoire: " +
			destination.getPath());
		}
		// This is null when source is not a readable directory.
		File[] fichiers = source.listFiles();
		if (fichiers == null) {
			throw new IOException("pas un dossier? "+source.getPath());
		}
		// Subfolders are copied before the files of this level, and each recursive call creates
		// its own folder.
		for (int i = 0; i < fichiers.length; i++) {
			if (fichiers[i].isDirectory()) {
				copierDossier (
					fichiers[i],
					new File (destination, fichiers[i].getName())
				);
			}
		}
		for (int i = 0; i < fichiers.length; i++) {
			if (! fichiers[i].isDirectory()) {
				copierFichier (
					fichiers[i],
					new File (destination, fichiers[i].getName())
				);
			}
		}
	}
	
	
	/**
	 * Fonction - d'ordre public - permettant de sectoriellement
	 * effacer un dossier (conteneur) donné. La fonctionnalité comprend
	 * l'effacement récursif des sous-dossiers et des fichiers qu'un
	 * tel conteneur renferme.
	 * @param dossier - dossier à effacer.
	 * @exception IOException - si quelconque difficulté d'entrée/sortie
	 * est rencontrée.
	 */
	public static void effacerDossier (File dossier) throws IOException {
		File[] fichiers = dossier.listFiles();
		if (fichiers == null) {
			throw new IOException("pas un dossier? "+dossier.getPath());
		}
		
		for (int i = 0; i < fichiers.length; i++) {
			if (fichiers[i].isDirectory()) {
				effacerDossier(fichiers[i]);
				// Subfolders are removed first, and clearing their slot restricts the second loop
				// to plain files.
				fichiers[i] = null;
			}
		}
		for (int i = 0; i < fichiers.length; i++) {
			if (fichiers[i] != null) {
				if (! fichiers[i].delete()) {
					throw new IOException ("Impossible d'effacer le fichier: " + fichiers[i].getPath());
				}
			}
		}
		// Deletion succeeds only once the folder is empty, so it comes last.
		if (! dossier.delete()) {
			throw new IOException ("Impossible d'effacer le dossier: " +
			dossier.getPath());
		}
	}
	
	
	/**
	 * Fonction - d'ordre public - permettant de sectoriellement
	 * copier un fichier donné un fichier & répertoire de destination. La
	 * fonctionnalité comprend la conservation de la date de dernière
	 * modification du fichier original.
	 * @param source - fichier à copier.
	 * @param destination - fichier destination.
	 * @exception IOException - si quelconque difficulté d'entrée/sortie est
	 * rencontrée.
	 */
	public static void copierFichier (File source, File destination) throws
	IOException{
		final int BUFSIZ = 1024;
		// Reads are 32 bytes at a time, and the buffered streams group them into 1024-byte blocks.
		final int OCT = 8 * 4;
		// Both streams are closed even on failure, but a partly written destination file remains.
		try (BufferedInputStream fichierSource = new BufferedInputStream (new FileInputStream (source), BUFSIZ);
			BufferedOutputStream fichierDestination = new BufferedOutputStream (new FileOutputStream (destination), BUFSIZ)) {
			byte[] octet = new byte[OCT];
			int longueur;
			
			while ((longueur = fichierSource.read(octet)) != -1) {
				fichierDestination.write (octet, 0, longueur);
			}
			fichierDestination.flush();
		}
		
		// The date is set after both streams are closed, so no later write can change it again.
		destination.setLastModified (source.lastModified());
	}
	
}
