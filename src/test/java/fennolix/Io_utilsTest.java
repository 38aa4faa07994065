/*
 * Tests Io_utils on temporary folders. copierDossier must reproduce a nested tree with contents,
 * modification times and empty folders, and must refuse a destination that already exists. Both
 * copierDossier and effacerDossier must reject a source that is not a directory with an
 * IOException naming the path.
 */
package fennolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Io_utilsTest {
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void copieLArborescenceAvecContenuEtDates() throws Exception {
		File source = dossier.newFolder("cours");
		File fils = new File(source, "chap1/sec/sec.xml");
		fils.getParentFile().mkdirs();
		Files.write(fils.toPath(), "<SECTION>Feuille à part</SECTION>".getBytes(StandardCharsets.UTF_8));
		// A fixed time that is a whole number of seconds, so it compares exactly even if the
		// filesystem keeps only seconds.
		fils.setLastModified(1000000000000L);
		// Checks that a folder with no files is copied too.
		new File(source, "vide").mkdir();

		File destination = new File(dossier.getRoot(), "projet");
		new Io_utils().copierDossier(source, destination);

		File copie = new File(destination, "chap1/sec/sec.xml");
		assertEquals("<SECTION>Feuille à part</SECTION>", new String(Files.readAllBytes(copie.toPath()), StandardCharsets.UTF_8));
		assertEquals(1000000000000L, copie.lastModified());
		assertEquals(true, new File(destination, "vide").isDirectory());
	}

	@Test
	public void refuseUneDestinationQuiExisteDeja() throws Exception {
		File source = dossier.newFolder("cours");
		// The destination already exists, as it would on a second conversion.
		File destination = dossier.newFolder("projet");
		try {
			new Io_utils().copierDossier(source, destination);
			fail("une seconde conversion vers la même destination doit échouer");
		} catch (IOException e) {
			assertEquals("Impossible de créer le répertoire: " + destination.getPath(), e.getMessage());
		}
	}

	@Test
	public void refuseUneSourceQuiNEstPasUnDossier() throws Exception {
		// Never created, so it is not a directory.
		File source = new File(dossier.getRoot(), "absent");
		try {
			new Io_utils().copierDossier(source, new File(dossier.getRoot(), "projet"));
			fail("une source illisible doit donner une erreur d'entrée/sortie");
		} catch (IOException e) {
			assertEquals("pas un dossier? " + source.getPath(), e.getMessage());
		}
		try {
			Io_utils.effacerDossier(source);
			fail("effacer une source illisible doit donner une erreur d'entrée/sortie");
		} catch (IOException e) {
			assertEquals("pas un dossier? " + source.getPath(), e.getMessage());
		}
	}
}
