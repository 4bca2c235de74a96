/*
 * Turns a text spec into a list of numbers. Three parts separated by ':' mean the start, end and
 * step of an inclusive range. Any other input is read as a ';'-separated list with each entry
 * trimmed.
 */
package jp.ac.drarorex.math.om.RandomGraph;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ParserToNumbers {

	public static String explicitReprDelimiter = ";";
	public static String implicitReprDelimiter = ":";
	
	public static List<Double> parseAsDoubles(String input) {
		String[] splitted = input.split(implicitReprDelimiter);

		// Only exactly three parts select the range form, so "1:5" falls through to the explicit
		// parser.
		if (splitted.length == 3) {
			return doublesIncremental(splitted);
		} else {
			return doublesExplicit(input);
		}
	}
	
	public static List<Integer> parseAsIntegers(String input) {
		String[] splitted = input.split(implicitReprDelimiter);

		if (splitted.length == 3) {
			return integersIncremental(splitted);
		} else {
			return integersExplicit(input);
		}
	}
	
	private static List<Double> doublesExplicit(String input) {
		List<Double> values = new ArrayList<Double>();
		for (String part : input.split(explicitReprDelimiter)) {
			double value = Double.valueOf(part.trim());
			values.add(value);
		}
		return values;
	}
	
	private static List<Double> doublesIncremental(String[] splitted) {
		BigDecimal start = new BigDecimal(splitted[0].trim());
		BigDecimal end = new BigDecimal(splitted[1].trim());
		BigDecimal step = new BigDecimal(splitted[2].trim());
		
		// decimal steps, so that no rounding builds up
		List<Double> values = new ArrayList<Double>();
		// Stops once the value passes end, so end is included only when a step lands on it;
		// 1.1:3.5:0.5 gives 1.1, 1.6, 2.1, 2.6, 3.1.
		for (BigDecimal value = start; value.compareTo(end) <= 0; value = value.add(step)) {
			values.add(value.doubleValue());
		}
		return values;
	}
	
	private static List<Integer> integersIncremental(String[] splitted) {
		int start = Integer.valueOf(splitted[0].trim());
		int end = Integer.valueOf(splitted[1].trim());
		int step = Integer.valueOf(splitted[2].trim());
		
		List<Integer> values = new ArrayList<Integer>();
		// For example 1:5:1 gives 1, 2, 3, 4, 5, and 3:10:7 would give 3 and 10.
		for (int value = start; value <= end; value += step) {
			values.add(value);
		}
		return values;
	}
	
	private static List<Integer> integersExplicit(String input) {
		List<Integer> values = new ArrayList<Integer>();
		for (String part : input.split(explicitReprDelimiter)) {
			int value = Integer.valueOf(part.trim());
			values.add(value);
		}
		return values;
	}
	
	/**
	 * Prints one range and one explicit list for each number type.
	 */
	public static void main(String[] args) {
		System.out.println(parseAsDoubles("1.1:3.5:0.5"));
		System.out.println(parseAsDoubles("1.1;3.6;2.8;44.4"));
		System.out.println(parseAsIntegers("1:5:1"));
		System.out.println(parseAsIntegers("3;10;7"));
	}
}
