package se.su.dsv.visualquery.conditions.ui;

import edu.stanford.smi.protegex.owl.model.OWLAllValuesFrom;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.OWLRestriction;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;
import edu.stanford.smi.protegex.owl.model.RDFSDatatype;

import java.util.LinkedList;
import java.util.List;

/**
 * Helper class to create correct condition dialog based on
 * range property values.
 */

public class ConditionDialogFactory {

	/**
	 * Picks the dialog from the property's range. Order matters: a range datatype wins over a
	 * named range class, then allValuesFrom restrictions on the class, then a fallback over all
	 * instances of owl:Thing.
	 */
	public static ConditionDialog getDialog(OWLNamedClass namedClass, RDFProperty property) {
		
		// if there is a rangedatatype, it has to be what we want.
		if(property.getRangeDatatype() != null) {
			ConditionDatatypeDialog c = new ConditionDatatypeDialog();
			c.setNamedClass(namedClass);
			c.setProperty(property);
			if(property.getRangeDatatype().isNumericDatatype()) {
				c.setNumeric(true);
			} else {
				c.setNumeric(false);
			}
			return c;
		}
		
		// if we have a named class we can use that
		if(property.getRange(true) instanceof OWLNamedClass) {
			ConditionObjectDialog c = new ConditionObjectDialog();
			c.setNamedClass(namedClass);
			c.setProperty(property);
			c.setPropertyClass((OWLNamedClass) property.getRange(true));
			return c;
		}
		
		// if there is no named class, there might be a restriction saying allValuesFrom
		// so we use that..
		List<OWLRestriction> list = new LinkedList<OWLRestriction>(namedClass.getRestrictions(property, true));
		for(OWLRestriction r : list) {
			if(r instanceof OWLAllValuesFrom) {
				RDFResource resource = ((OWLAllValuesFrom) r).getAllValuesFrom();
				if(resource instanceof RDFSDatatype) {
					ConditionDatatypeDialog c = new ConditionDatatypeDialog();
					c.setNamedClass(namedClass);
					c.setProperty(property);
					RDFSDatatype datatype = (RDFSDatatype) resource;
					if(datatype.isNumericDatatype()) {
						c.setNumeric(true);
					} else {
						c.setNumeric(false);
					}
					return c;
				}
				if(resource instanceof OWLNamedClass) {
					ConditionObjectDialog c = new ConditionObjectDialog();
					c.setNamedClass(namedClass);
					c.setProperty(property);
					c.setPropertyClass((OWLNamedClass) resource);
					return c;
				}
				
			}
		}
		
		// still no stuff to go by, make the most generic condition dialog
		ConditionObjectDialog c = new ConditionObjectDialog();
		c.setNamedClass(namedClass);
		c.setProperty(property);
		// Fallback: every instance of owl:Thing in the model becomes a candidate.
		c.setPropertyClass(namedClass.getOWLModel().getOWLThingClass());
		return c;		
	}
	
}
