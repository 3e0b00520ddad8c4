/*
 * Stands in for Protege 3's ProjectManager: it reports errors in a dialog that does not block its
 * caller.
 */
package edu.stanford.smi.protege.ui;

import java.util.Collection;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class ProjectManager {

	private static final ProjectManager projectManager = new ProjectManager();

	public static ProjectManager getProjectManager() {
		return projectManager;
	}

	/** Shows the message and the text of each exception. */
	public void displayErrors(String message, Collection exceptions) {
		StringBuilder text = new StringBuilder(message);
		for (Object exception : exceptions) {
			text.append('\n').append(exception);
		}
		JDialog dialog = new JOptionPane(text.toString(),
				JOptionPane.ERROR_MESSAGE).createDialog("Errors");
		dialog.setModal(false);
		dialog.setVisible(true);
	}
}
