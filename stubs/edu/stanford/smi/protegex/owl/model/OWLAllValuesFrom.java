/*
 * Stands in for Protege 3 (Protege-OWL's OWLAllValuesFrom): an owl:allValuesFrom restriction.
 */
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.OWL;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

public class OWLAllValuesFrom extends OWLRestriction {

	public OWLAllValuesFrom(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}

	/** A named class, a datatype or a class expression. */
	public RDFResource getAllValuesFrom() {
		return (RDFResource) values(OWL.allValuesFrom).get(0);
	}
}
