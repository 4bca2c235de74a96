/*
 * Computes the hypergeometric upper tail: the chance of k or more marked items when drawing C of V
 * items, F of them marked. pValue sums direct binomial terms for 0 to k-1 and returns the
 * complement, while pValue2 sums log-space terms exponentiated back.
 */
package jp.ac.drarorex.math.om.CommonTools;

public class HypergeometricDistribution {
    public static double pValue(int k,int F, int C, int V) {
        double retVal = 0;
        // Sums P(X=0) to P(X=k-1); for example, main's k=2 gives 1 - P(0) - P(1).
        for(int ii = 0; ii < k; ii++){
            retVal += probabilityMassFunction(ii,F,C,V);
        }
        // Clamps rounding excess so the returned tail is never negative.
        if(retVal >= 1.0){retVal = 1.0;}
        if(1.0-retVal < 0.0){
            System.out.println("sum=" + retVal);
            System.out.println("\t"+ (1.0-retVal));
        }
        return 1.0 - retVal;
    }

    public static double pValue2(int k,int F, int C, int V) {
        double retVal = 0;
        for(int ii = 0; ii < k; ii++){
            retVal += Math.pow(Math.E,logProbabilityMassFunction(ii,F,C,V));
        }
        return 1.0 - retVal;
    }

    public static double probabilityMassFunction(int ii, int F, int C, int V){
        double retVal = nChoosek(F,ii)/nChoosek(V, C)*nChoosek(V-F, C-ii);
        if(retVal < 0.0){
            System.out.println("probabilityMassFunction");
            System.exit(-1);
        }
        return retVal;
    }

    public static double logProbabilityMassFunction(int ii, int F, int C, int V){
        // Working in log space keeps large binomials from overflowing a double.
        double retVal = logNChoosek(F,ii)- logNChoosek(V, C)+ logNChoosek(V - F, C - ii);
        return retVal;
    }

    public static double nChoosek(int n, int k){
        double retVal = 1;
        for(int ii = 0; ii < k; ii++){
            // Dividing at each step keeps values small; for example, n=5, k=2 gives 1/2*5=2.5,
            // then 2.5/1*4=10, and k=0 returns 1.
            retVal = retVal/(k-ii)*(n-ii);
        }
        if(retVal < 0.0){
            System.out.println("nChoosek");
            System.out.println("n=" + n );
            System.out.println("k=" + k);
            System.exit(-1);
        }
        return retVal;
    }

    public static double logNChoosek(int n, int k){
        double retVal = 0;
        for(int ii = 0; ii < k; ii++){
            retVal = retVal - Math.log(k-ii) + Math.log(n-ii);
        }
        return retVal;
    }

    public static void main(String args[]){
        System.out.println(pValue(2,10,2,6000));
    }
}
