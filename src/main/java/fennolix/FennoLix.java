package fennolix;

public class FennoLix {

	private static Application application;//Fenêtre principale

	/**
	 * Crée la fenêtre associée à l'application.
	 * 
	 */
	
	
	public static void main(String[] args) {
		// The visible frame keeps the program alive after main returns.
		application = new Application();
	
	}
			
}
