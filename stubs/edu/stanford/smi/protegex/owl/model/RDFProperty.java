/*
 * Stands in for Protege 3 (Protege-OWL's RDFProperty): a property, its domains and ranges read
 * from the model, including those of its superproperties where asked.
 */
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.RDFS;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RDFProperty extends RDFResource {

	public RDFProperty(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}

	/**
	 * This property, followed with includingSuperproperties by all it is a subproperty of.
	 */
	List<RDFProperty> withSuperproperties(boolean includingSuperproperties) {
		List<RDFProperty> properties = new ArrayList<RDFProperty>();
		properties.add(this);
		for (int i = 0; includingSuperproperties && i < properties.size(); i++) {
			for (Object superproperty : properties.get(i).values(RDFS.subPropertyOf)) {
				if (superproperty instanceof RDFProperty
						&& !properties.contains(superproperty)) {
					properties.add((RDFProperty) superproperty);
				}
			}
		}
		return properties;
	}

	public Collection<RDFResource> getDomains(boolean includingSuperproperties) {
		List<RDFResource> domains = new ArrayList<RDFResource>();
		for (RDFProperty property : withSuperproperties(includingSuperproperties)) {
			for (Object domain : property.values(RDFS.domain)) {
				domains.add((RDFResource) domain);
			}
		}
		return domains;
	}

	/** Its own rdfs:range, or null. */
	public RDFResource getRange() {
		return getRange(false);
	}

	/** The first rdfs:range of this property or, with includingSuperproperties, of theirs. */
	public RDFResource getRange(boolean includingSuperproperties) {
		for (RDFProperty property : withSuperproperties(includingSuperproperties)) {
			List<Object> ranges = property.values(RDFS.range);
			if (!ranges.isEmpty()) {
				return (RDFResource) ranges.get(0);
			}
		}
		return null;
	}

	/** The range when it is a datatype, else null. */
	public RDFSDatatype getRangeDatatype() {
		RDFResource range = getRange();
		return range instanceof RDFSDatatype ? (RDFSDatatype) range : null;
	}
}
