/*
 * Runs each line of standard input through accumulate and prints its output and value joined by "
 * = ".
 */
package data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads formulas from standard input, one a line, and prints each as "output = value".
 */
public class Main {
	public static void main(String[] args) throws IOException {
		// UTF-8 is set on both ends so the Japanese error messages are read and printed correctly,
		// whatever the platform default is.
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Autoflush is on, so each result appears as soon as its line is printed.
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		String strLine;
		// Every line is evaluated, even an empty one, which gives ERROR_INVALID_CALC as its value.
		while ((strLine = br.readLine()) != null){
			AccValue av = Item.accumulate(strLine, "");
			out.println(av.strOutput + " = " + av.strValue);
		}
	}
}
