/*
 * Stands in for Protege 3 (Protege-OWL's RDFSDatatype): a datatype, such as one of XML Schema's.
 */
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.XSD;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

public class RDFSDatatype extends RDFResource {

	public RDFSDatatype(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}

	/** Whether it is one of XML Schema's number types. */
	public boolean isNumericDatatype() {
		return XSD.getURI().equals(resource.getNameSpace())
				&& getName().matches(
						"decimal|float|double|long|int|short|byte|.*[Ii]nteger|unsigned.*");
	}
}
