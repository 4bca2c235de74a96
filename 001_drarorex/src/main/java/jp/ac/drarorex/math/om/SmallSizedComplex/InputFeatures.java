/*
 * Builds a set of naive Bayes features from a list of feature names, keyed by each name's position
 * in that list. Each recognised name becomes a Feature that pairs a scoring view over the
 * interaction, semantic, co-expression or localization data with a pair of distributions. Rank and
 * count views get an integer multinomial pair and a cap derived from the bin count; other views
 * get a double multinomial pair with that bin count. After construction, learn trains the chosen
 * features on positive and negative example collections. The generate methods enumerate feature
 * subsets as maps from "+"-joined keys to feature lists.
 */
package jp.ac.drarorex.math.om.SmallSizedComplex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import jp.ac.drarorex.math.om.CommonTools.Statistics;
import jp.ac.drarorex.math.om.RandomWalk.InteractionData;
import jp.ac.drarorex.math.om.RandomWalk.InteractionDataByMap;
import jp.ac.drarorex.math.om.RandomWalk.RandomWalkWithRestartsAtSingleNodes;

/**
 * processes input data to generate features for Naive Bayes approach.
 */
public class InputFeatures {

	/**
	 * Key is the index of the feature name in the constructor's name list. Ascending key order
	 * fixes the order that every generate method walks and names subsets in.
	 */
	TreeMap<Integer, Feature> features = new TreeMap<>();

	/**
	 * Bin count kept so that getPairOfDistributions can build double multinomial pairs after
	 * construction.
	 */
	int numOfBins;

	/**
	 * Only the exact label "norm" gives a normal pair; "multinomial" and any other non-null label
	 * give a double multinomial pair with numOfBins bins. A null label throws NullPointerException
	 * at the first equals.
	 */
	PairOfDistributions getPairOfDistributions(String label) {
		if (label.equals("norm")) {
			return new PairOfNormalDistributions();
		} else if (label.equals("multinomial")) {
			return new PairOfMultinomialDistributionsWithDouble(this.numOfBins);
		}
		return new PairOfMultinomialDistributionsWithDouble(this.numOfBins);
	}

	public void setFeatures(TreeMap<Integer, Feature> features) {
		this.features = features;
	}

	/**
	 * Prints each key followed by its feature's id, one per line, in ascending key order.
	 */
	public void display() {
		for (Map.Entry<Integer, Feature> entry : features.entrySet()) {
			System.out.println(entry.getKey());
			System.out.println(entry.getValue().getId());
		}
	}

	/**
	 * Each name is compared with every fixed label in turn, using independent if blocks rather
	 * than else branches, so one reassigned label variable serves all the checks. A name that
	 * matches no label is skipped, which leaves a gap in the keys: names [A, unknown, B] give keys
	 * 0 and 2.
	 */
	public InputFeatures(InteractionData interactionData, InteractionDataByMap interactionDataByMap,
			Map<String, DataInTable> mapOfGoDataSets,
			DataInTable dataOfGeneCoExp,
			RandomWalkWithRestartsAtSingleNodes randomWalkWithRestartsAtSingleNodes,
			LocalizationData localizationData,
			int numOfBins,
			List<String> listOfFeatureNames) {
		this.numOfBins = numOfBins;
		// Cap handed to rank and count views. For example, 10 bins give topK 9. These views use
		// PairOfMultinomialDistributionsWithInt, which takes no bin count.
		int topK = numOfBins - 1;
		Feature instance = null;
		String label = null;
		for (int key = 0; key < listOfFeatureNames.size(); key++) {
			String featureName = listOfFeatureNames.get(key);
			label = "RandomWalkProximity.DiffToMax";
			if (featureName.equals(label)) {

				instance = new Feature(new ScoringViewRandomWalkProximityDiffToMax(
						randomWalkWithRestartsAtSingleNodes, interactionDataByMap, label),
						new PairOfMultinomialDistributionsWithDouble(numOfBins));
				this.put(key, instance);
			}
			label = "RandomWalkProximity.DiffToMean";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewRandomWalkProximityDiffToMean(
						randomWalkWithRestartsAtSingleNodes, interactionDataByMap, label),
						new PairOfMultinomialDistributionsWithDouble(numOfBins));
				this.put(key, instance);
			}
			label = "RandomWalkProximity.Score";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewRandomWalkProximityScore(
						randomWalkWithRestartsAtSingleNodes, interactionDataByMap, label),
						new PairOfMultinomialDistributionsWithDouble(numOfBins));
				this.put(key, instance);
			}
			label = "RandomWalkProximity.Rank";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewRandomWalkProximityRank(randomWalkWithRestartsAtSingleNodes, interactionDataByMap,
						topK, label), new PairOfMultinomialDistributionsWithInt());
				this.put(key, instance);
			}
			label = "RandomWalkProximity.DiffToTopKMean";
			if (featureName.equals(label)) {
				instance = new Feature(
						new ScoringViewRandomWalkProximityDiffToTopKMean(randomWalkWithRestartsAtSingleNodes, interactionDataByMap, label),
						new PairOfMultinomialDistributionsWithDouble(numOfBins));
				this.put(key, instance);
			}
			label = "RandomWalkProximity.DiffToSum";
			if (featureName.equals(label)) {
				instance = new Feature(
						new ScoringViewRandomWalkProximityDiffToSum(randomWalkWithRestartsAtSingleNodes, interactionDataByMap, label),
						new PairOfMultinomialDistributionsWithDouble(numOfBins));
				this.put(key, instance);
			}
			label = "PPIWeight.DiffToTopKMean";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewPPIWeightDiffToTopKMean(interactionDataByMap,
						numOfBins, label),
						new PairOfMultinomialDistributionsWithDouble(numOfBins));
				this.put(key, instance);
			}
			label = "PPIWeight.DiffToMean";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewPPIWeightDiffFromMean(interactionDataByMap,
						label),
						new PairOfMultinomialDistributionsWithDouble(numOfBins));
				this.put(key, instance);
			}
			label = "PPIWeight.DiffToMax";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewPPIWeightDiffToMax(interactionDataByMap,
						label),
						new PairOfMultinomialDistributionsWithDouble(numOfBins));
				this.put(key, instance);
			}
			label = "PPIWeight.Score";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewPPIWeightScore(interactionDataByMap,
						label), new PairOfMultinomialDistributionsWithDouble(numOfBins));
				this.put(key, instance);
			}
			label = "PPIWeight.Rank";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewPPIWeightRank(interactionDataByMap, topK,
						label), new PairOfMultinomialDistributionsWithInt());
				this.put(key, instance);
			}
			label = "PPIWeight.NumOfNeighboringNodesWithLargerScores";
			if (featureName.equals(label)) {
				instance = new Feature(
						new ScoringViewPPIWeightNumOfNeighboringNodesWithLargerScores(interactionDataByMap, topK, label),
						new PairOfMultinomialDistributionsWithInt());
				this.put(key, instance);
			}
			// Semantic similarity labels are built per ontology as
			// "SemanticSim.<ontology>.<suffix>". Each one reads its table from mapOfGoDataSets
			// under that ontology, so a missing entry hands null to the view.
			for (String ontology : NBCForHeterodimericComplexes.ONTOLOGIES) {
				label = "SemanticSim." + ontology + ".Score";
				if (featureName.equals(label)) {
					instance = new Feature(
							new ScoringViewExternalDataScore(interactionDataByMap,
									mapOfGoDataSets.get(ontology),
									label), new PairOfMultinomialDistributionsWithDouble(numOfBins));
					this.put(key, instance);
				}
				label = "SemanticSim." + ontology + ".DiffToMean";
				if (featureName.equals(label)) {
					instance = new Feature(
							new ScoringViewExternalDataDiffToMean(interactionDataByMap,
									mapOfGoDataSets.get(ontology), label),
							new PairOfMultinomialDistributionsWithDouble(numOfBins));
					this.put(key, instance);
				}
				label = "SemanticSim." + ontology + ".DiffToMax";
				if (featureName.equals(label)) {
					instance = new Feature(new ScoringViewExternalDataDiffToMax(interactionDataByMap,
							mapOfGoDataSets.get(ontology),
							label),
							new PairOfMultinomialDistributionsWithDouble(numOfBins));
					this.put(key, instance);
				}
				label = "SemanticSim." + ontology + ".Rank";
				if (featureName.equals(label)) {
					instance = new Feature(new ScoringViewExternalDataRank(interactionDataByMap,
							mapOfGoDataSets.get(ontology), topK, label),
							new PairOfMultinomialDistributionsWithInt());
					this.put(key, instance);
				}
			}
			// Co-expression features reuse the external-data views with dataOfGeneCoExp in place
			// of an ontology table. Only the DiffToMean, DiffToMax and Rank variants are
			// recognised here.
			label = "GeneExpSim.DiffToMean";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewExternalDataDiffToMean(
						interactionDataByMap, dataOfGeneCoExp, label),
						new PairOfMultinomialDistributionsWithDouble(numOfBins));
				this.put(key, instance);
			}
			label = "GeneExpSim.DiffToMax";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewExternalDataDiffToMax(interactionDataByMap,
						dataOfGeneCoExp, label),
						new PairOfMultinomialDistributionsWithDouble(numOfBins));
				this.put(key, instance);
			}
			label = "GeneExpSim.Rank";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewExternalDataRank(interactionDataByMap,
						dataOfGeneCoExp, topK, label),
						new PairOfMultinomialDistributionsWithInt());
				this.put(key, instance);
			}
			// The unbounded common-node count is binned with the double pair and gets no cap. The
			// bounded "Num" variant below gets topK and the integer pair.
			label = "NeighboringCommonNode.NumUpperUnbounded";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewNeighboringCommonNodeNumUpperUnbounded(
						interactionDataByMap, label),
						new PairOfMultinomialDistributionsWithDouble(numOfBins));
				this.put(key, instance);
			}
			label = "NeighboringCommonNode.Num";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewNeighboringCommonNodeNumUpperBounded(
						interactionDataByMap, topK, label),
						new PairOfMultinomialDistributionsWithInt());
				this.put(key, instance);
			}
			label = "NeighboringEdge.Num";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewNeighboringEdgeNum(
						interactionDataByMap, topK, label), new PairOfMultinomialDistributionsWithInt());
				this.put(key, instance);
			}
			label = "Localization.Share";
			if (featureName.equals(label)) {
				instance = new Feature(new ScoringViewLocalization(localizationData, label),
						new PairOfMultinomialDistributionsWithInt());
				this.put(key, instance);
			}

		}

	}

	/**
	 * Every id must be a key in features; an absent id makes get return null and the learn call
	 * throw NullPointerException. The pseudo count and both example lists are passed unchanged to
	 * each chosen feature.
	 */
	public void learn(Set<Integer> ids,
			List<Collection<String>> positiveExamplesTraining,
			List<Collection<String>> negativeExamplesTraining,
			int pseudoCount) {
		for (int id : ids) {
			Feature feature = this.features.get(id);
			feature.learn(positiveExamplesTraining, negativeExamplesTraining, pseudoCount);
		}
	}

	/**
	 * Keys come from the loop index, so a key can repeat only if one name matched two labels. In
	 * that case both features are printed and the JVM exits with status -1 rather than replacing
	 * the first.
	 */
	private void put(int key, Feature feature) {
		if (this.features.containsKey(key)) {
			System.out.println("The same rank was found:");
			System.out.println(this.features.get(key));
			System.out.println(feature);
			System.exit(-1);
		}
		this.features.put(key, feature);
	}

	/**
	 * Returns a new list in ascending key order. The Feature objects inside it are the ones held
	 * in the map.
	 */
	public List<Feature> getFeatures() {
		return new ArrayList<>(this.features.values());
	}

	/**
	 * Builds nested prefixes of the sorted keys that hold at least two features. Keys {0,2,5} give
	 * "0+2" → [f0,f2] and "0+2+5" → [f0,f2,f5]. With fewer than two features the map is empty.
	 */
	public Map<String, List<Feature>> generatesTopK() {
		Map<String, List<Feature>> retVal = new TreeMap<>();
		List<Integer> indexes = new ArrayList<>(this.features.keySet());
		for (int ii = 0; ii < this.features.size(); ii++) {
			if (ii > 0) {
				List<Feature> instance = new ArrayList<>();
				String name = "";
				for (int jj = 0; jj <= ii; jj++) {
					int index2 = indexes.get(jj);
					instance.add(this.features.get(index2));
					name += index2 + "+";
				}
				// Drops the trailing "+" left by the join loop.
				name = name.substring(0, name.length() - 1);
				retVal.put(name, instance);
			}
		}
		return retVal;
	}
	/**
	 * One single-feature entry per key. Map keys are strings, so the TreeMap sorts them
	 * lexicographically: "10" comes before "2".
	 */
	public Map<String, List<Feature>> generatesSingles() {
		Map<String, List<Feature>> retVal = new TreeMap<>();
		List<Integer> indexes = new ArrayList<>(this.features.keySet());
		for (int ii = 0; ii < this.features.size(); ii++) {
			int index = indexes.get(ii);
			List<Feature> instance = new ArrayList<>();
			instance.add(this.features.get(index));
			retVal.put(String.valueOf(index), instance);
		}
		return retVal;
	}

	/**
	 * All unordered pairs with the lower key first, n(n-1)/2 entries. For instance, keys {0,2,5}
	 * give "0+2", "0+5" and "2+5".
	 */
	public Map<String, List<Feature>> generatesPairs() {
		Map<String, List<Feature>> retVal = new TreeMap<>();
		List<Integer> indexes = new ArrayList<>(this.features.keySet());
		for (int ii = 0; ii < this.features.size(); ii++) {
			int index1 = indexes.get(ii);
			for (int jj = ii + 1; jj < this.features.size(); jj++) {
				int index2 = indexes.get(jj);
				String name = index1 + "+" + index2;
				List<Feature> instance = new ArrayList<>();
				instance.add(this.features.get(index1));
				instance.add(this.features.get(index2));
				retVal.put(name, instance);
			}
		}
		return retVal;
	}

	/**
	 * All C(n,3) triples taken in ascending key order; fewer than three features give an empty
	 * map.
	 */
	public Map<String, List<Feature>> generateTriplets() {
		Map<String, List<Feature>> retVal = new TreeMap<>();
		List<Integer> indexes = new ArrayList<>(this.features.keySet());
		for (int ii = 0; ii < this.features.size(); ii++) {
			int index1 = indexes.get(ii);
			for (int jj = ii + 1; jj < this.features.size(); jj++) {
				int index2 = indexes.get(jj);
				for (int kk = jj + 1; kk < this.features.size(); kk++) {
					int index3 = indexes.get(kk);
					String name = index1 + "+" + index2 + "+" + index3;
					List<Feature> instance = new ArrayList<>();
					instance.add(this.features.get(index1));
					instance.add(this.features.get(index2));
					instance.add(this.features.get(index3));
					retVal.put(name, instance);
				}
			}
		}
		return retVal;
	}

	/**
	 * All C(n,4) quadruples taken in ascending key order; fewer than four features give an empty
	 * map.
	 */
	public Map<String, List<Feature>> generateQuadra() {
		Map<String, List<Feature>> retVal = new TreeMap<>();
		List<Integer> indexes = new ArrayList<>(this.features.keySet());
		for (int ii = 0; ii < this.features.size(); ii++) {
			int index1 = indexes.get(ii);
			for (int jj = ii + 1; jj < this.features.size(); jj++) {
				int index2 = indexes.get(jj);
				for (int kk = jj + 1; kk < this.features.size(); kk++) {
					int index3 = indexes.get(kk);
					for (int ll = kk + 1; ll < this.features.size(); ll++) {
						int index4 = indexes.get(ll);
						String name = index1 + "+" + index2 + "+" + index3 + "+" + index4;
						List<Feature> instance = new ArrayList<>();
						instance.add(this.features.get(index1));
						instance.add(this.features.get(index2));
						instance.add(this.features.get(index3));
						instance.add(this.features.get(index4));
						retVal.put(name, instance);
					}
				}
			}
		}
		return retVal;
	}
	/**
	 * Groups features by the part of their id before the last "."; for example "PPIWeight.Rank"
	 * falls under "PPIWeight". An id with no "." makes substring(0, -1) throw. With no features at
	 * all, sink stays null and the remove call throws NullPointerException.
	 */
	public Map<String, List<Feature>> generateTypeA() {
		Map<String, List<Integer>> cat2featureIndexes = new HashMap<>();
		for (int index : this.features.keySet()) {
			Feature feature = this.features.get(index);
			int pos = feature.getId().lastIndexOf(".");
			String cat = feature.getId().substring(0, pos);
			if (!cat2featureIndexes.containsKey(cat)) {
				cat2featureIndexes.put(cat, new ArrayList<>());
			}
			cat2featureIndexes.get(cat).add(index);
		}
		// The subsets from Statistics.powerSet hold positions into the category's key list, not
		// feature keys. Categories with two or more features keep subsets of one or two positions;
		// a one-feature category keeps subsets of one position.
		Map<String, List<List<Integer>>> cat2subsets = new HashMap<>();
		for (String cat : cat2featureIndexes.keySet()) {
			cat2subsets.put(cat, new ArrayList<>());
			int size = cat2featureIndexes.get(cat).size();
			if (size > 1) {
				for (List<Integer> subset : Statistics.powerSet(size)) {
					if ((subset.size() > 2) || (subset.size() < 1)) {
					} else {
						cat2subsets.get(cat).add(subset);
					}
				}
			} else if (size == 1) {
				for (List<Integer> subset : Statistics.powerSet(size)) {
					if (subset.size() == 1) {
						cat2subsets.get(cat).add(subset);
					}
				}
			}
		}
		// Takes a cartesian product across categories. The first category (flag true) seeds sink
		// with its own subsets; each later category unions every set already in source with each
		// of its subsets. For example, if A keeps {0},{1},{0,1} over keys 0 and 1, and B keeps {0}
		// over key 2, the results are {0,2}, {1,2} and {0,1,2}.
		Set<Set<Integer>> source = new HashSet<>();
		Set<Set<Integer>> sink = null;
		boolean flag = true;
		for (String cat : cat2subsets.keySet()) {
			sink = new HashSet<>();
			List<Integer> catIndexes = cat2featureIndexes.get(cat);
			for (List<Integer> subset : cat2subsets.get(cat)) {
				Set<Integer> featureIDsOfCat = new TreeSet<>();
				for (int element : subset) {
					featureIDsOfCat.add(catIndexes.get(element));
				}
				if (flag) {
					sink.add(featureIDsOfCat);
				} else {
					for (Set<Integer> set : source) {
						Set<Integer> newSet = new TreeSet<>(set);
						newSet.addAll(featureIDsOfCat);
						sink.add(newSet);
					}
				}
			}
			// The product so far becomes the source for the next category. HashMap order decides
			// which category comes first, but the resulting sets do not depend on that order.
			source = sink;
			flag = false;
		}
		// Drops the empty set, if one is present, so that every named entry selects at least one
		// feature.
		sink.remove(new TreeSet<>());
		Map<String, List<Feature>> retVal = new TreeMap<>();
		// TreeSet iteration makes each name list its keys in ascending order, for example "0+1+2".
		for (Set<Integer> indexes : sink) {
			String name = "";
			for (int index : indexes) {
				name += index + "+";
			}
			name = name.substring(0, name.length() - 1);
			List<Feature> instance = new ArrayList<>();
			for (int index : indexes) {
				instance.add(this.features.get(index));
			}
			retVal.put(name, instance);
		}
		return retVal;
	}
	/**
	 * Sets the low n bits of state, for example n=3 gives 7 (binary 111), so every position is
	 * taken. The result is one entry holding all features, named by all keys joined with "+".
	 */
	public Map<String, List<Feature>> generateLargestSet() {
		Map<String, List<Feature>> retVal = new TreeMap<>();
		List<Integer> indexes = new ArrayList<>(this.features.keySet());
		int width = this.features.size();
		if (width > 64) {
			System.out.println("InputFeatures.generateAllCombinations():error: features are too many than the size of LONG.");
			System.exit(-1);
		}
		long state = 0;
		for (int digit = 0; digit < this.features.size(); digit++) {
			state <<= 1;
			state += 1;
		}
		System.out.println("state:" + state);
		List<Feature> instance = new ArrayList<>();
		StringBuffer sb = new StringBuffer();
		for (int shift = 0; shift < width; shift++) {
			if ((state >> shift) % 2 == 1) {
				instance.add(this.features.get(indexes.get(shift)));
				sb.append(indexes.get(shift));
				sb.append("+");
			}
		}
		// With no features the buffer is empty and deleteCharAt(-1) throws.
		sb.deleteCharAt(sb.length() - 1);
		String name = sb.toString();
		retVal.put(name, instance);
		return retVal;
	}
	/**
	 * Visits every value from 2^n-1 down to 1, so all 2^n-1 non-empty subsets appear. With keys
	 * {0,2,5}, state 5 (binary 101) picks positions 0 and 2, giving "0+5" → [f0,f5].
	 */
	public Map<String, List<Feature>> generateAllCombinations() {
		Map<String, List<Feature>> retVal = new TreeMap<>();
		List<Integer> indexes = new ArrayList<>(this.features.keySet());
		int width = this.features.size();
		if (width > 64) {
			System.out.println("InputFeatures.generateAllCombinations():error: features are too many than the size of LONG.");
			System.exit(-1);
		}
		// Starts at all n low bits set, so the first subset visited is the full set.
		long state = 0;
		for (int digit = 0; digit < this.features.size(); digit++) {
			state <<= 1;
			state += 1;
		}
		// each set bit of state selects the feature at that position
		for (; state > 0; state--) {
			System.out.println("state:" + state);
			List<Feature> instance = new ArrayList<>();
			StringBuffer sb = new StringBuffer();
			for (int shift = 0; shift < width; shift++) {
				if ((state >> shift) % 2 == 1) {
					instance.add(this.features.get(indexes.get(shift)));
					sb.append(indexes.get(shift));
					sb.append("+");
				}
			}
			sb.deleteCharAt(sb.length() - 1);
			String name = sb.toString();
			retVal.put(name, instance);
		}
		return retVal;
	}

	/**
	 * Plain lookup by position key; an absent key returns null.
	 */
	public Feature get(Object key) {
		return this.features.get(key);
	}

}
