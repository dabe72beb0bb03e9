/*
 * Tests accumulate and single items: operator precedence, number formatting, error values, and the
 * sqrt, frac and pi commands.
 */
package data;

import static org.junit.Assert.assertEquals;

import com.florianingerl.util.regex.Matcher;
import org.junit.Test;

public class ItemTest {
	private static String value(String str){
		return Item.accumulate(str, "").strValue;
	}

	// com 1つの Tex 命令を ItemTex.parse で解析する
	private static TransValue translate(String str){
		Matcher m = ItemTex.PATTERN_TEX.matcher(str);
		// find puts the matcher on the first command so that parse can read its groups.
		m.find();
		return ItemTex.parse(m).translateSecond();
	}

	@Test
	public void accumulateCalculates(){
		assertEquals("19", value("1+2*3^2"));
		assertEquals("9", value("(1 + 2)*3"));
		assertEquals("4", value("-2^2"));
		assertEquals("512", value("2^3^2"));
		assertEquals("0.0000001", value("1/10000000"));
	}

	@Test
	public void accumulateErrors(){
		// The inputs fail in turn on an empty number, a missing ')', an infinite result, the
		// leftover x, and error text that Calc cannot read as a number.
		for (String str : new String[]{"", "(1+2", "1/0", "1+x", Item.ERROR_INVALID_CALC + "+1"})
			assertEquals(str, Item.ERROR_INVALID_CALC, value(str));
		AccValue av = Item.accumulate("1+\\sqrt", "");
		assertEquals("1+\\sqrt" + ItemTex.ERROR_INVALID_TEX, av.strOutput);
		// An item error takes the place of the calculated value, so the value is the TeX error
		// rather than ERROR_INVALID_CALC.
		assertEquals(ItemTex.ERROR_INVALID_TEX, av.strValue);
	}

	@Test
	public void sqrt(){
		AccValue av = Item.accumulate("\\sqrt[1+2]{8}+1", "");
		assertEquals("\\sqrt[1+2]{8}+1", av.strOutput);
		// The cube root of 8 is 2, and 2 + 1 gives 3.
		assertEquals("3", av.strValue);
		assertEquals(Item.ERROR_INVALID_CALC, translate("\\sqrt{-4}").strError);
	}

	@Test
	public void frac(){
		// (3)/(4) is 0.75, and multiplying by 2 gives 1.5.
		assertEquals("1.5", value("\\frac{1+2}{4}*2"));
		assertEquals(Item.ERROR_INVALID_CALC, translate("\\frac{1}{0}").strError);
		assertEquals(ItemTex.ERROR_INVALID_TEX, value("\\frac{1}"));
	}

	@Test
	public void pi(){
		assertEquals("1.5707963267948966", value("\\frac{\\pi}{2}"));
		TransValue tv = translate("\\pi{2}");
		assertEquals("\\pi{2}" + ItemTex.ERROR_INVALID_PARM, tv.strOutput);
		assertEquals(ItemTex.ERROR_INVALID_PARM, tv.strError);
	}
}
