/*
 * Holds a weighted, undirected set of node pairs read from a tab-separated file, and converts it
 * into the forms other code needs. Scanning fills a TreeMap keyed by a two-name SortedList,
 * skipping comment lines, self-loops and, when a lower bound is set, pairs whose value is under
 * it. Loaded data can be scaled, summed with another set, restricted to a node set, turned into
 * per-node sums or node-to-pair lists, written back in the input layout, or laid into a symmetric
 * matrix by a name-to-number map. Constructors only record the file and bound; nothing is read
 * until scan is called.
 */
package jp.ac.drarorex.math.om.RandomWalk;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;

import jp.ac.drarorex.math.om.ProteinComplex.SortedList;

public class InteractionData {
    /**
     * Maps each pair key to its weight; a pair repeated in the input keeps the last value read.
     */
    private TreeMap<SortedList<String>, Double> map = new TreeMap<SortedList<String>, Double>();
    private File inFile = null;
    /**
     * Null means no filtering; otherwise scan keeps only values at or above it.
     */
    private Double lowerBound = null;

    /** Do nothing */
    public InteractionData() {
    }
    
    public InteractionData(File inFile) {
        this(inFile, null);
    }

    // noSelfLoop is ignored; self-loops are always excluded when scanning
    public InteractionData(File inFile, boolean noSelfLoop) {
        this(inFile, null);
    }

    public InteractionData(File inFile, Double lowerBound) {
        this.inFile = inFile;
        this.lowerBound = lowerBound;
    }
    
    /** make a copy of a given data */
    public InteractionData(InteractionData other) {
        this.inFile = other.inFile;
        this.lowerBound = other.lowerBound;
        // The new TreeMap gets its own entries, so removing or adding pairs in the copy leaves the
        // source unchanged, as test shows.
        this.map = new TreeMap<SortedList<String>, Double>(other.map);
    }
    
    public double getMaxValue() {
        // Starts at negative infinity, which is also the result when no pairs are loaded.
        double retVal = Double.NEGATIVE_INFINITY;
        for(double d : map.values()) {
            if(d > retVal)
                retVal = d;
        }
        return retVal;
    }
    
    public void isMultipliedBy(double coefficient) {
        // Replacing the value of an existing key is not a structural change to the TreeMap, so
        // putting during keySet iteration is allowed.
        for(SortedList<String> key : map.keySet()) {
            double value = map.get(key) * coefficient;
            map.put(key, value);
        }
    }
    
    public void addAll(InteractionData other) {
        for(SortedList<String> key : other.keySet()) {
            if(this.map.containsKey(key))
                map.put(key, map.get(key) + other.get(key));
            else
                map.put(key, other.get(key));
        }
        
    }
    
    public void retain(Set<String> set) {
        // Keys are copied to a list first because removing from the map while iterating its key
        // set would throw ConcurrentModificationException.
        List<SortedList<String>> domain = new ArrayList<SortedList<String>>(map.keySet());
        for(SortedList<String> key : domain) {
            // A pair survives only if both its names are in the set; a pair with one name outside
            // the set is dropped.
            if( set.contains(key.get(0)) && set.contains(key.get(1)) )
                continue;
            else
                map.remove(new SortedList<String>(key.get(0), key.get(1)));
        }
    }
    
    public String getId() {
        // E.g. file ppi.txt with bound 3.5 gives "ppi.txt_lb_3.5", and with no bound
        // "ppi.txt_lb_null".
        return inFile.getName() + "_lb_" + lowerBound;
    }
    
    //- - - - - - - - - - - -  - - - - - - - - - - - - - -  - - - - - - - - - - - 
    // Map operations
    
    public String toString() {return map.toString();}
    
    public int size() {return map.size();}
        
    public Set<Map.Entry<SortedList<String>, Double>> entrySet() { return map.entrySet(); }

    public Set<SortedList<String>> keySet() { return map.keySet(); }
    
    public Collection<Double> values() {return map.values();}
    
    public Double get(Object key) { return map.get(key); }
    
    public Double put(SortedList<String> key, Double value) { return map.put(key, value); }
    
    public boolean containsKey(Object key) { return map.containsKey(key); }
    
    public Double remove(Object key) {return map.remove(key);}
    
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -- - 
    
    /** read the file and make map (SortedList, Double) */
    public void scan() {
        if(lowerBound != null)
            scanWithLowerBound();
        else
            this.scan(this.inFile);
    }
    
    /** read a file and make map (SortedList, Double) */
    public void scan(File inFile) {
        Scanner scanner = null;
        try {
            // Lines are split on newline and then trimmed, so trailing carriage returns and spaces
            // are removed; a file that cannot be opened ends the process.
            scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(-1);
        }
        while(scanner.hasNext()) {
            String line = scanner.next().trim();
            if(line.startsWith("#"))
                continue;
            String[] strings = line.split("\t");
            // Columns are name, name, value, and a line whose two names match is reported and
            // skipped. This method applies no lower bound, even when one is set.
            if(!strings[0].equals(strings[1])) {
                 SortedList<String> key = new SortedList<String>(strings[0], strings[1]);
                 double value = Double.valueOf(strings[2]);
                 map.put(key, value);
            } else {
                System.out.println("Excluded self-loop:" + Arrays.toString(strings));
            }
            
        }
        scanner.close();
    }
    
    private void scanWithLowerBound() {
        Scanner scanner = null;
        try {
            scanner = new Scanner(inFile, "UTF-8").useDelimiter("\n");
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(-1);
        }
        
        int counter = 0;
        while(scanner.hasNext()) {
            counter++;
            // Progress is printed every 10000 lines, counting comment lines too.
            if(counter % 10000 == 0)
                System.out.println(inFile.getName() + ":" + counter);
            String line = scanner.next().trim();
            if(line.startsWith("#"))
                continue;
            String[] strings = line.split("\t");
            
            double value = Double.NaN;
            try {
                value = Double.valueOf(strings[2]);
            } catch (Exception e) {
                System.out.println(line);
                System.out.println(strings);
                e.printStackTrace();
                // A third column that is not a number stops the whole process after printing the
                // offending line.
                System.exit(-1);
            }
            // The bound is inclusive: with 0.1, a value of 0.1 is kept and 0.09 is dropped. The
            // self-loop check comes after it, so self-loops under the bound are dropped without a
            // message.
            if(value >= lowerBound) {
                if(!strings[0].equals(strings[1])) {
                     SortedList<String> key = new SortedList<String>(strings[0], strings[1]);
                     map.put(key, value);
                } else {
                    System.out.println("Excluded self-loop:" + Arrays.toString(strings));
                }
            }
        }
        scanner.close();
    }
    
    /** set of ORFs that interact with some interactors */
    public Set<String> setOfInteractors() {
        Set<String> retVal = new HashSet<String>();
        for(SortedList<String> key : this.map.keySet()) {
            for(String string : key)
                retVal.add(string);
        }
        return retVal;
    }
    
    /** given a set of ORFs, make a map (orfName, number) */
    public static Map<String, Integer> mapOfOrfNamesToNumbers(Set<String> set) {
        // Names are sorted before numbering, so the same set always yields the same indices
        // whatever its iteration order: {c, a, b} gives a=0, b=1, c=2.
        Map<String, Integer> retVal = new HashMap<String, Integer>();
        int counter = 0;
        List<String> list = new ArrayList<String>(set);
        Collections.sort(list);
        for(String string : list) {
            retVal.put(string, counter);
            counter++;
        }
        return retVal;
    }
    
    
    /** add up adjacent weights of nodes */
    public Map<String, Double> makeNodeValues() {
        Map<String, Double> retVal = new HashMap<String, Double>();
        for(SortedList<String> key : map.keySet()) {
            double value = map.get(key);
            // Each pair's weight is added to both endpoints, giving a weighted degree: pairs
            // (A,B)=2 and (A,C)=3 give A=5, B=2, C=3.
            for(String string : key) {
                double curValue = 0.0;
                if(retVal.containsKey(string))
                    curValue = retVal.get(string);
                retVal.put(string, value + curValue);
            }
        }
        return retVal;
    }
    
    public Map<String, List<SortedList<String>>> mapOfNodeToEndpoints() {
        Map<String, List<SortedList<String>>> retVal = new HashMap<String, List<SortedList<String>>>();
        for(SortedList<String> key : map.keySet()) {
            // Each node is mapped to every pair that contains it, so a pair appears in the lists
            // of both its endpoints.
            for(String endpoint : key) {
                if(!retVal.containsKey(endpoint))
                    retVal.put(endpoint, new ArrayList<SortedList<String>>());
                retVal.get(endpoint).add(key);
            }
        }
        return retVal;
    }
    
    
    //# ###  other methods  #####################################################################
    
    
    public void save(File outDir, String outFileName) {
        File outFile = new File(outDir, outFileName);
        save(outFile);
    }
    
    
    public void save(File outFile) {
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(-1);
        }
        for(Map.Entry<SortedList<String>, Double> entry :  map.entrySet()) {
            // Writes each name followed by a tab and then the value, matching the layout that scan
            // reads back.
            for(String id : entry.getKey()) {
                writer.print(id + "\t"); 
            }
            writer.println(entry.getValue());
        }
        writer.close();
    }
    
    public MatrixBy2DArray makeMatrixBy2DArray(Map<String, Integer> mapOfOrfNamesToNumbers) {
        MatrixBy2DArray retVal = new MatrixBy2DArray(mapOfOrfNamesToNumbers.size());
        for(SortedList<String> pair : map.keySet()) {
            // Pairs with a name not in the index map are skipped, and each kept pair fills both
            // symmetric cells; the matrix is sized by the map, not by this data.
            if(mapOfOrfNamesToNumbers.containsKey(pair.get(0)) && 
                    mapOfOrfNamesToNumbers.containsKey(pair.get(1))) {
                int index1 = mapOfOrfNamesToNumbers.get(pair.get(0));
                int index2 = mapOfOrfNamesToNumbers.get(pair.get(1));
                double value = map.get(pair);
                retVal.set(index1,index2,value);
                retVal.set(index2,index1,value);
            }
        }
        
        return retVal;
    }
    
    public static void test(String[] args) {
        InteractionData i1 = new InteractionData();
        SortedList<String> key = new SortedList<String>("ABC","abc");
        i1.put(key, 3.);
        i1.put(new SortedList<String>("xyz", "123"), 4.);
        InteractionData i2 = new InteractionData(i1);
        i2.remove(key);
        System.out.println(i1);
        System.out.println(i2);
        
        i2.put(new SortedList<String>("qwe", "zxc"), 50.0);
        System.out.println(i1);
        System.out.println(i2);
    }
    
    public static void main(String[] args) {
        File inFile = new File(args[0]);
        double lowerBound = Double.valueOf(args[1]);
        
        InteractionData interactionDataOfGo = new InteractionData(
                inFile, lowerBound);
        interactionDataOfGo.scan();
        // Prints the heap in use after loading, the number of pairs kept, and the number of
        // distinct names in them.
        long memory =  Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        System.out.println(memory);
        System.out.println("size=" + interactionDataOfGo.size());
        Set<String> set = new HashSet<String>();
        for(SortedList<String> key : interactionDataOfGo.keySet()) {
            for(String string : key)
                set.add(string);
        }
        System.out.println(set.size());
        
    }
    

}
