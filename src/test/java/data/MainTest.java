/*
 * Feeds two lines to Main through replaced standard streams and checks the printed results.
 */
package data;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class MainTest {
	@Test
	public void printsEachLineWithItsValue() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream("\\sqrt{16}\n\\sqrt\n".getBytes(StandardCharsets.UTF_8)));
			// Main wraps System.out when it runs, so the replacement must be in place before main
			// is called.
			System.setOut(new PrintStream(baos));
			Main.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		assertEquals("\\sqrt{16} = 4\n\\sqrt" + ItemTex.ERROR_INVALID_TEX + " = " + ItemTex.ERROR_INVALID_TEX + "\n",
				baos.toString(StandardCharsets.UTF_8).replace("\r", ""));
	}
}
