/*
 * Integer edge-count twin of PriorInteraction: per cluster, it keeps how many distinct edges of an
 * adjacency map lie inside the cluster and how many cross its boundary. The constructor counts
 * edges once, and set rebuilds the per-cluster counts from a hard assignment. A
 * PriorPPIGainCalculator built for one proposed move feeds gain, which rates the move, and update,
 * which stores the new counts.
 */
package jp.ac.drarorex.math.om.ICM;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PriorPPI
{
	
	int[] varIn; //y_kk
	int[] varOut; //y_k\bar{k}
	int K;
	Map<Integer,Set<Integer>> ppiMap;
	
	/**
	 * Filled by countEdges and used as the divisor in gainVersion4.
	 */
	int numOfEdges = 0;
	
	PriorPPI(Map<Integer,Set<Integer>> ppiMap,int K)
	{
		this.ppiMap = ppiMap;
		this.K = K;
		varIn = new int[this.K];
		varOut = new int[this.K];
		countEdges();
	}
	
	/**
	 * Each undirected edge appears in both endpoints' neighbour sets, so the sum of set sizes is
	 * halved. A self-loop listed once adds one to the sum before the integer division.
	 */
	void countEdges()
	{
		for(Set<Integer> edges:ppiMap.values()){
			this.numOfEdges+=edges.size();
		}
		this.numOfEdges/=2;
	}
	
	void set(HardAssignmentHiddenVariable hardAssignment)
	{
		for(int k = 0 ; k < K ; k++){
			varIn[k] = 0;
			varOut[k] = 0;
		}
		
		// Pairs are stored as HashSets so that {a,b} from a's list and {b,a} from b's list
		// collapse into one element, giving each edge exactly one count.
		Set<Set<Integer>> setOfInteractions = new HashSet<Set<Integer>>();
		
		for(Integer index1:ppiMap.keySet()){
			for(Integer index2: ppiMap.get(index1)){
				Set<Integer> set = new HashSet<Integer>();
				set.add(index1);
				set.add(index2);
				setOfInteractions.add(set);
			}
		}
		for(Set<Integer> pair:setOfInteractions){
			Iterator<Integer> iterator = pair.iterator();
			int index1 = iterator.next();
			int index2 = index1;
			// A self-loop yields a one-element set, so index2 stays equal to index1 and the edge
			// counts as internal.
			if(iterator.hasNext()) index2 = iterator.next();
			// Prints every distinct pair to standard output on every call, in HashSet iteration
			// order.
			System.out.println(index1+", "+index2);
			int cluster1 = hardAssignment.get(index1);
			int cluster2 = hardAssignment.get(index2);
			
			
			if(cluster1 == cluster2){
				varIn[cluster1]++;
			} else {
				varOut[cluster1]++;
				varOut[cluster2]++;
			}
		}
	}

	/**
	 * Integer sum of varIn squared minus varOut squared over all clusters.
	 */
	int score()
	{
		int retVal = 0;
		for(int index = 0 ; index < K ; index++) {
			int x = (varIn[index]*varIn[index] - varOut[index]*varOut[index]);
			retVal += x;
		}
		return retVal;
	}

	/**
	 * Must follow a calculator built before the mover changed cluster. toCluster is written last,
	 * so its values win if both ids are equal.
	 */
	void update(int fromCluster, int toCluster,PriorPPIGainCalculator calculator)
	{
		varIn[fromCluster] = calculator.newVarInFromCluster;
		varOut[fromCluster] = calculator.newVarOutFromCluster;
		varIn[toCluster] = calculator.newVarInToCluster;
		varOut[toCluster] = calculator.newVarOutToCluster;
	}

	
	
	double gain(int fromCluster, int toCluster,PriorPPIGainCalculator calculator)
	{
		return gainVersion6(fromCluster,toCluster,calculator);
	}
	
	
	/**
	 * newFrom+newTo-currentFrom-currentTo
	 */
	double gainVersion6(int fromCluster, int toCluster, PriorPPIGainCalculator calculator)
	{
		double newFrom = 0d;
		double newTo = 0d;
		double currentFrom = 0d;
		double currentTo = 0d;
		
		// Each cluster is rated by its share of internal edges, in/(in+out). A zero in-count gives
		// 0, which also keeps the denominator off zero since both are counts. Example: a mover
		// with one neighbour in its own cluster and none elsewhere turns from (2 in, 3 out) into
		// (1, 4) and to (1, 1) into (1, 2), so gain = 0.2 + 0.333 - 0.4 - 0.5 ≈ -0.367.
		if(calculator.newVarInFromCluster != 0) newFrom = 1.0*calculator.newVarInFromCluster/(calculator.newVarInFromCluster + calculator.newVarOutFromCluster); 
		if(calculator.newVarInToCluster != 0) newTo = 1.0*calculator.newVarInToCluster/(calculator.newVarInToCluster + calculator.newVarOutToCluster);
		
		// The current ratios apply the same rule to this object's arrays, so those must still hold
		// the pre-move counts.
		if(this.varIn[fromCluster] != 0) currentFrom = 1.0*this.varIn[fromCluster]/(this.varIn[fromCluster] + this.varOut[fromCluster]); 
		if(this.varIn[toCluster] != 0) currentTo = 1.0*this.varIn[toCluster]/(this.varIn[toCluster] + this.varOut[toCluster]);
		
		return newFrom + newTo - currentFrom - currentTo;
	}
	
	/**
	 * Same value as gainVersion2, with the squaring done through Math.pow.
	 */
	double gainVersion5(int fromCluster, int toCluster,PriorPPIGainCalculator calculator)
	{
		double constant = 1.0;
		double exponent = 2.0;
		return calculator.newVarInFromCluster - constant * Math.pow(calculator.newVarOutFromCluster,exponent)
			 +calculator.newVarInToCluster - constant * Math.pow(calculator.newVarOutToCluster,exponent)
			 -(this.varIn[fromCluster] - constant * Math.pow(this.varOut[fromCluster],exponent)
			   +this.varIn[toCluster] - constant * Math.pow(this.varOut[toCluster],exponent));
	}
	
	double gainVersion4(int fromCluster, int toCluster,PriorPPIGainCalculator calculator)
	{
		double constant = 1.0;
		return calculator.newVarInFromCluster/numOfEdges - constant * calculator.newVarOutFromCluster/numOfEdges*calculator.newVarOutFromCluster/numOfEdges
			 +calculator.newVarInToCluster/numOfEdges- constant * calculator.newVarOutToCluster/numOfEdges*calculator.newVarOutToCluster/numOfEdges
			 -(this.varIn[fromCluster]/numOfEdges - constant * this.varOut[fromCluster]/numOfEdges*this.varOut[fromCluster]/numOfEdges
			   +this.varIn[toCluster]/numOfEdges- constant * this.varOut[toCluster]/numOfEdges*this.varOut[toCluster]/numOfEdges);
	}
	
	/**
	 * Squares the in counts and subtracts the out counts linearly, the reverse weighting of
	 * gainVersion2.
	 */
	double gainVersion3(int fromCluster, int toCluster,PriorPPIGainCalculator calculator)
	{
		double constant = 1.0;
		return calculator.newVarInFromCluster*calculator.newVarInFromCluster - constant * calculator.newVarOutFromCluster
			 +calculator.newVarInToCluster*calculator.newVarInToCluster - constant * calculator.newVarOutToCluster
			 -(this.varIn[fromCluster]*this.varIn[fromCluster] - constant * this.varOut[fromCluster]
			   +this.varIn[toCluster]*this.varIn[toCluster] - constant * this.varOut[toCluster]);
	}
	
	/**
	 * Linear in the in counts and squared in the out counts over the two clusters, taken as new
	 * minus current.
	 */
	double gainVersion2(int fromCluster, int toCluster,PriorPPIGainCalculator calculator)
	{
		double constant = 1.0;
		return calculator.newVarInFromCluster - constant * calculator.newVarOutFromCluster*calculator.newVarOutFromCluster
			 +calculator.newVarInToCluster - constant * calculator.newVarOutToCluster*calculator.newVarOutToCluster
			 -(this.varIn[fromCluster] - constant * this.varOut[fromCluster]*this.varOut[fromCluster]
			   +this.varIn[toCluster] - constant * this.varOut[toCluster]*this.varOut[toCluster]);
			 
	}
	
	/**
	 * Squares both counts, so for two different clusters it equals the change that score() would
	 * see.
	 */
	double gainVersion1(int fromCluster, int toCluster,PriorPPIGainCalculator calculator)
	{
		double constant = 1.0;
		return calculator.newVarInFromCluster*calculator.newVarInFromCluster - constant * calculator.newVarOutFromCluster*calculator.newVarOutFromCluster
			 +((calculator.newVarInToCluster*calculator.newVarInToCluster) - constant * calculator.newVarOutToCluster*calculator.newVarOutToCluster)
			 -(this.varIn[fromCluster]*this.varIn[fromCluster] - constant * this.varOut[fromCluster]*this.varOut[fromCluster]
			   +this.varIn[toCluster]*this.varIn[toCluster] - constant * this.varOut[toCluster]*this.varOut[toCluster]);
	}
	
	
	/**
	 * With nodes 0, 2 and 4 in cluster 0, nodes 1, 3 and 5 in cluster 1, and node 6 in cluster 2,
	 * the ten distinct edges give varIn = {2,4,0} and varOut = {3,4,1}. The pairs are printed
	 * before score = (4-9)+(16-16)+(0-1) = -6.
	 */
	public static void main(String[] args)
	{
		Map<Integer,Set<Integer>> ppiMap = new HashMap<Integer,Set<Integer>>();
		ppiMap.put(0, new HashSet<Integer>());
		ppiMap.get(0).add(1);
		ppiMap.get(0).add(2);
		
		ppiMap.put(1, new HashSet<Integer>());
		for(int x = 0 ; x < 7 ; x++){
			ppiMap.get(1).add(x);
		}
		
		ppiMap.put(2, new HashSet<Integer>());
		ppiMap.get(2).add(0);
		ppiMap.get(2).add(1);
		ppiMap.get(2).add(4);
		
		ppiMap.put(3, new HashSet<Integer>());
		ppiMap.get(3).add(1);
		ppiMap.get(3).add(5);
		
		ppiMap.put(4, new HashSet<Integer>());
		ppiMap.get(4).add(1);
		ppiMap.get(4).add(2);
		
		ppiMap.put(5, new HashSet<Integer>());
		ppiMap.get(5).add(1);
		ppiMap.get(5).add(3);
		
		ppiMap.put(6, new HashSet<Integer>());
		ppiMap.get(6).add(1);
		
		int K = 3;
		
		PriorPPI priorPPI = new PriorPPI(ppiMap,K);
		
		HardAssignmentHiddenVariable hardAssignment = new HardAssignmentHiddenVariable(7,3);
		hardAssignment.hardAssignment[0] = 0;
		hardAssignment.hardAssignment[1] = 1;
		hardAssignment.hardAssignment[2] = 0;
		hardAssignment.hardAssignment[3] = 1;
		hardAssignment.hardAssignment[4] = 0;
		hardAssignment.hardAssignment[5] = 1;
		hardAssignment.hardAssignment[6] = 2;
		
		priorPPI.set(hardAssignment);
		
		System.out.println("score="+priorPPI.score());
		
	}
}
