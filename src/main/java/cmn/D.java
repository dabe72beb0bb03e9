/*
 * Prints indented debug trace lines to standard error, and only when the system property debug is
 * true. dprint_method_start adds two spaces of indent and dprint_method_end removes them, so calls
 * between a start and its matching end print nested under the method that made them.
 */
package cmn;

/**
 * Debug trace, printed to standard error only when the system property debug is true.
 */
public class D {
	private static final boolean DEBUG = Boolean.getBoolean("debug");
	/**
	 * Shared by every caller and grows by two spaces per start, so each start needs a matching end
	 * or later lines stay indented.
	 */
	private static String strIndent = "";			// com start～end の間の字下げ

	public static void dprint(Object o){
		if (DEBUG) System.err.println(strIndent + o);
	}

	public static void dprint_name(String strName, String strValue){
		dprint(strName + ": " + strValue);
	}

	public static void dprint_method_start(){
		if (!DEBUG) return;
		dprint(caller() + " start");
		strIndent += "  ";
	}

	public static void dprint_method_end(){
		if (!DEBUG) return;
		// Guards against an end without a start, since substring(2) throws on a string shorter
		// than two characters.
		if (strIndent.length() >= 2) strIndent = strIndent.substring(2);
		dprint(caller() + " end");
	}

	// com 呼び出し元のメソッド名
	private static String caller(){
		// Index 0 is caller itself and index 1 is dprint_method_start or dprint_method_end, so
		// index 2 is the method that called them.
		StackTraceElement e = new Throwable().getStackTrace()[2];
		return e.getClassName() + "." + e.getMethodName();
	}
}
