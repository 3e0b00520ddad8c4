/*
 * Stands in for Protege 3's SelectionEvent: a selection of its source changed.
 */
package edu.stanford.smi.protege.util;

import java.util.EventObject;

public class SelectionEvent extends EventObject {

	public SelectionEvent(Object source) {
		super(source);
	}
}
