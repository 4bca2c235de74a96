/*
 * Counts, for each ontology character, how many values fall into each of eleven tenth-wide bins,
 * and builds a header line naming each bin's upper bound.
 */
package jp.ac.drarorex.math.om.ProteinComplex;

import java.util.Map;
import java.util.TreeMap;

import jp.ac.drarorex.math.om.SGD.GoSlimMappingTab;

public class EvaluatorGoCounter {
    private static final char[] ontologies = GoSlimMappingTab.getOntologies();
    Map<Character, int[]> maps = new TreeMap<Character, int[]>();
    int size = 10;
    String name;
	
	public EvaluatorGoCounter() {
		for(char key : ontologies){
            maps.put(key, new int[size+1]);
        }
	}
	
	public void update(char ontology, double value){
        for(int ii=0;ii<=size;++ii){
            // Bin ii holds values in ((ii-1)/10, ii/10]; e.g. 0.25 lands in bin 3, 0 in bin 0, and
            // values above 1 or at or below -0.1 match no bin and are not counted.
            if( (ii-1)/(double)size < value && value <= ii/(double)size ){
                // An ontology missing from the map makes get return null, so this throws
                // NullPointerException.
                maps.get(ontology)[ii]++; 
            	break;
            }
        }
    }
	
	public String getHeader(){
		String retVal = "";
		for(int ii=0;ii<=size;++ii){
            retVal += "<=" + ii/(double)size + ", ";
        }
		return retVal;
	}
	
	public int[] get(Object key){
		return maps.get(key);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
// EOF
