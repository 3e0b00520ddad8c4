/*
 * Builds a modal Swing dialog where the user picks an operator and types a value, producing a
 * DatatypeCondition for the class and property held by ConditionDialog. The constructor lays out
 * the widgets. setNumeric then fills the operator box with numeric operators or two text choices.
 * OK checks the value and stores the condition, and Cancel clears it. Because the dialog is modal,
 * showing it blocks until either button disposes it; getCondition then returns the stored
 * condition or null.
 */
package se.su.dsv.visualquery.conditions.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import se.su.dsv.visualquery.conditions.ConcreteConditionOnIndividual;
import se.su.dsv.visualquery.conditions.DatatypeCondition;

public class ConditionDatatypeDialog extends ConditionDialog {

	private JPanel jContentPane = null;

	private JComboBox typeOfConditionComboBox = null;

	private JLabel valueLabel = null;

	private JTextField valueTextField = null;

	private JButton okButton = null;

	/**
	 * Set by setNumeric; decides both the operator list and whether createCondition demands a
	 * number.
	 */
	private boolean isNumeric;
	/**
	 * Returned by getCondition; stays null until OK succeeds, and is reset to null on Cancel or on
	 * a numeric value that does not parse.
	 */
	private DatatypeCondition condition;
	private JButton cancelButton = null;

	/**
	 * This is the default constructor
	 */
	public ConditionDatatypeDialog() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(304, 92);
		this.setResizable(false);
		// Modal, so showing the dialog returns only after OK or Cancel has disposed it and the
		// condition is settled.
		this.setModal(true);
		this.setTitle("Insert Datatype Condition");
		this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Row 0 holds the operator box in column 0, the label in column 1 and the text field
		// across columns 2 and 3; row 1 holds Cancel in column 2 and OK in column 3, so the
		// buttons line up under the text field.
		if (jContentPane == null) {
			GridBagConstraints cancelConstraints = new GridBagConstraints();
			cancelConstraints.gridx = 2;
			cancelConstraints.fill = GridBagConstraints.NONE;
			cancelConstraints.gridy = 1;
			GridBagConstraints okConstraints = new GridBagConstraints();
			okConstraints.gridx = 3;
			okConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
			okConstraints.anchor = GridBagConstraints.WEST;
			okConstraints.ipadx = 0;
			okConstraints.ipady = 0;
			okConstraints.weightx = 0.0D;
			okConstraints.weighty = 0.0D;
			okConstraints.fill = GridBagConstraints.NONE;
			okConstraints.gridy = 1;
			GridBagConstraints valueFieldConstraints = new GridBagConstraints();
			valueFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
			valueFieldConstraints.gridy = 0;
			valueFieldConstraints.ipadx = 0;
			valueFieldConstraints.ipady = 0;
			valueFieldConstraints.weightx = 1.0D;
			valueFieldConstraints.gridwidth = 2;
			valueFieldConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
			valueFieldConstraints.gridx = 2;
			GridBagConstraints valueLabelConstraints = new GridBagConstraints();
			valueLabelConstraints.gridx = 1;
			valueLabelConstraints.ipady = 0;
			valueLabelConstraints.ipadx = 0;
			valueLabelConstraints.anchor = GridBagConstraints.EAST;
			valueLabelConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
			valueLabelConstraints.weightx = 1.0D;
			valueLabelConstraints.gridy = 0;
			valueLabel = new JLabel();
			valueLabel.setText("Value:");
			GridBagConstraints operatorConstraints = new GridBagConstraints();
			operatorConstraints.fill = GridBagConstraints.NONE;
			operatorConstraints.gridx = 0;
			operatorConstraints.gridy = 0;
			operatorConstraints.ipadx = 0;
			operatorConstraints.weightx = 1.0D;
			operatorConstraints.anchor = GridBagConstraints.EAST;
			operatorConstraints.gridwidth = 1;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getTypeOfConditionComboBox(), operatorConstraints);
			jContentPane.add(valueLabel, valueLabelConstraints);
			jContentPane.add(getValueTextField(), valueFieldConstraints);
			jContentPane.add(getOkButton(), okConstraints);
			jContentPane.add(getCancelButton(), cancelConstraints);
		}
		return jContentPane;
	}

	/**
	 * This method initializes typeOfConditionComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getTypeOfConditionComboBox() {
		if (typeOfConditionComboBox == null) {
			typeOfConditionComboBox = new JComboBox();
		}
		return typeOfConditionComboBox;
	}

	/**
	 * This method initializes valueTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getValueTextField() {
		if (valueTextField == null) {
			valueTextField = new JTextField();
		}
		return valueTextField;
	}

	/**
	 * Must run after construction, since it adds to the combo box the constructor builds, and
	 * before OK is pressed, since createCondition reads the selected item; the first item added
	 * becomes selected, and each call appends, so a second call lists every operator twice.
	 */
	public void setNumeric(boolean isNumeric) {
		this.isNumeric = isNumeric;
		if (isNumeric) {
			for (int i = 0; i < DatatypeCondition.numericOperators.length; ++i) {
				typeOfConditionComboBox
						.addItem(DatatypeCondition.numericOperators[i]);
			}
		} else {
			typeOfConditionComboBox.addItem("string");
			typeOfConditionComboBox.addItem("regex");
		}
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
					// The condition is built before dispose so it is in place when the blocked
					// caller resumes.
					createCondition();
					dispose();
				}
			});
		}
		return okButton;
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
					condition = null;
					dispose();
				}
			});
		}
		return cancelButton;
	}

	private void createCondition() {

		// Only numeric conditions are checked: text such as 12.5 passes, while abc makes the Float
		// constructor throw, leaving condition null so the dialog still closes and getCondition
		// returns null; non-numeric input, even empty text, is never rejected.
		if (isNumeric) {
			// a numeric condition needs a value that parses as a number
			try {
				new Float(valueTextField.getText());
			} catch (Exception e) {
				condition = null;
				return;
			}
		}

		// The operator is passed as the selected item's text and the value as the raw field text,
		// unparsed; namedClass and property are whatever the ConditionDialog setters last stored.
		condition = new DatatypeCondition(isNumeric, typeOfConditionComboBox
				.getSelectedItem().toString(), valueTextField.getText(),
				namedClass, property);
	}

	public ConcreteConditionOnIndividual getCondition() {
		return condition;
	}

}
