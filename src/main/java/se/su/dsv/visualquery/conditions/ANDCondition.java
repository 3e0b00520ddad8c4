/*
 * Conjunction of child conditions: an individual passes only if every child accepts it, checked in
 * insertion order and stopping at the first rejection.
 */
package se.su.dsv.visualquery.conditions;

import edu.stanford.smi.protegex.owl.model.RDFIndividual;

public class ANDCondition extends CompositeConditionOnIndividual 
{

	private static final long serialVersionUID = 7760024277769941603L;

	@Override
	public boolean assessCondition(RDFIndividual individual)
	{
		
		// An AND with no children accepts nothing.
		if (list.isEmpty())return false;
		for (ConditionOnIndividual c : list)
		{
			if (!c.assessCondition(individual))return false;
		}
		return true;
	}
	
	@Override
	public String toString()
	{
		return "AND";
	}
	
}
