package jp.ac.drarorex.math.om.ProteinComplex;

/**
 * How the overlap ratio of a best match is evaluated.
 * "raw": the ratio itself; "threshold:t": 1.0 when the ratio reaches t, else 0.0.
 */
public class MatchingCriterion {
	String flag;
	double threshold;

	public MatchingCriterion(String flag){
		this.flag = flag;
		if(flag.startsWith("threshold:")){
			this.threshold = Double.valueOf(flag.substring("threshold:".length()));
		}
		else if(!flag.equals("raw")){
			System.out.println("No such a matching criterion:" + flag);
			System.exit(-1);
		}
	}

	public String getFlag(){
		return flag;
	}

	public double getEval(double overlapRatio){
		if(flag.equals("raw")){
			return overlapRatio;
		}
		return overlapRatio >= threshold ? 1.0 : 0.0;
	}
}
