package com.javazine.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 * A table: a header line, then the shown rows in the columns' widths (hidden columns are not
 * drawn), the current row marked. A vertical scrollbar scrolls the rows and a status line at the
 * foot shows the tooltip text. A click on a cell sends GridEvent 1, a double click GridEvent 2.
 */
public class Grid extends Panel
{
	/**
	 * Must match the category number documented on Column.
	 */
	private static final int	TYPE_CATEGORY	= 3;

	private Font		fHeader		= null;
	private Font		fCell		= null;
	private Color		cCurrent	= null;

	private Vector		vColumns	= new Vector();
	private Vector		vRows		= new Vector();
	/**
	 * vShown holds the same Row objects as vRows, a subset in data order; showRows rebuilds it.
	 */
	private Vector		vShown		= new Vector();
	private Vector		vListeners	= new Vector();

	// iCurrent and iTop index vShown; iCurrent is -1 while no row is shown
	private int		iCurrent	= -1;
	/**
	 * First shown row drawn under the header; refresh keeps it between 0 and the last full page.
	 */
	private int		iTop		= 0;
	/**
	 * An element of vColumns, so indexOf gives its cell index in each row.
	 */
	private Column		colClicked	= null;

	private boolean		bToolTip	= false;
	private Scrollbar	sbRows		= new Scrollbar(Scrollbar.VERTICAL);
	private Label		lblStatus	= new Label();

	/**
	 * Null fonts and colour take defaults. Nothing in the properties concerns the grid itself.
	 */
	public Grid(Font fHeader, Font fCell, Color cCurrent, AppletProperties properties)
	{
		this.fHeader	= fHeader != null ? fHeader : new Font("Helvetica", Font.BOLD, 12);
		this.fCell	= fCell != null ? fCell : new Font("Helvetica", Font.PLAIN, 12);
		this.cCurrent	= cCurrent != null ? cCurrent : new Color(204, 204, 255);

		setLayout(new BorderLayout());
		add(sbRows, BorderLayout.EAST);
		add(lblStatus, BorderLayout.SOUTH);

		sbRows.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				// The scrollbar value is the top row, so scrolling moves iTop but leaves the
				// current row.
				iTop = sbRows.getValue();
				repaint();
			}
		});

		GridMouseListener listener = new GridMouseListener();
		addMouseListener(listener);
		addMouseMotionListener(listener);
	}

	class GridMouseListener extends MouseAdapter implements MouseMotionListener
	{
		public void mouseClicked(MouseEvent e)
		{
			int iRow	= rowAt(e.getY());
			int iColumn	= columnAt(e.getX());

			// Clicks on the header, below the last row or right of the last visible column do
			// nothing; triple clicks are dropped, so listeners see only ids 1 and 2.
			if(iRow < 0 || iColumn < 0 || e.getClickCount() > 2)
				return;

			// Set before the listeners run, so getRow and getCell in gridChanged give the clicked
			// cell. A double click comes after a single click with count 1.
			iCurrent	= iRow;
			colClicked	= (Column)vColumns.elementAt(iColumn);
			repaint();

			GridEvent event = new GridEvent(Grid.this, e.getClickCount());
			for(int i = 0; i < vListeners.size(); i++)
				((GridListener)vListeners.elementAt(i)).gridChanged(event);
		}

		public void mouseMoved(MouseEvent e)
		{
			int iRow = rowAt(e.getY());

			// Over the header or an empty spot cell gives "", which clears the status line.
			setToolTip(cell(iRow >= 0 ? (Row)vShown.elementAt(iRow) : null, columnAt(e.getX())));
		}

		public void mouseDragged(MouseEvent e)
		{
		}

		public void mouseExited(MouseEvent e)
		{
			setToolTip("");
		}
	}

	public void addGridListener(GridListener listener)
	{
		vListeners.addElement(listener);
	}

	public void addColumn(Column column)
	{
		vColumns.addElement(column);
	}

	public Vector getColumns()
	{
		return vColumns;
	}

	public void addRow(String sRow[])
	{
		Row row = new Row(sRow);

		vRows.addElement(row);
		vShown.addElement(row);
		// The first row added becomes current; later ones leave it.
		if(iCurrent < 0)
			iCurrent = 0;
		refresh();
	}

	/**
	 * The distinct non-empty cells of the category columns, in the order first met.
	 */
	public Vector getCategories()
	{
		Vector vCategories = new Vector();

		for(int i = 0; i < vRows.size(); i++)
		{
			String sRow[] = ((Row)vRows.elementAt(i)).sRow;

			for(int j = 0; j < sRow.length; j++)
			{
				// Cells beyond the configured columns are never categories.
				if(isCategory(j) && sRow[j].length() > 0 && !vCategories.contains(sRow[j]))
					vCategories.addElement(sRow[j]);
			}
		}

		return vCategories;
	}

	public void showAll()
	{
		showRows(null, null);
	}

	public void showCategories(String sCategory)
	{
		showRows(sCategory, null);
	}

	/**
	 * Shows the rows where any cell, hidden ones included, contains sText, ignoring case.
	 */
	public void searchSlow(String sText)
	{
		// Lowercased once here; showRows lowercases each cell to match.
		showRows(null, sText.toLowerCase());
	}

	private void showRows(String sCategory, String sText)
	{
		vShown.removeAllElements();

		for(int i = 0; i < vRows.size(); i++)
		{
			Row row		= (Row)vRows.elementAt(i);
			// With neither filter every row shows and the inner loop does not run.
			boolean bShow	= sCategory == null && sText == null;

			// Stops at the first matching cell.
			for(int j = 0; j < row.sRow.length && !bShow; j++)
			{
				if(sCategory != null)
					bShow = isCategory(j) && row.sRow[j].equals(sCategory);
				else
					bShow = row.sRow[j].toLowerCase().indexOf(sText) >= 0;
			}

			if(bShow)
				vShown.addElement(row);
		}

		// After filtering the list scrolls to the top and the first match becomes current, or
		// none.
		iTop		= 0;
		iCurrent	= vShown.size() > 0 ? 0 : -1;
		refresh();
	}

	private boolean isCategory(int iColumn)
	{
		return iColumn < vColumns.size() && ((Column)vColumns.elementAt(iColumn)).iType == TYPE_CATEGORY;
	}

	public void moveFirst()
	{
		setCurrent(0);
	}

	public void movePrevious()
	{
		setCurrent(iCurrent - 1);
	}

	public void moveNext()
	{
		setCurrent(iCurrent + 1);
	}

	public void moveLast()
	{
		setCurrent(vShown.size() - 1);
	}

	/**
	 * Makes a shown row current, staying at either end, and scrolls it into view.
	 */
	private void setCurrent(int iRow)
	{
		// With no shown row iCurrent stays -1.
		if(vShown.size() == 0)
			return;

		// Clamped, so movePrevious on the first row and moveNext on the last stay put.
		iCurrent = Math.max(0, Math.min(iRow, vShown.size() - 1));

		// Scrolls as little as it can: with 5 rows visible and iTop 0, moving to row 7 sets iTop
		// to 3.
		if(iCurrent < iTop)
			iTop = iCurrent;
		else if(iCurrent >= iTop + getVisibleRows())
			iTop = iCurrent - getVisibleRows() + 1;

		refresh();
	}

	public Row getRow()
	{
		return iCurrent >= 0 ? (Row)vShown.elementAt(iCurrent) : null;
	}

	/**
	 * The column last clicked; null before the first click.
	 */
	public Column getColumn()
	{
		return colClicked;
	}

	/**
	 * The current row's cell in the column last clicked.
	 */
	public String getCell()
	{
		return cell(getRow(), vColumns.indexOf(colClicked));
	}

	private String cell(Row row, int iColumn)
	{
		return row != null && iColumn >= 0 && iColumn < row.sRow.length ? row.sRow[iColumn] : "";
	}

	public void enableToolTip(boolean bEnable)
	{
		bToolTip = bEnable;
		if(!bEnable)
			lblStatus.setText("");
	}

	/**
	 * Shows sText on the status line while tooltips are enabled; "" clears it.
	 */
	public void setToolTip(String sText)
	{
		if(bToolTip)
			lblStatus.setText(sText);
	}

	private int getRowHeight()
	{
		// Header and cells share one height, the taller font plus 4 pixels.
		return Math.max(getFontMetrics(fHeader).getHeight(), getFontMetrics(fCell).getHeight()) + 4;
	}

	private int getTableHeight()
	{
		// The status line's height is taken off so rows are not drawn under it.
		return getSize().height - lblStatus.getSize().height;
	}

	/**
	 * How many rows fit wholly under the header, at least one.
	 */
	private int getVisibleRows()
	{
		// One line goes to the header: 200 pixels at 20 a row give 10 lines, 9 rows. The floor of
		// 1 covers a grid not yet laid out.
		return Math.max(1, getTableHeight() / getRowHeight() - 1);
	}

	/**
	 * The index in vShown of the row drawn at y, or -1 for the header and below the last row.
	 */
	private int rowAt(int y)
	{
		int iRow = y / getRowHeight() - 1 + iTop;

		return y >= getRowHeight() && iRow < vShown.size() ? iRow : -1;
	}

	/**
	 * The index in vColumns of the visible column drawn at x, or -1.
	 */
	private int columnAt(int x)
	{
		int iRight = 0;

		// Hidden columns take no width, but the index returned counts them, so it is also the cell
		// index in a row.
		for(int i = 0; i < vColumns.size(); i++)
		{
			Column column = (Column)vColumns.elementAt(i);

			if(column.bVisible)
			{
				iRight += column.iWidth;
				if(x < iRight)
					return i;
			}
		}

		return -1;
	}

	/**
	 * Keeps iTop within the shown rows and the scrollbar in step with it, then repaints.
	 */
	private void refresh()
	{
		int iVisible = getVisibleRows();

		// min before max: with fewer shown rows than fit, iTop becomes 0, never negative.
		iTop = Math.max(0, Math.min(iTop, vShown.size() - iVisible));
		// The maximum is at least iVisible, so the visible amount never exceeds the range; 12 rows
		// with 5 visible allow values 0 to 7.
		sbRows.setValues(iTop, iVisible, 0, Math.max(vShown.size(), iVisible));
		sbRows.setBlockIncrement(iVisible);
		repaint();
	}

	public void doLayout()
	{
		super.doLayout();
		// The visible row count depends on the new size, so iTop and the scrollbar are redone
		// after every layout.
		refresh();
	}

	public void update(Graphics g)
	{
		// Skips the background clear, which paint covers itself, to avoid flicker.
		paint(g);
	}

	public void paint(Graphics g)
	{
		Dimension d	= getSize();
		int iWidth	= d.width - sbRows.getSize().width;
		int iHeight	= getTableHeight();
		int iRowHeight	= getRowHeight();

		g.setColor(Color.white);
		g.fillRect(0, 0, iWidth, iHeight);
		g.setColor(Color.lightGray);
		g.fillRect(0, 0, iWidth, iRowHeight);

		// iCurrent -1 is never marked, since iTop is never below 0.
		if(iCurrent >= iTop)
		{
			g.setColor(cCurrent);
			g.fillRect(0, (iCurrent - iTop + 1) * iRowHeight, iWidth, iRowHeight);
		}

		int x = 0;
		for(int i = 0; i < vColumns.size(); i++)
		{
			Column column = (Column)vColumns.elementAt(i);

			if(!column.bVisible)
				continue;

			drawCell(g, column.sHeader, fHeader, x, 0, column.iWidth, iRowHeight);
			for(int iRow = iTop, y = iRowHeight; iRow < vShown.size() && y < iHeight; iRow++, y += iRowHeight)
				drawCell(g, cell((Row)vShown.elementAt(iRow), i), fCell, x, y, column.iWidth, iRowHeight);

			x += column.iWidth;
			g.setColor(Color.gray);
			// The separator takes the column's last pixel; drawCell leaves that pixel free.
			g.drawLine(x - 1, 0, x - 1, iHeight);
		}

		g.setColor(Color.gray);
		g.drawLine(0, iRowHeight - 1, iWidth, iRowHeight - 1);
	}

	private void drawCell(Graphics g, String sText, Font font, int x, int y, int iWidth, int iHeight)
	{
		// The clip keeps long text out of the next column; width - 1 spares the separator.
		Graphics gCell = g.create(x, y, iWidth - 1, iHeight);

		gCell.setColor(Color.black);
		gCell.setFont(font);
		// The baseline sits 2 pixels plus the descent above the cell's bottom.
		gCell.drawString(sText, 3, iHeight - 2 - gCell.getFontMetrics().getDescent());
		gCell.dispose();
	}
}
