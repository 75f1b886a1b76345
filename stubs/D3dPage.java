// Stand-in for the web page and its applet plug-in: a Frame with the X3D browser applet
// (name=browser, world=d3d.wrl) above the d3d applet. Each applet gets one of these as its
// AppletStub, whose code base is the folder or jar root that holds the classes.
import com.prirafen.bx3d.prirafen3d;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Hashtable;

public class D3dPage implements AppletStub {
	Applet applet;
	/** The thread that runs the applet's start (). */
	Thread starter;
	private URL codeBase;
	private Hashtable parameters = new Hashtable ();

	private D3dPage (Applet applet, URL codeBase, String [] parameters) {
		this.applet = applet;
		this.codeBase = codeBase;
		for (int i = 0; i < parameters.length; i += 2) this.parameters.put (parameters [i], parameters [i + 1]);
		applet.setStub (this);
	}

	public boolean isActive () { return true; }
	public URL getDocumentBase () { return codeBase; }
	public URL getCodeBase () { return codeBase; }
	public String getParameter (String name) { return (String) parameters.get (name); }
	public AppletContext getAppletContext () { return null; }
	public void appletResize (int width, int height) {}

	/** Opens the page: inits both applets, then starts each on its own thread. */
	static D3dPage [] open () throws Exception {
		String world = D3dPage.class.getResource ("/d3d.wrl").toString ();
		URL codeBase = new URL (world.substring (0, world.lastIndexOf ('/') + 1));
		final D3dPage [] page = {
			new D3dPage (new prirafen3d (), codeBase, new String [] { "name", "browser", "world", "d3d.wrl" }),
			new D3dPage (new d3d (), codeBase, new String [0]) };
		final Frame frame = new Frame ("d3d");
		page [0].applet.init ();
		page [1].applet.init ();
		page [0].applet.setPreferredSize (new Dimension (351, 150));
		page [1].applet.setPreferredSize (page [1].applet.getSize ());
		frame.add (page [0].applet, BorderLayout.CENTER);
		frame.add (page [1].applet, BorderLayout.SOUTH);
		frame.addWindowListener (new WindowAdapter () {
			public void windowClosing (WindowEvent event) {
				for (int i = 0; i < page.length; i++) page [i].applet.stop ();
				for (int i = 0; i < page.length; i++) page [i].applet.destroy ();
				frame.dispose ();
			}
		});
		frame.pack ();
		frame.setVisible (true);
		for (int i = 0; i < page.length; i++) {
			final Applet applet = page [i].applet;
			page [i].starter = new Thread () { public void run () { applet.start (); } };
			page [i].starter.start ();
		}
		return page;
	}

	public static void main (String [] args) throws Exception { open (); }
}
