package com.javazine.components;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Top-level window showing text read-only in a monospaced font, so that values aligned with
 * spaces line up. It builds, centres and shows itself in the constructor; Close or closing it from
 * the title bar disposes it.
 */
public class TextDialog extends Frame
	implements ActionListener
{
	private Button	btnClose	= new Button("Close");

	public TextDialog(String sTitle, String sText)
	{
		this(sTitle, sText, null);
	}

	/**
	 * cSide, when not null, stands left of the text.
	 */
	protected TextDialog(String sTitle, String sText, Component cSide)
	{
		// A Frame, so it needs no owner window.
		super(sTitle);

		setLayout(new BorderLayout());
		setBackground(Color.lightGray);

		// 10 rows by 60 columns give the preferred size pack uses.
		TextArea txtArea = new TextArea(sText, 10, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);
		txtArea.setEditable(false);
		txtArea.setFont(new Font("Monospaced", Font.PLAIN, 12));

		Panel panel = new Panel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(btnClose);
		btnClose.addActionListener(this);

		// WEST gets its preferred width; the text takes the rest.
		if(cSide != null)
			add(cSide, BorderLayout.WEST);
		add(txtArea, BorderLayout.CENTER);
		add(panel, BorderLayout.SOUTH);

		// pack comes first so getSize below is the packed size used to centre the window.
		pack();
		setLocation((getToolkit().getScreenSize().width-getSize().width)/2, (getToolkit().getScreenSize().height-getSize().height)/2);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});

		// Shown only once built and placed.
		setVisible(true);
		// Focus is asked for after showing, since a component not yet showing can't take it.
		btnClose.requestFocus();
	}

	public void actionPerformed(ActionEvent e)
	{
		dispose();
	}
}
