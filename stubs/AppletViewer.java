/*
 * Stand-in for the web browser that hosts DbApplet. No browser that runs applets can be had here,
 * so this class does the browser's part and no more: it puts the applet in a window, hands it its
 * code base and parameters, and prints the pages a browser would open.
 *
 *	java -cp target/dbapplet.jar stubs/AppletViewer.java FOLDER [NAME=VALUE ...]
 *
 * FOLDER is the applet's code base; each NAME=VALUE is an applet parameter.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

@SuppressWarnings({"removal", "unchecked"})
public class AppletViewer extends Frame implements AppletStub, AppletContext
{
	final Applet		applet		= new DbApplet();
	private URL		urlCodeBase	= null;
	private Hashtable	hParameters	= new Hashtable();
	private Hashtable	hStreams	= new Hashtable();
	private boolean		bActive		= false;

	public static void main(String args[]) throws MalformedURLException
	{
		AppletViewer viewer = new AppletViewer(args);

		viewer.addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				System.exit(0);
			}
		});
		viewer.run();
	}

	public AppletViewer(String args[]) throws MalformedURLException
	{
		super("Database Applet");

		String sFolder = new File(args[0]).getAbsoluteFile().toURI().toString();
		urlCodeBase = new URL(sFolder.endsWith("/") ? sFolder : sFolder + "/");

		for(int i = 1; i < args.length; i++)
		{
			int iEquals = args[i].indexOf('=');
			if(iEquals > 0)
				hParameters.put(args[i].substring(0, iEquals).toUpperCase(), args[i].substring(iEquals + 1));
		}

		applet.setStub(this);
		add(applet, BorderLayout.CENTER);
		setSize(760, 420);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				bActive = false;
				applet.stop();
				applet.destroy();
				dispose();
			}
		});
	}

	public void run()
	{
		// the applet is laid out, then hidden until its init() shows it: its paint() needs init()
		addNotify();
		validate();
		applet.setVisible(false);
		setVisible(true);
		applet.init();
		bActive = true;
		applet.start();
	}

	public boolean isActive()
	{
		return bActive;
	}

	public URL getDocumentBase()
	{
		// Gives the code base, where a browser gives the URL of the page holding the applet.
		return urlCodeBase;
	}

	public URL getCodeBase()
	{
		return urlCodeBase;
	}

	public String getParameter(String sName)
	{
		return (String)hParameters.get(sName.toUpperCase());
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public void appletResize(int iWidth, int iHeight)
	{
		applet.setSize(iWidth, iHeight);
	}

	public AudioClip getAudioClip(URL url)
	{
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String sName)
	{
		// Always null, where a browser finds another applet on the page by name.
		return null;
	}

	public Enumeration getApplets()
	{
		Vector vApplets = new Vector();
		vApplets.addElement(applet);
		return vApplets.elements();
	}

	public void showDocument(URL url)
	{
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String sTarget)
	{
		// Only prints; a browser would open the page.
		System.out.println("showDocument " + url + " " + sTarget);
	}

	public void showStatus(String sStatus)
	{
		System.out.println("showStatus " + sStatus);
	}

	public void setStream(String sKey, InputStream stream)
	{
		if(stream == null)
			hStreams.remove(sKey);
		else
			hStreams.put(sKey, stream);
	}

	public InputStream getStream(String sKey)
	{
		return (InputStream)hStreams.get(sKey);
	}

	public Iterator getStreamKeys()
	{
		return hStreams.keySet().iterator();
	}
}
