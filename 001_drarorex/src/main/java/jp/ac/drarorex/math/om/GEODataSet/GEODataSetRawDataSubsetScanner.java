/*
 * Collects consecutive `^SUBSET` blocks of "key = value" lines from a shared scanner; the
 * constructor reads immediately. A new subset starts at each `^SUBSET` line, and reading stops at
 * the first other line beginning with "^". That line stays in `line`, so the caller can resume
 * from it with the same scanner.
 */
package jp.ac.drarorex.math.om.GEODataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class GEODataSetRawDataSubsetScanner
{
    Scanner scanner;
    String line;      
    List<GEODataSetSubset> subsets;
    GEODataSetRawDataSubsetScanner(String line,Scanner scanner)
    {
	this.line=line;
	this.scanner=scanner;
	subsets=new ArrayList<>();
	execute();
    }
    
    void execute()
    {
	// If the starting line is not a subset header, nothing is read and `subsets` stays empty.
	if(!line.startsWith("^SUBSET = "))
	    return;

	GEODataSetSubset subset=new GEODataSetSubset();
	subsets.add(subset);
	String[] strings=line.split(" = ");
	subset.put(strings[0],strings[1]);
	System.out.println(line);
	
	while(scanner.hasNext())
	{
	    line=scanner.next().trim();
	    if(line.startsWith("^")&&!line.startsWith("^SUBSET = "))
		break;
	    if(line.startsWith("^SUBSET = "))
	    {
		subset=new GEODataSetSubset();
		subsets.add(subset);
	    }
		      
	    strings=line.split(" = ");
	    subset.put(strings[0],strings[1]);
	}
    }

    public String getLine()
    {
	return line;
    }

    public Scanner getScanner()
    {
	return scanner;
    }

    public List<GEODataSetSubset> getSubsets()
    {
	return subsets;
    }
}
