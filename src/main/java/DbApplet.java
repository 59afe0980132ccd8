import com.javazine.components.AppletProperties;
import com.javazine.components.BorderPanel;
import com.javazine.components.Column;
import com.javazine.components.Grid;
import com.javazine.components.GridEvent;
import com.javazine.components.GridListener;
import com.javazine.components.ImageButton;
import com.javazine.components.ImageDialog;
import com.javazine.components.ProgressBar;
import com.javazine.components.Row;
import com.javazine.components.TextDialog;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

/***********************************************************************
* the class uses the following applet parameter and properties file entries:
*
* 	PROPERTIES			dbapplet.properties
*	DATA_FILE_NAME			data.txt
*	DATA_FILE_ROW_COUNT		100
*	LAYOUT_NAVIGATION_BUTTONS	YES
*	LAYOUT_SEARCH_BUTTONS		YES
*	LAYOUT_ABOUT_BUTTON		YES
*	TITLE				Database Applet
*	ALIAS_ALL_ITEMS			All Items
*       TOOLTIP_SHOW_TOOLTIP            YES
*       TOOLTIP_SHOW_BY_CATEGORY        Show by category
*       TOOLTIP_SEARCH_FOR_KEYWORDS     Search for keywords
*       TOOLTIP_SHOW_ALL_ROWS       	Show all rows
*       TOOLTIP_MOVE_TO_FIRST_ROW       Move to first row
*       TOOLTIP_MOVE_TO_PREVIOUS_ROW 	Move to previous row
*       TOOLTIP_MOVE_TO_NEXT_ROW        Move to next row
*       TOOLTIP_MOVE_TO_LAST_ROW        Move to last row
*       TOOLTIP_ABOUT_DATABASE_APPLET	About database applet
*
* OPTIONAL PROPERTIES FILE ENTRYS
* -------------------------------
*
*	LICENSE_KEY		XXXXXXXXXXXXXXXXXXXXXXXXx
*
* Otherwise the applet will display an ABOUT DIALOG BOX
*
*****************************************************************************************************************
*
*    DbApplet : grid component, which shows a table
*	with data arranged in columns and rows. Clicking on
*	a row makes the row activated and you can access the
*	row attributes (categories, url etc)
*
*****************************************************************************************************************/

public final class DbApplet extends Applet implements ActionListener, GridListener, ItemListener
{

/*
*	package visible fields are shared with the mouse listener
*/

	public ProgressBar		pBar			= null;
	/**
	 * These controls are package visible so ToolMouseListener can compare event sources against
	 * them and act on them.
	 */
	ImageButton			ibtnFirst		= null;
	ImageButton			ibtnNext		= null;
	ImageButton			ibtnPrevious		= null;
	ImageButton			ibtnLast		= null;
	ImageButton			ibtnReset		= null;
	ImageButton			ibtnSearch		= null;
	ImageButton			ibtnHome		= null;
	Choice				choiceCategories	= null;
	TextField			searchField		= null;


	private Image			imgFirst                = null;
	private Image			imgNext                 = null;
	private Image			imgPrevious             = null;
	private Image			imgLast                 = null;
	private Image			imgReset                = null;
	private Image			imgSearch               = null;
	private Image			imgHome                 = null;
	private FontMetrics             fMetrics                = null;
	private Font                    fFont                   = new Font("Helvetica",Font.BOLD,18);
	private boolean                 bLoaded                 = false;
	private boolean			bLoadError              = false;
	private String			sTitle                  = "";
	/**
	 * At most one about dialog is kept. Opening a new one disposes the previous one first.
	 */
	AboutDialog                     dlgAbout                = null;

	private String                  sStatus                 = "";

        private TextDialog              dlgRecord		= null;
        public boolean                 bLicensed               = false;
        public  Grid                    grid                    = null;
        public  ImageDialog             dlgImage                = null;

        private String			propertiesFileName	= "dbapplet.properties";
        public  AppletProperties	properties		= null;

        private Util			util			= null;

/*******************************************************************************************
 * 
 * 	stop()
 *
 * 		the image and record dialogs might still be open when the applet
 *
 *		stops, so dispose them as well.
 *
 * ******************************************************************************************
 */
		public void stop()
		{
			// Both dialogs are disposed here but the fields keep their references. A later start
			// of a dialog disposes the old reference again before replacing it.
			if(dlgImage != null)
                        	dlgImage.dispose();

			if(dlgRecord != null)
                                dlgRecord.dispose();
		}

	/*************************************************************************************
	 *
	 *	getInsets() from Applet
	 *
	 * ***********************************************************************************
	 */
                public Insets getInsets()
                {
                        // Zero insets let the grid and panels reach the applet edge. paint() draws
                        // its own one-pixel border.
                        return new Insets(0, 0, 0, 0);
                }

	/*************************************************************************************
	 *
	 *	convert a character to its position in a string, 'abcde' , 'c' --> 2
	 *
	 * ***********************************************************************************
	 */
        	private int cton(String sString, String sCharacter)
        	{
                	// Returns -1 when sCharacter is not found in sString.
                	return sString.indexOf(sCharacter);
        	}

	/**************************************************************************************
	 *
	 *	start record dialog
	 *
	 *
	 * ************************************************************************************
	 */
		public void startRecordDialog()
		{
	                // Only one record dialog exists at a time. The previous one is disposed before
	                // a new one is built from the current row.
	                if(dlgRecord != null)
                        {
                                dlgRecord.dispose();
                                dlgRecord = null;
                        }

                        // recordview constructor -> recordview object
                        dlgRecord = new TextDialog("Database Applet Record", getRecord());

                }

	/**
	 * Builds the real user interface once the data is loaded. It runs after loadData(), so grid,
	 * properties and the button images must already be set.
	 */
	private final void buildGui()
	{
	    // The progress bar is only a placeholder during loading and is replaced by the panels and
	    // grid below.
	    remove(pBar);

	    // update the layout
	    validate();
	    repaint();

	    // create panels to show search tools
	    Container pNavigation	= new Panel();
	    Container pSearch		= new Panel();
	    Container pAbout		= new Panel();
	    Container pMain		= new BorderPanel();		// borderPanel

	    ((FlowLayout)pSearch.getLayout()).setAlignment(FlowLayout.LEFT);
	    ((FlowLayout)pSearch.getLayout()).setVgap(2);
	    ((FlowLayout)pSearch.getLayout()).setHgap(10);
	    ((FlowLayout)pAbout.getLayout()).setAlignment(FlowLayout.LEFT);
	    ((FlowLayout)pAbout.getLayout()).setVgap(2);
	    ((FlowLayout)pAbout.getLayout()).setHgap(5);

	    // add elements to gui
	    setBackground(Color.lightGray);
	    setForeground(Color.black);

	    // create gui elements
	    ibtnFirst		= new ImageButton(imgFirst, this,24,24);
	    ibtnNext		= new ImageButton(imgNext, this,24,24);
	    ibtnPrevious	= new ImageButton(imgPrevious, this,24,24);
	    ibtnLast		= new ImageButton(imgLast, this,24,24);
	    ibtnReset		= new ImageButton(imgReset, this,24,24);
	    ibtnSearch		= new ImageButton(imgSearch, this,24,24);
	    ibtnHome    	= new ImageButton(imgHome, this, 24,24);
	    searchField		= new TextField(20);
	    choiceCategories    = new Choice();

	    // assemble search tools
	    pNavigation.add(ibtnFirst);
	    pNavigation.add(ibtnPrevious);
	    pNavigation.add(ibtnNext);
	    pNavigation.add(ibtnLast);

	    // load the categories to the categories list
	    Vector vCategories = grid.getCategories();
	    // The category list is added only when the grid reports categories. Item 0 is always the
	    // "all items" alias, which is why the other handlers call select(0) to mean "show all".
	    if(vCategories.size() > 0)
	    {
		choiceCategories.addItem(properties.getProperty("ALIAS_ALL_ITEMS", "All Items"));

		for(int i =0; i < vCategories.size(); i++)
		{
		    choiceCategories.addItem((String)vCategories.elementAt(i) );
		}

		pSearch.add(choiceCategories);
	    }

	    pSearch.add(searchField);
	    pSearch.add(ibtnSearch);
	    pSearch.add(ibtnReset);

	    pAbout.add(ibtnHome);

	    // Each toolbar group can be hidden with a property. Only the exact value "YES", after
	    // trimming, shows it; the default is YES.
	    if(properties.getProperty("LAYOUT_NAVIGATION_BUTTONS",
				      "YES").trim().equals("YES"))
		pMain.add(pNavigation);

	    if(properties.getProperty("LAYOUT_SEARCH_BUTTONS",
				      "YES").trim().equals("YES"))
		pMain.add(pSearch);

	    if(properties.getProperty("LAYOUT_ABOUT_BUTTON",
				      "YES").trim().equals("YES"))
		pMain.add(pAbout);

	    // show controlpanel an lists
	    setLayout(new BorderLayout(0,1));
	    
	    // When every group is hidden, pMain stays out of the layout so the grid takes the whole
	    // applet.
	    if(pMain.getComponentCount() > 0)
	    {
		add(pMain, BorderLayout.NORTH );
	    }

	    if(bLoadError == false)
		add(grid, BorderLayout.CENTER);

	    // show the container component
	    validate();

	    // add mouse listeners for rollover
	    MouseListener toolListener = new ToolMouseListener(this);
	    ibtnFirst.addMouseListener(toolListener);
	    ibtnPrevious.addMouseListener(toolListener);
	    ibtnNext.addMouseListener(toolListener);
	    ibtnLast.addMouseListener(toolListener);
	    ibtnReset.addMouseListener(toolListener);
	    ibtnSearch.addMouseListener(toolListener);
	    ibtnHome.addMouseListener(toolListener);
	    searchField.addMouseListener(toolListener);

	    // add listener for grid actionevents
	    searchField.addActionListener(this);
	    choiceCategories.addItemListener(this);
	    choiceCategories.addMouseListener(toolListener);
	    grid.addGridListener(this);

	    // update gui
	    validate();
	    repaint();
	}

	/**
	 * One shared listener for all toolbar controls. mouseEntered puts a property-driven hint in
	 * the grid tooltip, mouseExited clears it, and mousePressed does the button action.
	 */
	public static class ToolMouseListener extends MouseAdapter
	{
	    final DbApplet applet;

	    public ToolMouseListener(DbApplet applet) {
		this.applet = applet;
	    }

	    public void mouseEntered(MouseEvent e)
	    {
		// setup for all controls
		Component c = e.getComponent();
		if(c == applet.ibtnFirst)
		{
		    applet.grid.setToolTip(applet.properties.getProperty("TOOLTIP_MOVE_TO_FIRST_ROW",
								  "Move to first row"));
		}
		else if(c == applet.ibtnPrevious)
		{
		    applet.grid.setToolTip(applet.properties.getProperty("TOOLTIP_MOVE_TO_PREVIOUS_ROW",
								  "Move to previous row"));
		}
		else if(c == applet.ibtnNext)
		{
		    applet.grid.setToolTip(applet.properties.getProperty("TOOLTIP_MOVE_TO_NEXT_ROW",
								  "Move to next row"));
		}
		else if(c == applet.ibtnLast)
		{
		    applet.grid.setToolTip(applet.properties.getProperty("TOOLTIP_MOVE_TO_LAST_ROW",
								  "Move to last row"));
		}
		else if(c == applet.ibtnReset)
		{
		    applet.grid.setToolTip(applet.properties.getProperty("TOOLTIP_SHOW_ALL_ROWS",
								  "Show all rows"));
		}
		else if(c == applet.ibtnSearch)
		{
		    applet.grid.setToolTip(applet.properties.getProperty("TOOLTIP_SEARCH_FOR_KEYWORDS",
								  "Search for keywords"));
		}
		else if(c == applet.ibtnHome)
		{
		    applet.grid.setToolTip(applet.properties.getProperty("TOOLTIP_ABOUT_DATABASE_APPLET",
								  "About database applet"));
		}
		else if(c == applet.searchField)
		{
			applet.grid.setToolTip(applet.properties.getProperty("TOOLTIP_SEARCH_FOR_KEYWORDS",
                                                                  "Search for keywords"));
		}
		else if(c == applet.choiceCategories)
		{
			applet.grid.setToolTip(applet.properties.getProperty("TOOLTIP_SHOW_BY_CATEGORY",
								  "Show by category"));
		}
	    }

	    public void mouseExited(MouseEvent e)
	    {
		applet.grid.setToolTip("");
	    }

	    public void mousePressed(MouseEvent e)
	    {
		Component c = e.getComponent();
		if(c == applet.ibtnFirst)
		{
		    applet.grid.moveFirst();

		}
		else if(c == applet.ibtnPrevious)
		{
		    applet.grid.movePrevious();
		}
		else if(c == applet.ibtnNext)
		{
		    applet.grid.moveNext();
		}
		else if(c == applet.ibtnLast)
		{
		    applet.grid.moveLast();
		}
		else if(c == applet.ibtnReset)
		{
		    // Reset clears the search text, shows all rows and moves the category list back to the
		    // "all items" entry.
		    applet.searchField.setText("");
		    applet.grid.showAll();
		    if(applet.choiceCategories.getItemCount() > 0)
			applet.choiceCategories.select(0);

		}
		else if(c == applet.ibtnSearch)
		{
		    // A search always resets the category choice to "all items", so the two filters are
		    // never combined.
		    applet.grid.searchSlow(applet.searchField.getText().trim());
		    if(applet.choiceCategories.getItemCount() > 0)
			applet.choiceCategories.select(0);
		}
		else if(c == applet.ibtnHome)
		{
                	if(applet.dlgAbout != null)
                    	{
                        	applet.dlgAbout.dispose();
                            	applet.dlgAbout = null;
			}
                        // Any earlier about dialog is disposed before this one is created, so
                        // repeated clicks do not pile up windows.
                        applet.dlgAbout = new AboutDialog(applet, applet.bLicensed);
		}
	    }
	}

	/**
	 * Before loading ends, only the title is drawn, centred using fMetrics. After loading ends the
	 * grid covers the content, and only the dark one-pixel frame is drawn around the applet. If the
	 * data file could not be read, the grid is left out and an error message is drawn instead.
	 */
	public void paint(Graphics g)
	{
	    Dimension d = getSize();
	    g.setFont(fFont);

	    if (bLoaded == false)
	    {
		g.setColor(Color.black);
		int    iWidth = fMetrics.stringWidth(sTitle);
		g.drawString(sTitle, (d.width-iWidth)/2,  d.height/2);
	    }
	    else if (bLoadError == true)
	    {
		String sMsg = "Sorry, cannot load the data file";
		int iWidth = fMetrics.stringWidth(sMsg);

		g.drawString(sMsg, (d.width-iWidth)/2,d.height/2);
	    }
	    g.setColor(Color.darkGray);
	    g.drawRect(0,0, d.width-1, d.height-1);
	}


	/*************************************************************************************
	 *
	 *	gridChanged(),	as a gridListener of DbApplet()
	 *
	 * ***********************************************************************************
	 */

	        public void gridChanged(GridEvent gridEvent)
	        {
	        	// Event 1 acts on the clicked cell according to its column type. Event 2 opens the
	        	// whole record as text.
	        	String sCell = "";

	        	switch(gridEvent.getId())
	        	{
	        		/*****************************************************************************
	        		 *
	        		 *	event 1
	        		 *
	        		 * 	follow a link or show an image, depending on the column type
	        		 *
	        		 * ***************************************************************************
	        		 */
                			case 1:

                				Column	col = grid.getColumn();

                				switch(col.iType)
                				{
	                				/*******************************************************
	                				 *
	                				 * link column
	                				 *
	                				 * *****************************************************
	                				 */
	                					case 4:
		                					// Link column: the cell text is appended to the
		                					// column's base URL and opened in col.sTarget. Empty
		                					// cells do nothing.
		                					sCell = grid.getCell();

		                					if(sCell.length() > 0)
		                					{
			                					final String sURL = col.sBaseUrl + sCell;

			                					showURL(sURL, col.sTarget);
		                					}
	                					break;

                					/*************************************************************
                					 *
                					 * image column
                					 *
                					 * ***********************************************************
                					 */

	                					case 5:
	                						// Image column: base URL plus cell text gives the
	                						// image address. The formatted record is shown beside
	                						// the image.
	                						sCell = grid.getCell();

		                					if(sCell.length() > 0)
		                					{
			                					String sURL = col.sBaseUrl + sCell;
			                                                String sRecord = getRecord();

			                                                startImageDialog(sURL, sRecord);
		                					}

	                					break;

                					default:
                				}
		                break;
		        /****************************************************************
		         *
		         *	event 2: show the whole record in a text dialog
		         *
		         * **************************************************************
		         */
	                	case 2:
					startRecordDialog();
		                	break;
        		}
        	}

	/*************************************************************************************
	 *
	 *	when items in the choice gets changed the event gets picked up here
	 *	and processed
	 *
	 * ***********************************************************************************
	 */
		public void itemStateChanged(ItemEvent e)
		{
		    String sCategory = choiceCategories.getSelectedItem();

		    // The alias comparison ignores case. Picking it also clears the search field, so the
		    // view and the field agree.
		    if(sCategory.equalsIgnoreCase(properties.getProperty("ALIAS_ALL_ITEMS", "All Items")))
		    {
    	                grid.showAll();
		        searchField.setText("");
		    }
		    else
		    {
		         grid.showCategories(sCategory);
		    }


		}

	/**
	 * A key is accepted only if its decoded text equals this applet's code base, compared without
	 * regard to case. An empty key fails at once.
	 */
	private final boolean checksLicense(String sLicenseKey)
	{
	    boolean bReturn = false;

	    if(sLicenseKey.length() == 0)
		return false;

	    String	str1		= "0123456789:-abcdefghijklmnopqrstuvwxyz._~ABCDEF/GHIJKLMNOPQRSTUVWXYZ";
	    String	str2		= "ghnopqrstuef:-._~ABCDEFvwx0137UVWX89abcdGHIJ456KLMyz2NOPlmRST/QijkYZ";
	    String	sLicense	= "";
	    String	sDecode	= "";

	    // Decoding makes two passes of code(): first with str2 and offset 8, then with str1 and
	    // offset 7.
	    sDecode = code(sLicenseKey,str2, 8);		// decode key
	    sDecode = code(sDecode,str1, 7);		// decode key

	    // The first four decoded characters are ignored. Only the text from index 4 on is
	    // compared.
	    sLicense = sDecode.substring(0,4);		// get random
	    sDecode = sDecode.substring(4);		// get cleartext

	    String sCodeBase = getCodeBase().toString();

	    if(sDecode.equalsIgnoreCase(sCodeBase))
		bReturn = true;
	    else
		bReturn = false;

	    return bReturn;
	}

	/***********************************************************************************
	 *
	 *	loaddata() for applet
	 *
	 * *********************************************************************************
	 */


		private final synchronized void loadData(String sURL, int iColumns, char cDelimiter)
		{
		    // local objects
		    BufferedReader		bIn             = null;
		    StringBuffer		sData           = new StringBuffer();
		    String			sLine           = "";

		    URL                         url         = null;
		    URLConnection               urlConn = null;

		    int i = 0;
		    int x = 0;
		    int iLen = 0;

		    try
		    {
		        url = new URL(sURL);
		        urlConn = url.openConnection();

			bIn = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
		        // parse the text file row by row
		        while( (sLine = bIn.readLine())  != null)
		        {
		            // allocate space
		            String strData[] = new String[iColumns];
		            for(i = 0; i < iColumns; i++)
				strData[i] = "";

		            // get cells and insert them into vecter
		            i               = 0;
		            x               = 0;
		            iLen	    = sLine.length();
		            sData.setLength(0);

		            while (x < iLen)
			    {
		    	        // Once iColumns cells are filled, further delimiters are kept as plain
		    	        // text in the buffer, and anything past the last stored cell is dropped.
		    	        // For example, with 2 columns, "a;b;c" gives {"a", "b"}.
		    	        if (sLine.charAt(x) == cDelimiter && i < iColumns)
				{
			            // Each cell is trimmed of whitespace, then of surrounding double quotes,
			            // so "\"x\"" is stored as x.
			            strData[i] = util.trim(sData.toString().trim(), '"');
			            sData.setLength(0);
			            i++;
			        }
			        else
			            sData.append(sLine.charAt(x));

		        	x++;

		            } // !end while over row

		            // The text after the last delimiter becomes the next cell. A line with no
		            // delimiter fills only cell 0.
		            if(i < iColumns)
			    {
			        strData[i] = util.trim(sData.toString().trim(), '"');
				i++;
		            }

		            // adds the row to the gui
		            grid.addRow(strData);

		            // increase statusbar
		            pBar.updateProgress();
		        } // !end while over file
		    }

		    // error catching
		    catch (MalformedURLException e)
		    {
	    	        e.printStackTrace();
		        bLoadError = true;
		    }
		    catch(IOException e)
		    {
		        e.printStackTrace();
		        bLoadError = true;
		    }
		    finally
		    {
	    	        if(bIn != null)	try { bIn.close(); } catch(IOException e) { e.printStackTrace(); }

		        // Set in finally, so the title screen is left even when the file could not be
		        // read. paint() then shows the error message in place of the grid.
		        bLoaded = true;
		    }

		}

    	public void startImageDialog(String sURL, String sRecord)
    	{
	        // Only one image dialog exists at a time. The previous one is disposed first.
	        if(dlgImage != null)
	        {
				dlgImage.dispose();
			    dlgImage = null;
	        }

	        // Calling imagedialog constructor
	        dlgImage = new ImageDialog("Database Applet Image Dialog", sURL, sRecord);
    	}

	/**
	 * Enter in the search field. An empty search shows all rows. The category choice goes back to
	 * item 0 only when it has items, because it is empty if the data had no categories.
	 */
	public void actionPerformed(ActionEvent e)
	{
	    String sSearchItem = searchField.getText().trim();

	    if(choiceCategories.getItemCount() > 0)
		choiceCategories.select(0);

	    if(sSearchItem.length() == 0)
	    {
		grid.showAll();
	    }
	    else
	    {
		grid.searchSlow(sSearchItem);
	    }
	}


	         // applet methods
                public void start()
                {

                }


	 /**
	  * Formats the current row as "header, spaces, value" lines for visible columns only, with
	  * values aligned. For example, with headers Name(4) and Category(8), iMaxLen is 8: Name gets
	  * 8 spaces and Category gets 4.
	  */
	 private String getRecord()
         {
                int iSize          = 1024;
                char cSpaces[] = new char[iSize];
                for(int i = 0; i < iSize; i++)
                        cSpaces[i] = ' ';

                StringBuffer sData	= new StringBuffer();

                // loop thru all columns and add values for the spec. row
                Vector vCols    = grid.getColumns();
                Row row      = grid.getRow();

                int iMaxLen = 0;

                for(int j = 0; j < vCols.size(); j++)
                {
                        if( ((Column)vCols.elementAt(j)).bVisible == true)
                                iMaxLen = Math.max(iMaxLen, ((Column)vCols.elementAt(j)).sHeader.length() );
                }

                for(int k = 0; k < vCols.size(); k++)
                {
                        if( ((Column)vCols.elementAt(k)).bVisible == true)
                        {
                                // The padding comes from a 1024-space buffer, so it holds headers
                                // up to 1020 characters.
                                sData.append(((Column)vCols.elementAt(k)).sHeader).append(cSpaces, 0, iMaxLen-((Column)vCols.elementAt(k)).sHeader.length()+4);
                                // Rows shorter than the column list just leave the value empty for
                                // the missing cells.
                                if(row.sRow.length > k)
                                        sData.append(row.sRow[k]);
                                sData.append('\n');
                        }
                }

                return sData.toString();
        }

	/********************************************************************************
	 *
	 *	convert a position to the character found there, 'abcde' , 2 --> 'c'
	 *
	 * *******************************************************************************
	 */
		private String ntoc(String sString, int iNumber)
		{
			return sString.substring(iNumber, iNumber+1);
		}

	/**
	 * Opens sUrl in frame sFrame through the browser. A malformed URL is printed and ignored.
	 */
	public void showURL(final String sUrl, String sFrame)
	{
		URL url = null;

		try
		{
			url = new URL(sUrl);

			getAppletContext().showDocument(url, sFrame);
		}
		catch(MalformedURLException mue) {
		    mue.printStackTrace();
		}

	}


	/**
	 * INIT of applet
	 */

	public void init()
	{
	    // font metrics used to center text in paint()
	    fMetrics = getToolkit().getFontMetrics(fFont);

	    // set the propertyFileName to the default name
	    // overrule this name if supplied as applet-parameter
	    String parameterName = getParameter("PROPERTIES");
	    // The PROPERTIES parameter replaces the default file name. It is resolved relative to the
	    // code base.
	    if(parameterName != null)
		propertiesFileName = parameterName.trim();

	    // set up the properties object
	    // populate with data

	    properties = new AppletProperties(this);
	    properties.load(getCodeBase() + propertiesFileName);

	    /**********************************************************************
	     *
	     * LICENSE KEY FROM THE PROPERTIES FILE
	     *
	     * ********************************************************************
	     */
	    boolean bTemp = checksLicense(properties.getProperty("LICENSE_KEY", "").trim());

	    // Without a matching key the about dialog opens at start-up. With one, bLicensed is set
	    // and passed to later about dialogs.
	    if (bTemp != true)			// if not licensed then create an about dialog
	    {
	        dlgAbout = new AboutDialog(this, false);
	    }
	    else
		bLicensed = true;

	    // set up title for applet
	    sTitle = properties.getProperty("TITLE", "Database Applet").trim();

	    // set up utility object for mainly JAR-file handling
	    util = new Util();

	    // try to load the control handles
	    String browser = System.getProperty("java.vendor");

	    // On a Netscape VM the toolbar images are read through Util.getImageFromJAR. Elsewhere
	    // they are fetched from the code base.
	    if(!browser.startsWith("Netscape"))
	    {
	    	imgFirst        = getImage(getCodeBase(), "first.gif");
    		imgNext         = getImage(getCodeBase(), "next.gif");
    		imgPrevious     = getImage(getCodeBase(), "previous.gif");
    		imgLast         = getImage(getCodeBase(), "last.gif");
    		imgReset        = getImage(getCodeBase(), "reset.gif");
    		imgSearch       = getImage(getCodeBase(), "search.gif");
    		imgHome         = getImage(getCodeBase(), "home.gif");
	    }
	    else
	    {
		imgFirst = util.getImageFromJAR(this, "first.gif");
		imgNext = util.getImageFromJAR(this, "next.gif");
		imgPrevious = util.getImageFromJAR(this, "previous.gif");
		imgLast = util.getImageFromJAR(this, "last.gif");
		imgReset = util.getImageFromJAR(this, "reset.gif");
		imgSearch = util.getImageFromJAR(this, "search.gif");
		imgHome = util.getImageFromJAR(this, "home.gif");
	    }

	    // use MediaTracker to ensure that the images is loaded before continuing
	    MediaTracker tracker = new MediaTracker(this);
	    // Each image has its own tracker id. waitForAll blocks init until all seven finish loading
	    // or fail. An interrupt is ignored and start-up continues.
	    tracker.addImage(imgFirst,0);
	    tracker.addImage(imgNext,1);
	    tracker.addImage(imgPrevious,2);
	    tracker.addImage(imgLast,3);
	    tracker.addImage(imgReset,4);
	    tracker.addImage(imgSearch,5);
	    tracker.addImage(imgHome,6);

	    // hold on for the images to be loaded

	    try
	    {
		tracker.waitForAll();
	    }
	    catch(InterruptedException e)
	    {
	    }

	    // set up main grid and set up columns
	    grid = new Grid(null, null, null, properties);

	    // determines if the tooltip should be added for showing data on the status line.
	    if(properties.getProperty("TOOLTIP_SHOW_TOOLTIP","YES").trim().equalsIgnoreCase("YES"))
	        grid.enableToolTip(true);
	    else
	        grid.enableToolTip(false);

	    // The column set from the properties file defines the grid and also the cell count
	    // loadData uses for every row.
	    Vector vColumns = properties.getColumns();
	    for(int i = 0; i < vColumns.size(); i++)
	    {
                grid.addColumn( (Column)vColumns.elementAt(i) );
	    }

	    // set up the progressbar object
	    pBar =  new ProgressBar("Loading Data: ", properties.getIntProperty("DATA_FILE_ROW_COUNT", 100), new Dimension(250, 30));
	    add(pBar);

	    setVisible(true);
	    validate();

	    // URL of the datafile to be loaded
	    String sURL = getCodeBase() + properties.getProperty("DATA_FILE_NAME", "data.txt").trim();

	    // parse the data and build the rest of the gui
	    loadData(sURL, vColumns.size(), properties.getDelimiter());
	    // Loading is synchronous inside init, so buildGui always sees the finished grid.
	    buildGui();

	}

	/**
	 * Maps each character found in str1 at an index below 64 to the character at index ^
	 * (msg.length()/2 + iRandom). For example, a 10-character message with iRandom 8 XORs with 13.
	 * Other characters are kept. The result is then rotated left by one, and its halves are
	 * swapped.
	 */
	private final String code(String msg, String str1, int iRandom)
	{
	    String	str2	= "";
	    String	str	= "";

	    for (int i=0; i < msg.length(); i++)
	    {
	        str = msg.substring(i,i+1);
	        int pos = cton(str1, str);

    		if (pos<64)
    		{
	    	    int newpos = pos ^ ( (msg.length()/2) + iRandom);
	    	    str2 = str2 + ntoc(str1, newpos);
       		}
       		else
		{
       		   str2 = str2 + str;
		}
	    }

            char fin[] = str2.toCharArray();
            char dummy[] = str2.toCharArray();

            char d1 = dummy[0];

            // Left rotation by one: the first character moves to the end.
            for (int i=0; i<(fin.length-1); i++)
	    {
		fin[i] = dummy[i+1];
            }

            fin[fin.length-1] = d1;

            String ut = new String(fin);

            int midt = (fin.length/2);
            String utx = "";

            // Even length 10: midt is 5, giving chars 5..9 then 0..4. Odd length 7: midt is 3,
            // giving chars 4..6 then 0..3.
            if (fin.length == 2*midt)
	    {
		utx = ut.substring(midt, fin.length) + ut.substring(0,midt);
            }
            else
	    {
		 utx = ut.substring(midt+1, fin.length) + ut.substring(0,midt+1);
	    }

            return utx;
	}
}
