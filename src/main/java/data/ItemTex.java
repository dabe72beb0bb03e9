/*
 * Dispatches a matched TeX command to its specific item type and supplies the fallback for
 * commands it cannot place. parse matches the command text against the fraction, root and pi
 * patterns in that order and builds the first type that matches, passing both matchers. If none
 * match, it returns a plain ItemTex carrying ERROR_INVALID_TEX, and that item's translateSecond
 * reports the error. Subclasses call analyze to take the command name from group 1.
 */
package data;

import cmn.D;

import com.florianingerl.util.regex.Matcher;
import com.florianingerl.util.regex.Pattern;

public class ItemTex extends Item {
	public static final Pattern PATTERN_TEX = Pattern.compile("^(\\\\frac|\\\\sqrt|\\\\pi)(\\[([^]]*)\\])?(\\{([^}]*)\\}(\\{([^}]*)\\})?)?");
	//  group	0: 一致全体
	// 			1: '\frac'
	// 			2: (null|'[2]')
	// 			3: (null|'2')
	// 			4: ('{5}{2}'|'{2.5}')
	//			5: ('5'|'2.5')
	//			6: (null|'{2}')
	//			7: (null|'2')
	//  例:	\frac{5}{2}
	//			\sqrt{2}
	//			\sqrt[3]{2}
	//			\pi
	protected String strTex;                        // como \frac

	public static final String DEFAULT_PRE = "\\";
	public static final String DEFAULT_PARM_PRE  = "{";
	public static final String DEFAULT_PARM_POST =  "}";

	public static final String ERROR_INVALID_TEX      = "!Tex数式が間違っています!";
	public static final String ERROR_INVALID_PARM     = "!パラメーターの指定が間違っている!";

	ItemTex(int start, int end, String strInput, String strOutput){
		super(start, end, strInput, strOutput);
	}

	public static Item parse(Matcher m){
		D.dprint_method_start();
		D.dprint("*"+ m.group(0) + "*");
		
		D.dprint("ItemFrac.PATTERN_TEX" + ItemFrac.PATTERN_TEX);
		Matcher mFrac = ItemFrac.PATTERN_TEX.matcher(m.group(0));
		if (mFrac.find() == true){
			D.dprint(mFrac.group(0));
			Item item = new ItemFrac(m, mFrac);
			D.dprint_method_end();
			return item;
		} else {
			D.dprint("not Frac");
		}

		// The root pattern needs at least one character inside its brackets and braces, while the
		// general pattern allows empty ones, so text such as \sqrt{} does not match here and moves
		// on to the later checks.
		Matcher mSqrt = ItemSqrt.PATTERN_TEX.matcher(m.group(0));
		if (mSqrt.find() == true){
			Item item = new ItemSqrt(m, mSqrt);
			D.dprint_method_end();
			return item;
		}

		D.dprint("ItemPi.PATTERN_TEX" + ItemPi.PATTERN_TEX);
		Matcher mPi = ItemPi.PATTERN_TEX.matcher(m.group(0));
		if (mPi.find() == true){
			D.dprint(mPi.group(0));
			Item item = new ItemPi(m, mPi);
			D.dprint_method_end();
			return item;
		} else {
			D.dprint("not ");
			// com 不正なTex命令はここで拾う
			Item item = new ItemTex(m.start(0), m.end(0), m.group(0), null);
			item.strError  = ERROR_INVALID_TEX;
			// The message is appended to the original command text, so the output keeps the input
			// visible next to the error.
			item.strOutput = m.group(0) + ERROR_INVALID_TEX;
			D.dprint_method_end();
			return item;
		}
	}

	protected void analyze(Matcher m){
		D.dprint_method_start();
		strTex = m.group(1);
		D.dprint_method_end();
	}

	@Override
	public TransValue translateSecond(){
		D.dprint_method_start();

		TransValue tv = new TransValue();
		tv.strOutput = strOutput;
		tv.strValue  = ERROR_INVALID_TEX;
		tv.strError  = ERROR_INVALID_TEX;
		D.dprint_method_end();
		return tv;
	}
}
