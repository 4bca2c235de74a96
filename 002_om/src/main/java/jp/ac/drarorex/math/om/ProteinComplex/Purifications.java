package jp.ac.drarorex.math.om.ProteinComplex;

import java.io.File;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

/**
 * Prints proteins appearing more than once in a purification.
 */
public class Purifications {
	
	Purifications(String[] args) {
		File inFile = new File(args[0]);
		Scanner scanner = null;
		
		try {
			scanner = new Scanner(inFile).useDelimiter("\n");
		} catch(Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		
		/** c000018,PROT,...,N,NDE1 KRE9 KTI11 HXT4 BIG1 KES1 BBP1 NAB4 NDE1...,1,0,1
		 *  Then, there are many tandem affinity purifications.
		 *  Some of them are denoted in this line.
		 *  Another example:
		 *  c002738,PROT,...,N,ABP140 ALK2 BAP2 BAP3 BET4 BMH1 CKA1 CSE2 CTK1...,1,0,1
		 */
		for (int ii = 0; ii < 3; ii++) scanner.next();
		
		while (scanner.hasNext()) {
			String str = scanner.next();
			
			str = str.trim();
			
			/** c000018,PROT,...,N,NDE1 KRE9 KTI11 HXT4 BIG1 KES1 BBP1 NAB4 NDE1...,1,0,1
			 */
			String[] split = str.split(",")[4].split(" ");
			
			Set<String> set = new HashSet<String>();
			for(String s: split) {
				// A name is printed once for every repeat after its first occurrence in the line.
				if (set.contains(s)) System.out.println(s);
				set.add(s);
			}
			
			System.out.println("end " + set);
		}
		scanner.close();
	}
	
	
	public static void main(String[] args) {
		new Purifications(args);
	}
}
