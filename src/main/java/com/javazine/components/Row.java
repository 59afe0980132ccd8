package com.javazine.components;

/**
 * The cells of one data line, one a column, hidden columns included.
 */
public class Row
{
	public String	sRow[];

	public Row(String sRow[])
	{
		// The array is kept as given; Grid reads its cells by column index.
		this.sRow = sRow;
	}
}
