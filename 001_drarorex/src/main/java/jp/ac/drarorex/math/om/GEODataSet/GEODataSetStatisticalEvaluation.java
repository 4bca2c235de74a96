/*
 * Builds and caches, per protein-set size, a sorted null distribution of mean Pearson correlations
 * over random protein sets. The map can be loaded from and stored to a serialized file.
 * setDistributionOfSize draws random sets from the collection's ORF names until sampleSize means
 * are collected, and test returns that sorted list so cutoffs can be read by index.
 */
package jp.ac.drarorex.math.om.GEODataSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import jp.ac.drarorex.math.om.CommonTools.Serial;
import jp.ac.drarorex.math.om.CommonTools.Serialize;
import jp.ac.drarorex.math.om.CommonTools.Statistics;

public class GEODataSetStatisticalEvaluation
{
    GEODataSetCollection collection;

    int sampleSize;
    /**
     * Set size to a sorted list of sampleSize mean correlations.
     */
    Map<Integer,List<Double>> mapOfDistributions;

    GEODataSetStatisticalEvaluation(GEODataSetCollection collection,int sampleSize,File objectFile)
    {
	this.collection=collection;
	this.sampleSize=sampleSize;
	// An existing file supplies earlier distributions; sampleSize only governs ones computed
	// afterwards.
	if(objectFile.isFile())
	    mapOfDistributions=new Serial<Map<Integer,List<Double>>>().load(objectFile);
	else
	    mapOfDistributions=new HashMap<>();
    }
    public void store(File outFile)
    {
	Serialize.store(mapOfDistributions,outFile);
    }

    boolean containsSize(int i)
    {
	return mapOfDistributions.containsKey(i);
    }
    List<Double> test(int i)
    {
	return mapOfDistributions.get(i);
    }
    
    void setDistributionOfSize(int proteinSetSize)
    {
	List<String> allProteins=new ArrayList<>(collection.getAllORFNames());
	List<Double> distribution=new ArrayList<>();
	// Stored before filling; the list is filled and sorted in place.
	mapOfDistributions.put(proteinSetSize,distribution);
	while(distribution.size()<sampleSize)
	{
	    Set<String> proteinSet=getRandomProteinSet(allProteins, proteinSetSize);
	    List<Double> listOfRandom=collection.getAllPearsonCorrelationsWithoutSaving(proteinSet);
	    // List.contains matches NaN through Double.equals, so any set with a NaN correlation is
	    // redrawn and does not count toward sampleSize.
	    if(listOfRandom.contains(Double.NaN))
	    {
		continue;
	    }
	    distribution.add(Statistics.mean(listOfRandom));
	}
	Collections.sort(distribution);
    }
    
    /**
     * Draws with replacement and ignores repeats until T distinct names are held, so the list must
     * contain at least T distinct names.
     */
    public Set<String> getRandomProteinSet(List<String> randomOrfNames,int T)
    {
	Random random=new Random();
	
	Set<String> retVal=new HashSet<>();
	
	while(!(retVal.size()==T))
	{
	    String name=randomOrfNames.get(random.nextInt(randomOrfNames.size()));
	    retVal.add(name);
	}
	return retVal;
    }
    public static void main(String[] args)
    {
	File objectFile=new File(args[0]);
	GEODataSetCollection collection=null;
	int sampleSize=1000;

	GEODataSetStatisticalEvaluation evaluation=new GEODataSetStatisticalEvaluation(collection,sampleSize,objectFile);
	for(Map.Entry<Integer,List<Double>> entry:evaluation.mapOfDistributions.entrySet())
	{
	    int size=entry.getKey();
	    List<Double> list=entry.getValue();
	    System.out.print(size+": ");
	    // With 1000 ascending values these are the 901st, 951st and largest means, upper-tail
	    // cutoffs.
	    for(int ii:new int[]{900,950,999})
	    {
		System.out.printf("%.3f, ",list.get(ii));
	    }
	    System.out.println();
	}
    }
    
}
