/*
 * Reads a GEO dataset text file line by line and turns its value table into a GEODataSet. Header
 * lines before the table-begin marker set the value type and are handed to a subset scanner. The
 * table's header row maps each sample ID to a column. Each data row is renamed through
 * OrfNameMapper, parsed into doubles and grouped by ORF name. The constructor runs scan at once,
 * so compile can be called straight after construction; it picks a conversion from the value type.
 */
package jp.ac.drarorex.math.om.GEODataSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import jp.ac.drarorex.math.om.ProteinComplex.OrfNameMapper;

public class GEODataSetRawData
{
    /**
     * Lists of sample IDs per subset; OldCompileCount reads them and looks each ID up in
     * mapOfSampleID.
     */
    List<List<String>> subsetsOfControl;
    List<List<String>> subsetsOfNonControl;
    /**
     * Sample ID to zero-based position in every value row, which is the table column minus 2.
     */
    Map<String,Integer> mapOfSampleID;

    List<GEODataSetSubset> subsets;

    /**
     * ORF name to every value row found for it; several rows mapping to one ORF each add a row.
     */
    Map<String,List<List<Double>>> table;

    /**
     * Taken from the "!dataset_value_type = ..." header line; compile chooses its branch from it.
     */
    String dataset_value_type;

    String ID;

    GEODataSetRawData(File inFile,OrfNameMapper orfNameMapper)
    {
		this.ID=inFile.getName();
		mapOfSampleID=new HashMap<>();
		table=new HashMap<>();
		scan(inFile,orfNameMapper);
    }

    public Map<String,List<List<Double>>> getMap()
    {
	return table;
    }

    void scan(File inFile,OrfNameMapper orfNameMapper)
    {
		Scanner scanner=null;
		try
		{
	    	// Splitting on newline makes each next() one whole line; the trim below also drops a
	    	// trailing carriage return.
	    	scanner=new Scanner(inFile).useDelimiter("\n");
		}
		catch(Exception e)
		{
	    	e.printStackTrace();
	    	System.exit(-1);
		}
	
		System.out.println(inFile);
		while(scanner.hasNext())
		{
		    String line=scanner.next().trim();
		    if(line.startsWith("!dataset_value_type")) dataset_value_type=line.split(" = ")[1].trim();

	    	// The subset scanner may read on from the shared scanner, so the loop continues from
	    	// the line and scanner it hands back.
	    	GEODataSetRawDataSubsetScanner subsetScanner=new GEODataSetRawDataSubsetScanner(line,scanner);

		    line=subsetScanner.getLine();
		    scanner=subsetScanner.getScanner();
		    // Overwritten on every header line, so it holds the result from the last scanner
		    // built.
		    subsets=subsetScanner.getSubsets();

		    for(GEODataSetSubset subset:subsets)
				System.out.println(subset);

		    if(line.startsWith("!dataset_table_begin"))
				break;
		}
	
	// header line of the table: the sample IDs start at the third column
	List<String> GSMs=Arrays.asList(scanner.next().trim().split("\t"));
	// A header "ID_REF\tIDENTIFIER\tGSM1\tGSM2" gives GSM1 to 0 and GSM2 to 1.
	List<String> sampleIDs=GSMs.subList(2,GSMs.size());
	for(int ii=0;ii<sampleIDs.size();ii++)
	    mapOfSampleID.put(sampleIDs.get(ii),ii);
	
	while(scanner.hasNext())
	{
	    String line=scanner.next().trim();
	    // Lines after the end marker are never read.
	    if(line.startsWith("!dataset_table_end"))break;
	    process(line,orfNameMapper);
	}
	
    }
    
    private void process(String line,OrfNameMapper orfNameMapper)
    {
	String[] strings=line.split("\t");
	String orfName=orfNameMapper.transform(strings[1]);
	// Rows whose identifier maps to an empty name are dropped.
	if(orfName.isEmpty()) return;
	  
	// Values start at column 2, so list index matches mapOfSampleID; non-numeric cells become NaN
	// rather than being removed, keeping positions aligned.
	List<Double> list=new ArrayList<>(strings.length-2);
	for(int ii=2;ii<strings.length;ii++)
	{
	    double value;
	    try
	    {
		value=Double.valueOf(strings[ii]);
	    }
	    catch(NumberFormatException e)
	    {
		value=Double.NaN;
	    }
	    list.add(value);
	}

	if(!table.containsKey(orfName))
	    table.put(orfName,new ArrayList<>());
	table.get(orfName).add(list);

    }

    GEODataSet compile()
    {
	GEODataSet dataSet=new GEODataSet(ID);
	if(dataset_value_type.equals("transformed count"))
	{
	    
	}
	else if(dataset_value_type.equals("count"))
	{
	    compileCount(dataSet);
	}
	else if(dataset_value_type.contains("ratio"))
	{
	    this.compileRatio(dataSet);
	}

	return dataSet;
    }

    void compileRatio(GEODataSet dataSet)
    {
	// Ratio tables are passed on unchanged.
	dataSet.setRatio(table);
    }

    /**
     * Each row becomes natural-log ratios of every later sample against sample 0: counts
     * [10,20,40] give [ln 2, ln 4], about [0.693, 1.386]. A zero count gives an infinite value.
     */
    void compileCount(GEODataSet dataSet)
    {
	for(Map.Entry<String,List<List<Double>>> entry:table.entrySet())
	{
	    String orfName=entry.getKey();
	    List<List<Double>> lists=entry.getValue();
	    for(List<Double> list:lists)
	    {
		List<Double> listOfRatios=new ArrayList<>();
		int N=mapOfSampleID.size();
		for(int jj=1;jj<N;jj++)
		{
		    double value=Math.log(list.get(jj))-Math.log(list.get(0));
		    listOfRatios.add(value);
		}
		dataSet.put(orfName,listOfRatios);
	    }
	}
    }

    /**
     * Uses every pair ii<jj, so N samples give N(N-1)/2 values; for N=3 the order is
     * (0,1),(0,2),(1,2).
     */
    void compileCountAllCombinations(GEODataSet dataSet)
    {
	for(Map.Entry<String,List<List<Double>>> entry:table.entrySet())
	{
	    String orfName=entry.getKey();
	    List<List<Double>> lists=entry.getValue();
	    for(List<Double> list:lists)
	    {
		List<Double> listOfRatios=new ArrayList<>();
		int N=mapOfSampleID.size();
		for(int ii=0;ii<N-1;ii++)
		    for(int jj=ii+1;jj<N;jj++)
		    {
			double value=Math.log(list.get(jj))-Math.log(list.get(ii));
			listOfRatios.add(value);
		    }
		dataSet.put(orfName,listOfRatios);
	    }
	}
    }


    /**
     * Compares every control-subset sample with every non-control-subset sample as
     * log(non-control) minus log(control), skipping pairs of equal subsets.
     */
    void OldCompileCount(GEODataSet dataSet)
    {
	for(Map.Entry<String,List<List<Double>>> entry:table.entrySet())
	{
	    String orfName=entry.getKey();
	    List<List<Double>> lists=entry.getValue();
	    for(List<Double> list:lists)
	    {
		List<Double> listOfRatios=new ArrayList<>();
		for(List<String> subset1:subsetsOfControl)
		    for(List<String> subset2:subsetsOfNonControl)
		    {
			if(subset1.equals(subset2))continue;
			for(String sampleID1:subset1)
			{
			    int i1=mapOfSampleID.get(sampleID1);
			    for(String sampleID2:subset2)
			    {
				int i2=mapOfSampleID.get(sampleID2);
				  
				double value=Math.log(list.get(i2))-Math.log(list.get(i1));
				listOfRatios.add(value);
			    }
			}
		    }
		  
		dataSet.put(orfName,listOfRatios);
	    }
	}
	  
    }
}
