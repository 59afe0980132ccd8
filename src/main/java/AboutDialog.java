/*
 * Builds and shows an AWT frame with product text, preceded by an unlicensed notice when the flag
 * is false, plus the applet's code and document bases. The constructor itself packs, centres and
 * shows the window, so creating the object is enough to display it. Closing the window or pressing
 * Close hides and disposes it. The info button asks the applet's context to open a page.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

public final class AboutDialog extends Frame
	implements ActionListener
{
	TextArea	txtArea;
	Button		btnClose;
	Button		btnInfo;

    	/**
    	 * Must be non-null: the constructor reads its code and document bases, and the info button
    	 * uses its context.
    	 */
    	public Applet applet = null;


        private static final class AboutWindowListener extends WindowAdapter {
            final AboutDialog dialog;
            AboutWindowListener(AboutDialog dialog) { this.dialog = dialog; }
            /**
             * Hiding and then disposing releases the frame's native resources; the object is not
             * reused afterwards.
             */
            public void windowClosing(WindowEvent e) {
                dialog.setVisible(false);
                dialog.dispose();
            }
        }

	public AboutDialog(Applet thisApplet, boolean bLicensed)
	{
		super("About Database Applet");

		setLayout(new BorderLayout());

		this.applet = thisApplet;
		setBackground(Color.lightGray);

		// create elements to show
		Panel panel	= new Panel(new FlowLayout(FlowLayout.RIGHT));
		StringBuffer msg	= new StringBuffer();

                // The unlicensed notice goes first so it heads the text area.
                if(!bLicensed) {
                    msg.append("UNLICENSED VERSION\n");
                    msg.append("If you order a license key this dialog will not appear\n");
                }

		msg.append("Database Applet version 3.02 May 03, 2000\n");
		msg.append("Sample Software Co.\n");
		msg.append("1 Example Street\n");
		msg.append("http://www.vendor.example/applet/\n");
		msg.append("----------------------------------------\n");
		// Depends on the applet being assigned above; reading it before that would fail.
		msg.append("Codebase: " + applet.getCodeBase().toString() + "\n");
		msg.append("Documentbase: " + applet.getDocumentBase().toString() + "\n");


		txtArea		= new TextArea(msg.toString(), 8, 60, TextArea.SCROLLBARS_NONE);		txtArea.setEditable(false);
		btnClose	= new Button("Close");
		btnInfo		= new Button("Ordering Info..");
		btnClose.addActionListener(this);
		btnInfo.addActionListener(this);

		panel.add(btnInfo);
		panel.add(btnClose);

		// add it to the dialog
		add(txtArea, BorderLayout.CENTER);
		add(panel, BorderLayout.SOUTH);



		// Packing first gives getSize() real values for centring; for example, a 1024-wide screen
		// and a 400-wide frame give x = 312.
		pack();
		validate();



		// center the dialog
		setLocation((getToolkit().getScreenSize().width-getSize().width)/2, (getToolkit().getScreenSize().height-getSize().height)/2);

		// show itself
		setVisible(true);

		// add window listener

                addWindowListener(new AboutWindowListener(this));
	    	setVisible(true);
		btnClose.requestFocus();
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == btnClose)
		{
			this.setVisible(false);
			this.dispose();
		}
		if(source == btnInfo)
		{
			try
			{
			    // The second argument names the target browser window for the page.
			    applet.getAppletContext().showDocument(new URL("http://www.vendor.example/applet/"), "Database Applet");
			}
			catch(MalformedURLException mue) {
			    mue.printStackTrace();
			}
		}

	}
}
