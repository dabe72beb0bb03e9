/*
 * Adds strError to AccValue, so an item can report an error apart from its printed output.
 */
package data;

/**
 * The result of translateSecond; strError is null when there is no error.
 */
public class TransValue extends AccValue {
	public String strError;

	@Override
	public String toString(){
		return super.toString() + " strError=" + strError;
	}
}
