package com.javazine.components;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Shows a label with the percentage done, and a bar under it. Each updateProgress() counts one
 * step of iMax; past iMax the bar stays full.
 */
public class ProgressBar extends Canvas
{
	private String		sLabel		= "";
	private int		iMax		= 0;
	private int		iCount		= 0;
	private Dimension	size		= null;

	public ProgressBar(String sLabel, int iMax, Dimension size)
	{
		this.sLabel	= sLabel;
		this.iMax	= iMax;
		this.size	= size;
	}

	public void updateProgress()
	{
		iCount++;
		repaint();
	}

	private int getPercent()
	{
		// Integer division rounds down: 3 of 8 show 37%. An iMax of 0 or less shows 100.
		return iMax > 0 ? Math.min(100, iCount * 100 / iMax) : 100;
	}

	public Dimension getPreferredSize()
	{
		return size;
	}

	public void paint(Graphics g)
	{
		FontMetrics fm	= g.getFontMetrics();
		// The bar starts 2 pixels under the label line.
		int iBarTop	= fm.getHeight() + 2;
		// A width of 201 at 50% gives 100 pixels.
		int iBarWidth	= (size.width - 1) * getPercent() / 100;

		g.setColor(Color.black);
		g.drawString(sLabel + getPercent() + "%", 0, fm.getAscent());
		g.drawRect(0, iBarTop, size.width - 1, size.height - iBarTop - 1);
		g.setColor(Color.blue);
		// Inset one pixel inside the outline; at 0% the width is -1 and nothing is filled.
		g.fillRect(1, iBarTop + 1, iBarWidth - 1, size.height - iBarTop - 2);
	}
}
