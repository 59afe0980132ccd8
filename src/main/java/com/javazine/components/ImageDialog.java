package com.javazine.components;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A TextDialog with a picture left of the text: the picture at sURL beside a row's record.
 */
public class ImageDialog extends TextDialog
{
	public ImageDialog(String sTitle, String sURL, String sRecord)
	{
		// The canvas loads its picture before the dialog is packed.
		super(sTitle, sRecord, new ImageCanvas(sURL));
	}

	/**
	 * Loads the picture in its constructor and waits for it, so that its size is known when the
	 * dialog is packed. A picture that can't be had leaves it empty.
	 */
	static class ImageCanvas extends Canvas
	{
		private Image	image	= null;

		ImageCanvas(String sURL)
		{
			try
			{
				image = getToolkit().getImage(new URL(sURL));

				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(image, 0);
				// Blocks the calling thread until the picture has loaded or failed.
				tracker.waitForAll();

				// A failed load leaves a zero-size canvas, so the text takes the whole dialog.
				if(tracker.isErrorAny())
					image = null;
			}
			catch(MalformedURLException e)
			{
				e.printStackTrace();
			}
			catch(InterruptedException e)
			{
			}
		}

		public Dimension getPreferredSize()
		{
			// Four pixels on each side, matching the drawImage offset: a 64-pixel picture gives
			// 72.
			return image != null ? new Dimension(image.getWidth(this) + 8, image.getHeight(this) + 8) : new Dimension(0, 0);
		}

		public void paint(Graphics g)
		{
			if(image != null)
				g.drawImage(image, 4, 4, this);
		}
	}
}
