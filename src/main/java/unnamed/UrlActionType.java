package unnamed;

/** What a link in the app's pages asks for. */
public final class UrlActionType {
	/** a plain URL: the web view loads it */
	public static final int URL = 0;
	/** "zhui://action/<index>": the page's action at that index */
	public static final int ACTION = 1;
	/** "zhui://actiongroup/<id>": the server's group of actions with that id */
	public static final int ACTIONGROUP = 2;
	/** "zhui://reload?url=..&navid=..": load the page again */
	public static final int RELOAD = 3;
}
