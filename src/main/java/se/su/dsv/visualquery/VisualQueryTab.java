/*
 * Protégé tab that hosts the visual query panel under the label "Visual Query"; initialize builds
 * the panel and passes it the current project before adding it.
 */
package se.su.dsv.visualquery;

import edu.stanford.smi.protege.resource.Icons;
import edu.stanford.smi.protege.widget.AbstractTabWidget;

public class VisualQueryTab extends AbstractTabWidget {


	private static final long serialVersionUID = 4386888571980070246L;

	public void initialize() {
    		VisualQueryPanel panel = new VisualQueryPanel();
    		panel.setProject(getProject());
        add(panel, null);
        setLabel("Visual Query");  	
        setIcon(Icons.getInstanceIcon());
	}
   
}
