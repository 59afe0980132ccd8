package com.javazine.components;

/**
 * One column of the grid, as AppletProperties reads it. iType 3 is a category, 4 a link and 5 an
 * image; any other number is plain text. Link and image cells are appended to sBaseUrl, and links
 * open in the browser frame sTarget.
 */
public class Column
{
	public String	sHeader		= "";
	/**
	 * These are the values AppletProperties falls back on: plain text, 100 pixels wide, shown, no
	 * base.
	 */
	public int	iType		= 1;
	public int	iWidth		= 100;
	public boolean	bVisible	= true;
	public String	sBaseUrl	= "";
	public String	sTarget		= "_self";
}
