/*
 * A list of individuals that filters on insertion: each add, addAll and set first asks the given
 * condition, and rejected individuals are silently dropped.
 */
package se.su.dsv.visualquery.conditions;

import edu.stanford.smi.protegex.owl.model.RDFIndividual;

import java.util.ArrayList;
import java.util.Collection;

public class ArrayListOnCondition extends ArrayList<RDFIndividual>
{
	private ConditionOnIndividual condition;
	
	public ArrayListOnCondition(ConditionOnIndividual condition)
	{
		this.condition = condition;
	}
	@Override
	public void add(int index, RDFIndividual individual) 
	{
		if (condition.assessCondition(individual))
		{
			super.add(index, individual);
		}	
	}

	@Override
	public boolean add(RDFIndividual individual) 
	{
		if (condition.assessCondition(individual))
		{
			return super.add(individual);
		}
		return false;
	}

	@Override
	public boolean addAll(
			Collection<? extends RDFIndividual> individuals) 
	{
		// Each accepted element goes straight to super.add, so the condition is assessed once per
		// element.
		boolean change = false;
		for (RDFIndividual i : individuals)
		{
			if (condition.assessCondition(i))
			{
				super.add(i);
				change = true;
			}
		}
		return change;
	}

	@Override
	public boolean addAll(
			int index,
			Collection<? extends RDFIndividual> individuals) 
	{
		boolean change = false;
		// Accepted elements stay contiguous: addAll(2, [a, b, c]) with b rejected puts a at 2 and
		// c at 3.
		int i = index;
		for (RDFIndividual individual : individuals)
		{
			if (condition.assessCondition(individual))
			{
				super.add(i,individual);
				change = true; i++;
			}
		}
		return change;
	}

	@Override
	public RDFIndividual set(int index, RDFIndividual individual) 
	{
		
		if (condition.assessCondition(individual))
		{
			return super.set(index,individual);
		}
		// A rejected replacement leaves the old element in place and returns null.
		return null;
	}	
	
}
