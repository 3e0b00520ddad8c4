/*
 * Stands in for Protege 3's AbstractTabWidget: a panel with a border layout that the host hands
 * the project before it calls initialize().
 */
package edu.stanford.smi.protege.widget;

import edu.stanford.smi.protege.model.Project;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JPanel;

public abstract class AbstractTabWidget extends JPanel {

	private Project project;

	private String label;

	public AbstractTabWidget() {
		super(new BorderLayout());
	}

	public abstract void initialize();

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setIcon(Icon icon) {
		// The stand-in draws no list of tabs, so the icon is not shown.
	}
}
