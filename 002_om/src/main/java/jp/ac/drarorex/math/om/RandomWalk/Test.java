/*
 * Scratch experiments with Java collections. main runs only testIntersection, which times the
 * intersection of two integer ranges held in hash sets. main1 and main2 are separate entry points:
 * they sort a map's entries by value, sort lists by size, copy arrays, lists and sets, format
 * decimals and compare string references.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Test {

	
/**
 * Orders map entries ascending by their Integer value, comparing the unboxed numbers.
 */
static class HogeComparator implements Comparator<Map.Entry<String, Integer>> {
	@Override
	public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
		if (o1.getValue() < o2.getValue())
			return-1;
		else if (o1.getValue() > o2.getValue())
			return+1;
		else
			return 0;
	}
}
	
	

/**
 * The pattern keeps up to three fraction digits and drops trailing zeros, so 0.39999999 prints as
 * 0.4 and 1e-10 prints as 0.
 */
static DecimalFormat decimalFormat = new DecimalFormat("0.###");//小数点以下を三桁まで表示

	//テスト環境
	public static void main2(String[] args) {

//テスト２		
		List<List<String>> x = new ArrayList<List<String>>();

		x.add(new ArrayList<String>());
		x.get(0).add("zacaaa");
		x.get(0).add("zacaaa");
			
		x.add(new LinkedList<String>());
		x.get(1).add("ae");
		
	
		//make compare function
		class MyComparator implements Comparator<List<String>> {
			@Override
			public int compare(List<String> o1, List<String> o2) {
				if (o1.size() < o2.size())
					return-1;
				else if (o1.size() > o2.size())
					return+1;
				else
					return 0;
			}
		}
		
		// Sorting by size puts the one-element LinkedList first, giving [[ae], [zacaaa, zacaaa]].
		Collections.sort(x, new MyComparator());
		
		System.out.println(x);
		
		String[] s = new String[3];
		System.out.println(s[0]);
	
		System.out.println();
	
		int[] a1 = new int[]{1,2,3};
		int[] a2 = new int[a1.length];
		for (int i = 0; i < a1.length; i++) {
			// a2 starts as all zeros and both loops add a1, so it ends as [2, 4, 6].
			a2[i] += a1[i];
		}
		for (int i = 0; i < a1.length; i++) {
			a2[i] += a1[i];
		}
		
		System.out.println(Arrays.toString(a2));
		
		List<Integer> l = new ArrayList<Integer>();
		l.add(3);
		// y is a separate list built from l's contents, so removing from l still leaves y=[3].
		List<Integer> y = new ArrayList<Integer>(l);
		l.remove(0);
		System.out.println("y="+y);
		
		System.out.println(decimalFormat.format(0.39999999));
		System.out.println(decimalFormat.format(1e-10));
		
		HashSet<Integer> hs = new HashSet<Integer>();
		hs.add(3);
		hs.add(4);
		// The clone is a separate set, so removing 3 from it leaves hs as [3, 4].
		HashSet<Integer> a = (HashSet<Integer>)hs.clone();
		a.remove(3);
		System.out.println(hs);
		System.out.println(a);
		//レファレンスのテスト
		String ab = "abc";
		String bc = "abc";
		// Equal string literals refer to the same interned object, so both comparisons print true.
		System.out.println((ab==bc)+", "+ab.equals(bc));
	}
	
	
	

	//テスト環境
		public static void main1(String[] args) {
			
	
	//テスト３マップをソートしたい
		Map<String, Integer> m = new HashMap<String, Integer>();
		m.put("abc", 1);
		m.put("012", 100);
		System.out.println(m);
		
		List<Map.Entry<String, Integer>> l = new ArrayList<Map.Entry<String, Integer>>(m.entrySet());
		Collections.sort(l, new HogeComparator());
		System.out.println(l);
		// Clearing the entry-set view empties the map itself, while the list l keeps its copied
		// entries.
		m.entrySet().clear();
		System.out.println(m);
		}
		
		
		
	static void testIntersection() {
		
		long stop = 10000000;
		
		long startTime = System.currentTimeMillis();//start clock
		
		Set<Integer> set1 = new HashSet<Integer>();
		for (int i = 0; i < stop/100; i++)
			set1.add(i);

		Set<Integer> set2 = new HashSet<Integer>();
		// set1 holds 0 to 99999 and set2 holds 90000 to 9999999, so their intersection is 90000 to
		// 99999, size 10000.
		for (int i = (int)(stop/100)*9/10; i < stop; i++)
			set2.add(i);
		
		final int THIS_IS_FOR_PROCESSING = 0;
		Set<Integer> set = null;
		
		
		// The constant picks the strategy: 0 runs retainAll on a copy of set1, and 1 loops over
		// set1, keeping the values set2 contains.
		switch (THIS_IS_FOR_PROCESSING) {
		case 0:
			//retainAll で積集合
			set = new HashSet<Integer>(set1);
			set.retainAll(set2);
			break;
		case 1:
			//ループで積集合
			set = new HashSet<Integer>();
			for (int i : set1) {
				if (set2.contains(i))
					set.add(i);
			}
		}
		System.out.println(set.size());
		
		long endTime = System.currentTimeMillis();//end clock
		// The elapsed time covers building both sets as well as computing the intersection.
		System.out.println("(ms) "+(endTime - startTime));
	}

	
	
	public static void main(String[] args) {
		testIntersection();
	}
}
