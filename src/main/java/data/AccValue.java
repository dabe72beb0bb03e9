/*
 * Holds two public, mutable strings: the text to print for a formula and its value, which is
 * either a number or an error message beginning with '!'.
 */
package data;

/**
 * The result of Item.accumulate: the output text and the value, or an error value beginning with '!'.
 */
public class AccValue {
	public String strOutput;
	public String strValue;

	@Override
	public String toString(){
		return "strOutput=" + strOutput + " strValue=" + strValue;
	}
}
