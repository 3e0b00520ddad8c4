/*
 * Base for conditions tied to an OWL class and a property. Each object is kept together with its
 * name; the objects are transient, so after deserialization setModel looks both up again by name
 * in the given model.
 */
package se.su.dsv.visualquery.conditions;

import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.RDFProperty;

public abstract class ConcreteConditionOnIndividual extends ConditionOnIndividual 
{
	private String namedClassName;
	private String propertyName;
	
	private transient OWLNamedClass namedClass;
	
	private transient RDFProperty property;
	
	public OWLNamedClass getNamedClass()
	{
		return namedClass;
	}
	
	public void setNamedClass(OWLNamedClass namedClass)
	{
		this.namedClass = namedClass;
		// A null argument throws here, since its name is read.
		this.namedClassName = namedClass.getName();
	}

	public RDFProperty getProperty() {
		return property;
	}

	public void setProperty(RDFProperty property) 
	{
		this.property = property;
		this.propertyName = property.getName();
	}
	
	@Override
	public void setModel(OWLModel model) 
	{
		super.setModel(model);
		namedClass = model.getOWLNamedClass(namedClassName);
		property = model.getOWLProperty(propertyName);
	}
	
	
	

}
