/*
 * Stands in for Protege 3 (Protege-OWL's RDFResource): a resource of a JenaOWLModel, named by its
 * local name, equal to another that wraps the same Jena node, ordered by name.
 */
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.Statement;

import edu.stanford.smi.protege.model.Instance;
import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

import java.util.ArrayList;
import java.util.List;

public abstract class RDFResource implements Instance, Comparable<RDFResource> {

	protected final JenaOWLModel owlModel;

	protected final Resource resource;

	protected RDFResource(JenaOWLModel owlModel, Resource resource) {
		this.owlModel = owlModel;
		this.resource = resource;
	}

	/**
	 * Gives the local name only, unlike Protege, whose names carry a prefix outside the default
	 * namespace.
	 */
	public String getName() {
		return resource.getLocalName();
	}

	public Resource getResource() {
		return resource;
	}

	/**
	 * The objects of this resource's statements with the given predicate, as the model gives them.
	 */
	protected List<Object> values(Property predicate) {
		List<Object> values = new ArrayList<Object>();
		for (Statement statement : resource.listProperties(predicate).toList()) {
			values.add(owlModel.wrap(statement.getObject()));
		}
		return values;
	}

	public int compareTo(RDFResource other) {
		return getName().compareTo(other.getName());
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof RDFResource
				&& resource.equals(((RDFResource) other).resource);
	}

	@Override
	public int hashCode() {
		return resource.hashCode();
	}
}
