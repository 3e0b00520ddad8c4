/*
 * Stands in for Protege 3 (Protege-OWL's RDFSLiteral): a typed literal that is neither a string
 * nor a number.
 */
package edu.stanford.smi.protegex.owl.model;

import com.hp.hpl.jena.rdf.model.Literal;

public class RDFSLiteral {

	private final Literal literal;

	public RDFSLiteral(Literal literal) {
		this.literal = literal;
	}

	/** Throws NumberFormatException when the text is not a number. */
	public float getFloat() {
		return Float.parseFloat(literal.getLexicalForm());
	}

	public String getString() {
		return literal.getLexicalForm();
	}
}
