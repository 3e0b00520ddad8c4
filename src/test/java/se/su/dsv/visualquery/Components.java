package se.su.dsv.visualquery;

import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JList;

/**
 * Finds the parts of a Swing tree, as a tester would by looking at the window.
 */
public class Components {

	/** The components of the type under the container, in the order they were added. */
	public static <T> List<T> find(Container container, Class<T> type) {
		// Walks depth first, so a matching component comes before the matching components nested
		// inside it, and siblings keep their add order.
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}

	public static JButton button(Container container, String text) {
		for (JButton button : find(container, JButton.class)) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		// Failing with the missing text names the button that was expected.
		throw new AssertionError("no button " + text);
	}

	/** The names of the resources that the list shows, sorted. */
	public static Set<String> names(JList list) {
		Set<String> names = new TreeSet<String>();
		for (int i = 0; i < list.getModel().getSize(); i++) {
			// Every element must be an RDFResource, or this throws ClassCastException; elements
			// with the same name count once.
			names.add(((RDFResource) list.getModel().getElementAt(i)).getName());
		}
		return names;
	}
}
