/*
 * Builds a dialog that lists individuals of a chosen class and turns the picked one into an
 * ObjectCondition on the held class and property. The constructor creates the empty panels, and
 * setPropertyClass fills the list. OK or Cancel then settles the condition field and disposes the
 * dialog, after which getCondition returns it.
 */
package se.su.dsv.visualquery.conditions.ui;

import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.RDFIndividual;
import edu.stanford.smi.protegex.owl.ui.OWLLabeledComponent;
import edu.stanford.smi.protegex.owl.ui.ResourceRenderer;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import se.su.dsv.visualquery.conditions.ConcreteConditionOnIndividual;
import se.su.dsv.visualquery.conditions.ObjectCondition;

public class ConditionObjectDialog extends ConditionDialog {

	private OWLNamedClass propertyClass;

	private JPanel rootPanel = null;

	private JButton okButton = null;

	private JPanel buttonPanel = null;

	private JPanel instancesPanel = null;

	private JButton cancelButton = null;

	/**
	 * Null until OK is pressed with a row selected; Cancel resets it to null.
	 */
	private ConcreteConditionOnIndividual condition;
	/**
	 * Created by setPropertyClass, so it is null until that call, and instancePicked depends on
	 * that call having run.
	 */
	private JList instancesJList;

	/**
	 * This is the default constructor
	 */
	public ConditionObjectDialog() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(new java.awt.Dimension(290, 227));
		this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		this.setTitle("Pick Instance");
		this.setContentPane(getRootPanel());
	}

	/**
	 * Relies on instancesPanel, which the constructor has already created; each call builds a
	 * fresh list and adds another labelled component to the panel instead of replacing the earlier
	 * one.
	 */
	public void setPropertyClass(OWLNamedClass propertyClass) {
		this.propertyClass = propertyClass;

		// The array is taken at this moment, so individuals added to the model later do not appear
		// in the list.
		instancesJList = new JList(propertyClass.getInstances(true).toArray());
		instancesJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		instancesJList.setCellRenderer(new ResourceRenderer());
		OWLLabeledComponent instancesComponent = new OWLLabeledComponent(
				"Properties", new JScrollPane(instancesJList));
		instancesPanel.add(instancesComponent);
	}

	public OWLNamedClass getPropertyClass() {
		return propertyClass;
	}

	public ConcreteConditionOnIndividual getCondition() {
		return condition;
	}

	/**
	 * This method initializes rootPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getRootPanel() {
		if (rootPanel == null) {
			rootPanel = new JPanel();
			rootPanel.setLayout(new BorderLayout());
			rootPanel.add(getButtonPanel(), java.awt.BorderLayout.SOUTH);
			rootPanel.add(getInstancesPanel(), java.awt.BorderLayout.CENTER);
		}
		return rootPanel;
	}

	/**
	 * This method initializes okButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setText("OK");
			okButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					instancePicked();
				}
			});
		}
		return okButton;
	}

	protected void instancePicked() {

		// With no selection the condition field is left unchanged, so the dialog still closes and
		// getCondition returns null unless an earlier OK stored one; the cast assumes every list
		// entry is an RDFIndividual.
		Object o = instancesJList.getSelectedValue();
		if (o != null) {
			condition = new ObjectCondition(getNamedClass(), getProperty(),
					(RDFIndividual) o);
		}
		dispose();
	}

	/**
	 * This method initializes buttonPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			GridBagConstraints cancelConstraints = new GridBagConstraints();
			cancelConstraints.gridx = 0;
			// Cancel's cell weighs 10 and OK's weighs 1, so spare width splits 10 to 1: with 110
			// spare pixels Cancel's cell grows by 100 and OK's by 10. With Cancel anchored east
			// and OK west, the two buttons stay side by side right of the centre.
			cancelConstraints.weightx = 10.0D;
			cancelConstraints.anchor = GridBagConstraints.EAST;
			cancelConstraints.gridy = 0;
			GridBagConstraints okConstraints = new GridBagConstraints();
			okConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
			okConstraints.gridy = 0;
			okConstraints.weightx = 1.0D;
			okConstraints.anchor = GridBagConstraints.WEST;
			okConstraints.gridx = 1;
			buttonPanel = new JPanel();
			buttonPanel.setLayout(new GridBagLayout());
			buttonPanel.add(getCancelButton(), cancelConstraints);
			buttonPanel.add(getOkButton(), okConstraints);
		}
		return buttonPanel;
	}

	/**
	 * This method initializes instancesPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getInstancesPanel() {
		if (instancesPanel == null) {
			// A one-by-one grid makes the single labelled list fill the whole centre area.
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(1);
			instancesPanel = new JPanel();
			instancesPanel.setLayout(gridLayout);
		}
		return instancesPanel;
	}

	/**
	 * This method initializes cancelButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText("Cancel");
			cancelButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					cancel();
				}
			});
		}
		return cancelButton;
	}

	/**
	 * Clears the field before dispose so getCondition reports null after Cancel.
	 */
	protected void cancel() {
		condition = null;
		dispose();
	}

}
