package com.javazine.components;

import java.util.EventObject;

/**
 * Sent by a Grid to its listeners: id 1 after a click on a cell, id 2 after a double click.
 */
public class GridEvent extends EventObject
{
	private int	iId;

	/**
	 * iId is the click count, 1 or 2, as Grid passes it.
	 */
	public GridEvent(Grid grid, int iId)
	{
		super(grid);
		this.iId = iId;
	}

	public int getId()
	{
		return iId;
	}
}
