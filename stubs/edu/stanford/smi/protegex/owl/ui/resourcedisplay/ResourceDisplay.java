/*
 * Stands in for Protege 3 (Protege-OWL's ResourceDisplay): a read-only pane that shows an
 * individual's name, then a line for each of its statements, its types among them.
 */
package edu.stanford.smi.protegex.owl.ui.resourcedisplay;

import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Statement;

import edu.stanford.smi.protege.model.Instance;
import edu.stanford.smi.protege.model.Project;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ResourceDisplay extends JPanel {

	private final JTextArea textArea = new JTextArea(12, 40);

	/** The project and the display mode are the host's; the stand-in shows what it is handed. */
	public ResourceDisplay(Project project, int mode) {
		super(new GridLayout(1, 1));
		textArea.setEditable(false);
		add(new JScrollPane(textArea));
	}

	public void setInstance(Instance instance) {
		StringBuilder text = new StringBuilder(instance.getName());
		for (Statement statement : ((RDFResource) instance).getResource()
				.listProperties().toList()) {
			RDFNode value = statement.getObject();
			text.append('\n').append(statement.getPredicate().getLocalName())
					.append(": ").append(value.isLiteral() ? value.asLiteral()
							.getLexicalForm() : value.asResource().getLocalName());
		}
		textArea.setText(text.toString());
	}
}
