import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirafen.bx3d.FieldValues;
import com.prirafen.x3d.Browser;
import com.prirafen.x3d.Field;
import com.prirafen.x3d.Node;

import java.awt.Choice;
import java.awt.Event;
import java.awt.Window;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** d3d's jobs, on the page as D3dPage opens it, with the browser on d3d.wrl. */
public class d3dTest {
	private d3d applet;
	private Browser browser;

	@Before
	public void openPage () throws Exception {
		D3dPage [] page = D3dPage.open ();
		// page [1] is d3d and page [0] the browser; join waits up to 10 s for d3d's start () so
		// that the test doesn't race it.
		page [1].starter.join (10000);
		applet = (d3d) page [1].applet;
		browser = (Browser) page [0].applet;
	}

	@After
	public void closePage () { ((Window) applet.getParent ()).dispose (); }

	/** Chooses the item, where one is given, and sends the target's action as AWT does. */
	private String act (Object target, String item) {
		if (item != null) ((Choice) target).select (item);
		applet.handleEvent (new Event (target, Event.ACTION_EVENT, item));
		// The newest line of messages is the applet's answer to this action.
		return applet.messages.getItem (applet.messages.getItemCount () - 1);
	}

	private boolean inRoot (Object node) {
		return Arrays.asList (browser.getNode ("ROOT").getField ("children").getValueNodeArray (0, -1)).contains (node);
	}

	/** Inserts the geometry and waits until it stands in ROOT's children. */
	private Node insert (String name) throws InterruptedException {
		act (applet.geometry, name);
		act (applet.insert, null);
		// The load runs on the browser's background thread: 200 tries of 25 ms give it 5 s before
		// the test fails.
		for (int wait = 0; wait < 200; wait++) {
			Object node = applet.insertedNodes.get (name);
			if (node != null && inRoot (node)) return (Node) node;
			Thread.sleep (25);
		}
		throw new AssertionError (name + " never reached ROOT");
	}

	private Field diffuseColor (Node inserted) {
		return inserted.getField ("children").getValueNodeArray (0, -1) [0].getField ("appearance")
			.getValueNode ().getField ("material").getValueNode ().getField ("diffuseColor");
	}

	@Test
	public void insertPutsGeometryIntoRoot () throws Exception {
		insert ("Cone");
		insert ("Sphere");
		assertEquals (2, browser.getNode ("ROOT").getField ("children").getValueNodeArray (0, -1).length);
		assertTrue (Arrays.asList (applet.messages.getItems ()).contains ("Node Cone loaded and parsed."));
	}

	@Test
	public void colorChoiceSetsDiffuseColor () throws Exception {
		Node cone = insert ("Cone");
		act (applet.color, "green");
		assertEquals ("[0.0, 1.0, 0.0]", FieldValues.of (diffuseColor (cone)));
	}

	@Test
	public void removeTakesGeometryOutOfRoot () throws Exception {
		Node cone = insert ("Cone");
		insert ("Cube");
		act (applet.geometry, "Cone");
		assertEquals ("Cone removed.", act (applet.remove, null));
		assertFalse (inRoot (cone));
		assertTrue (inRoot (applet.insertedNodes.get ("Cube")));
	}

	@Test
	public void insertNodeTellsWhetherTheLoadWasIssued () throws Exception {
		// With no geometry chosen yet, insertNode issues no load and gives false.
		assertFalse (applet.insertNode ());
		applet.geometry.select ("Sphere");
		assertTrue (applet.insertNode ());
	}

	@Test
	public void placeholdersAndAbsentGeometryAreRefused () throws Exception {
		String noNode = "No node selected. Please select node in geometry choice box above.";
		assertEquals (noNode, act (applet.insert, null));
		assertEquals (noNode, act (applet.remove, null));
		assertEquals (noNode, act (applet.color, "red"));
		act (applet.geometry, "Cube");
		// Cube is chosen but not inserted, so remove and color find no node.
		assertEquals ("Node does not exist!", act (applet.remove, null));
		assertEquals ("Node does not exist!", act (applet.color, "blue"));
		assertEquals ("No color selected. Please select color in color choice box above.",
			act (applet.color, "Select color"));
		insert ("Cube");
		assertEquals ("Node already inserted!", act (applet.insert, null));
	}
}
