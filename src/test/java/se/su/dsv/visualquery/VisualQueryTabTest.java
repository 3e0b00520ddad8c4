/*
 * Drives the query tab through its widgets on the university model, reading the model fresh and
 * opening the tab as the host does before each test. Widgets are found with Components by type and
 * by their position in add order, so a change to the panel's layout can shift the indexes used
 * here. Tests set the class, property and tree selection first, then call the panel or press a
 * button. Actions that open a modal dialog go through openDialog, and closeWindows disposes every
 * showing window after each test so that openDialog and errorReport never find a window left by an
 * earlier test.
 */
package se.su.dsv.visualquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static se.su.dsv.visualquery.Components.button;
import static se.su.dsv.visualquery.Components.find;
import static se.su.dsv.visualquery.Components.names;

import com.hp.hpl.jena.rdf.model.ResourceFactory;

import edu.stanford.smi.protege.model.Project;
import edu.stanford.smi.protege.ui.ClsesPanel;
import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;
import edu.stanford.smi.protegex.owl.ui.resourcedisplay.ResourceDisplay;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import se.su.dsv.visualquery.conditions.CompositeConditionOnIndividual;
import se.su.dsv.visualquery.conditions.ConditionOnIndividual;
import se.su.dsv.visualquery.conditions.ObjectCondition;

/**
 * One test a job of the tab, driven as the host opens it on stubs/university.owl.
 */
public class VisualQueryTabTest {

	/**
	 * Replaced in aSavedQueryLoadsBackAndGivesTheSameIndividuals, so helpers always read the model
	 * and panel that are current.
	 */
	private JenaOWLModel model;

	private VisualQueryPanel panel;

	/**
	 * A fresh model and tab per test keeps conditions and selections made by one test out of the
	 * next.
	 */
	@Before
	public void openTab() throws Exception {
		model = new JenaOWLModel("stubs/university.owl");
		panel = openTab(model);
	}

	@After
	public void closeWindows() throws Exception {
		// Disposal runs on the event thread, where Swing windows are meant to be handled; error
		// dialogs from the stub ProjectManager are not modal and would otherwise stay showing.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Window window : Window.getWindows()) {
					if (window.isShowing()) {
						window.dispose();
					}
				}
			}
		});
	}

	/**
	 * The project must be set before initialize(), which builds the panel from it; the panel is
	 * taken to be the tab's first child.
	 */
	private static VisualQueryPanel openTab(JenaOWLModel model) {
		VisualQueryTab tab = new VisualQueryTab();
		tab.setProject(new Project(model));
		tab.initialize();
		return (VisualQueryPanel) tab.getComponent(0);
	}

	private void selectClass(String name) {
		// The class list is the first JList inside the first ClsesPanel; false asks Swing not to
		// scroll to the value.
		find(find(panel, ClsesPanel.class).get(0), JList.class).get(0)
				.setSelectedValue(model.getOWLNamedClass(name), false);
	}

	private void selectProperty(String name) {
		// Index 1 relies on the class list being added before the property list.
		find(panel, JList.class).get(1).setSelectedValue(
				model.getOWLProperty(name), false);
	}

	private JTree tree() {
		return find(panel, JTree.class).get(0);
	}

	private void selectNode(TreeNode node) {
		// getPath gives the nodes from the root down to this node, which is the path the tree
		// needs to select it.
		tree().setSelectionPath(new TreePath(((DefaultMutableTreeNode) node).getPath()));
	}

	private DefaultMutableTreeNode root() {
		return (DefaultMutableTreeNode) tree().getModel().getRoot();
	}

	/**
	 * Joins each child's toString in order, for example "[instance of Student, AND, OR, NOT]".
	 */
	private static String children(TreeNode node) {
		List<String> children = new ArrayList<String>();
		for (Object child : Collections.list(node.children())) {
			children.add(child.toString());
		}
		return children.toString();
	}

	private JList foundList() {
		// The results list is taken to be the last JList that the panel adds.
		List<JList> lists = find(panel, JList.class);
		return lists.get(lists.size() - 1);
	}

	private String found() {
		return names(foundList()).toString();
	}

	/**
	 * Gives the message of the first option pane in any showing window, or an empty string when
	 * none shows, so callers can assert with contains.
	 */
	private static String errorReport() {
		for (Window window : Window.getWindows()) {
			if (window.isShowing()) {
				for (JOptionPane pane : find(window, JOptionPane.class)) {
					return pane.getMessage().toString();
				}
			}
		}
		return "";
	}

	/** Runs the action on the event thread and gives the modal dialog it opens. */
	private static JDialog openDialog(Runnable action) throws Exception {
		// invokeLater, not invokeAndWait: a modal dialog blocks the call that shows it until it
		// closes, so the test thread must stay free to find and work it. Polling every 50 ms for
		// 200 rounds gives the dialog about ten seconds to appear.
		SwingUtilities.invokeLater(action);
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					return (JDialog) window;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog opened");
	}

	/** Runs the action on the event thread, then waits for what it let go on there. */
	private static void onEventThread(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
		// An empty task runs only after everything queued before it, so work that the action
		// posted to the event queue is done when this returns.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	private static void choose(JDialog dialog, final File file) throws Exception {
		// Approving the chooser closes its dialog, which lets the save or load that opened it go
		// on.
		final JFileChooser chooser = find(dialog, JFileChooser.class).get(0);
		onEventThread(new Runnable() {
			public void run() {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
	}

	@Test
	public void theTabOpensOnTheProject() {
		JTabbedPane tabs = find(panel, JTabbedPane.class).get(0);
		assertEquals("Instances", tabs.getTitleAt(0));
		assertEquals("SPARQL", tabs.getTitleAt(1));
		// Sorted by names(), so the order here does not depend on the list's own order.
		assertEquals("[Course, Department, Employee, GraduateStudent, Person, Professor, Student]",
				names(find(panel, JList.class).get(0)).toString());
		List<String> titles = new ArrayList<String>();
		for (JLabel label : find(panel, JLabel.class)) {
			titles.add(label.getText());
		}
		assertTrue(titles.containsAll(Arrays.asList("Properties",
				"Conditions", "Instances")));
		assertEquals(1, find(panel, JTree.class).size());
		assertEquals(1, find(panel, JTextArea.class).size());
		assertEquals(1, find(panel, JTable.class).size());
		// button throws AssertionError when no such button exists, so this call is itself the
		// check.
		button(panel, "Run");
	}

	@Test
	public void selectingAClassListsItsProperties() {
		// takes comes from a restriction on Student, email from its domain Student or Employee,
		// worksIn from the domain of its superproperty memberOf
		selectClass("GraduateStudent");
		assertEquals("[age, email, knows, memberOf, takes, worksIn]",
				names(find(panel, JList.class).get(1)).toString());
	}

	@Test
	public void buildingTheConditionTree() {
		selectClass("Student");
		// Row 0 is the root, so the new conditions are added under it.
		tree().setSelectionRow(0);
		panel.addInstanceOfCondition();
		panel.addCompositeCondition(true);
		panel.addCompositeCondition(false);
		panel.addNOTCondition();
		assertEquals("[instance of Student, AND, OR, NOT]", children(root()));

		selectNode(root().getChildAt(3));
		panel.addInstanceOfCondition();
		// The second addition is refused; the refusal shows as an error dialog rather than an
		// exception, which errorReport reads.
		panel.addInstanceOfCondition();
		assertEquals(1, root().getChildAt(3).getChildCount());
		assertTrue(errorReport().contains("NOT condition only admits one child condition"));

		// Kept before removal so the test can check that the root's condition object drops it too,
		// not only the tree node.
		ConditionOnIndividual and = (ConditionOnIndividual) ((DefaultMutableTreeNode) root()
				.getChildAt(1)).getUserObject();
		selectNode(root().getChildAt(1));
		panel.removeCondition();
		assertEquals("[instance of Student, OR, NOT]", children(root()));
		assertFalse(((CompositeConditionOnIndividual) root().getUserObject())
				.hasCondition(and));
	}

	@Test
	public void addingAConditionOnTheSelectedProperty() throws Exception {
		selectClass("Person");
		tree().setSelectionRow(0);
		selectProperty("age");
		// addCondition shows a modal dialog, so it must not run on the test thread.
		JDialog dialog = openDialog(addCondition());
		find(dialog, JComboBox.class).get(0).setSelectedItem(">");
		find(dialog, JTextField.class).get(0).setText("40");
		// OK is pressed on the event thread and the wait covers the node added after the dialog
		// closes.
		onEventThread(press(dialog, "OK"));

		selectProperty("memberOf");
		dialog = openDialog(addCondition());
		JList instances = find(dialog, JList.class).get(0);
		assertEquals("[cs, math]", names(instances).toString());
		instances.setSelectedValue(model.getRDFIndividual("cs"), false);
		onEventThread(press(dialog, "OK"));
		// Labels read class, property, operator and value in that order.
		assertEquals("[Person.age > 40, Person.memberOf is cs]", children(root()));
	}

	private Runnable addCondition() {
		return new Runnable() {
			public void run() {
				panel.addCondition();
			}
		};
	}

	@Test
	public void runningTheQueryListsTheIndividualsThatSatisfyIt() {
		selectClass("Student");
		tree().setSelectionRow(0);
		panel.addInstanceOfCondition();
		// The NOT is index 1 under the root; the GraduateStudent condition goes inside it below.
		panel.addNOTCondition();
		selectClass("GraduateStudent");
		selectNode(root().getChildAt(1));
		panel.addInstanceOfCondition();
		panel.runVisualQuery();
		// bob and carol are the Students that are not GraduateStudents; this holds only if the
		// root requires every child, as an OR would also admit non-students.
		assertEquals("[bob, carol]", found());
	}

	@Test
	public void doubleClickingAFoundIndividualShowsIt() throws Exception {
		selectClass("GraduateStudent");
		tree().setSelectionRow(0);
		panel.addInstanceOfCondition();
		panel.runVisualQuery();
		final JList found = foundList();
		found.setSelectedIndex(0);
		JDialog dialog = openDialog(new Runnable() {
			public void run() {
				// A clickCount of 2 at point (5, 5) on the list is what the list takes as a double
				// click on the selected entry.
				found.dispatchEvent(new MouseEvent(found, MouseEvent.MOUSE_CLICKED,
						0, 0, 5, 5, 2, false));
			}
		});
		String shown = find(find(dialog, ResourceDisplay.class).get(0),
				JTextArea.class).get(0).getText();
		assertTrue(shown.startsWith("alice"));
		assertTrue(shown.contains("type: GraduateStudent"));
	}

	@Test
	public void aSavedQueryLoadsBackAndGivesTheSameIndividuals() throws Exception {
		selectClass("Person");
		tree().setSelectionRow(0);
		// The object condition is added straight to the root's composite, without the dialog, and
		// still shows in the tree after loading.
		panel.addInstanceOfCondition();
		((CompositeConditionOnIndividual) root().getUserObject())
				.addCondition(new ObjectCondition(model.getOWLNamedClass("Person"),
						model.getOWLProperty("memberOf"), model.getRDFIndividual("cs")));
		panel.runVisualQuery();
		assertEquals("[alice, dave]", found());

		File file = File.createTempFile("query", ".ser");
		file.deleteOnExit();
		choose(openDialog(press(panel, "Save Query...")), file);

		// A new model and tab make the load rebuild the query against other objects than the ones
		// that were saved.
		model = new JenaOWLModel("stubs/university.owl");
		panel = openTab(model);
		choose(openDialog(press(panel, "Load Query...")), file);
		assertEquals("[instance of Person, Person.memberOf is cs]", children(root()));
		panel.runVisualQuery();
		assertEquals("[alice, dave]", found());

		// a file that holds another object is refused before the object is built
		ObjectOutputStream other = new ObjectOutputStream(new FileOutputStream(file));
		// Date is serializable but not a query, so loading it must fail and leave the tree as it
		// was.
		other.writeObject(new Date(0));
		other.close();
		choose(openDialog(press(panel, "Load Query...")), file);
		assertTrue(errorReport().contains("InvalidClassException"));
		assertEquals("[instance of Person, Person.memberOf is cs]", children(root()));
	}

	private static Runnable press(final Container container, final String text) {
		return new Runnable() {
			public void run() {
				// doClick runs the button's listeners at once on the calling thread.
				button(container, text).doClick();
			}
		};
	}

	@Test
	public void aSPARQLQueryFillsTheResultsTable() {
		find(panel, JTextArea.class).get(0).setText(
				"SELECT ?who ?age WHERE { ?who <http://example.org/university#age> ?age }"
						+ " ORDER BY ?age");
		button(panel, "Run").doClick();
		JTable table = find(panel, JTable.class).get(0);
		assertEquals("who", table.getColumnName(0));
		assertEquals("age", table.getColumnName(1));
		assertEquals(5, table.getRowCount());
		assertEquals("bob", text(table, 0, 0));
		assertEquals("21", text(table, 0, 1));
	}

	private static String text(JTable table, int row, int column) {
		// Reads the text through the table's own renderer, so the check covers what the cell
		// shows; the renderer is assumed to be a JLabel.
		return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column),
				row, column)).getText();
	}

	@Test
	public void aMalformedSPARQLQueryIsReported() {
		find(panel, JTextArea.class).get(0).setText("SELECT WHERE");
		button(panel, "Run").doClick();
		assertTrue(errorReport().contains("QueryParseException"));
	}

	@Test
	public void unboundAndBlankCellsDoNotRepeatTheLastCell() {
		// One renderer serves every cell, as in Swing, so each call must reset what the previous
		// cell left on it.
		RDFNodeTableCellRenderer renderer = new RDFNodeTableCellRenderer();
		JTable table = new JTable();
		renderer.getTableCellRendererComponent(table,
				ResourceFactory.createPlainLiteral("filled"), false, false, 0, 0);
		// A null value stands for an unbound variable; text and tooltip must both be cleared.
		renderer.getTableCellRendererComponent(table, null, false, false, 0, 1);
		assertEquals("", renderer.getText());
		assertNull(renderer.getToolTipText());

		renderer.getTableCellRendererComponent(table,
				ResourceFactory.createPlainLiteral("filled"), false, false, 0, 0);
		// createResource() makes a blank node, which has no URI to show.
		renderer.getTableCellRendererComponent(table,
				ResourceFactory.createResource(), false, false, 0, 1);
		assertFalse("filled".equals(renderer.getText()));
	}
}
