/*
 * Condition met by any individual whose RDF types include the given class.
 */
package se.su.dsv.visualquery.conditions;

import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.RDFIndividual;

public class InstanceOfCondition extends ConcreteConditionOnIndividual 
{

	private static final long serialVersionUID = 7059922898496587403L;

	public InstanceOfCondition(OWLNamedClass namedClass)
	{
		setNamedClass(namedClass);
	}
	
	@Override
	public boolean assessCondition(RDFIndividual individual) 
	{
		// The true flag also accepts individuals whose type is a subclass of the named class.
		return individual.hasRDFType(getNamedClass(),true);
	}
	
	@Override
	public String toString()
	{
		return new StringBuilder("instance of ").append(getNamedClass().getName()).toString();
	}

}
