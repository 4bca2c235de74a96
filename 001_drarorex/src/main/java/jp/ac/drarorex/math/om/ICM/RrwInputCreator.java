/*
 * Builds a weighted edge list of ORF pairs from a BioGrid interaction file and the first GEO
 * matrix loaded from a directory. Each unordered pair of ORFs in the matrix scores 0.7 times its
 * Pearson correlation, plus 0.3 if the first ORF lists the second as an interactor. Pairs scoring
 * above 0.7 are written as tab-separated lines.
 */
package jp.ac.drarorex.math.om.ICM;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.GEOPlatform.GeoMatrix;

public class RrwInputCreator
{

	public RrwInputCreator(File fileOfBioGrid, File dirOfGeo, File outFile)
	{
		BioGridInteractions bioGridInteractions = new BioGridInteractions(fileOfBioGrid);
		
		
		List<GeoMatrix> listOfGEOMatrix = ApplicationIcm.load(dirOfGeo);
		// Only the first loaded matrix is used, and an empty list fails here.
		GeoMatrix matrix = listOfGEOMatrix.get(0);
		
		Map<String,List<Double>> vectors = matrix.getMapOfORFsToValues();
		Map<String,Set<String>> ppis = bioGridInteractions.getPpiMap();
		
		for( Map.Entry<String,Set<String>> entry: ppis.entrySet()){
			System.out.println(entry);
		}
		
		List<String> orfNames = new ArrayList<String>();
		orfNames.addAll(vectors.keySet());
		
		double alpha = 0.7;
		
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		}catch(Exception e){
			e.printStackTrace();
			// The program stops if the output file cannot be opened, so the loop below never runs
			// with a null writer.
			System.exit(-1);
		}
		for(int i = 0 ; i < orfNames.size() ; i++){
			System.out.println(i+"/"+orfNames.size());
			String orf1 = orfNames.get(i);
			List<Double> X = vectors.get(orf1);
			Set<String> interactors = ppis.get(orf1);
			
			// Starting at i+1 visits each unordered pair once, and the interaction check looks
			// only in orf1's set.
			for(int ii = i+1 ; ii < orfNames.size() ; ii++){
				String orf2 = orfNames.get(ii);
				List<Double> Y = vectors.get(orf2);
				
				double cc = Statistics.PearsonCorrelationCoefficient(X, Y);
				
				// weighted mix of expression correlation and known interaction
				cc = alpha*cc;
				if(interactors!=null && interactors.contains(orf2)){
					cc = cc + (1.0-alpha);
				}
				// Example: a correlation of 0.6 with an interaction gives 0.42+0.3=0.72, which is
				// written. Without an interaction, even a correlation of 1.0 gives exactly 0.7,
				// which fails this strict test.
				if(cc > 0.7){
					writer.println(orf1+"\t"+orf2+"\t"+cc);
				}
			}
		}
		writer.close();
		
		
	}
	
	public static void main(String[] args)
	{
		File fileOfBioGrid = new File(args[0]);
		File dirOfGeo = new File(args[1]);
		File outFile = new File(args[2]);
		
		new RrwInputCreator(fileOfBioGrid, dirOfGeo,outFile);
	
	}
}
