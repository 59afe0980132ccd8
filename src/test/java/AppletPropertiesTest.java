/*
 * Checks AppletProperties against properties files written into a temporary folder and loaded
 * through the code base of an AppletViewer opened on that folder. One test reads two columns and
 * stops at the gap before COLUMN_4, one reads the delimiter entry, and one checks that an
 * unreadable file leaves every getter at its default.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.javazine.components.AppletProperties;
import com.javazine.components.Column;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppletPropertiesTest
{
	@Rule
	public TemporaryFolder	folder	= new TemporaryFolder();

	private AppletProperties load(String sText) throws Exception
	{
		File dir = folder.getRoot();
		Files.write(new File(dir, "test.properties").toPath(), sText.getBytes("UTF-8"));
		// The folder is the viewer's code base, so a relative BASE_URL resolves against the
		// folder's URI, which is what the first test expects.
		AppletViewer viewer = new AppletViewer(new String[] { dir.getPath() });
		AppletProperties properties = new AppletProperties(viewer.applet);
		properties.load(viewer.getCodeBase() + "test.properties");
		return properties;
	}

	@Test
	public void columnsAreReadUpToTheFirstNumberWithoutHeader() throws Exception
	{
		// A tab or a run of tabs separates each key from its value. "wide" fails to parse, so the
		// width stays at 100. There is no COLUMN_3_HEADER, so the loop stops before COLUMN_4 is
		// read.
		AppletProperties properties = load("COLUMN_1_HEADER\t\tPicture\nCOLUMN_1_TYPE\t5\nCOLUMN_1_WIDTH\t80\n"
			+ "COLUMN_1_VISIBLE\tNO\nCOLUMN_1_BASE_URL\tpictures/\nCOLUMN_1_TARGET\t_blank\n"
			+ "COLUMN_2_HEADER\tLink\nCOLUMN_2_BASE_URL\thttp://www.example.com/\nCOLUMN_2_WIDTH\twide\n"
			+ "COLUMN_4_HEADER\tLost\n");
		Vector vColumns = properties.getColumns();

		assertEquals(2, vColumns.size());
		Column picture = (Column)vColumns.elementAt(0);
		assertEquals("Picture", picture.sHeader);
		assertEquals(5, picture.iType);
		assertEquals(80, picture.iWidth);
		assertFalse(picture.bVisible);
		assertEquals(folder.getRoot().toURI() + "pictures/", picture.sBaseUrl);
		assertEquals("_blank", picture.sTarget);

		Column link = (Column)vColumns.elementAt(1);
		// With no TYPE entry, iType keeps Column's default of 1.
		assertEquals(1, link.iType);
		assertEquals(100, link.iWidth);
		assertTrue(link.bVisible);
		assertEquals("http://www.example.com/", link.sBaseUrl);
	}

	@Test
	public void delimiterIsTheFirstCharacterOfItsEntry() throws Exception
	{
		// Properties turns the escaped \t in the value into a real tab and drops the whitespace
		// after the key. That makes charAt(0) a tab in the first case and '|' in the second, where
		// ';' is never reached.
		assertEquals('\t', load("DATA_FILE_DELIMITER\t\\t\n").getDelimiter());
		assertEquals('|', load("DATA_FILE_DELIMITER |;\n").getDelimiter());
	}

	@Test
	public void unreadableFileLeavesEveryDefault() throws Exception
	{
		// load("") reads an empty file. The second load then fails, prints its trace and adds
		// nothing, so there is no COLUMN_1_HEADER and no columns.
		AppletProperties properties = load("");
		properties.load(folder.getRoot().toURI() + "missing.properties");

		assertEquals("Database Applet", properties.getProperty("TITLE", "Database Applet"));
		assertEquals(100, properties.getIntProperty("DATA_FILE_ROW_COUNT", 100));
		assertEquals(';', properties.getDelimiter());
		assertEquals(0, properties.getColumns().size());
	}
}
