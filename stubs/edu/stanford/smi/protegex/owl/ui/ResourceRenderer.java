/*
 * Stands in for Protege 3 (Protege-OWL's ResourceRenderer): a list cell that shows a resource's
 * name.
 */
package edu.stanford.smi.protegex.owl.ui;

import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class ResourceRenderer extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// Shows the name only, without Protege's icon.
		return super.getListCellRendererComponent(list,
				((RDFResource) value).getName(), index, isSelected, cellHasFocus);
	}
}
