/*
 * Provides a Swing panel with two tabs: one builds a tree of conditions over the individuals of an
 * OWL model, the other runs typed SPARQL text and shows the result rows in a table. The
 * constructor lays out only empty holder panels; setProject must be called before use, because it
 * takes the project's knowledge base as the OWL model and fills the class, property, condition and
 * instance columns. Choosing a class lists the properties it can carry, and the add actions append
 * condition objects under the selected tree node. Each tree node holds its condition as user
 * object, and add and remove methods change the condition objects and the tree together. Running
 * the query passes every individual through the root AND condition, and the root can be saved to
 * or loaded from a file with Java serialization.
 */
package se.su.dsv.visualquery;

import com.hp.hpl.jena.rdf.model.RDFNode;

import edu.stanford.smi.protege.model.Instance;
import edu.stanford.smi.protege.model.Project;
import edu.stanford.smi.protege.ui.ClsesPanel;
import edu.stanford.smi.protege.ui.ProjectManager;
import edu.stanford.smi.protege.util.SelectionEvent;
import edu.stanford.smi.protege.util.SelectionListener;
import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;
import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.OWLNAryLogicalClass;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.OWLProperty;
import edu.stanford.smi.protegex.owl.model.OWLRestriction;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.ui.OWLLabeledComponent;
import edu.stanford.smi.protegex.owl.ui.ResourceRenderer;
import edu.stanford.smi.protegex.owl.ui.icons.OWLIcons;
import edu.stanford.smi.protegex.owl.ui.resourcedisplay.ResourceDisplay;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import se.su.dsv.visualquery.conditions.ANDCondition;
import se.su.dsv.visualquery.conditions.ArrayListOnCondition;
import se.su.dsv.visualquery.conditions.CompositeConditionOnIndividual;
import se.su.dsv.visualquery.conditions.ConcreteConditionOnIndividual;
import se.su.dsv.visualquery.conditions.ConditionOnIndividual;
import se.su.dsv.visualquery.conditions.InstanceOfCondition;
import se.su.dsv.visualquery.conditions.InvalidAdditionException;
import se.su.dsv.visualquery.conditions.NOTCondition;
import se.su.dsv.visualquery.conditions.ORCondition;
import se.su.dsv.visualquery.conditions.ui.ConditionDialog;
import se.su.dsv.visualquery.conditions.ui.ConditionDialogFactory;

public class VisualQueryPanel extends JPanel {

	private static final long serialVersionUID = -2939797830310364576L;

	private JTabbedPane rootTabbedPane = null;

	private JPanel queryAuxPanel = null;

	private JPanel queryPanel = null;

	private JScrollPane queryScrollPane = null;

	private JTextArea queryTextArea = null;

	private JScrollPane resultsScrollPane = null;

	private JTable resultsTable = null;

	private JPanel southPanel = null;

	private JButton performQueryButton = null;

	private JPanel clsPanel = null;

	private JPanel visualQueryPanel = null;

	private JPanel propertyPanel = null;

	private JPanel conditionPanel = null;

	private JPanel instancePanel = null;

	private OWLModel model;

	private ClsesPanel clsesPanel;

	/**
	 * Root of the condition objects being built. It always mirrors the root node of treeModel, and
	 * loading a query replaces both together.
	 */
	private ANDCondition rootCondition;

	private JTree conditionJTree;

	private OWLLabeledComponent propertiesComponent;

	private OWLLabeledComponent instancesComponent;

	private MouseAdapter adapter;

	private DefaultTreeModel treeModel;

	private AbstractAction removeAction;

	private AbstractAction andAction;

	private AbstractAction orAction;

	private AbstractAction notAction;

	private AbstractAction conditionAction;

	/**
	 * Set when the selected tree node holds a composite condition. Together with propertySelected
	 * it decides whether a condition on a property can be added.
	 */
	private boolean compositeConditionSelected;

	/**
	 * Cleared each time a class is chosen, because the property list is rebuilt, and set once any
	 * property in the new list is selected.
	 */
	private boolean propertySelected;

	private AbstractAction instanceOfAction;

	private Project project;

	private JPanel buildQueryPanel = null;

	private JPanel saveAndLoadPanel = null;

	private JButton loadButton = null;

	private JButton saveButton = null;

	/**
	 * One chooser is shared by load and save, so both dialogs open in the directory used last.
	 */
	private final JFileChooser chooser = new JFileChooser();

	/**
	 * This is the default constructor
	 */
	public VisualQueryPanel() {
		// Only the tab layout is built here; the four columns of the Instances tab stay empty
		// until setProject fills them.
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.setRows(1);
		this.setLayout(gridLayout);
		this.setSize(300, 200);
		this.add(getRootTabbedPane(), null);
	}

	/**
	 * This method initializes rootTabbedPane
	 *
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getRootTabbedPane() {
		if (rootTabbedPane == null) {
			rootTabbedPane = new JTabbedPane();
			rootTabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
			// The query builder is the first tab, and the SPARQL editor with its results is the
			// second.
			rootTabbedPane.addTab("Instances", null, getVisualQueryPanel(),
					null);
			rootTabbedPane.addTab("SPARQL", null, getQueryAuxPanel(), null);
		}
		return rootTabbedPane;
	}

	/**
	 * This method initializes queryAuxPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getQueryAuxPanel() {
		if (queryAuxPanel == null) {
			queryAuxPanel = new JPanel();
			queryAuxPanel.setLayout(new BorderLayout());
			queryAuxPanel.add(getQueryPanel(), BorderLayout.CENTER);
			queryAuxPanel.add(getSouthPanel(), BorderLayout.SOUTH);
		}
		return queryAuxPanel;
	}

	/**
	 * This method initializes queryPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getQueryPanel() {
		if (queryPanel == null) {
			GridLayout queryLayout = new GridLayout();
			queryLayout.setRows(2);
			queryPanel = new JPanel();
			queryPanel.setLayout(queryLayout);
			queryPanel.add(getQueryScrollPane(), null);
			queryPanel.add(getResultsScrollPane(), null);
		}
		return queryPanel;
	}

	/**
	 * This method initializes queryScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getQueryScrollPane() {
		if (queryScrollPane == null) {
			queryScrollPane = new JScrollPane();
			queryScrollPane.setBorder(BorderFactory.createTitledBorder(null,
					"SPARQL", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			queryScrollPane.setViewportView(getQueryTextArea());
		}
		return queryScrollPane;
	}

	/**
	 * This method initializes queryTextArea
	 *
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getQueryTextArea() {
		if (queryTextArea == null) {
			queryTextArea = new JTextArea();
		}
		return queryTextArea;
	}

	/**
	 * This method initializes resultsScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getResultsScrollPane() {
		if (resultsScrollPane == null) {
			resultsScrollPane = new JScrollPane();
			resultsScrollPane.setBorder(BorderFactory.createTitledBorder(null,
					"Results", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null));
			resultsScrollPane.setViewportView(getResultsTable());
		}
		return resultsScrollPane;
	}

	/**
	 * This method initializes resultsTable
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getResultsTable() {
		if (resultsTable == null) {
			resultsTable = new JTable();
			// JTable picks this renderer for any column whose model reports RDFNode as its column
			// class.
			resultsTable.setDefaultRenderer(RDFNode.class,
					new RDFNodeTableCellRenderer());

		}
		return resultsTable;
	}

	/**
	 * This method initializes southPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getSouthPanel() {
		if (southPanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(5, 0, 5, 5);
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			// Zero is GridBagConstraints.REMAINDER, so the button takes the rest of its column,
			// and weightx 1.0 with EAST anchoring keeps it at the right edge.
			gridBagConstraints.gridheight = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridx = 0;
			southPanel = new JPanel();
			southPanel.setLayout(new GridBagLayout());
			southPanel.add(getPerformQueryButton(), gridBagConstraints);
		}
		return southPanel;
	}

	/**
	 * This method initializes performQueryButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getPerformQueryButton() {
		if (performQueryButton == null) {
			performQueryButton = new JButton();
			performQueryButton.setName("Run");
			performQueryButton.setText("Run");
			performQueryButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					runSPARQLQuery();
				}

			});

		}
		return performQueryButton;
	}

	/**
	 * This method initializes clsPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getClsPanel() {
		// Returns a one-cell holder that stays empty until setUpClsesPanel adds the class tree;
		// the property, condition and instance holders below work the same way.
		if (clsPanel == null) {
			GridLayout clsLayout = new GridLayout();
			clsLayout.setRows(1);
			clsLayout.setColumns(1);
			clsPanel = new JPanel();
			clsPanel.setLayout(clsLayout);

		}
		return clsPanel;
	}

	/**
	 * This method initializes visualQueryPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getVisualQueryPanel() {
		if (visualQueryPanel == null) {
			visualQueryPanel = new JPanel();
			visualQueryPanel.setLayout(new BorderLayout());
			visualQueryPanel.add(getBuildQueryPanel(), BorderLayout.CENTER);
			visualQueryPanel.add(getSaveAndLoadPanel(), BorderLayout.SOUTH);
		}
		return visualQueryPanel;
	}

	/**
	 * This method initializes propertyPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPropertyPanel() {
		if (propertyPanel == null) {
			GridLayout propertyLayout = new GridLayout();
			propertyLayout.setRows(1);
			propertyLayout.setColumns(1);
			propertyPanel = new JPanel();
			propertyPanel.setLayout(propertyLayout);
		}
		return propertyPanel;
	}

	/**
	 * This method initializes conditionPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getConditionPanel() {
		if (conditionPanel == null) {
			GridLayout conditionLayout = new GridLayout();
			conditionLayout.setRows(1);
			conditionLayout.setColumns(1);
			conditionPanel = new JPanel();
			conditionPanel.setLayout(conditionLayout);

		}
		return conditionPanel;
	}

	/**
	 * This method initializes instancePanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getInstancePanel() {
		if (instancePanel == null) {
			GridLayout instanceLayout = new GridLayout();
			instanceLayout.setRows(1);
			instanceLayout.setColumns(1);
			instancePanel = new JPanel();
			instancePanel.setLayout(instanceLayout);
		}
		return instancePanel;
	}

	/**
	 * The list is given the root condition and then every OWL individual, and whatever it holds
	 * afterwards is shown in the Instances column. Any exception, including one raised while
	 * conditions are evaluated, is reported instead of being propagated.
	 */
	protected void runVisualQuery() {
		try {
			ArrayListOnCondition alist = new ArrayListOnCondition(rootCondition);
			alist.addAll(model.getOWLIndividuals());
			JList list = new JList(alist.toArray());
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			list.setCellRenderer(new ResourceRenderer());
			// A double click on an entry opens its details through showInstance.
			list.addMouseListener(getAdapter());
			((JScrollPane) instancesComponent.getCenterComponent())
					.setViewportView(list);

		} catch (Exception ex) {
			reportException(ex, "Exception Thrown while attempting to perform"
					+ " query");
		}

	}

	/**
	 * Builds one listener lazily and reuses it, so every result list created by runVisualQuery
	 * shares the same instance.
	 */
	private MouseListener getAdapter() {
		if (adapter == null) {
			adapter = new MouseAdapter() {

				@Override
				public void mouseClicked(MouseEvent event) {
					if (event.getClickCount() > 1) {
						showInstance();
					}
				}
			};
		}
		return adapter;
	}

	/**
	 * The model is cast to JenaOWLModel; a model of another type, or a query that fails to parse
	 * or run, throws and is reported in the error dialog.
	 */
	protected void runSPARQLQuery() {
		try {
			resultsTable.setModel(new SPARQLResultTableModel(
					(JenaOWLModel) model, queryTextArea.getText()));
		} catch (Exception ex) {
			reportException(ex, "Exception Thrown while attempting to perform"
					+ " query");
		}
	}

	/**
	 * displayErrors takes a collection, so the single exception is wrapped in a one-element list.
	 */
	private void reportException(Exception ex, String message) {
		Collection exceptions = new LinkedList();
		exceptions.add(ex);
		ProjectManager.getProjectManager().displayErrors(message, exceptions);
	}

	/**
	 * Needs clsPanel and project to be in place, so it runs from setProject. Each selection change
	 * in the class tree rebuilds the property list.
	 */
	private void setUpClsesPanel() {
		clsesPanel = new ClsesPanel(project);
		clsPanel.add(clsesPanel);
		clsesPanel.addSelectionListener(new SelectionListener() {
			public void selectionChanged(SelectionEvent event) {
				setClsSelection();
			}
		});
	}

	/**
	 * Gathers properties for the selected class from two sources: properties named by its
	 * restrictions, and properties whose domain is the class, one of its superclasses, or a union
	 * or intersection with such a class as operand. The new list replaces the old one, so the
	 * earlier property selection is dropped first.
	 */
	protected void setClsSelection() {
		propertySelected = false;
		enableConditionAction();
		OWLNamedClass namedClass = (OWLNamedClass) clsesPanel
				.getSoleSelection();
		// The sorted set removes repeats when a property is found both through a restriction and
		// through a domain.
		TreeSet<RDFProperty> rdfProperties = new TreeSet();
		ArrayList<OWLRestriction> restrictions = new ArrayList();
		restrictions.addAll(namedClass.getRestrictions(true));
		for (OWLRestriction r : restrictions) {
			rdfProperties.add(r.getOnProperty());
		}
		Collection allProperties = model.getRDFProperties();

		// The label lets a match inside a composite domain skip both the remaining operands and
		// the remaining domains. Example: a property whose domain is the union of A and B is kept
		// for class C when B is among C's superclasses.
		nextProperty: for (Object rdfProperty : allProperties) {
			if (rdfProperty instanceof OWLProperty) {
				OWLProperty owlProperty = (OWLProperty) rdfProperty;
				Collection domains = owlProperty.getDomains(true);
				for (Object domain : domains) {
					if (domain instanceof OWLNAryLogicalClass) {
						Collection compositeDomains = ((OWLNAryLogicalClass) domain)
								.getOperands();
						for (Object operandDomain : compositeDomains) {
							if (namedClass.equals(operandDomain)
									|| namedClass.getSuperclasses(true)
											.contains(operandDomain)) {
								rdfProperties.add(owlProperty);
								continue nextProperty;
							}
						}

					}
					// Composite domains also reach this test after their operands fail; it matches
					// when the domain itself is the class or a named superclass. The break stops
					// at the first matching domain.
					if (namedClass.equals(domain)
							|| namedClass.getSuperclasses(true).contains(domain)) {
						rdfProperties.add(owlProperty);
						break;
					}
				}
			}

		}
		JList list = new JList(rdfProperties.toArray());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setCellRenderer(new ResourceRenderer());
		// Selecting any entry enables the property condition action, as long as a composite node
		// is also selected in the tree.
		list.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent event) {
				propertySelected = true;
				enableConditionAction();
			}
		});
		// getSelectedProperty relies on this layout: a scroll pane whose view is the JList.
		propertiesComponent.setCenterComponent(new JScrollPane(list));
	}

	private void setUpPropertiesPanel() {
		propertiesComponent = new OWLLabeledComponent("Properties",
				new JScrollPane());
		propertyPanel.add(propertiesComponent);
	}

	/**
	 * Adds an empty AND (and true) or OR (and false) as the last child of the selected composite
	 * node. A null selection or a leaf node does nothing.
	 */
	protected void addCompositeCondition(boolean and) {
		DefaultMutableTreeNode parentToBe = (DefaultMutableTreeNode) conditionJTree
				.getLastSelectedPathComponent();
		if (parentToBe != null) {
			Object o = parentToBe.getUserObject();
			if (o instanceof CompositeConditionOnIndividual) {
				CompositeConditionOnIndividual compositeCondition;
				if (and) {
					compositeCondition = new ANDCondition();
				} else {
					compositeCondition = new ORCondition();
				}
				// The condition object is added first, so if addCondition throws
				// InvalidAdditionException the tree node is never inserted and the tree stays in
				// step with the condition objects.
				try {
					((CompositeConditionOnIndividual) o)
							.addCondition(compositeCondition);
					DefaultMutableTreeNode node = new DefaultMutableTreeNode(
							compositeCondition);
					treeModel.insertNodeInto(node, parentToBe, parentToBe
							.getChildCount());
					conditionJTree.scrollPathToVisible(new TreePath(node
							.getPath()));
				} catch (InvalidAdditionException e) {
					reportException(e, "Exception thrown while adding "
							+ "condition");
				}
			}
		}
	}

	/**
	 * Reads the selected entry from the list that setClsSelection placed in the Properties column.
	 */
	private RDFProperty getSelectedProperty() {
		JScrollPane scrollPane = (JScrollPane) propertiesComponent
				.getCenterComponent();
		JList list = (JList) scrollPane.getViewport().getView();
		return (RDFProperty) list.getSelectedValue();
	}

	/**
	 * Creates a new root AND condition and its tree, then sets up the header buttons. Every add
	 * action and remove start disabled and are enabled by tree and property selection; the run
	 * action is always enabled.
	 */
	private void setUpConditions() {
		rootCondition = new ANDCondition();
		treeModel = new DefaultTreeModel(new DefaultMutableTreeNode(
				rootCondition));
		conditionJTree = new JTree(treeModel);
		conditionJTree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		conditionJTree.addTreeSelectionListener(new TreeSelectionListener() {

			public void valueChanged(TreeSelectionEvent event) {
				enableConditionRemoval();
				enableConditionAdding();
			}
		});
		OWLLabeledComponent conditionOLC = new OWLLabeledComponent("Conditions",
				new JScrollPane(conditionJTree));
		instanceOfAction = new AbstractAction("Add Instance of condition...",
				OWLIcons.getPrimitiveClsIcon()) {
			public void actionPerformed(ActionEvent e) {
				addInstanceOfCondition();
			}
		};
		instanceOfAction.setEnabled(false);
		conditionOLC.addHeaderButton(instanceOfAction);

		andAction = new AbstractAction("Add AND condition...",
				createImageIcon("images/and.GIF", "and button")) {
			public void actionPerformed(ActionEvent e) {
				addCompositeCondition(true);
			}
		};
		andAction.setEnabled(false);
		conditionOLC.addHeaderButton(andAction);
		orAction = new AbstractAction("Add OR condition...",
				createImageIcon("images/or.GIF", "and button")) {
			public void actionPerformed(ActionEvent e) {
				addCompositeCondition(false);
			}
		};
		orAction.setEnabled(false);
		conditionOLC.addHeaderButton(orAction);
		notAction = new AbstractAction("Add NOT condition...",
				createImageIcon("images/not.GIF", "and button")) {
			public void actionPerformed(ActionEvent e) {
				addNOTCondition();
			}
		};
		notAction.setEnabled(false);
		conditionOLC.addHeaderButton(notAction);
		conditionAction = new AbstractAction("Add condition on property...",
				createImageIcon("images/properties.GIF", "and button")) {
			public void actionPerformed(ActionEvent e) {
				addCondition();
			}
		};
		conditionAction.setEnabled(false);
		conditionOLC.addHeaderButton(conditionAction);
		removeAction = new AbstractAction("Remove condition...",
				createImageIcon("images/remove.GIF", "remove icon")) {
			public void actionPerformed(ActionEvent e) {
				removeCondition();
			}
		};
		removeAction.setEnabled(false);
		conditionOLC.addHeaderButton(removeAction);
		AbstractAction runAction = new AbstractAction("RUN RUN RUN!!!!",
				createImageIcon("images/run.GIF", "and button")) {
			public void actionPerformed(ActionEvent e) {
				runVisualQuery();
			}
		};
		conditionOLC.addHeaderButton(runAction);

		conditionPanel.add(conditionOLC);
	}

	/**
	 * Since NOTCondition is a CompositeConditionOnIndividual (see addNOTCondition), the first test
	 * decides the outcome: composite nodes enable the AND, OR, NOT and instance-of actions, and
	 * leaf conditions disable them. A cleared selection leaves the buttons as they were.
	 */
	protected void enableConditionAdding() {
		DefaultMutableTreeNode parentToBe = (DefaultMutableTreeNode) conditionJTree
				.getLastSelectedPathComponent();
		if (parentToBe != null) {
			Object o = parentToBe.getUserObject();
			if (!(o instanceof CompositeConditionOnIndividual)
					&& !(o instanceof NOTCondition && ((NOTCondition) o)
							.isEmpty())) {
				andAction.setEnabled(false);
				orAction.setEnabled(false);
				notAction.setEnabled(false);
				compositeConditionSelected = false;
				instanceOfAction.setEnabled(false);
				enableConditionAction();
			} else {
				andAction.setEnabled(true);
				orAction.setEnabled(true);
				notAction.setEnabled(true);
				compositeConditionSelected = true;
				instanceOfAction.setEnabled(true);
				enableConditionAction();
			}
		}

	}

	/**
	 * Adding a condition on a property needs both a composite target node and a selected property.
	 */
	private void enableConditionAction() {
		if (compositeConditionSelected && propertySelected) {
			conditionAction.setEnabled(true);
		} else {
			conditionAction.setEnabled(false);
		}
	}

	/**
	 * The root node can never be removed, so removal is enabled for any other selected node; a
	 * cleared selection leaves the button unchanged.
	 */
	protected void enableConditionRemoval() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) conditionJTree
				.getLastSelectedPathComponent();
		if (node != null) {
			if (!treeModel.getRoot().equals(node)) {
				removeAction.setEnabled(true);
			} else {
				removeAction.setEnabled(false);
			}
		}

	}

	/**
	 * Appends an empty NOT under the selected composite node, in the same order as
	 * addCompositeCondition: first the condition object, then the tree node only if that addition
	 * succeeded.
	 */
	protected void addNOTCondition() {
		DefaultMutableTreeNode parentToBe = (DefaultMutableTreeNode) conditionJTree
				.getLastSelectedPathComponent();
		if (parentToBe != null) {
			Object o = parentToBe.getUserObject();
			if (o instanceof CompositeConditionOnIndividual) {
				CompositeConditionOnIndividual notCondition = new NOTCondition();
				try {
					((CompositeConditionOnIndividual) o)
							.addCondition(notCondition);
					DefaultMutableTreeNode node = new DefaultMutableTreeNode(
							notCondition);
					treeModel.insertNodeInto(node, parentToBe, parentToBe
							.getChildCount());
					conditionJTree.scrollPathToVisible(new TreePath(node
							.getPath()));
				} catch (InvalidAdditionException e) {
					reportException(e, "Exception Thrown while adding "
							+ "condition");
				}
			}
		}

	}

	/**
	 * With no selection the root is the target; a leaf target only beeps. The new condition uses
	 * the class currently selected in the class tree.
	 */
	protected void addInstanceOfCondition() {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) conditionJTree
				.getLastSelectedPathComponent();
		if (selectedNode == null) {
			selectedNode = ((DefaultMutableTreeNode) conditionJTree.getModel()
					.getRoot());
		}
		Object o = selectedNode.getUserObject();
		if (!(o instanceof CompositeConditionOnIndividual)) {
			this.getToolkit().beep();
			return;
		}
		ConcreteConditionOnIndividual coi = new InstanceOfCondition(
				(OWLNamedClass) clsesPanel.getSoleSelection());
		if (coi != null) {
			CompositeConditionOnIndividual condition = (CompositeConditionOnIndividual) o;
			try {
				condition.addCondition(coi);
				DefaultMutableTreeNode node = new DefaultMutableTreeNode(coi);
				treeModel.insertNodeInto(node, selectedNode, selectedNode
						.getChildCount());
				conditionJTree.scrollPathToVisible(new TreePath(node.getPath()));
			} catch (InvalidAdditionException e) {
				reportException(e, "Exception Thrown while adding condition");
			}
		}

	}

	/**
	 * Follows the same targeting rules as addInstanceOfCondition. The dialog for the selected
	 * class and property builds the concrete condition.
	 */
	protected void addCondition() {

		RDFProperty property = getSelectedProperty();
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) conditionJTree
				.getLastSelectedPathComponent();
		if (selectedNode == null) {
			selectedNode = ((DefaultMutableTreeNode) conditionJTree.getModel()
					.getRoot());
		}
		Object o = selectedNode.getUserObject();
		if (!(o instanceof CompositeConditionOnIndividual)) {
			this.getToolkit().beep();
			return;
		}
		ConditionDialog c = ConditionDialogFactory.getDialog(
				(OWLNamedClass) clsesPanel.getSoleSelection(), property);
		// Making the dialog modal before showing it blocks setVisible until the dialog closes, so
		// getCondition reads the user's finished input. A null result adds nothing.
		c.setModal(true);
		c.setVisible(true);
		ConcreteConditionOnIndividual coi = c.getCondition();
		if (coi != null) {
			CompositeConditionOnIndividual condition = (CompositeConditionOnIndividual) o;
			try {
				condition.addCondition(coi);
				DefaultMutableTreeNode node = new DefaultMutableTreeNode(coi);
				treeModel.insertNodeInto(node, selectedNode, selectedNode
						.getChildCount());
				conditionJTree.scrollPathToVisible(new TreePath(node.getPath()));
			} catch (InvalidAdditionException e) {
				reportException(e, "Exception Thrown while adding condition");
			}
		}
	}

	private void setUpInstances() {
		instancesComponent = new OWLLabeledComponent("Instances",
				new JScrollPane());

		instancePanel.add(instancesComponent);

	}

	protected void showInstance() {
		// The selected entry of the result list is passed to the display as an Instance.
		ResourceDisplay resourceDisplay = new ResourceDisplay(getProject(), 2);
		resourceDisplay
				.setInstance((Instance) ((JList) ((JScrollPane) instancesComponent
						.getCenterComponent()).getViewport().getView())
						.getSelectedValue());
		JDialog dialog = new JDialog();
		// The modal dialog blocks until closed and is disposed on close, so each double click
		// builds a new display.
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setLayout(new GridLayout(1, 1));
		dialog.add(resourceDisplay);
		dialog.setModal(true);
		dialog.pack();
		dialog.setVisible(true);

	}

	/**
	 * Removes the selected condition from its parent's condition object and then from the tree.
	 * The root has no parent and is skipped; every other parent holds a composite condition,
	 * because only composite nodes receive children.
	 */
	protected void removeCondition() {
		DefaultMutableTreeNode nodeToRemove = (DefaultMutableTreeNode) conditionJTree
				.getLastSelectedPathComponent();
		if (nodeToRemove != null) {
			DefaultMutableTreeNode parentOfNodeToRemove = (DefaultMutableTreeNode) nodeToRemove
					.getParent();
			if (parentOfNodeToRemove != null) {
				CompositeConditionOnIndividual parentCondition = (CompositeConditionOnIndividual) parentOfNodeToRemove
						.getUserObject();
				ConditionOnIndividual conditionToRemove = (ConditionOnIndividual) nodeToRemove
						.getUserObject();
				parentCondition.removeCondition(conditionToRemove);
				treeModel.removeNodeFromParent(nodeToRemove);
			}
		}

	}

	/**
	 * The path is resolved relative to the VisualQueryTab class. A missing image is printed to
	 * standard error and gives null, and the action then has no icon.
	 */
	protected static ImageIcon createImageIcon(String path, String description) {
		URL imgURL = VisualQueryTab.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL, description);
		} else {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}

	public Project getProject() {
		return project;
	}

	/**
	 * Order matters: the model must be set before the setup steps that use it, and the property
	 * column must exist before any class selection calls setClsSelection. Each call adds new
	 * components to the holder panels, so it is meant to run once.
	 */
	public void setProject(Project project) {
		this.project = project;
		model = (OWLModel) project.getKnowledgeBase();
		setUpClsesPanel();
		setUpPropertiesPanel();
		setUpConditions();
		setUpInstances();
	}

	/**
	 * This method initializes buildQueryPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getBuildQueryPanel() {
		// The four holders fill one row in equal widths, in this order: classes, properties,
		// conditions, results.
		if (buildQueryPanel == null) {
			GridLayout buildQueryLayout = new GridLayout();
			buildQueryLayout.setRows(1);
			buildQueryLayout.setColumns(4);
			buildQueryPanel = new JPanel();
			buildQueryPanel.setLayout(buildQueryLayout);
			buildQueryPanel.add(getClsPanel(), null);
			buildQueryPanel.add(getPropertyPanel(), null);
			buildQueryPanel.add(getConditionPanel(), null);
			buildQueryPanel.add(getInstancePanel(), null);
		}
		return buildQueryPanel;
	}

	/**
	 * This method initializes saveAndLoadPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getSaveAndLoadPanel() {
		if (saveAndLoadPanel == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.RIGHT);
			saveAndLoadPanel = new JPanel();
			saveAndLoadPanel.setLayout(flowLayout);
			saveAndLoadPanel.add(getLoadButton(), null);
			saveAndLoadPanel.add(getSaveButton(), null);
		}
		return saveAndLoadPanel;
	}

	/**
	 * This method initializes loadButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getLoadButton() {
		if (loadButton == null) {
			loadButton = new JButton();
			loadButton.setText("Load Query...");
			loadButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					chooser.setDialogTitle("Load Search Query");
					int returnVal = chooser
							.showOpenDialog(getTopLevelAncestor());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File loadedQueryFile = chooser.getSelectedFile();
						// Kept so the current query can be restored if the loaded one cannot be
						// shown against this model.
						ANDCondition previousCondition = rootCondition;
						try (FileInputStream fis = new FileInputStream(
								loadedQueryFile)) {
							// Only the classes of a query are built from the file.
							ObjectInputStream ois = new ObjectInputStream(fis) {
								// Any class other than LinkedList or a condition type is rejected
								// before an instance of it is created, and this check covers every
								// nested object in the stream.
								protected Class<?> resolveClass(ObjectStreamClass desc)
										throws IOException, ClassNotFoundException {
									Class<?> c = super.resolveClass(desc);
									if (c != LinkedList.class
											&& !ConditionOnIndividual.class
													.isAssignableFrom(c)) {
										throw new InvalidClassException(desc
												.getName(), "not part of a query");
									}
									return c;
								}
							};
							// A root of another condition type fails the cast and is reported. The
							// assignment happens only after a successful cast, so on any read
							// error rootCondition keeps its previous value and the tree is rebuilt
							// from it below.
							rootCondition = (ANDCondition) ois.readObject();

							ois.close();
						} catch (Exception e1) {
							reportException(e1,
									"Exception Thrown while attempting to "
											+ "load query");
						}

						try {
							// An exception while rebuilding, which the message attributes to a
							// query made for another ontology, restores the previous root and
							// rebuilds the tree from it.
							setTreeView(rootCondition, null);
							// The row count grows as rows expand, and the condition is checked
							// again on each pass, so nested rows are expanded too. The last pass
							// is one past the end, and expandRow ignores a row out of range.
							for (int row = 0; row <= conditionJTree
									.getRowCount(); row++) {
								conditionJTree.expandRow(row);
							}
						} catch (Exception e1) {
							reportException(
									e1,
									"Exception Thrown while attempting to load query - Wrong Ontology");
							rootCondition = previousCondition;
							setTreeView(rootCondition, null);
							for (int row = 0; row <= conditionJTree
									.getRowCount(); row++) {
								conditionJTree.expandRow(row);
							}
						}

					}
				}

			});
		}
		return loadButton;
	}

	/**
	 * Rebuilds the tree depth first, giving each condition the current model. A null parent
	 * installs the node as root of the existing tree model, so the JTree keeps its listeners.
	 * Children are appended in the order their composite iterates them.
	 */
	private void setTreeView(ConditionOnIndividual condition,
			MutableTreeNode parent) {
		condition.setModel(model);
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(condition);
		if (parent == null) {
			treeModel.setRoot(node);
		} else {
			treeModel.insertNodeInto(node, parent, parent.getChildCount());
		}
		if (condition instanceof CompositeConditionOnIndividual) {
			Iterator<ConditionOnIndividual> iterator = ((CompositeConditionOnIndividual) condition)
					.iterator();
			while (iterator.hasNext()) {
				ConditionOnIndividual coi = iterator.next();

				setTreeView(coi, node);
			}
		}
	}

	/**
	 * This method initializes saveButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getSaveButton() {
		// Serializes the whole condition graph under rootCondition. FileOutputStream truncates an
		// existing file, and any failure is reported in the error dialog.
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setText("Save Query...");
			saveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					chooser.setDialogTitle("Save Search Query");
					int returnVal = chooser
							.showSaveDialog(getTopLevelAncestor());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File saveQueryFile = chooser.getSelectedFile();
						try (FileOutputStream fos = new FileOutputStream(
								saveQueryFile)) {
							ObjectOutputStream oos = new ObjectOutputStream(fos);
							oos.writeObject(rootCondition);
							oos.close();
						} catch (Exception e1) {
							reportException(e1,
									"Exception Thrown while attempting to "
											+ "save query");
						}
					}
				}

			});
		}
		return saveButton;
	}

}
