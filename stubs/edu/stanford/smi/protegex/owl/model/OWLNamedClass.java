/*
 * Stands in for Protege 3 (Protege-OWL's OWLNamedClass): a named class, its superclasses,
 * instances and restrictions read from the model's rdfs:subClassOf and rdf:type statements.
 */
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.OWL;
import com.hp.hpl.jena.vocabulary.RDFS;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OWLNamedClass extends RDFResource {

	public OWLNamedClass(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}

	public OWLModel getOWLModel() {
		return owlModel;
	}

	/**
	 * The named superclasses, with owl:Thing above them; including indirect ones, their own
	 * superclasses too, however far up.
	 */
	public Collection<OWLNamedClass> getSuperclasses(boolean includingIndirect) {
		List<OWLNamedClass> superclasses = new ArrayList<OWLNamedClass>();
		List<OWLNamedClass> classes = new ArrayList<OWLNamedClass>();
		classes.add(this);
		for (int i = 0; i < classes.size() && (includingIndirect || i == 0); i++) {
			for (Object superclass : classes.get(i).values(RDFS.subClassOf)) {
				if (superclass instanceof OWLNamedClass
						&& !superclasses.contains(superclass)) {
					superclasses.add((OWLNamedClass) superclass);
					classes.add((OWLNamedClass) superclass);
				}
			}
		}
		OWLNamedClass thing = owlModel.getOWLThingClass();
		if (!equals(thing) && !superclasses.contains(thing)) {
			superclasses.add(thing);
		}
		return superclasses;
	}

	/**
	 * The individuals of this class; including those of subclasses, every individual for
	 * owl:Thing.
	 */
	public Collection<RDFIndividual> getInstances(boolean includingSubclasses) {
		List<RDFIndividual> instances = new ArrayList<RDFIndividual>();
		for (RDFIndividual individual : owlModel.getOWLIndividuals()) {
			if (individual.hasRDFType(this, includingSubclasses)) {
				instances.add(individual);
			}
		}
		return instances;
	}

	/**
	 * The restrictions among this class's superclasses; including inherited ones, also those of
	 * its named superclasses.
	 */
	public Collection<OWLRestriction> getRestrictions(boolean includingInherited) {
		List<OWLNamedClass> classes = new ArrayList<OWLNamedClass>();
		classes.add(this);
		if (includingInherited) {
			classes.addAll(getSuperclasses(true));
		}
		List<OWLRestriction> restrictions = new ArrayList<OWLRestriction>();
		for (OWLNamedClass namedClass : classes) {
			for (Object superclass : namedClass.values(RDFS.subClassOf)) {
				if (superclass instanceof OWLRestriction) {
					restrictions.add((OWLRestriction) superclass);
				}
			}
		}
		return restrictions;
	}

	public Collection<OWLRestriction> getRestrictions(RDFProperty property,
			boolean includingInherited) {
		List<OWLRestriction> restrictions = new ArrayList<OWLRestriction>();
		for (OWLRestriction restriction : getRestrictions(includingInherited)) {
			if (restriction.getOnProperty().equals(property)) {
				restrictions.add(restriction);
			}
		}
		return restrictions;
	}
}
