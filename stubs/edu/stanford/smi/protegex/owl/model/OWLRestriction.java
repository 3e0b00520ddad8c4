/*
 * Stands in for Protege 3 (Protege-OWL's OWLRestriction): an owl:Restriction of the model.
 */
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.OWL;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

public class OWLRestriction extends RDFResource {

	public OWLRestriction(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}

	public RDFProperty getOnProperty() {
		return (RDFProperty) values(OWL.onProperty).get(0);
	}
}
