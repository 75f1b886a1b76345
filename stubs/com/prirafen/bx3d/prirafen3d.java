// Stand-in for the X3D browser applet, a renderer that is not rebuilt here: it reads the world
// and the files asked for with VrmlReader, keeps their nodes and fields, and paints each Shape
// plainly as the type name of its geometry in its Material's diffuseColor.
package com.prirafen.bx3d;

import com.prirafen.x3d.Browser;
import com.prirafen.x3d.EventObserver;
import com.prirafen.x3d.Node;
import com.prirafen.x3d.X3DException;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class prirafen3d extends Applet implements Browser {
	/** The browsers whose init() has run, by their "name" parameter. */
	private static Hashtable browsers = new Hashtable ();
	/** The world's DEF names. */
	private Hashtable names = new Hashtable ();
	private Vector awtObservers = new Vector (), browserObservers = new Vector ();
	private volatile Node world = null;

	/** The browser applet of that name once its init() has run, else null. */
	public static Browser getBrowser (String name) { return (Browser) browsers.get (name); }

	public void init () {
		setBackground (Color.black);
		browsers.put (getParameter ("name"), this);
	}

	/** Loads the world named by the "world" parameter, then tells the browser observers. */
	public void start () {
		try {
			world = read (new URL (getCodeBase (), getParameter ("world")), names);
		} catch (IOException ex) {
			ex.printStackTrace ();
			return;
		}
		for (Enumeration e = browserObservers.elements (); e.hasMoreElements ();)
			((EventObserver) e.nextElement ()).onEvent (3, world, null);
		repaint ();
	}

	private static Node read (URL url, Hashtable names) throws IOException {
		Reader reader = new InputStreamReader (url.openStream (), "UTF-8");
		try {
			return new VrmlReader (reader, names).readGroup ();
		} finally {
			reader.close ();
		}
	}

	public Node getNode (String name) {
		Node node = (Node) names.get (name);
		if (node == null) throw new X3DException ("No node named " + name);
		return node;
	}

	public Node [] createX3DFromString (String x3d) {
		try {
			return new VrmlReader (new StringReader (x3d), new Hashtable ()).readGroup ()
				.getField ("children").getValueNodeArray (0, -1);
		} catch (IOException ex) {
			throw new X3DException (ex.toString ());
		}
	}

	public void createX3DFromURL (String url, final EventObserver observer, final Object userData) {
		final URL location;
		try {
			location = new URL (url);
		} catch (MalformedURLException ex) {
			throw new X3DException (ex.getMessage ());
		}
		new Thread () {
			public void run () {
				try {
					observer.onEvent (3, read (location, new Hashtable ()), userData);
				} catch (IOException ex) {
					System.err.println ("Can't read " + location + ": " + ex);
				}
			}
		}.start ();
	}

	public Node getWorld () { return world; }

	/** Changes take effect at once; endUpdate () shows them. */
	public void beginUpdate () {}

	public void endUpdate () { repaint (); }

	public void addAWTObserver (EventObserver observer) { awtObservers.addElement (observer); }

	public void removeAWTObserver (EventObserver observer) { awtObservers.removeElement (observer); }

	public void addBrowserObserver (EventObserver observer) { browserObservers.addElement (observer); }

	public void removeBrowserObserver (EventObserver observer) { browserObservers.removeElement (observer); }

	/** Hands AWT events to the AWT observers. */
	public boolean handleEvent (Event event) {
		for (Enumeration e = awtObservers.elements (); e.hasMoreElements ();)
			((EventObserver) e.nextElement ()).onEvent (event);
		return super.handleEvent (event);
	}

	public void paint (Graphics g) {
		if (world != null) paint (g, (VrmlNode) world, 0);
	}

	/** Paints the Shapes under node from the given line on; returns the last line used. */
	private int paint (Graphics g, VrmlNode node, int line) {
		if (node.type.equals ("Shape")) {
			Vector color = ((VrmlField) node.getField ("appearance").getValueNode ().getField ("material")
				.getValueNode ().getField ("diffuseColor")).value;
			float [] rgb = new float [3];
			for (int i = 0; i < 3; i++) rgb [i] = ((Float) color.elementAt (i)).floatValue ();
			g.setColor (new Color (rgb [0], rgb [1], rgb [2]));
			g.drawString (((VrmlNode) node.getField ("geometry").getValueNode ()).type, 10, 20 * ++line);
		} else if (node.fields.containsKey ("children")) {
			Node [] children = node.getField ("children").getValueNodeArray (0, -1);
			for (int i = 0; i < children.length; i++) line = paint (g, (VrmlNode) children [i], line);
		}
		return line;
	}
}
