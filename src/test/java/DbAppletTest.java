/*
 * Drives DbApplet by dispatching mouse, action and item events straight to its components. It then
 * reads the grid, the category choice, the search field, the grid's status label and the open
 * frames. Output printed after start-up is collected in out, so tests compare the exact
 * showDocument lines that link and info clicks print. tearDown disposes every frame and restores
 * System.out after each test; one test also calls it midway to start a second applet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.javazine.components.Column;
import com.javazine.components.Grid;
import com.javazine.components.Row;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the applet, run in the stand-in browser on the sample code base web/ and driven
 * through events on its controls and its grid.
 */
public class DbAppletTest
{
	/**
	 * Gives each test an empty code base for startWith and extra data files.
	 */
	@Rule
	public TemporaryFolder		folder	= new TemporaryFolder();

	private AppletViewer		viewer	= null;
	/**
	 * Collects only what is printed after start-up; stdout keeps the console stream for tearDown.
	 */
	private ByteArrayOutputStream	out	= new ByteArrayOutputStream();
	private PrintStream		stdout	= System.out;

	@After
	public void tearDown()
	{
		// System.out is put back first so JUnit prints normally. The frames are disposed so that
		// frame() in a later test cannot find a dialog opened here.
		System.setOut(stdout);
		Frame frames[] = Frame.getFrames();
		for(int i = 0; i < frames.length; i++)
			frames[i].dispose();
	}

	private DbApplet start(String args[]) throws Exception
	{
		viewer = new AppletViewer(args);
		// Redirecting after run() keeps start-up output out of out, so the exact-string checks see
		// only what the test's own events print.
		viewer.run();
		System.setOut(new PrintStream(out, true));
		return (DbApplet)viewer.applet;
	}

	private DbApplet start() throws Exception
	{
		return start(new String[] { "web" });
	}

	/**
	 * A code base holding the sample, with other.properties, the sample's properties plus sExtra,
	 * named by the PROPERTIES parameter.
	 */
	private DbApplet startWith(String sExtra) throws Exception
	{
		File dir = folder.getRoot();
		Files.copy(Paths.get("web/data.txt"), new File(dir, "data.txt").toPath());
		String sProperties = new String(Files.readAllBytes(Paths.get("web/dbapplet.properties")), "UTF-8");
		// sExtra comes after the sample's lines, and Properties keeps the last value read for a
		// repeated key, so entries such as DATA_FILE_NAME are overridden.
		Files.write(new File(dir, "other.properties").toPath(), (sProperties + sExtra).getBytes("UTF-8"));
		return start(new String[] { dir.getPath(), "PROPERTIES=other.properties" });
	}

	private static void mouse(Component c, int iId, int x, int y, int iClicks)
	{
		// dispatchEvent runs the component's listeners on this thread before returning, so an
		// assert on the next line already sees the effect.
		c.dispatchEvent(new MouseEvent(c, iId, System.currentTimeMillis(), 0, x, y, iClicks, false));
	}

	private static void press(Component c)
	{
		mouse(c, MouseEvent.MOUSE_PRESSED, 1, 1, 1);
	}

	private static void enter(DbApplet applet, String sText)
	{
		// setText sends no event, so the ActionEvent that Enter in a TextField would send is
		// dispatched by hand.
		applet.searchField.setText(sText);
		applet.searchField.dispatchEvent(new ActionEvent(applet.searchField, ActionEvent.ACTION_PERFORMED, sText));
	}

	private static void choose(DbApplet applet, String sItem)
	{
		// select() fires no ItemEvent either, so one is dispatched with the item as the selected
		// object.
		applet.choiceCategories.select(sItem);
		applet.choiceCategories.dispatchEvent(new ItemEvent(applet.choiceCategories, ItemEvent.ITEM_STATE_CHANGED, sItem, ItemEvent.SELECTED));
	}

	/**
	 * Sends mouse event iId to the cell of column iColumn in shown row iRow, with the grid
	 * scrolled to its top.
	 */
	private static void atCell(Grid grid, int iId, int iColumn, int iRow, int iClicks)
	{
		// Repeats Grid.getRowHeight() with the default bold header font. It matches the grid while
		// the grid uses that font and the bold font is not shorter than the cell font.
		int iHeight	= grid.getFontMetrics(new Font("Helvetica", Font.BOLD, 12)).getHeight() + 4;
		// Starting 5 px in keeps the point inside the column. The loop adds the widths of all
		// earlier columns, hidden ones too, while columnAt skips hidden ones, so no column before
		// iColumn may be hidden.
		int x		= 5;
		for(int i = 0; i < iColumn; i++)
			x += ((Column)grid.getColumns().elementAt(i)).iWidth;
		// The header takes the first band, so a row is drawn one band lower. For example, with a
		// height of 19 and iRow 1, y is 38 + 9 = 47, and rowAt gives 47 / 19 - 1 + 0 = 1.
		mouse(grid, iId, x, (iRow + 1) * iHeight + iHeight / 2, iClicks);
	}

	static void clickCell(Grid grid, int iColumn, int iRow, int iClicks)
	{
		atCell(grid, MouseEvent.MOUSE_CLICKED, iColumn, iRow, iClicks);
	}

	private static String name(Grid grid)
	{
		return grid.getRow().sRow[0];
	}

	/**
	 * The number of shown rows, counted with the grid's own navigation.
	 */
	static int count(Grid grid)
	{
		// Side effect: this leaves the last shown row current.
		grid.moveFirst();
		int iCount = grid.getRow() == null ? 0 : 1;
		// setCurrent clamps at the end, so moveNext on the last row returns the same Row object,
		// which ends the loop. With rows r0 and r1: r0 counts 1, the step to r1 makes 2, and the
		// next step returns r1 again. Nothing shown gives 0.
		for(Row row = grid.getRow(); row != null; iCount++)
		{
			grid.moveNext();
			if(grid.getRow() == row)
				return iCount;
			row = grid.getRow();
		}
		return 0;
	}

	private static String status(Grid grid)
	{
		// The first Label among the grid's direct children is its status line.
		return ((Label)find(grid, Label.class)).getText();
	}

	private static Component find(Container container, Class type)
	{
		Component components[] = container.getComponents();
		for(int i = 0; i < components.length; i++)
			if(type.isInstance(components[i]))
				return components[i];
		return null;
	}

	private static Frame frame(String sTitle)
	{
		Frame frames[] = Frame.getFrames();
		for(int i = 0; i < frames.length; i++)
			if(frames[i].isDisplayable() && frames[i].getTitle().equals(sTitle))
				return frames[i];
		return null;
	}

	@Test
	public void startShowsTheAboutDialogThenEveryRowAndTheCategories() throws Exception
	{
		DbApplet applet = start();

		// Right after start the about dialog is up and the applet is unlicensed. The choice lists
		// "All Items" and then the three categories in the order first met.
		assertTrue(applet.dlgAbout.isVisible());
		assertFalse(applet.bLicensed);
		assertEquals(12, count(applet.grid));
		assertEquals(4, applet.choiceCategories.getItemCount());
		assertEquals("All Items", applet.choiceCategories.getItem(0));
		assertEquals("Nuts", applet.choiceCategories.getItem(3));
		assertTrue(applet.ibtnFirst.isShowing());
	}

	@Test
	public void layoutEntryOfTheNamedPropertiesFileHidesItsGroup() throws Exception
	{
		// The space separates key and value. Only the navigation group disappears; the search
		// field stays.
		DbApplet applet = startWith("LAYOUT_NAVIGATION_BUTTONS NO\n");

		assertFalse(applet.ibtnFirst.isShowing());
		assertTrue(applet.searchField.isShowing());
	}

	@Test
	public void missingDataFileShowsTheErrorCentredInPlaceOfTheGrid() throws Exception
	{
		DbApplet applet = startWith("DATA_FILE_NAME missing.txt\n");

		// With no data there is no grid and an empty choice, and the buttons change nothing.
		assertFalse(applet.grid.isShowing());
		assertEquals(0, applet.choiceCategories.getItemCount());
		press(applet.ibtnNext);
		press(applet.ibtnReset);
		press(applet.ibtnSearch);
		assertNull(applet.grid.getRow());

		BufferedImage image = new BufferedImage(applet.getWidth(), applet.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(applet.getBackground());
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(applet.getForeground());
		applet.paint(g);
		// Finds the outermost black pixels, skipping the top and bottom lines, and checks that the
		// margins to their left and right differ by at most 2 px. For example, at width 400 with
		// text from x 150 to x 249, both margins are 150.
		int iLeft = image.getWidth();
		int iRight = 0;
		for(int x = 0; x < image.getWidth(); x++)
			for(int y = 1; y < image.getHeight() - 1; y++)
				if(image.getRGB(x, y) == Color.black.getRGB())
				{
					iLeft = Math.min(iLeft, x);
					iRight = x;
				}
		assertTrue(iRight > iLeft);
		assertTrue(Math.abs(iLeft - (image.getWidth() - 1 - iRight)) <= 2);
	}

	@Test
	public void navigationButtonsMoveTheCurrentRow() throws Exception
	{
		DbApplet applet = start();

		// The first rows are Apple, Banana and Cherry, so two steps from Apple reach Cherry.
		press(applet.ibtnNext);
		press(applet.ibtnNext);
		assertEquals("Cherry", name(applet.grid));
		press(applet.ibtnPrevious);
		assertEquals("Banana", name(applet.grid));
		press(applet.ibtnLast);
		assertEquals("Pistachio", name(applet.grid));
		press(applet.ibtnFirst);
		assertEquals("Apple", name(applet.grid));
	}

	@Test
	public void searchShowsMatchingRowsAndEmptySearchShowsAll() throws Exception
	{
		DbApplet applet = start();

		choose(applet, "Fruit");
		// A search resets the choice to "All Items", looks through every row ignoring case, and
		// finds only Carrot.
		enter(applet, "VITAMIN");
		assertEquals(0, applet.choiceCategories.getSelectedIndex());
		assertEquals(1, count(applet.grid));
		assertEquals("Carrot", name(applet.grid));

		applet.searchField.setText("orchard");
		// The search button runs the field's current text just as Enter does.
		press(applet.ibtnSearch);
		assertEquals(2, count(applet.grid));

		// A search of only spaces shows every row, as an empty search does.
		enter(applet, "  ");
		assertEquals(12, count(applet.grid));
	}

	@Test
	public void categoryChoiceShowsItsRowsAndAllItemsClearsTheSearch() throws Exception
	{
		DbApplet applet = start();

		// Walnut is the first Nuts row; four rows are in that category.
		choose(applet, "Nuts");
		assertEquals("Walnut", name(applet.grid));
		assertEquals(4, count(applet.grid));

		applet.searchField.setText("pea");
		// "All Items" also clears the text typed but not searched.
		choose(applet, "All Items");
		assertEquals(12, count(applet.grid));
		assertEquals("", applet.searchField.getText());
	}

	@Test
	public void resetClearsSearchAndCategory() throws Exception
	{
		DbApplet applet = start();

		enter(applet, "nut");
		choose(applet, "Vegetables");
		applet.searchField.setText("nut");
		// Reset clears the field, selects "All Items" and shows all 12 rows.
		press(applet.ibtnReset);

		assertEquals("", applet.searchField.getText());
		assertEquals(0, applet.choiceCategories.getSelectedIndex());
		assertEquals(12, count(applet.grid));
	}

	@Test
	public void hintsShowOnTheStatusLineUnlessTurnedOff() throws Exception
	{
		DbApplet applet = start();

		// Entering a button or the choice puts its hint on the grid's status line, and leaving
		// clears it.
		mouse(applet.ibtnNext, MouseEvent.MOUSE_ENTERED, 1, 1, 0);
		assertEquals("Move to next row", status(applet.grid));
		mouse(applet.ibtnNext, MouseEvent.MOUSE_EXITED, 1, 1, 0);
		assertEquals("", status(applet.grid));
		mouse(applet.choiceCategories, MouseEvent.MOUSE_ENTERED, 1, 1, 0);
		assertEquals("Show by category", status(applet.grid));
		// Column 4 of Banana's row; moving the mouse over a cell shows that cell's text.
		atCell(applet.grid, MouseEvent.MOUSE_MOVED, 4, 1, 0);
		assertEquals("Long and soft, grown in warm lands", status(applet.grid));
		// Closes the first applet's frames before a second start with hints turned off.
		tearDown();

		applet = startWith("TOOLTIP_SHOW_TOOLTIP NO\n");
		mouse(applet.ibtnNext, MouseEvent.MOUSE_ENTERED, 1, 1, 0);
		assertEquals("", status(applet.grid));
	}

	@Test
	public void clickOnALinkCellShowsTheDocument() throws Exception
	{
		DbApplet applet = start();

		// Column 2 holds links. Clicking Banana's prints one showDocument line with the resolved
		// URL and the column's target.
		clickCell(applet.grid, 2, 1, 1);
		assertEquals("Banana", name(applet.grid));
		assertEquals("showDocument http://www.example.com/banana.html _blank\n", out.toString());

		clickCell(applet.grid, 2, 5, 1);
		assertEquals("Lettuce", name(applet.grid));
		// Lettuce becomes current, but nothing more is printed.
		assertEquals("showDocument http://www.example.com/banana.html _blank\n", out.toString());
	}

	@Test
	public void clickOnAPictureCellOpensTheImageDialog() throws Exception
	{
		DbApplet applet = start();

		// Column 3 of Carrot's row holds a picture.
		clickCell(applet.grid, 3, 4, 1);

		assertTrue(applet.dlgImage.isVisible());
		// The picture stands first, at the dialog's west. ImageCanvas adds 4 px on each side, so a
		// 64 px picture gives 72.
		assertEquals(64 + 8, applet.dlgImage.getComponent(0).getPreferredSize().width);
		assertTrue(((TextArea)find(applet.dlgImage, TextArea.class)).getText().indexOf("Carrot") > 0);
	}

	@Test
	public void doubleClickOpensTheRecordDialog() throws Exception
	{
		DbApplet applet = start();

		clickCell(applet.grid, 0, 2, 1);
		// A double click on Cherry opens the record dialog. Each header is padded with spaces to
		// 15 characters, and every column is listed with its raw cell.
		clickCell(applet.grid, 0, 2, 2);

		String sRecord = ((TextArea)find(frame("Database Applet Record"), TextArea.class)).getText();
		assertEquals("Name           Cherry\nCategory       Fruit\nLink           cherry.html\n"
			+ "Picture        red.gif\nDescription    Small and dark, with a stone\n", sRecord);
	}

	@Test
	public void aboutButtonReplacesTheAboutDialog() throws Exception
	{
		DbApplet applet = start();
		AboutDialog dlgFirst = applet.dlgAbout;

		// The home button disposes the open about dialog and shows a new one.
		press(applet.ibtnHome);
		assertNotSame(dlgFirst, applet.dlgAbout);
		assertFalse(dlgFirst.isDisplayable());
		assertTrue(applet.dlgAbout.isVisible());

		applet.dlgAbout.btnInfo.dispatchEvent(new ActionEvent(applet.dlgAbout.btnInfo, ActionEvent.ACTION_PERFORMED, ""));
		// The info button prints a showDocument line; Close disposes the dialog.
		assertEquals("showDocument http://www.vendor.example/applet/ Database Applet\n", out.toString());
		applet.dlgAbout.btnClose.dispatchEvent(new ActionEvent(applet.dlgAbout.btnClose, ActionEvent.ACTION_PERFORMED, ""));
		assertFalse(applet.dlgAbout.isDisplayable());
	}

	@Test
	public void wrongLicenceKeyStillOpensTheAboutDialog() throws Exception
	{
		// A key that does not fit leaves the applet unlicensed, and the about dialog still opens.
		DbApplet applet = startWith("LICENSE_KEY ABCDEFGHIJKLMNOPQRSTUVWXYZ\n");

		assertFalse(applet.bLicensed);
		assertTrue(applet.dlgAbout.isVisible());
	}

	@Test
	public void closingTheViewerDisposesTheDialogs() throws Exception
	{
		DbApplet applet = start();

		clickCell(applet.grid, 3, 0, 1);
		clickCell(applet.grid, 3, 0, 2);
		Frame dlgRecord = frame("Database Applet Record");
		// Closing the viewer window disposes the picture dialog, the record dialog and the viewer.
		viewer.dispatchEvent(new WindowEvent(viewer, WindowEvent.WINDOW_CLOSING));

		assertFalse(applet.dlgImage.isDisplayable());
		assertFalse(dlgRecord.isDisplayable());
		assertFalse(viewer.isDisplayable());
	}

	@Test
	public void dataLinesSplitAtTheDelimiterEntry() throws Exception
	{
		// With '|' as the delimiter, ';' stays inside a cell, and spaces and then quotes are
		// trimmed off "Fig".
		Files.write(folder.newFile("pipes.txt").toPath(), (" \"Fig\" |Fruit;Tree\n"
			+ "a|b|c|d|e|f|g|h\n" + "Kiwi\n").getBytes("UTF-8"));
		DbApplet applet = startWith("DATA_FILE_NAME pipes.txt\nDATA_FILE_DELIMITER |\n");

		assertEquals("Fig", applet.grid.getRow().sRow[0]);
		assertEquals("Fruit;Tree", applet.grid.getRow().sRow[1]);
		applet.grid.moveNext();
		assertEquals("f", applet.grid.getRow().sRow[5]);
		// Rows are cut or padded to six cells: the eight-field line keeps six, and "Kiwi" gets
		// empty cells.
		assertEquals(6, applet.grid.getRow().sRow.length);
		applet.grid.moveNext();
		assertEquals("Kiwi", applet.grid.getRow().sRow[0]);
		assertEquals("", applet.grid.getRow().sRow[5]);
	}

	@Test
	public void trimTakesTheCharacterOffBothEnds()
	{
		assertEquals("x", new Util().trim("\"x\"", '"'));
		// Both leading quotes and the one trailing quote go, but the inner quotes stay. A lone
		// quote leaves "".
		assertEquals("a \"b\" c", new Util().trim("\"\"a \"b\" c\"", '"'));
		assertEquals("", new Util().trim("\"", '"'));
	}
}
