/*
 * Gives all items their shared fields and evaluates a formula. accumulate walks the input and
 * hands each TeX command to ItemTex.parse, then to that item's translateSecond. The item's output
 * goes into the printed text and its value, in parentheses, goes into a plain arithmetic string.
 * The nested Calc class then evaluates that string unless an item has already reported an error.
 */
package data;

import cmn.D;

import com.florianingerl.util.regex.Matcher;

import java.math.BigDecimal;

/**
 * The base of all items, and accumulate, which computes a formula whose TeX commands are items.
 */
public abstract class Item {
	public static final String ERROR_INVALID_CALC = "!計算式が間違っています!";

	protected int start, end;						// com 入力中の位置
	protected String strInput;
	protected String strOutput;
	protected String strError;
	protected int mode = 0;							// com 出力モード

	Item(int start, int end, String strInput, String strOutput){
		this.start = start;
		this.end = end;
		this.strInput = strInput;
		this.strOutput = strOutput;
	}

	public abstract TransValue translateSecond();

	/**
	 * Replaces each TeX command by its item's output, and computes the formula with each command
	 * standing for its value. strHasu is the rounding of the result; "" leaves it as calculated.
	 */
	public static AccValue accumulate(String strInput, String strHasu){
		D.dprint_method_start();
		AccValue av = new AccValue();
		StringBuffer sbOutput = new StringBuffer();
		StringBuffer sbCalc = new StringBuffer();
		String strItemError = null;
		// The region and lookingAt calls below match a command only when it begins exactly at i,
		// so any other character is copied unchanged to both buffers.
		Matcher m = ItemTex.PATTERN_TEX.matcher(strInput);
		int i = 0;
		while (i < strInput.length()){
			if (m.region(i, strInput.length()).lookingAt()){
				TransValue tv = ItemTex.parse(m).translateSecond();
				sbOutput.append(tv.strOutput);
				// Parentheses keep a value whole against operators next to it; for example, a
				// command worth -2 followed by ^2 becomes (-2)^2, which gives 4.
				sbCalc.append("(" + tv.strValue + ")");
				// Only the first item error is kept, and it becomes the value in place of any
				// calculated result.
				if (strItemError == null) strItemError = tv.strError;
				i = m.end(0);
			} else {
				sbOutput.append(strInput.charAt(i));
				sbCalc.append(strInput.charAt(i));
				i++;
			}
		}
		av.strOutput = sbOutput.toString();
		av.strValue = strItemError;
		if (av.strValue == null){
			try {
				double d = new Calc(sbCalc.toString()).parse();
				// Dividing by zero gives Infinity, which is not finite, so it becomes an error.
				// For a finite result, stripTrailingZeros and toPlainString print 19.0 as "19" and
				// 1E-7 as "0.0000001".
				av.strValue = Double.isFinite(d) ? BigDecimal.valueOf(d).stripTrailingZeros().toPlainString() : ERROR_INVALID_CALC;
			} catch (IllegalArgumentException e) {
				av.strValue = ERROR_INVALID_CALC;
			}
		}
		D.dprint(av);
		D.dprint_method_end();
		return av;
	}

	// com + - * / ^ と括弧の計算。^ は右結合、単項マイナスは ^ より強い
	private static class Calc {
		private final String str;
		private int pos = 0;

		Calc(String str){
			this.str = str.replace(" ", "");
		}

		double parse(){
			double d = expr();
			// Text the grammar cannot read stops parsing early; for example, in "1+x" pos stops at
			// x, so the input counts as invalid.
			if (pos < str.length()) throw new IllegalArgumentException(str);
			return d;
		}

		private boolean eat(char c){
			if (pos >= str.length() || str.charAt(pos) != c) return false;
			pos++;
			return true;
		}

		private double expr(){
			double d = term();
			while (true){
				if (eat('+')) d += term();
				else if (eat('-')) d -= term();
				else return d;
			}
		}

		private double term(){
			double d = power();
			while (true){
				if (eat('*')) d *= power();
				else if (eat('/')) d /= power();
				else return d;
			}
		}

		private double power(){
			double d = unary();
			// power calls itself for the right operand, so 2^3^2 is 2^(3^2) = 512 rather than 64.
			return eat('^') ? Math.pow(d, power()) : d;
		}

		private double unary(){
			// Minus is read below power, so -2^2 is (-2)^2 = 4.
			return eat('-') ? -unary() : primary();
		}

		private double primary(){
			if (eat('(')){
				double d = expr();
				if (!eat(')')) throw new IllegalArgumentException(str);
				return d;
			}
			int iStart = pos;
			while (pos < str.length() && "0123456789.".indexOf(str.charAt(pos)) >= 0) pos++;
			// com 数字が無い時も NumberFormatException
			return Double.parseDouble(str.substring(iStart, pos));
		}
	}
}
