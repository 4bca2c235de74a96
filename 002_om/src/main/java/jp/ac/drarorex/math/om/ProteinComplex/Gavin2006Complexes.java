/*
 * Loads a Gavin2006 XML table through the parser, keeps the rows subList(1) returns, and prints
 * them; main reads the file path from its first argument.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.List;

/*
 * Read the rows of a Gavin2006 XML table
 */
public class Gavin2006Complexes {
	List<List<String>> list;
	
	Gavin2006Complexes(File inFile){
		Gavin2006XMLTableParser gavin2006XMLParser = new Gavin2006XMLTableParser(inFile);
		list = gavin2006XMLParser.subList(1);
		System.out.println(list);
	}
	
	List<List<String>> getList(){
		return list;
	}

	public static void main(String[] args) {
		File inFile = new File(args[0]);
		Gavin2006Complexes gavin2006Complexes = new Gavin2006Complexes(inFile);
		
		for(List<String> x : gavin2006Complexes.getList()){
			System.out.println(x);
		}
	}
}
// EOF
