/*
 * Stands in for Protege 3's Instance: a frame of the knowledge base, known by its name.
 */
package edu.stanford.smi.protege.model;

public interface Instance {

	String getName();
}
