/*
 * Loads a list of GEO data set files into memory, then scores protein clusters by how strongly
 * their members' expression profiles correlate. `create` must run before `evaluate`. `evaluate`
 * opens the shared `writer` that `getAllPearsonCorrelations` and the NaN branch of
 * `getPearsonCorrelation` print to. For each cluster of 2 to 20 members, all found in the data,
 * `evaluate` averages the pairwise correlations. It then compares that mean with values from a
 * random distribution for the same cluster size. `main` chooses the cluster source from an option
 * string, groups the means by cluster size and finally stores the random distributions.
 */
package jp.ac.drarorex.math.om.GEODataSet;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.ProteinComplex.Gavin2006Modules;
import jp.ac.drarorex.math.om.ProteinComplex.Gavin2006Parser;
import jp.ac.drarorex.math.om.ProteinComplex.MipsSmallScaleComplex;
import jp.ac.drarorex.math.om.ProteinComplex.MultinomialDistribution;
import jp.ac.drarorex.math.om.ProteinComplex.OrfNameMapper;
import jp.ac.drarorex.math.om.ProteinComplex.ProteinCluster;

public class GEODataSetCollection
{
    /**
     * One compiled data set per input file name, appended in the order `create` reads them.
     */
    List<GEODataSet> data=new ArrayList<>();

    GEODataSetStatisticalEvaluation statisticalEvaluation;
    int sampleSize;
    File fileOfRandomDistributions;
    /**
     * Stays null until `evaluate` opens it, and is closed at the end of `evaluate`.
     */
    PrintWriter writer=null;
    
    public GEODataSetCollection(int sampleSize,File fileOfDistributions)
    {
	this.sampleSize=sampleSize;
	this.fileOfRandomDistributions=fileOfDistributions;
	statisticalEvaluation=new GEODataSetStatisticalEvaluation(this,sampleSize,fileOfRandomDistributions);
    }

    public void storeDistributions()
    {
	statisticalEvaluation.store(fileOfRandomDistributions);
    }

    /**
     * Returns the correlation of each unordered pair once. For 4 names this gives 6 values, in the
     * order (0,1),(0,2),(0,3),(1,2),(1,3),(2,3).
     */
    public List<Double> getAllPearsonCorrelationsWithoutSaving(Collection<String> orfNames)
    {
	List<Double> retVal=new ArrayList<>();
	String[] arrayOfOrfNames=orfNames.toArray(new String[0]);
	for(int ii=0;ii<arrayOfOrfNames.length;ii++)
	{
	    String orfName1=arrayOfOrfNames[ii];
	    for(int jj=0;jj<arrayOfOrfNames.length;jj++)
	    {
		String orfName2=arrayOfOrfNames[jj];
		if(ii<jj)
		{
		    double value=getPearsonCorrelation(orfName1, orfName2);
		    retVal.add(value);
		}
		
	    }
	    
	}
	return retVal;
	
    }
    /**
     * Same pair order as the method above, but also writes a matrix to `writer`: a header row of
     * names, then one row per name with values above the diagonal and dashes on and below it.
     */
    public List<Double> getAllPearsonCorrelations(Collection<String> orfNames)
    {
	List<Double> retVal=new ArrayList<>();
	String[] arrayOfOrfNames=orfNames.toArray(new String[0]);
	
	for(String orfName:arrayOfOrfNames)
	{
		writer.print(orfName+", ");
	}
	writer.println();
	for(int ii=0;ii<arrayOfOrfNames.length;ii++)
	{
	    String orfName1=arrayOfOrfNames[ii];

	    for(int jj=0;jj<arrayOfOrfNames.length;jj++)
	    {
		String orfName2=arrayOfOrfNames[jj];
		if(ii<jj)
		{
		    double value=getPearsonCorrelation(orfName1, orfName2);
		    retVal.add(value);
		    writer.printf("%7.3f, ",value);
		}
		else
		{
		    writer.print("-------, ");
		}
		
	    }
	    writer.println();
	}

	return retVal;
    }
    /**
     * Pools paired values from every data set that holds both names and whose two first lists have
     * equal length, skipping any position where either value is NaN. One Pearson coefficient is
     * then taken over the pooled pairs.
     */
    public double getPearsonCorrelation(String orfName1,String orfName2)
    {
	List<Double> X=new ArrayList<>();
	List<Double> Y=new ArrayList<>();

	int counterOfNull=0;
	int counterOfDiffSize=0;
	
	for(GEODataSet dataSet:data)
	{
	    if(dataSet.get(orfName1)==null||dataSet.get(orfName2)==null)
	    {
		counterOfNull++;
		continue;
	    }
	    
	    // Only the first value list stored under each name is used.
	    List<Double> list1=dataSet.get(orfName1).get(0);
	    List<Double> list2=dataSet.get(orfName2).get(0);

	    if(list1.size()!=list2.size())
	    {
		counterOfDiffSize++;
		continue;
	    }
	    
	    for(int ii=0;ii<list1.size();ii++)
	    {
		// Infinite values are printed for inspection but, unlike NaN, are still pooled.
		if(list1.get(ii).isInfinite()||list2.get(ii).isInfinite())
		{
		    System.out.println(list1.get(ii));
		    System.out.println(list2.get(ii));
		    System.out.println(orfName1);
		    System.out.println(orfName2);
		    System.out.println(dataSet.ID);
		}
		if(list1.get(ii).isNaN()||list2.get(ii).isNaN())
		    continue;
		X.add(list1.get(ii));
		Y.add(list2.get(ii));
	    }
	}

	double retVal=Statistics.PearsonCorrelationCoefficient(X, Y);
	// Dumps the pooled values and the counts of skipped data sets to `writer` so the cause can be
	// traced; the NaN is still returned.
	if(Double.isNaN(retVal))
	{
	    writer.println("value is "+retVal);
	    writer.println(orfName1+"=");
	    for(double x:X)
		writer.println(x);
	    writer.println(orfName2+"=");
	    for(double y:Y)
		writer.println(y);

	    writer.println("data.size="+data.size());
	    writer.println("null="+counterOfNull);
	    writer.println("diff. size="+counterOfDiffSize);
	    return retVal;
	}

	return retVal;
    }
    
    /**
     * Reads `inputs` one trimmed file name per line, resolved against `inDir`. It prints a running
     * count and, at the end, how many data sets had each value type. If the list file cannot be
     * opened, the process exits.
     */
    public void create(File inDir,File inputs,OrfNameMapper orfNameMapper)
    {
	Map<String,Integer> mapOfValueType=new HashMap<>();

	Scanner scanner=null;
	try
	{
	    scanner=new Scanner(inputs,"UTF8").useDelimiter("\n");
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	    System.exit(-1);
	}
	int counter=0;
	while(scanner.hasNext())
	{
	    System.out.println(++counter);
	    String filename=scanner.next().trim();
	    GEODataSetRawData dataSetRawData=new GEODataSetRawData(new File(inDir,filename), orfNameMapper);
	    String valueType=dataSetRawData.dataset_value_type;
	    if(!mapOfValueType.containsKey(valueType))
		mapOfValueType.put(valueType,0);
	    mapOfValueType.put(valueType,mapOfValueType.get(valueType)+1);
	    GEODataSet geoDataSet=dataSetRawData.compile();
	    data.add(geoDataSet);
	}
	System.out.println(mapOfValueType);
    }
    
	/**
	 * Union of names across all loaded data sets, used by `evaluate` to decide which cluster
	 * members have data.
	 */
	public Set<String> getAllORFNames()
    {
	Set<String> retVal=new HashSet<>();
	for(GEODataSet dataSet:data)
	    retVal.addAll(dataSet.getAllORFNames());
	return retVal;
    }

	public Map<Integer,List<Double>> evaluate(List<ProteinCluster> listOfProteinSets,File outFile)
	{
		Map<Integer,List<Double>> retVal=new HashMap<>();
		Set<String> allOrfNames=getAllORFNames();

		writer=null;
		try
		{
			writer=new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
		for(ProteinCluster proteinCluster:listOfProteinSets)
		{
			// Clusters outside the 2 to 20 member range are skipped without any output.
			if(proteinCluster.size()<2) continue;
			if(proteinCluster.size()>20) continue;
			
			writer.println("ID="+proteinCluster.getID());
			
			Set<String> setOfProteins=new HashSet<>();
			for(String proteinName:proteinCluster.getSetOfComponents())
			{
			    if(allOrfNames.contains(proteinName))
			    {
			    	setOfProteins.add(proteinName);
			    }
			    else
			    {
			    	writer.println("excluded: "+proteinName);
			    }
			}
		// A cluster with any member absent from every data set is dropped after its exclusions are
		// logged.
		if(proteinCluster.size()!=setOfProteins.size()) continue;
		List<Double> list=getAllPearsonCorrelations(setOfProteins);
		System.out.println("protein set:"+proteinCluster);
		int before=list.size();
		// `HashSet` compares with `Double.equals`, which treats NaN as equal to NaN, so every NaN
		// is removed. Any removal stops the process, so the count below is zero whenever it is
		// reached.
		Set<Double> set=new HashSet<>();
		set.add(Double.NaN);
	    if(list.removeAll(set))
	    {
	    	System.out.println("!!!NaN");
	    	System.exit(-1);
	    }
		int NaNs=before-list.size();
		writer.println("NaNs="+NaNs);
		if(NaNs!=0)
	    {
			writer.println(proteinCluster);
	    }
		
		writer.println("size="+list.size());
		double value=Statistics.mean(list);
		writer.println("exp="+value);
		// Means are grouped by member count, e.g. all 3-member clusters share one list.
		if(!retVal.containsKey(setOfProteins.size()))
			retVal.put(setOfProteins.size(),new ArrayList<>());
		retVal.get(setOfProteins.size()).add(value);
		
		// The random distribution for a size is built only the first time that size occurs.
		if(!statisticalEvaluation.containsSize(setOfProteins.size()))
		    statisticalEvaluation.setDistributionOfSize(setOfProteins.size());
		// compare against the 90%, 95% and maximum of the sorted random distribution
		    for(Integer ii:new Integer[]{(int)(0.9*sampleSize)-1,(int)(0.95*sampleSize)-1,sampleSize-1})
		{
		    // With `sampleSize` 1000 the indices are 899, 949 and 999. Each line reads, for
		    // example, "true 0.42" when the cluster mean exceeds that value.
		    double rValue=statisticalEvaluation.test(setOfProteins.size()).get(ii);
		    writer.println((value>rValue)+" "+rValue);
		}
		// Flushing per cluster keeps the lines already written if a later cluster ends the process
		// with `System.exit`.
		writer.flush();
	    }
	
    writer.close();
	return retVal;
    }
    
    /**
     * Arguments in order are: data directory, file-name list, gene name file, output file, cluster
     * source option, complex file, sample size, and random distribution file.
     */
    public static void main(String[] args)
    {
	File inDir=new File(args[0]);
	File filenameList=new File(args[1]);
	File sgdGeneNameFile=new File(args[2]);
	File outFile=new File(args[3]);
	
	String option=args[4];
	File fileOfComplexes=new File(args[5]);
	int sampleSize=Integer.valueOf(args[6]);
	File fileOfRandomDistributions=new File(args[7]);

	OrfNameMapper orfNameMapper=new OrfNameMapper(sgdGeneNameFile);

	GEODataSetCollection collection=new GEODataSetCollection(sampleSize,fileOfRandomDistributions);	

	collection.create(inDir, filenameList, orfNameMapper);
	
	List<ProteinCluster> listOfProteinSets=null;
	if(option.equals("Gavin2006Core"))
	{
		Gavin2006Parser gavin2006CoreParser=new Gavin2006Parser(fileOfComplexes,orfNameMapper);
		listOfProteinSets=gavin2006CoreParser.getList();
	}
	else if(option.equals("Gavin2006Modules"))
	{
		Gavin2006Modules gavin2006Modules=new Gavin2006Modules(fileOfComplexes);
	    listOfProteinSets=gavin2006Modules.transform(orfNameMapper);
	}
	else if(option.equals("MipsSmallScale"))
	{
	    listOfProteinSets=MipsSmallScaleComplex.scan(fileOfComplexes);
	}
	else
	{
	    System.out.println("No such an option: "+option);
	    System.exit(-1);
	}

	Map<Integer,List<Double>> resultMap=collection.evaluate(listOfProteinSets,outFile);
	// Prints each cluster size that produced at least one mean.
	for(Map.Entry<Integer,List<Double>> entry:resultMap.entrySet())
	{
	    int size=entry.getKey();
	    List<Double> scores=entry.getValue();
	    System.out.println(size);
	    new MultinomialDistribution(scores,0.0,1.0,10);
	}

	// Runs last, after `evaluate` has requested distributions for each cluster size it met.
	collection.storeDistributions();
	
    }
    
}
