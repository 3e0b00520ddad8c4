/*
 * Stands in for Protege 3 (Protege-OWL's RDFIndividual): an individual, its types and property
 * values read from the model's statements about it.
 */
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.vocabulary.RDF;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RDFIndividual extends RDFResource {

	public RDFIndividual(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}

	/** Whether a type of it is the class or, with includingSuperclasses, a subclass of it. */
	public boolean hasRDFType(OWLNamedClass namedClass, boolean includingSuperclasses) {
		for (Object type : values(RDF.type)) {
			if (type.equals(namedClass) || includingSuperclasses
					&& type instanceof OWLNamedClass
					&& ((OWLNamedClass) type).getSuperclasses(true).contains(namedClass)) {
				return true;
			}
		}
		return false;
	}

	public boolean hasPropertyValue(RDFProperty property) {
		return !getPropertyValues(property).isEmpty();
	}

	public Collection<Object> getPropertyValues(RDFProperty property) {
		return getPropertyValues(property, false);
	}

	/** Its values of the property and, with includingSubproperties, of the property's subproperties. */
	public Collection<Object> getPropertyValues(RDFProperty property,
			boolean includingSubproperties) {
		List<Object> values = new ArrayList<Object>();
		for (Statement statement : resource.listProperties().toList()) {
			Object predicate = owlModel.wrap(statement.getPredicate());
			if (predicate instanceof RDFProperty
					&& ((RDFProperty) predicate).withSuperproperties(
							includingSubproperties).contains(property)) {
				values.add(owlModel.wrap(statement.getObject()));
			}
		}
		return values;
	}
}
