/*
 * Disjunction of child conditions: an individual passes when any child accepts it, checked in
 * insertion order; with no children nothing passes.
 */
package se.su.dsv.visualquery.conditions;

import edu.stanford.smi.protegex.owl.model.RDFIndividual;

public class ORCondition extends CompositeConditionOnIndividual 
{

	private static final long serialVersionUID = -4785730484939653098L;
	
	@Override
	public boolean assessCondition(RDFIndividual individual)
	{
		for (ConditionOnIndividual c : list)	{if (c.assessCondition(individual)){return true;}}
		return false;
	}
	
	@Override
	public String toString()
	{
		return "OR";
	}

}
