/*
 * Stands in for Protege 3's SelectionListener: told when a selection changes.
 */
package edu.stanford.smi.protege.util;

public interface SelectionListener {

	void selectionChanged(SelectionEvent event);
}
