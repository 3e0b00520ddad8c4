/*
 * Base for conditions that combine other conditions; subclasses read the protected list directly
 * when assessing.
 */
package se.su.dsv.visualquery.conditions;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class CompositeConditionOnIndividual extends ConditionOnIndividual 
{
	protected LinkedList<ConditionOnIndividual> list= new LinkedList<ConditionOnIndividual>();

	public void addCondition(ConditionOnIndividual c)throws InvalidAdditionException 
	{
		// Null is ignored and duplicates are kept; the checked exception lets subclasses refuse an
		// addition.
		if (c != null){list.add(c);}
	}
	
	public void removeCondition(ConditionOnIndividual c)
	{
		if (c != null) {list.remove(c);}
	}
	
	public boolean hasCondition(ConditionOnIndividual c)
	{
		return list.contains(c);
	}
	
	public boolean isEmpty()
	{
		return list.isEmpty();
	}
	
	public Iterator<ConditionOnIndividual> iterator()
	{
		return list.iterator();
	}
	
}
