/*
 * Abstract base for the condition dialogs: it holds the class and property a subclass passes into
 * the condition it builds, and requires each subclass to expose that condition, or null, through
 * getCondition.
 */
package se.su.dsv.visualquery.conditions.ui;

import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.RDFProperty;

import javax.swing.JDialog;

import se.su.dsv.visualquery.conditions.ConcreteConditionOnIndividual;

/**
 * all conditions(ui dialogs) should extend this
 */

public abstract class ConditionDialog extends JDialog {
	
	protected OWLNamedClass namedClass;
	protected RDFProperty property;
	
	abstract public ConcreteConditionOnIndividual getCondition();

	public OWLNamedClass getNamedClass() {
		return namedClass;
	}

	public void setNamedClass(OWLNamedClass namedClass) {
		this.namedClass = namedClass;
	}

	public RDFProperty getProperty() {
		return property;
	}

	public void setProperty(RDFProperty property) {
		this.property = property;
	}
}
