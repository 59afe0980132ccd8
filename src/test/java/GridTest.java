/*
 * Tests Grid against a fixed four-row table that grid() builds fresh for each test. The tests
 * check the category list, filters that match nothing, navigation at both ends, and which clicks
 * fire listener events. The listener appends each event id to the shared sIds buffer, so a test
 * can check which ids were sent and in what order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.javazine.components.Column;
import com.javazine.components.Grid;
import com.javazine.components.GridEvent;
import com.javazine.components.GridListener;

import java.util.Vector;

import org.junit.Test;

public class GridTest
{
	/**
	 * JUnit makes a new instance for each test, so this buffer starts empty in every test.
	 */
	private final StringBuffer	sIds	= new StringBuffer();

	/**
	 * Columns: a name, a category, a hidden keyword; four rows, the last in no category.
	 */
	private Grid grid()
	{
		Grid grid = new Grid(null, null, null, null);
		String sHeaders[]	= { "Name", "Category", "Keyword" };
		int iTypes[]		= { 1, 3, 1 };
		for(int i = 0; i < 3; i++)
		{
			Column column	= new Column();
			column.sHeader	= sHeaders[i];
			column.iType	= iTypes[i];
			// Only Name and Category are shown; Keyword is hidden.
			column.bVisible	= i < 2;
			grid.addColumn(column);
		}
		grid.addRow(new String[] { "Apple", "Fruit", "Red" });
		grid.addRow(new String[] { "Carrot", "Vegetables", "root" });
		grid.addRow(new String[] { "Cherry", "Fruit", "red" });
		// The empty category in this row must not appear among the categories.
		grid.addRow(new String[] { "Stone", "", "" });
		grid.addGridListener(new GridListener()
		{
			public void gridChanged(GridEvent e)
			{
				sIds.append(e.getId());
			}
		});
		return grid;
	}

	@Test
	public void categoriesAreTheDistinctNonEmptyCellsInFirstOrder()
	{
		Vector vCategories = grid().getCategories();

		// Fruit occurs twice and the empty cell once, yet only two distinct entries remain, in the
		// order first seen.
		assertEquals(2, vCategories.size());
		assertEquals("Fruit", vCategories.elementAt(0));
		assertEquals("Vegetables", vCategories.elementAt(1));
	}

	@Test
	public void filtersWithoutMatchLeaveNoCurrentRow()
	{
		Grid grid = grid();

		// No row holds "plum", so nothing is current; moving next or filtering by a partial
		// category name keeps it that way.
		grid.searchSlow("plum");
		assertNull(grid.getRow());
		grid.moveNext();
		assertNull(grid.getRow());
		grid.showCategories("Fru");
		assertNull(grid.getRow());
	}

	@Test
	public void navigationStaysAtEitherEnd()
	{
		Grid grid = grid();

		// Stepping back at the first row stays on Apple; stepping past the last stays on Stone.
		grid.movePrevious();
		assertEquals("Apple", grid.getRow().sRow[0]);
		grid.moveLast();
		grid.moveNext();
		assertEquals("Stone", grid.getRow().sRow[0]);
	}

	@Test
	public void onlyClicksOnAShownCellSendEvents()
	{
		Grid grid = grid();

		DbAppletTest.clickCell(grid, 0, -1, 1);
		DbAppletTest.clickCell(grid, 0, 4, 1);
		DbAppletTest.clickCell(grid, 2, 1, 1);
		// None of the first three clicks sends an event or moves the current row off Apple.
		assertEquals("", sIds.toString());
		assertEquals("Apple", grid.getRow().sRow[0]);

		DbAppletTest.clickCell(grid, 1, 1, 1);
		DbAppletTest.clickCell(grid, 1, 1, 2);
		// The ids of the two clicks are appended in order, giving "12"; the current cell becomes
		// Carrot's category.
		assertEquals("12", sIds.toString());
		assertEquals("Vegetables", grid.getCell());
		assertEquals("Category", grid.getColumn().sHeader);
	}
}
