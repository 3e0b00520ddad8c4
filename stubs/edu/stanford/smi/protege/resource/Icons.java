/*
 * Stands in for Protege 3's Icons: the art is missing, so the icon is a blank placeholder.
 */
package edu.stanford.smi.protege.resource;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class Icons {

	public static Icon getInstanceIcon() {
		return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	}
}
