package com.javazine.components;

import java.applet.Applet;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

/**
 * The applet's properties file, read with java.util.Properties, so "KEY<tabs>value" lines work.
 * When the file can't be read every caller gets its default.
 */
public class AppletProperties
{
	private Applet		applet		= null;
	private Properties	properties	= new Properties();

	public AppletProperties(Applet applet)
	{
		this.applet = applet;
	}

	public void load(String sURL)
	{
		// Null until the URL opens, so the finally block closes only a stream that exists.
		InputStream in = null;

		try
		{
			in = new URL(sURL).openStream();
			// Properties.load splits each line at the first whitespace or '=' or ':' and skips the
			// whitespace after it, so a key followed by tabs reads its value cleanly.
			properties.load(in);
		}
		catch(IOException e)
		{
			// A file that can't be read leaves properties empty, so every getter returns its
			// default.
			e.printStackTrace();
		}
		finally
		{
			if(in != null)	try { in.close(); } catch(IOException e) { e.printStackTrace(); }
		}
	}

	public String getProperty(String sKey, String sDefault)
	{
		return properties.getProperty(sKey, sDefault);
	}

	public int getIntProperty(String sKey, int iDefault)
	{
		try
		{
			// A missing key becomes "", which fails to parse, so a missing entry and one like
			// "wide" both give iDefault.
			return Integer.parseInt(getProperty(sKey, "").trim());
		}
		catch(NumberFormatException e)
		{
			return iDefault;
		}
	}

	/**
	 * The first character of DATA_FILE_DELIMITER, untrimmed so that a tab (written \t) works.
	 */
	public char getDelimiter()
	{
		String sDelimiter = getProperty("DATA_FILE_DELIMITER", "");

		// ';' when the entry is missing or empty. Only the first character counts: "|;" gives '|'.
		return sDelimiter.length() > 0 ? sDelimiter.charAt(0) : ';';
	}

	/**
	 * COLUMN_1_HEADER, COLUMN_1_TYPE, ... then COLUMN_2_..., up to the first number with no header.
	 */
	public Vector getColumns()
	{
		Vector vColumns = new Vector();

		// The numbers must run without a gap: after a missing COLUMN_3_HEADER, COLUMN_4 is never
		// read.
		for(int i = 1; getProperty("COLUMN_" + i + "_HEADER", null) != null; i++)
		{
			String sPrefix	= "COLUMN_" + i + "_";
			Column column	= new Column();

			column.sHeader	= getProperty(sPrefix + "HEADER", "").trim();
			// The Column field values serve as fallbacks, so a missing or non-numeric entry keeps
			// type 1 and width 100.
			column.iType	= getIntProperty(sPrefix + "TYPE", column.iType);
			column.iWidth	= getIntProperty(sPrefix + "WIDTH", column.iWidth);
			// Only NO, in any case, hides a column; any other value shows it.
			column.bVisible	= !getProperty(sPrefix + "VISIBLE", "YES").trim().equalsIgnoreCase("NO");
			column.sBaseUrl	= resolve(getProperty(sPrefix + "BASE_URL", "").trim());
			column.sTarget	= getProperty(sPrefix + "TARGET", column.sTarget).trim();
			vColumns.addElement(column);
		}

		return vColumns;
	}

	/**
	 * A relative base URL is taken from the applet's code base; an empty one stays empty, so the
	 * cells can hold whole URLs.
	 */
	private String resolve(String sBaseUrl)
	{
		if(sBaseUrl.length() == 0)
			return sBaseUrl;

		try
		{
			// A base with its own protocol passes through unchanged; "pictures/" against a code
			// base of file:/dir/ gives file:/dir/pictures/.
			return new URL(applet.getCodeBase(), sBaseUrl).toString();
		}
		catch(MalformedURLException e)
		{
			e.printStackTrace();
			// A base that can't be parsed is kept as written.
			return sBaseUrl;
		}
	}
}
