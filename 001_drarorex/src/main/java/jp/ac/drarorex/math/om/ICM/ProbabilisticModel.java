package jp.ac.drarorex.math.om.ICM;

public  interface ProbabilisticModel
{
	public boolean estep();//false: replace vector cluster with hard-assignment cluster,     true: any thing else (replace nothing)
	
	public void mstep();

	public HardAssignmentHiddenVariable getHiddenVariables();
	
}
