/*
 * Stands in for Protege 3's start: it opens the OWL file named by its argument as a project,
 * creates each tab that a manifest on the class path marks "Tab-Widget: True", hands it the
 * project, calls initialize() and shows it in a window titled with the tab's label.
 */
package edu.stanford.smi.protege;

import edu.stanford.smi.protege.model.Project;
import edu.stanford.smi.protege.widget.AbstractTabWidget;
import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.swing.JFrame;

public class Application {

	public static void main(String[] args) throws Exception {
		Project project = new Project(new JenaOWLModel(args[0]));
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for (URL url : Collections.list(loader
				.getResources("META-INF/MANIFEST.MF"))) {
			InputStream in = url.openStream();
			Manifest manifest = new Manifest(in);
			in.close();
			for (Map.Entry<String, Attributes> entry : manifest.getEntries().entrySet()) {
				if ("True".equalsIgnoreCase(entry.getValue().getValue("Tab-Widget"))) {
					String className = entry.getKey().replaceAll("\\.class$", "")
							.replace('/', '.');
					AbstractTabWidget tab = (AbstractTabWidget) loader.loadClass(
							className).getDeclaredConstructor().newInstance();
					tab.setProject(project);
					tab.initialize();
					JFrame frame = new JFrame(tab.getLabel());
					frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
					frame.add(tab);
					frame.setSize(1100, 600);
					frame.setVisible(true);
				}
			}
		}
	}
}
