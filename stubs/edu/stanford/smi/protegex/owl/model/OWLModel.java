/*
 * Stands in for Protege 3 (Protege-OWL's OWLModel): the open ontology, its resources found by
 * their local names.
 */
package edu.stanford.smi.protegex.owl.model;

import java.util.Collection;

public interface OWLModel {

	Collection<RDFIndividual> getOWLIndividuals();

	/** Every declared property: object and datatype properties as OWLProperty. */
	Collection<RDFProperty> getRDFProperties();

	/** Null when no named class has that name, as with the other look-ups. */
	OWLNamedClass getOWLNamedClass(String name);

	OWLProperty getOWLProperty(String name);

	RDFIndividual getRDFIndividual(String name);

	OWLNamedClass getOWLThingClass();
}
