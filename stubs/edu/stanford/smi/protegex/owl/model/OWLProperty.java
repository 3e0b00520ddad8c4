/*
 * Stands in for Protege 3 (Protege-OWL's OWLProperty): an owl:ObjectProperty or
 * owl:DatatypeProperty.
 */
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Resource;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

public class OWLProperty extends RDFProperty {

	public OWLProperty(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}
}
