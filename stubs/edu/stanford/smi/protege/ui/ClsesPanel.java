/*
 * Stands in for Protege 3's ClsesPanel: a list of the project's named classes, one selected at a
 * time.
 */
package edu.stanford.smi.protege.ui;

import com.hp.hpl.jena.ontology.OntClass;

import edu.stanford.smi.protege.model.Project;
import edu.stanford.smi.protege.util.SelectionEvent;
import edu.stanford.smi.protege.util.SelectionListener;
import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.ui.OWLLabeledComponent;
import edu.stanford.smi.protegex.owl.ui.ResourceRenderer;

import java.awt.GridLayout;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ClsesPanel extends JPanel {

	private final JList list;

	public ClsesPanel(Project project) {
		super(new GridLayout(1, 1));
		JenaOWLModel model = (JenaOWLModel) project.getKnowledgeBase();
		Set<OWLNamedClass> classes = new TreeSet<OWLNamedClass>();
		for (OntClass namedClass : model.getOntModel().listNamedClasses().toList()) {
			classes.add((OWLNamedClass) model.wrap(namedClass));
		}
		// A flat, sorted list of named classes, where Protege's ClsesPanel shows a tree of the
		// class hierarchy.
		list = new JList(classes.toArray());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setCellRenderer(new ResourceRenderer());
		add(new OWLLabeledComponent("Classes", new JScrollPane(list)));
	}

	public void addSelectionListener(final SelectionListener listener) {
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				if (!event.getValueIsAdjusting()) {
					listener.selectionChanged(new SelectionEvent(ClsesPanel.this));
				}
			}
		});
	}

	public Object getSoleSelection() {
		return list.getSelectedValue();
	}
}
