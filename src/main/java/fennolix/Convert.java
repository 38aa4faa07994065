/*
 * Converts a tree of linked XML files with one compiled XSLT stylesheet. The constructor compiles
 * the stylesheet stream into a Transformer. Each parse method then reads a file as DOM, finds the
 * child files it references, recurses into each of them and only afterwards transforms the current
 * file, so children are rewritten before their parent. Each file is overwritten with its own
 * transformation result. Parser, I/O and transformation errors are printed, shown in a warning
 * dialog, and end the process.
 */
package fennolix;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

//Transfomation des fichiers




public class Convert{
	/**
	 * Stylesheet stream as passed in; the constructor closes it once compiled.
	 */
	private InputStream fichier_xslt;
	/**
	 * Compiled stylesheet shared by every transformer call across the whole recursion.
	 */
	Transformer transform;
	/**
	 * Only serves as the parent of the warning dialogs.
	 */
	JFrame fenetre=new JFrame("Gestion erreurs");
	
	/**
	 * Compilation errors do not reach the caller: they are reported and the process exits. Only an
	 * IOException from closing the stream propagates.
	 */
	Convert(InputStream fichier_xslt) throws IOException {
		this.fichier_xslt=fichier_xslt;
		StreamSource stylesource;
		
		try{
			stylesource = new StreamSource(fichier_xslt);  
			transform = TransformerFactory.newInstance().newTransformer(stylesource);
			// Closed only after newTransformer has read the stream; the compiled Transformer no
			// longer needs it.
			fichier_xslt.close();
		} catch(TransformerConfigurationException e) {
			System.out.println( "Transformer Factory error" );
			System.out.println( "   " + e.getMessage() );

			// A wrapped cause, when present, is printed in place of the wrapper because its stack
			// trace points at the underlying error.
			Throwable x = e;
				if (e.getException() != null)
				x = e.getException();
				x.printStackTrace();
				JOptionPane.showMessageDialog(fenetre,
								 "Transformer Factory error",
								 "Avertissement",
								 JOptionPane.WARNING_MESSAGE);
			System.exit(0);
			} catch( TransformerException e ) {
			System.out.println( "Transformation error" );
			System.out.println( "   " + e.getMessage() );

			// Use the contained exception, if any
			Throwable x = e;
			if ( e.getException() != null )
				x = e.getException();
			x.printStackTrace()	;
			JOptionPane.showMessageDialog(fenetre,
						 "Transformation error",
						 "Avertissement",
						 JOptionPane.WARNING_MESSAGE);
			System.exit(0);


		}
	}
	

	/**
	 * Walks the REFSECTION references in post-order. Each label names both a child folder and that
	 * child's file: for projet/cours.xml with label "ch1", the child is projet/ch1/ch1.xml, and
	 * its own labels resolve from projet/ch1. After every child is done, this file is transformed
	 * in place.
	 */
	public void parse_UVED_vers_interunt(File ficEntree) {			  
		DocumentBuilder constructeur;
		
		try {
			// Input and output paths are the same, so the transformation overwrites the file it
			// reads.
			String [] pathStringParam=new String[2];
			pathStringParam[0]=ficEntree.toString();
			pathStringParam[1]=ficEntree.toString();
				
			DocumentBuilderFactory fabrique = DocumentBuilderFactory.newInstance();
			fabrique.setNamespaceAware(true);
			
			constructeur = fabrique.newDocumentBuilder();
			Document document = constructeur.parse(ficEntree);

			// Finds matching elements at any depth, in document order, by the tag name as written.
			NodeList refSectionList=document.getElementsByTagName("REFSECTION");
			// Récupère les différents fichiers fils présents dans le document en cours de traitement.
			for (int i=0; i<refSectionList.getLength();i++){	
				
				String labelFicFils = refSectionList.item(i).getAttributes().getNamedItem("label").getNodeValue();

				// On recommence l'opération sur le fichier XML fils en cours et on termine par la transformation une fois tous les fils parcourus
				parse_UVED_vers_interunt(new File(new StringBuffer(new File(ficEntree.toURL().getPath()).getParent())
													  .append(File.separatorChar)
													  .append(labelFicFils)
													  .append(File.separatorChar)
													  .append(labelFicFils)
													  .append(".xml")
													  .toString()));

			}//fin for	
				
			// Reached only once every child has converted, because a failure in any child exits
			// before this parent is touched.
			transformer(pathStringParam);
			
			
		} catch (ParserConfigurationException e) {
			// An error in any file of the tree ends the whole run; files already transformed stay
			// overwritten.
			System.out.println("Erreur de configuration du parseur DOM");
			System.out.println("lors de l'appel à fabrique.newDocumentBuilder();");
			JOptionPane.showMessageDialog(fenetre,
						 "Erreur de configuration du parseur DOM",
						 "Avertissement",
						 JOptionPane.WARNING_MESSAGE);
			System.exit(0);
			} catch (SAXException e) {
			System.out.println("Erreur lors du parsing du document");
			System.out.println("lors de l'appel à construteur.parse(xml)");
			JOptionPane.showMessageDialog(fenetre,
						 "Erreur lors du parsing du document",
						 "Avertissement",
						 JOptionPane.WARNING_MESSAGE);
			System.exit(0);
			} catch (IOException e) {
			System.out.println("Erreur d'entrée/sortie");
			System.out.println("lors de l'appel à construteur.parse(xml)");
			JOptionPane.showMessageDialog(fenetre,
						 "Erreur d'entrée/sortie",
						 "Avertissement",
						 JOptionPane.WARNING_MESSAGE);
			System.exit(0);
			}
	
	
	}



	/**
	 * Does the same post-order walk for the reverse direction. References are the direct
	 * interunt:fichier children of each interunt:refDocInterUnt element, and their text is a path
	 * relative to the current file's folder. For example, projet/cours.xml with fichier text
	 * "ch1/ch1.xml" leads to projet/ch1/ch1.xml.
	 */
	public void parse_interunt_vers_UVED(File ficEntree) {			  
			DocumentBuilder constructeur;
			
			try {
				String [] pathStringParam=new String[2];
				pathStringParam[0]=ficEntree.toString();
				pathStringParam[1]=ficEntree.toString();
					
				DocumentBuilderFactory fabrique = DocumentBuilderFactory.newInstance();
				fabrique.setNamespaceAware(true);
				
				constructeur = fabrique.newDocumentBuilder();
				Document document = constructeur.parse(ficEntree);

				// The lookup uses the qualified name with its "interunt" prefix, so the same
				// namespace bound to another prefix yields no references.
				NodeList refDocInterUntList=document.getElementsByTagName("interunt:refDocInterUnt");
				// Récupère les différents fichiers fils présents dans le document en cours de traitement.
				for (int i=0; i<refDocInterUntList.getLength();i++){	

					ArrayList<Node> nodeFils=getGivenNode(refDocInterUntList.item(i),"interunt:fichier");
					
					for (int j=0; j<nodeFils.size();j++) {

						// On recommence l'opération sur le fichier XML fils en cours et on termine par la transformation une fois tous les fils parcourus
						parse_interunt_vers_UVED(new File(new StringBuffer(new File(ficEntree.toURL().getPath()).getParent())
												  .append(File.separatorChar)		  											  
												  .append(nodeFils.get(j).getTextContent())
												  .toString()));	
					}
					
				}//fin for

				transformer(pathStringParam);

			} catch (ParserConfigurationException e) {
				System.out.println("Erreur de configuration du parseur DOM");
				System.out.println("lors de l'appel à fabrique.newDocumentBuilder();");
				JOptionPane.showMessageDialog(fenetre,
							 "Erreur de configuration du parseur DOM",
							 "Avertissement",
							 JOptionPane.WARNING_MESSAGE);
				System.exit(0);
				} catch (SAXException e) {
				System.out.println("Erreur lors du parsing du document");
				System.out.println("lors de l'appel à construteur.parse(xml)");
				JOptionPane.showMessageDialog(fenetre,
							 "Erreur lors du parsing du document",
							 "Avertissement",
							 JOptionPane.WARNING_MESSAGE);
				System.exit(0);
				} catch (IOException e) {
				System.out.println("Erreur d'entrée/sortie");
				System.out.println("lors de l'appel à construteur.parse(xml)");
				JOptionPane.showMessageDialog(fenetre,
							 "Erreur d'entrée/sortie",
							 "Avertissement",
							 JOptionPane.WARNING_MESSAGE);
				System.exit(0);
				}
				
		
	}



	/**
	 * Returns the direct children of node whose node name equals nomNoeud exactly, prefix
	 * included. Deeper descendants are not searched, and text or comment nodes, named like
	 * "#text", never match. The list is empty when nothing matches.
	 */
	private ArrayList<Node> getGivenNode(Node node,String nomNoeud) {
		ArrayList<Node> nodeReturn=new ArrayList<Node>();
		NodeList noeudEnfant=node.getChildNodes();
		
		for (int i=0;i<noeudEnfant.getLength();i++) {
			if ( noeudEnfant.item(i).getNodeName()!=null && noeudEnfant.item(i).getNodeName().equals(nomNoeud) )
				nodeReturn.add(noeudEnfant.item(i));
		}
		return nodeReturn;
	}



	/**
	 * Expects two paths, input then output; both callers pass the same path twice. The input is
	 * parsed fully into a DOM before the transform writes the output, which lets a file be
	 * overwritten in place.
	 */
	private void transformer(String [] pathString) {
		// Both callers build two-element arrays, so the shown code never takes this exit.
		if (pathString.length != 2) {
			System.err.println( "Usage: java Transform filesource fileout" );
			System.exit(1);
		}
		
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
	
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document indoc = db.parse(new File(pathString[0]));
			Source source = new DOMSource(indoc);
			File outfile = new File(pathString[1]);
			Result result = new StreamResult(outfile);
			// Reuses the Transformer compiled in the constructor for every file.
			transform.transform(source,result);
			
		}
		catch (SAXException sxe) {
			// Use the contained exception, if any
			Exception  x = sxe;
			if (sxe.getException() != null)
				x = sxe.getException();
			x.printStackTrace();
			JOptionPane.showMessageDialog(fenetre,
						 "SAXException",
						 "Avertissement",
						 JOptionPane.WARNING_MESSAGE);
			System.exit(0);
		}
		catch (ParserConfigurationException pce) {
			// Parser with specified options can't be built
			pce.printStackTrace();
			JOptionPane.showMessageDialog(fenetre,
						 "ParserConfigurationException",
						 "Avertissement",
						 JOptionPane.WARNING_MESSAGE);
			System.exit(0);
		}
		catch (Exception e) {
			// Error during transformation
			System.out.println( "Exception error" );
			e.printStackTrace();
			JOptionPane.showMessageDialog(fenetre,
						 "Transformer exception",
						 "Avertissement",
						 JOptionPane.WARNING_MESSAGE);
			System.exit(0);
		}
	}	
		
}
