/*
 * Renders condition tree nodes with one reused label, whose text depends on the condition's type
 * and whose colours follow selection.
 */
package se.su.dsv.visualquery.conditions.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import se.su.dsv.visualquery.conditions.ANDCondition;
import se.su.dsv.visualquery.conditions.ConditionOnIndividual;
import se.su.dsv.visualquery.conditions.DatatypeCondition;
import se.su.dsv.visualquery.conditions.ORCondition;
import se.su.dsv.visualquery.conditions.ObjectCondition;

public class ConditionRenderer extends JLabel implements TreeCellRenderer {

	public ConditionRenderer() {
		// Without this the label would not paint the background set below.
		this.setOpaque(true);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object node,
			boolean isSelected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {

		// Each node must be a DefaultMutableTreeNode holding a ConditionOnIndividual, or the casts
		// throw; a condition of none of the four checked types keeps whatever text the label last
		// showed.
		ConditionOnIndividual value = (ConditionOnIndividual) ((DefaultMutableTreeNode) node).getUserObject();

		if (value instanceof DatatypeCondition) {
			DatatypeCondition dtc = (DatatypeCondition) value;
			// Property name, operator and value are joined with no separator between them.
			setText(dtc.getProperty().getName() + dtc.getOperator()
					+ dtc.getValue());
		}

		if (value instanceof ANDCondition) {
			setText("AND");
		}

		if (value instanceof ORCondition) {
			setText("OR");
		}

		if(value instanceof ObjectCondition) {
			ObjectCondition oc = (ObjectCondition) value;
			setText(oc.getProperty().getName() + oc.getIndividual());
		}
		
		setBackground(isSelected ? Color.LIGHT_GRAY : Color.white);
		setForeground(isSelected ? Color.white : Color.black);

		return this;
	}
}
