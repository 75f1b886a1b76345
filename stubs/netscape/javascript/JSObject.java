// Stand-in for the web browser's window object that the page's scripts run in: the top window
// and the frames under it, named; eval prints the window's name and the script.
package netscape.javascript;

import java.applet.Applet;

public class JSObject {
	private static final JSObject TOP = new JSObject ("top");
	private String name;

	private JSObject (String name) { this.name = name; }

	/** The page's top window. */
	public static JSObject getWindow (Applet applet) { return TOP; }

	/** "top" gives the top window, any other name the frame of that name under it. */
	public Object getMember (String member) {
		return member.equals ("top") ? TOP : new JSObject (member);
	}

	public Object eval (String script) {
		System.out.println (name + ": " + script);
		return null;
	}
}
