/*
 * Checks which dialog the factory builds for a class and property: an operator combo box for
 * numeric and string values, a list of individuals for object values. The range comes from the
 * property, then its superproperty, then an allValuesFrom restriction on the class, and with none
 * of these every individual is offered. It also checks that a value that is not a number, or
 * Cancel, leaves the dialog with no condition.
 */
package se.su.dsv.visualquery.conditions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static se.su.dsv.visualquery.Components.button;
import static se.su.dsv.visualquery.Components.find;
import static se.su.dsv.visualquery.Components.names;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * The factory picks the dialog from the property's range, on stubs/university.owl.
 */
public class ConditionDialogFactoryTest {

	private JenaOWLModel model;

	@Before
	public void openModel() throws Exception {
		model = new JenaOWLModel("stubs/university.owl");
	}

	private ConditionDialog dialog(String className, String propertyName) {
		return ConditionDialogFactory.getDialog(model.getOWLNamedClass(className),
				model.getOWLProperty(propertyName));
	}

	private static String operators(ConditionDialog dialog) {
		// The first combo box holds the operators; items are read in their order, not sorted.
		JComboBox operators = find(dialog.getContentPane(), JComboBox.class).get(0);
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < operators.getItemCount(); i++) {
			items.add(operators.getItemAt(i));
		}
		return items.toString();
	}

	private static String instances(ConditionDialog dialog) {
		// Instance names go through names(), so they come out sorted.
		return names(find(dialog.getContentPane(), JList.class).get(0)).toString();
	}

	@Test
	public void theDialogFollowsTheRange() {
		String numeric = "[<, =<, =, =>, >, !=]";
		assertEquals(numeric, operators(dialog("Person", "age")));
		assertEquals("[string, regex]", operators(dialog("Student", "email")));
		assertEquals("[cs, math]", instances(dialog("Person", "memberOf")));
		// a range given only on the superproperty memberOf
		assertEquals("[cs, math]", instances(dialog("Professor", "worksIn")));
		// no range: the allValuesFrom restriction on the class decides
		assertEquals(numeric, operators(dialog("Course", "credits")));
		// takes has no range here, so the allValuesFrom restriction on Student gives the courses.
		assertEquals("[algebra, databases]", instances(dialog("GraduateStudent", "takes")));
		// neither: every individual
		assertEquals("[algebra, alice, bob, carol, cs, databases, dave, erin, math]",
				instances(dialog("Person", "knows")));
	}

	@Test
	public void aNonNumberOrCancelLeavesNoCondition() {
		ConditionDialog dialog = dialog("Person", "age");
		find(dialog.getContentPane(), JTextField.class).get(0).setText("forty");
		// "forty" is not a number, so OK builds no condition.
		button(dialog.getContentPane(), "OK").doClick();
		assertNull(dialog.getCondition());

		dialog = dialog("Person", "age");
		find(dialog.getContentPane(), JTextField.class).get(0).setText("40");
		// Cancel discards the valid value 40.
		button(dialog.getContentPane(), "Cancel").doClick();
		assertNull(dialog.getCondition());
	}
}
