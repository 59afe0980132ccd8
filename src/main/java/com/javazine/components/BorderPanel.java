package com.javazine.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A Panel that draws an etched border around its contents, inside insets that keep the contents
 * clear of it.
 */
public class BorderPanel extends Panel
{
	public Insets getInsets()
	{
		// Four pixels clear the two rectangles drawn at offsets 1 and 2.
		return new Insets(4, 4, 4, 4);
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();

		g.setColor(Color.gray);
		// Gray with white one pixel lower right gives the etched look.
		g.drawRect(1, 1, d.width - 3, d.height - 3);
		g.setColor(Color.white);
		g.drawRect(2, 2, d.width - 3, d.height - 3);
	}
}
