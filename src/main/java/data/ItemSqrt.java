/*
 * Turns a matched TeX root such as \sqrt{395} or \sqrt[3]{12} into an item that can be evaluated.
 * The constructor takes the span and text from the general TeX match, then splits the
 * root-specific match into bracket, index and radicand parts, with the index defaulting to "2".
 * translateSecond evaluates the index and radicand with Item.accumulate, computes
 * radicand^(1/index), and rebuilds the output from the command name and the evaluated parts; an
 * error already stored on the item skips all of this.
 */
package data;

import cmn.D;
import cmn.StringBufferNull;

import com.florianingerl.util.regex.Matcher;
import com.florianingerl.util.regex.Pattern;

public class ItemSqrt extends ItemTex {

	// com 正規表現 : \sqrt[n]{数1}   \sqrt{数1}
	public static Pattern PATTERN_TEX = Pattern.compile( "^(\\\\sqrt)((\\[)([^]]+)(\\]))?(\\{)([^}]+)(\\})" );
	// com		0: 一致全体
	// com 		1: '\sqrt'
	// com		2: '[3]' or null
	// com		3: '[' or null
	// com		4: 'n' or null
	// com		5: ']' or null
	// com		6: '{'
	// com		7: 'num'
	// com		8: '}'
	// 例:		\sqrt{395}
	//			\sqrt[3]{12}

	private String strRootPre, strRootPost;         // como \sqrt{x}の[]指定部分
	private String strParmPre, strParmPost;         // como \sqrt{x}の{}囲み部分
	private String strRoot; 						// como \sqrt{x}の次数or指数、省略時は2である
	private String strNum;							// como \sqrt{x}のx部分

	ItemSqrt(Matcher mTex, Matcher mSqrt){
		super(
				mTex.start(0),
				mTex.end(0),
				mTex.group(0),
				null);
		D.dprint_method_start();
		
		try {
			D.dprint("try");
			ItemSqrtMain( mTex, mSqrt);
		} catch (Exception e) {
			// com エラー時は解析済みの部分をそのまま出力とする
			D.dprint("catch");
			// If splitting the match throws, the fields assigned before the failure are joined in
			// source order after the command name, so the output falls back to the text parsed so
			// far.
			StringBufferNull sbOutput = new StringBufferNull(strTex);
			sbOutput.append(strRootPre);
			sbOutput.append(strRoot);
			sbOutput.append(strRootPost);
			sbOutput.append(strParmPre);
			sbOutput.append(strNum);
			sbOutput.append(strParmPost);
			strOutput = sbOutput.toString();
			
			D.dprint(strOutput);
			D.dprint(strError);
			D.dprint_method_end();
			return;
		}
		D.dprint_method_end();
	}
	
	private void ItemSqrtMain(Matcher mTex, Matcher mSqrt) throws Exception{
		D.dprint("ItemSqrtMain");
		D.dprint_method_start();
		D.dprint_name("mTex  ", mTex.group(0));
		analyze(mTex); 

		D.dprint_name("mSqrt ", mSqrt.group(0));
		// analyze set strTex from the general match; here it is replaced by the command name that
		// the root pattern captured.
		strTex = mSqrt.group(1);
		D.dprint(strTex);

		// com 初期化
		if (mSqrt.group(2) != null){ 
			strRootPre  = mSqrt.group(3);  strRootPost = mSqrt.group(5);  
			strRoot     = mSqrt.group(4);
		} else {
			// With no bracket part the delimiters are empty and the index is "2", so \sqrt{395} is
			// computed as 395^(1/2) and rendered without brackets.
			strRootPre = "";               strRootPost = "";
			strRoot    = "2";
		}
		strParmPre = mSqrt.group(6);       strParmPost = mSqrt.group(8);
		strNum = mSqrt.group(7);
		D.dprint_method_end();
	}

	@Override
	public TransValue translateSecond(){
		D.dprint_method_start();
		TransValue tv = new TransValue();
		if ((strError != null)){
			tv.strOutput = strOutput;
			tv.strValue  = strError;
			tv.strError  = strError;
			D.dprint(tv);
			D.dprint_method_end();
			return tv;
		}
		String strHasu = "";
		StringBuffer sbOutput = new StringBuffer();

			D.dprint(strRoot);
			D.dprint(strNum);
			// The index and radicand are evaluated first, so their evaluated strValue, not the raw
			// text, goes into the power expression: if they evaluate to 3 and 12, the expression
			// becomes 12^(1/3).
			AccValue avRoot = Item.accumulate(strRoot, strHasu);
			AccValue avNum  = Item.accumulate(strNum,  strHasu);
			// com x^(1/n) として値を計算する
			String strCalc = avNum.strValue + "^" + "(1/" + avRoot.strValue + ")";
			AccValue av = Item.accumulate(strCalc, strHasu);
			D.dprint(av);

			tv.strOutput = av.strOutput;
			
			if (mode == 0){
				sbOutput.append(strTex);
				// The bracket part is written only when the input had one, and the evaluated index
				// takes the place of the raw index text.
				if (strRootPre != ""){
					sbOutput.append(strRootPre);
					sbOutput.append(avRoot.strOutput);
					sbOutput.append(strRootPost);
				}
				sbOutput.append(strParmPre);
				sbOutput.append(avNum.strOutput);
				sbOutput.append(strParmPost);
			} else if (mode == 1){
				sbOutput.append(strTex);
				if (strRootPre != ""){
					sbOutput.append(strRootPre);
					sbOutput.append(avRoot.strOutput);
					sbOutput.append(strRootPost);
				}
				sbOutput.append(strParmPre);
				sbOutput.append(avNum.strOutput);
				sbOutput.append(strParmPost);
				
			} else {
				// com その他のモード
				sbOutput.append(strTex);
				if (strRootPre != ""){
					sbOutput.append(strRootPre);
					sbOutput.append(avRoot.strOutput);
					sbOutput.append(strRootPost);
				}
				sbOutput.append(strParmPre);
				sbOutput.append(avNum.strOutput);
				sbOutput.append(strParmPost);
			}
			tv.strOutput  = sbOutput.toString();
			tv.strValue   = av.strValue;
			// A result starting with '!' follows the same convention as the ERROR_ messages, so
			// that value is also recorded as the error.
			if (tv.strValue.charAt(0) == '!') tv.strError = tv.strValue;
			
		D.dprint(tv);
		D.dprint_method_end();
		return tv;
	}
}
