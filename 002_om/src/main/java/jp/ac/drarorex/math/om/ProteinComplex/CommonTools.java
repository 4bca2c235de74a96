/*
 * Holds one compiled regular expression, shared through a static getter without recompiling.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.regex.Pattern;

public class CommonTools {
	private static Pattern yeastOrfNamePattern = Pattern.compile("Y[A-P][L|R]\\d{3}[C|W]");

	public static Pattern getYeastOrfNamePattern() {
		return yeastOrfNamePattern;
	}
}
