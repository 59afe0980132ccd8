import java.applet.Applet;
import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for DbApplet: trimming a character off a data cell, and reading an image out of the
 * applet's jar.
 */
public class Util
{
	/**
	 * Takes the character c off both ends of sText, as often as it stands there: "x" gives x.
	 */
	public String trim(String sText, char c)
	{
		// Trims only c, not whitespace; a null sText throws NullPointerException.
		int iStart	= 0;
		int iEnd	= sText.length();

		// The bound stops a string made only of c from running past its end, so "\"" gives "".
		while(iStart < iEnd && sText.charAt(iStart) == c)
			iStart++;
		// Stopping at iStart keeps a character taken at the front from being taken again at the
		// back.
		while(iEnd > iStart && sText.charAt(iEnd - 1) == c)
			iEnd--;

		return sText.substring(iStart, iEnd);
	}

	/**
	 * The image sName at the root of the jar that holds the applet's class; null when it is not
	 * there.
	 */
	public Image getImageFromJAR(Applet applet, String sName)
	{
		// The leading "/" looks sName up from the jar root, not from the class's package.
		InputStream in = applet.getClass().getResourceAsStream("/" + sName);

		if(in == null)
			return null;

		try
		{
			ByteArrayOutputStream out	= new ByteArrayOutputStream();
			byte buffer[]			= new byte[4096];
			int iRead;

			// read blocks until it has at least one byte, so only the end of the stream, -1, stops
			// the loop.
			while((iRead = in.read(buffer)) > 0)
				out.write(buffer, 0, iRead);

			return applet.getToolkit().createImage(out.toByteArray());
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			try { in.close(); } catch(IOException e) { e.printStackTrace(); }
		}
	}
}
