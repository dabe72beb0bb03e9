/*
 * Handles \frac{a}{b}. The constructor keeps the position and text from the general TeX match, and
 * the numerator and denominator from the frac match. translateSecond evaluates each part on its
 * own, then divides their values.
 */
package data;

import cmn.D;

import com.florianingerl.util.regex.Matcher;
import com.florianingerl.util.regex.Pattern;

/**
 * Handles \frac{a}{b}; the value is computed as (a)/(b).
 */
public class ItemFrac extends ItemTex {

	// com 正規表現 : \frac{数1}{数2}
	public static Pattern PATTERN_TEX = Pattern.compile( "^(\\\\frac)\\{([^}]+)\\}\\{([^}]+)\\}" );
	// com		1: '\frac'
	// com		2: 分子
	// com		3: 分母

	private String strNumer, strDenom;				// como 分子、分母

	ItemFrac(Matcher mTex, Matcher mFrac){
		super(mTex.start(0), mTex.end(0), mTex.group(0), null);
		D.dprint_method_start();
		analyze(mTex);
		strNumer = mFrac.group(2);
		strDenom = mFrac.group(3);
		D.dprint_method_end();
	}

	@Override
	public TransValue translateSecond(){
		D.dprint_method_start();
		TransValue tv = new TransValue();
		// Each part goes through accumulate separately, so commands inside it, such as \pi, are
		// expanded and get values.
		AccValue avNumer = Item.accumulate(strNumer, "");
		AccValue avDenom = Item.accumulate(strDenom, "");
		// com (a)/(b) として値を計算する
		AccValue av = Item.accumulate("(" + avNumer.strValue + ")/(" + avDenom.strValue + ")", "");

		tv.strOutput = strTex + DEFAULT_PARM_PRE + avNumer.strOutput + DEFAULT_PARM_POST
				+ DEFAULT_PARM_PRE + avDenom.strOutput + DEFAULT_PARM_POST;
		tv.strValue  = av.strValue;
		// Error values always start with '!', so this copies any error into strError.
		if (tv.strValue.charAt(0) == '!') tv.strError = tv.strValue;
		D.dprint(tv);
		D.dprint_method_end();
		return tv;
	}
}
