package jp.ac.drarorex.imi.om.Domine;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.ac.drarorex.math.om.CommonTools.TabScanner;

/**
 * 
 * Make one-to-one (pfam to interpro) relationship from a '|'-separated domine pfam file.
 * Exits if a pfam id appears twice.
 *
 */
public class PfamToInterPro
{
	Map<String, String> map;

	public PfamToInterPro(File inFile)
	{
		map = new HashMap<String, String>();
		String delimiterPattern = "\\|";
		int skip = 0;	//lines to skip
		TabScanner tabScanner = new TabScanner(inFile, delimiterPattern, skip);
		for (String[] line: tabScanner.getLines())
		{
			if (line.length < 4)  //data size check
			{
				continue;
			}
			String pfam = line[0];
			String interPro = line[3];
			if (!map.containsKey(pfam)) // new
			{
				map.put(pfam, interPro);
			}
			else
			{
				System.out.println(pfam);
				System.out.println(interPro);
				System.out.println(map.get(pfam));
				System.out.println("Error?");
				System.exit(-1);
			}
		}
		System.out.println(map);
	}
	public Map<String, String> getMap()
	{
		return map;
	}
	public static void main(String[] args)
	{
		
		File inFile = new File(args[0]);
		
		new PfamToInterPro(inFile);
	
	}
	
}
