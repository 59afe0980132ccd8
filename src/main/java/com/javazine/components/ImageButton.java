package com.javazine.components;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;

/**
 * A button of a fixed size showing an image inside a raised edge, sunken while the mouse is
 * pressed. It has no action of its own: its owner adds a mouse listener for that.
 */
public class ImageButton extends Canvas
{
	private Image		image		= null;
	private ImageObserver	observer	= null;
	private Dimension	size		= null;
	private boolean		bPressed	= false;

	/**
	 * observer is the component that loaded the image, usually the applet.
	 */
	public ImageButton(Image image, ImageObserver observer, int iWidth, int iHeight)
	{
		this.image	= image;
		this.observer	= observer;
		// Fixed size, whatever the image's own size.
		this.size	= new Dimension(iWidth, iHeight);

		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				setPressed(true);
			}

			public void mouseReleased(MouseEvent e)
			{
				setPressed(false);
			}

			public void mouseExited(MouseEvent e)
			{
				// Leaving the button while pressed raises it again, so a drag off it does not
				// leave it sunk.
				setPressed(false);
			}
		});
	}

	private void setPressed(boolean bPressed)
	{
		this.bPressed = bPressed;
		repaint();
	}

	public Dimension getPreferredSize()
	{
		return size;
	}

	public void paint(Graphics g)
	{
		// Pressed, the image moves a pixel right and down, with the sunken edge.
		int iShift = bPressed ? 1 : 0;

		if(image != null)
			g.drawImage(image, (size.width - image.getWidth(observer)) / 2 + iShift,
				(size.height - image.getHeight(observer)) / 2 + iShift, observer);

		g.setColor(Color.lightGray);
		// Drawn after the image so the edge stays on top of an image larger than the button.
		g.draw3DRect(0, 0, size.width - 1, size.height - 1, !bPressed);
	}
}
