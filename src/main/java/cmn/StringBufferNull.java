/*
 * Wraps a StringBuffer so that appending null adds nothing, where StringBuffer would add the text
 * "null".
 */
package cmn;

/**
 * A StringBuffer whose append leaves out null.
 */
public class StringBufferNull {
	private final StringBuffer sb = new StringBuffer();

	public StringBufferNull(String str){
		append(str);
	}

	public void append(String str){
		if (str != null) sb.append(str);
	}

	@Override
	public String toString(){
		return sb.toString();
	}
}
