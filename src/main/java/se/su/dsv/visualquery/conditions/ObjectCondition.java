/*
 * Condition met when an individual of the given class links, through the given property, to one
 * specific target individual. The target is transient and stored with its name, so setModel
 * restores it, along with the class and property, after deserialization.
 */
package se.su.dsv.visualquery.conditions;

import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.RDFIndividual;
import edu.stanford.smi.protegex.owl.model.RDFProperty;

import java.util.Collection;

public class ObjectCondition extends ConcreteConditionOnIndividual 
{

	private static final long serialVersionUID = -6928773644997722881L;
	
	private transient RDFIndividual individual;
	private String individualName;

	public ObjectCondition(OWLNamedClass namedClass, 
						   RDFProperty property,
						   RDFIndividual individual)
	{
		setNamedClass(namedClass);
		setProperty(property);
		this.individual = individual;
		individualName = individual.getName();
	}
	
	@Override
	public boolean assessCondition(RDFIndividual individual) 
	{
		try
		{
			if (individual.hasRDFType(getNamedClass(), true))
			{
				if (!individual.hasPropertyValue(getProperty())){return false;}
				else
				{
					// The true flag includes values reached through subproperties of the property.
					Collection c = individual.getPropertyValues(getProperty(), true);
					for (Object propertyValue : c)
					{
						// this.individual is the target, while the parameter of the same name is
						// the individual being tested. A value that is not an RDFIndividual, met
						// before a match, fails the cast, and the catch makes the whole result
						// false.
						if (((RDFIndividual)propertyValue).equals(this.individual)){return true;}
					}
					return false;
				}
			}
			else return false;
		}
		catch (ClassCastException e){return false;}
	}
	
	public RDFIndividual getIndividual(){return individual;}
	
	@Override
	public String toString()
	{
		return new StringBuilder(String.valueOf(this.getNamedClass().getName())).append(".").append(this.getProperty().getName()).append(" is ").append(individual.getName()).toString();
		
	}
	
	@Override
	public void setModel(OWLModel model)
	{
		super.setModel(model);
		individual = model.getRDFIndividual(individualName);
	}
}
