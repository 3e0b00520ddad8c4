/*
 * Negates a single child condition.
 */
package se.su.dsv.visualquery.conditions;

import edu.stanford.smi.protegex.owl.model.RDFIndividual;

public class NOTCondition extends CompositeConditionOnIndividual 
{
	

	private static final long serialVersionUID = 301155657038050080L;
	
	@Override
	public void addCondition (ConditionOnIndividual c) throws InvalidAdditionException
	{
		// Only the first addition is accepted; a null first argument is dropped by the superclass,
		// leaving the list empty.
		if (list.isEmpty()){super.addCondition(c);}
		else {throw new InvalidAdditionException("NOT condition only admits one child condition");}
	}
	
	@Override
	public boolean assessCondition(RDFIndividual individual)
	{
		// Needs its one child: with none, getFirst throws NoSuchElementException.
		return (!list.getFirst().assessCondition(individual));
	}
	
	@Override
	public String toString()
	{
		return "NOT";
	}

}
