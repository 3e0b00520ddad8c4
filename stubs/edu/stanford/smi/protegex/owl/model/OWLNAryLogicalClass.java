/*
 * Stands in for Protege 3 (Protege-OWL's OWLNAryLogicalClass): an owl:unionOf or
 * owl:intersectionOf class expression.
 */
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.RDFList;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.OWL;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OWLNAryLogicalClass extends RDFResource {

	public OWLNAryLogicalClass(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}

	public Collection<RDFResource> getOperands() {
		// This stub reads owl:unionOf, else owl:intersectionOf, in one class, whereas Protege-OWL
		// models them as separate OWLUnionClass and OWLIntersectionClass types.
		Resource operandList = resource.getPropertyResourceValue(OWL.unionOf);
		if (operandList == null) {
			operandList = resource.getPropertyResourceValue(OWL.intersectionOf);
		}
		List<RDFResource> operands = new ArrayList<RDFResource>();
		for (RDFNode operand : operandList.as(RDFList.class).asJavaList()) {
			operands.add((RDFResource) owlModel.wrap(operand));
		}
		return operands;
	}
}
