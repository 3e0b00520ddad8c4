/*
 * Stands in for Protege 3 (Protege-OWL's OWLLabeledComponent): a titled pane with header buttons
 * for actions and a centre component that can be replaced.
 */
package edu.stanford.smi.protegex.owl.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OWLLabeledComponent extends JPanel {

	private final JPanel headerButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

	private Component centerComponent;

	public OWLLabeledComponent(String label, Component centerComponent) {
		super(new BorderLayout());
		JPanel header = new JPanel(new BorderLayout());
		header.add(new JLabel(label), BorderLayout.WEST);
		header.add(headerButtons, BorderLayout.EAST);
		add(header, BorderLayout.NORTH);
		setCenterComponent(centerComponent);
	}

	/** A button that shows the action's icon, with its name as the tooltip. */
	public void addHeaderButton(Action action) {
		JButton button = new JButton(action);
		button.setHideActionText(true);
		button.setMargin(new Insets(2, 2, 2, 2));
		button.setToolTipText((String) action.getValue(Action.NAME));
		headerButtons.add(button);
	}

	public Component getCenterComponent() {
		return centerComponent;
	}

	public void setCenterComponent(Component centerComponent) {
		if (this.centerComponent != null) {
			remove(this.centerComponent);
		}
		this.centerComponent = centerComponent;
		add(centerComponent, BorderLayout.CENTER);
		revalidate();
		repaint();
	}
}
