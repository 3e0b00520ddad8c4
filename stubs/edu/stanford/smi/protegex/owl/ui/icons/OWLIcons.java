/*
 * Stands in for Protege 3 (Protege-OWL's OWLIcons): the art is missing, so the icon is a blank
 * placeholder.
 */
package edu.stanford.smi.protegex.owl.ui.icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class OWLIcons {

	public static Icon getPrimitiveClsIcon() {
		// A blank image, unlike Protege's icon.
		return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	}
}
