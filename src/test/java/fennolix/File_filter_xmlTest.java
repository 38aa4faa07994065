/*
 * Checks that File_filter_xml accepts directories and files ending in ".xml" in any case. It
 * rejects other extensions, names merely containing ".xml", and a bare "xml" with no dot.
 */
package fennolix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class File_filter_xmlTest {
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void accepteLesFichiersXmlEtLesDossiers() throws Exception {
		File_filter_xml filtre = new File_filter_xml();
		assertTrue(filtre.accept(dossier.newFile("racine.xml")));
		assertTrue(filtre.accept(dossier.newFile("MAJUSCULES.XML")));
		assertTrue(filtre.accept(dossier.newFolder("chap1")));
		assertFalse(filtre.accept(dossier.newFile("notes.txt")));
		assertFalse(filtre.accept(dossier.newFile("racine.xml.bak")));
		assertFalse(filtre.accept(dossier.newFile("xml")));
	}
}
