/*
 * Tests conversion between two XML course formats the way a real run would: a small tree of XML
 * files is written into a temporary "cours" folder and copied to "projet" with
 * Io_utils.copierDossier. Convert, built from a stylesheet loaded from the FennoLix resources,
 * then runs on the copied root file only. Each expected file in the copy must be DOM-equal to the
 * expected markup, and each source file must stay byte-for-byte unchanged. One test turns
 * REFSECTION references into refDocInterUnt elements; the other goes back, with the namespace
 * declared once on MODULE.
 */
package fennolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

// Chaque test enchaîne la copie puis la conversion comme Application.startTransform
public class ConvertTest {
	/**
	 * Prepended to every written file, so the exact comparison of source files has to include it
	 * too.
	 */
	private static final String ENTETE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	/**
	 * The leading space lets it be spliced into a start tag, or removed with a plain replace.
	 */
	private static final String NS = " xmlns:interunt=\"urn:interunt\"";

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	// La racine lie chap1 et chap2, chap1 lie sec dans son propre dossier
	private static Map<String, String> arbreUved() {
		// Keys are paths relative to the source folder, and each referenced label lives at
		// label/label.xml, the layout the interUNT references point to.
		Map<String, String> arbre = new LinkedHashMap<String, String>();
		arbre.put("racine.xml", "<MODULE titre=\"Écologie\"><TITRE>Énergie et développement</TITRE><REFSECTION label=\"chap1\"/><PARA>Entre deux</PARA><REFSECTION label=\"chap2\"/></MODULE>");
		arbre.put("chap1/chap1.xml", "<SECTION titre=\"Chapitre 1\"><PARA>Début</PARA><REFSECTION label=\"sec\"/></SECTION>");
		arbre.put("chap1/sec/sec.xml", "<SECTION titre=\"Sous-section\"><PARA>Feuille à part</PARA></SECTION>");
		arbre.put("chap2/chap2.xml", "<SECTION titre=\"Chapitre 2\"><PARA>Où l'on finit</PARA></SECTION>");
		return arbre;
	}

	// Le même arbre en interUNT
	private static Map<String, String> arbreInterunt() {
		// arbreUved builds a new map on each call, so changing values here leaves other callers'
		// maps untouched. For example, <REFSECTION label="chap1"/> becomes a refDocInterUnt
		// element whose fichier is chap1/chap1.xml.
		Map<String, String> arbre = arbreUved();
		for (Map.Entry<String, String> fichier : arbre.entrySet())
			fichier.setValue(fichier.getValue().replaceAll("<REFSECTION label=\"(\\w+)\"/>",
				"<interunt:refDocInterUnt" + NS + "><interunt:fichier>$1/$1.xml</interunt:fichier></interunt:refDocInterUnt>"));
		return arbre;
	}

	private File ecrire(Map<String, String> arbre) throws Exception {
		// Each test calls this once, since it always creates the same "cours" folder.
		File source = dossier.newFolder("cours");
		for (Map.Entry<String, String> fichier : arbre.entrySet()) {
			File f = new File(source, fichier.getKey());
			f.getParentFile().mkdirs();
			// Bytes are UTF-8 to match the declared encoding, and the accented text checks
			// non-ASCII content.
			Files.write(f.toPath(), (ENTETE + fichier.getValue()).getBytes(StandardCharsets.UTF_8));
		}
		return source;
	}

	private File copier(File source) throws Exception {
		// "projet" is not created here, because copierDossier refuses a destination that already
		// exists.
		File projet = new File(dossier.getRoot(), "projet");
		new Io_utils().copierDossier(source, projet);
		return projet;
	}

	private static Element racine(String xml) throws Exception {
		DocumentBuilderFactory fabrique = DocumentBuilderFactory.newInstance();
		// Namespace awareness makes isEqualNode compare namespace URIs, not just prefixed names.
		fabrique.setNamespaceAware(true);
		return fabrique.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	private static String lire(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The second assertion proves the conversion only touched the copy.
	 */
	private static void verifier(File source, Map<String, String> arbreSource, File projet, Map<String, String> attendu) throws Exception {
		for (String nom : attendu.keySet()) {
			String converti = lire(new File(projet, nom));
			assertTrue(nom + " : " + converti, racine(attendu.get(nom)).isEqualNode(racine(converti)));
			assertEquals(ENTETE + arbreSource.get(nom), lire(new File(source, nom)));
		}
	}

	@Test
	public void convertitUvedVersInterunt() throws Exception {
		File source = ecrire(arbreUved());
		File projet = copier(source);
		// Only the root file is passed, yet the expected map lists the chapter files too, so the
		// test expects referenced files to be converted as well.
		new Convert(FennoLix.class.getResourceAsStream("UVED2_vers_interunt.xsl")).parse_UVED_vers_interunt(new File(projet, "racine.xml"));
		verifier(source, arbreUved(), projet, arbreInterunt());
	}

	// L'espace de noms déclaré sur la racine ne doit pas rester dans le document UVED
	@Test
	public void convertitInteruntVersUvedSansEspaceDeNoms() throws Exception {
		Map<String, String> arbre = arbreInterunt();
		// The root's references lose their own declaration, and it moves onto MODULE; child files
		// keep theirs. The expected result is arbreUved, so no declaration may survive.
		arbre.put("racine.xml", arbre.get("racine.xml").replace(NS, "").replace("<MODULE", "<MODULE" + NS));
		File source = ecrire(arbre);
		File projet = copier(source);
		new Convert(FennoLix.class.getResourceAsStream("interunt_vers_UVED2.xsl")).parse_interunt_vers_UVED(new File(projet, "racine.xml"));
		verifier(source, arbre, projet, arbreUved());
	}
}
