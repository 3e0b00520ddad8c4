/*
 * Serializable root of the condition tree, where subclasses decide whether an individual passes.
 * The model is transient, so it is absent after deserialization until setModel is called.
 */
package se.su.dsv.visualquery.conditions;

import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.RDFIndividual;

import java.io.Serializable;

public abstract class ConditionOnIndividual implements Serializable
{
	private transient OWLModel model;
	public abstract boolean assessCondition(RDFIndividual individual);
	
	public OWLModel getModel() 
	{
		return model;
	}
	
	public void setModel(OWLModel model)
	{
		this.model = model;
	}
}
