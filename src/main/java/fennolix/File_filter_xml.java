/*
 * Chooser filter that shows folders, so the user can still navigate, and files whose extension is
 * xml in any letter case.
 */
package fennolix;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class File_filter_xml extends FileFilter{      
   
    File_filter_xml() {}

	// Accept all directories and all xml files.
    public boolean accept(File f) {
    	if ("xml".equals(getExtension(f)) || f.isDirectory()) {
    		return true;
    	}
    	return false;
    }

    //The description of this filter
    public String getDescription() {return "Filtre les fichiers xml";}
    
    /**
     * Returns the lower-cased text after the last dot, or null: "Cours.XML" gives "xml", while
     * ".xml", "cours." and "cours" give null.
     */
    public static String getExtension(File f) {
    	String ext = null;
    	String s = f.getName();
    	int i = s.lastIndexOf('.');

    	if (i > 0 &&  i < s.length() - 1) {
    		ext = s.substring(i+1).toLowerCase();
    	}
    	return ext;
    }
}
