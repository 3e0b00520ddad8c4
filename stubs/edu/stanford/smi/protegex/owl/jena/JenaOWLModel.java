/*
 * Stands in for Protege 3 (Protege-OWL's JenaOWLModel): an OWL model read from an OWL file into a
 * Jena OntModel with no inference, which computes every answer.
 */
package edu.stanford.smi.protegex.owl.jena;

import com.hp.hpl.jena.ontology.Individual;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.rdf.model.Literal;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.OWL;
import com.hp.hpl.jena.vocabulary.RDF;
import com.hp.hpl.jena.vocabulary.RDFS;
import com.hp.hpl.jena.vocabulary.XSD;

import edu.stanford.smi.protegex.owl.model.OWLAllValuesFrom;
import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.OWLNAryLogicalClass;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.OWLProperty;
import edu.stanford.smi.protegex.owl.model.OWLRestriction;
import edu.stanford.smi.protegex.owl.model.RDFIndividual;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFSDatatype;
import edu.stanford.smi.protegex.owl.model.RDFSLiteral;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JenaOWLModel implements OWLModel {

	private final OntModel ontModel = ModelFactory
			.createOntologyModel(OntModelSpec.OWL_MEM);

	public JenaOWLModel(String fileName) throws IOException {
		InputStream in = new FileInputStream(fileName);
		try {
			ontModel.read(in, null);
		} finally {
			in.close();
		}
	}

	public OntModel getOntModel() {
		return ontModel;
	}

	public Collection<RDFIndividual> getOWLIndividuals() {
		List<RDFIndividual> individuals = new ArrayList<RDFIndividual>();
		for (Individual individual : ontModel.listIndividuals().toList()) {
			if (individual.isURIResource()) {
				individuals.add(new RDFIndividual(this, individual));
			}
		}
		return individuals;
	}

	public Collection<RDFProperty> getRDFProperties() {
		List<RDFProperty> properties = new ArrayList<RDFProperty>();
		for (OntProperty property : ontModel.listAllOntProperties().toList()) {
			properties.add((RDFProperty) wrap(property));
		}
		return properties;
	}

	public OWLNamedClass getOWLNamedClass(String name) {
		Object resource = find(name);
		return resource instanceof OWLNamedClass ? (OWLNamedClass) resource : null;
	}

	public OWLProperty getOWLProperty(String name) {
		Object resource = find(name);
		return resource instanceof OWLProperty ? (OWLProperty) resource : null;
	}

	public RDFIndividual getRDFIndividual(String name) {
		Object resource = find(name);
		return resource instanceof RDFIndividual ? (RDFIndividual) resource : null;
	}

	public OWLNamedClass getOWLThingClass() {
		return new OWLNamedClass(this, OWL.Thing.inModel(ontModel));
	}

	/**
	 * Matches the local name only, the first subject found winning, so "Thing" finds owl:Thing;
	 * Protege-OWL names resources outside the default namespace with their prefix, as in
	 * owl:Thing.
	 */
	private Object find(String name) {
		if (OWL.Thing.getLocalName().equals(name)) {
			return getOWLThingClass();
		}
		for (Resource resource : ontModel.listSubjects().toList()) {
			if (resource.isURIResource() && resource.getLocalName().equals(name)) {
				return wrap(resource);
			}
		}
		return null;
	}

	/**
	 * Gives a node of this model as the host gives it: a resource as the wrapper of its kind, a
	 * plain or xsd:string literal as a String, a number as its Number, another literal as an
	 * RDFSLiteral.
	 */
	public Object wrap(RDFNode node) {
		if (node.isLiteral()) {
			Literal literal = node.asLiteral();
			String datatype = literal.getDatatypeURI();
			if (datatype == null || datatype.equals(XSD.xstring.getURI())) {
				return literal.getLexicalForm();
			}
			Object value = literal.getValue();
			return value instanceof Number ? value : new RDFSLiteral(literal);
		}
		Resource resource = node.asResource();
		if (resource.hasProperty(OWL.onProperty)) {
			return resource.hasProperty(OWL.allValuesFrom) ? new OWLAllValuesFrom(
					this, resource) : new OWLRestriction(this, resource);
		}
		if (resource.hasProperty(OWL.unionOf)
				|| resource.hasProperty(OWL.intersectionOf)) {
			return new OWLNAryLogicalClass(this, resource);
		}
		if (XSD.getURI().equals(resource.getNameSpace())
				|| resource.hasProperty(RDF.type, RDFS.Datatype)) {
			return new RDFSDatatype(this, resource);
		}
		if (resource.hasProperty(RDF.type, OWL.ObjectProperty)
				|| resource.hasProperty(RDF.type, OWL.DatatypeProperty)) {
			return new OWLProperty(this, resource);
		}
		if (resource.canAs(OntProperty.class)) {
			return new RDFProperty(this, resource);
		}
		if (resource.equals(OWL.Thing) || resource.hasProperty(RDF.type, OWL.Class)) {
			return new OWLNamedClass(this, resource);
		}
		return new RDFIndividual(this, resource);
	}
}
