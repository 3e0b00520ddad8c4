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

/**
 * Dialog for a condition on a datatype-valued property; setNumeric must be called before showing
 * it, since the operator combo box starts empty.
 */
public class ConditionDatatypeDialog extends ConditionDialog {

	private JPanel jContentPane = null;

	private JComboBox typeOfConditionComboBox = null;

	private JLabel ValueLabel = null;

	private JTextField valueTextField = null;

	private JButton okButton = null;

	private boolean isNumeric;
	/**
	 * Stays null when the dialog is cancelled, closed, or the numeric value fails to parse.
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
		// Modal, so setVisible blocks until the dialog is disposed and getCondition can be read
		// right after.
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
		// Lazily built once; the getters below create the components on first use.
		if (jContentPane == null) {
			GridBagConstraints c82 = new GridBagConstraints();
			c82.gridx = 2;
			c82.fill = GridBagConstraints.NONE;
			c82.gridy = 1;
			GridBagConstraints c7 = new GridBagConstraints();
			c7.gridx = 3;
			c7.insets = new java.awt.Insets(0, 0, 0, 0);
			c7.anchor = GridBagConstraints.WEST;
			c7.ipadx = 0;
			c7.ipady = 0;
			c7.weightx = 0.0D;
			c7.weighty = 0.0D;
			c7.fill = GridBagConstraints.NONE;
			c7.gridy = 1;
			GridBagConstraints c6 = new GridBagConstraints();
			c6.fill = GridBagConstraints.HORIZONTAL;
			c6.gridy = 0;
			c6.ipadx = 0;
			c6.ipady = 0;
			c6.weightx = 1.0D;
			c6.gridwidth = 2;
			c6.insets = new java.awt.Insets(0, 10, 0, 10);
			c6.gridx = 2;
			GridBagConstraints c5 = new GridBagConstraints();
			c5.gridx = 1;
			c5.ipady = 0;
			c5.ipadx = 0;
			c5.anchor = GridBagConstraints.EAST;
			c5.insets = new java.awt.Insets(0, 30, 0, 0);
			c5.weightx = 1.0D;
			c5.gridy = 0;
			ValueLabel = new JLabel();
			ValueLabel.setText("Value:");
			GridBagConstraints c4 = new GridBagConstraints();
			c4.fill = GridBagConstraints.NONE;
			c4.gridx = 0;
			c4.gridy = 0;
			c4.ipadx = 0;
			c4.weightx = 1.0D;
			c4.anchor = GridBagConstraints.EAST;
			c4.gridwidth = 1;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getTypeOfConditionComboBox(), c4);
			jContentPane.add(ValueLabel, c5);
			jContentPane.add(getValueTextField(), c6);
			jContentPane.add(getOkButton(), c7);
			jContentPane.add(getCancelButton(), c82);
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
	 * Fills the operator list, so calling it twice appends a second set of items. Numeric types
	 * get the shared numeric operators, others get "string" and "regex".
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
					// createCondition runs before dispose so the result is set by the time a modal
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
					// Clears any condition so the caller sees null after a cancel.
					condition = null;
					dispose();
				}
			});
		}
		return cancelButton;
	}

	private void createCondition() {

		if (isNumeric) {
			// a numeric condition needs a value that parses as a number
			try {
				// Only a parse check; the text itself, not the parsed number, goes into the
				// condition. Empty or non-numeric text leaves the condition null.
				new Float(valueTextField.getText());
			} catch (Exception e) {
				condition = null;
				return;
			}
		}

		// namedClass and property must already be set through ConditionDialog, or they reach the
		// condition as null.
		condition = new DatatypeCondition(isNumeric, typeOfConditionComboBox
				.getSelectedItem().toString(), valueTextField.getText(),
				namedClass, property);
	}

	public ConcreteConditionOnIndividual getCondition() {
		return condition;
	}

}
