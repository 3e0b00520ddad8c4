/*
 * Stands in for Protege 3's Project: it holds the open OWL model.
 */
package edu.stanford.smi.protege.model;

import edu.stanford.smi.protegex.owl.model.OWLModel;

public class Project {

	private final OWLModel knowledgeBase;

	public Project(OWLModel knowledgeBase) {
		this.knowledgeBase = knowledgeBase;
	}

	public OWLModel getKnowledgeBase() {
		return knowledgeBase;
	}
}
