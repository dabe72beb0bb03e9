/*
 * Handles \pi, which stands for Math.PI. If more text follows it in the command, the constructor
 * records ERROR_INVALID_PARM, and translateSecond then returns that error instead of a value.
 */
package data;

import cmn.D;

import com.florianingerl.util.regex.Matcher;
import com.florianingerl.util.regex.Pattern;

/**
 * Handles \pi, which takes no parameter.
 */
public class ItemPi extends ItemTex {

	// com 正規表現 : \pi
	public static Pattern PATTERN_TEX = Pattern.compile( "^(\\\\pi)" );

	ItemPi(Matcher mTex, Matcher mPi){
		super(mTex.start(0), mTex.end(0), mTex.group(0), null);
		D.dprint_method_start();
		analyze(mTex);
		// com [..] や {..} が続いた時はエラー
		if (mPi.end(0) < mTex.group(0).length()){
			strError  = ERROR_INVALID_PARM;
			strOutput = mTex.group(0) + ERROR_INVALID_PARM;
		}
		D.dprint_method_end();
	}

	@Override
	public TransValue translateSecond(){
		D.dprint_method_start();
		TransValue tv = new TransValue();
		if (strError != null){
			tv.strOutput = strOutput;
			// Passing the error as the value lets accumulate pick it up as the item error.
			tv.strValue  = strError;
			tv.strError  = strError;
		} else {
			tv.strOutput = strTex;
			// This gives full double precision, so \frac{\pi}{2} prints 1.5707963267948966.
			tv.strValue  = String.valueOf(Math.PI);
		}
		D.dprint(tv);
		D.dprint_method_end();
		return tv;
	}
}
