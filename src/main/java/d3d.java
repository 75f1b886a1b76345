import com.prirafen.bx3d.prirafen3d;
import com.prirafen.x3d.Browser;
import com.prirafen.x3d.EventObserver;
import com.prirafen.x3d.Field;
import com.prirafen.x3d.Node;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Label;
import java.awt.List;
import java.util.Enumeration;
import java.util.Hashtable;

/* 
  This class demonstrates dynamic adding/removing of geometry nodes in X3D scene.
  It is asynchronous event driven code.
  
  In connectNodes() the root node and its "children" field are saved in fields.
  In loadNode() geometry is created with the createX3DFromURL method that returns asynchronously.
    The loaded node arrives in onEvent, which calls insertNode where the geometry is put into
    the hashtable and the root "children" field is rebuilt from it.
*/

public class d3d extends java.applet.Applet implements EventObserver {

    Choice geometry = new Choice ();
    Choice color = new Choice ();
    Button insert = new Button ();
    Button remove = new Button ();
    java.awt.List messages = new java.awt.List (4);
    Label geometryLabel = new Label (), colorLabel = new Label ();
	protected Browser browser = null;
	protected Field children = null;
	protected Node root = null;
    private Node [] emptyNode = null;
    /**
     * Keyed by geometry name (the Choice item), valued by the loaded geometry node. Its
     * enumeration order decides the child order in the scene.
     */
    protected Hashtable insertedNodes;
	
    private static final String 

        CONE = "Cone",
        CUBE = "Cube",
        SPHERE = "Sphere";
	
    // colors
    private static final float [] RED = { 1,0,0 }, GREEN = { 0, 1, 0 },
                                  BLUE = { 0, 0, 1 };



    private static final String
        NO_NODE_SELECTED = "No node selected. Please select node in geometry choice box above.",
        NO_COLOR_SELECTED = "No color selected. Please select color in color choice box above.",
        NODE_DOES_NOT_EXIST = "Node does not exist!";

    /**
     * Called from start() only after getWorld() is non-null, so the node named ROOT can be looked
     * up.
     */
    protected void connectNodes()	{
        try {
			root = browser.getNode ("ROOT");
            children = root.getField ("children");
			} catch (Exception ex) {stop();
            messages.addItem ("Getting nodes failed: " + ex);
            return;
        }
        messages.addItem("Got nodes.");
        // simple grouping node with no children that is set into the "children" field
        // before the inserted geometry in setChildren()
        emptyNode = browser.createX3DFromString ("Transform{children[]}");
      }

    // pauses for half a second
    private void hesitate() {
        try { Thread.sleep(500); } catch (InterruptedException ex) {/*Interrupted*/}
    }


    // Removes the selected geometry from the hashtable and the scene.
    private void removeNode() {
        // which node to remove
        String selectedNode = geometry.getSelectedItem();
        // "Select geometry" is the placeholder item selected in init(); this text must match the
        // one added there.
        if (selectedNode.equals("Select geometry")) {
            messages.addItem(NO_NODE_SELECTED);
            return;
        }
        // check whether node with given name is currently inserted
        if (!insertedNodes.containsKey(selectedNode)) {
            messages.addItem(NODE_DOES_NOT_EXIST);
            return;
        }
        // remove given node
        insertedNodes.remove(selectedNode);
        // setChildren
        setChildren();
        messages.addItem(selectedNode + " removed.");
        return;
    }

        
    private void changeColor() {
        String selectedNode, selectedColor;
        selectedNode = geometry.getSelectedItem();
        selectedColor = color.getSelectedItem();
        float [] colorValues = new float[3];
        
        if (selectedNode.equals("Select geometry")) {
            messages.addItem(NO_NODE_SELECTED);
            return;
        }
        if (selectedColor.equals("Select color")) {
            messages.addItem(NO_COLOR_SELECTED);
            return;
        }
        // check whether node with given name is currently inserted
        if (!insertedNodes.containsKey(selectedNode)) {
            messages.addItem(NODE_DOES_NOT_EXIST);
            return;
        }

        // get the diffuseColor field of the material of the first child
        // of the inserted geometry node
        Field diffuseColor = 
            ((Node)insertedNodes.get (selectedNode)).getField("children").getValueNodeArray (0,-1)[0]
             .getField ("appearance").getValueNode ().getField ("material").getValueNode()
             .getField ("diffuseColor");
        
        // retrieve color-string from choice menu, default color is black {0,0,0}
        if (selectedColor.equals("red")) {
            colorValues = RED;
        } else if (selectedColor.equals("blue")) {
            colorValues = BLUE;
        } else if (selectedColor.equals("green")) {
            colorValues = GREEN;
        }
        
        // set the new color
        browser.beginUpdate ();
        diffuseColor.setValueFloatArray (0,-1,colorValues);     
        browser.endUpdate ();
        }

	public void destroy () {
        browser.removeAWTObserver (this);
        browser.removeBrowserObserver (this);
		super.destroy();
    }
	
	public boolean onEvent (int eventType, Object sourceNode, Object sourceFieldName) {      
		switch (eventType) {
         // sourceFieldName carries the string passed as the third argument to createX3DFromURL,
         // i.e. the geometry name. Events without it are ignored.
         case 3:
            // a node requested in loadNode has been loaded
            if (sourceFieldName != null) {
                messages.addItem("Node " + sourceFieldName + " loaded and parsed.");
                // Only the first child of the loaded node is stored, not the loaded node itself.
                insertNode (((Node)sourceNode).getField("children").getValueNodeArray (0,-1)[0],
                    (String)sourceFieldName);
            }
			break;
        }
        return false;
	}

    public boolean onEvent ( Event evt) {
            return false;
    }

    // Sets all nodes stored in the hashtable into the root "children" field.
    private void setChildren() {
        int i=0; 
        Node [] inserted = new Node[insertedNodes.size()];
        Enumeration enumeration = insertedNodes.elements();
		while (enumeration.hasMoreElements()) {
            // inserted is the array rebuilt from the hashtable
            inserted[i] = (Node)enumeration.nextElement();
            i++;
        } 
        browser.beginUpdate ();
        // Clear the content of the field with the empty grouping node first,
        // geometry after that.
        children.setValueNodeArray (0,-1,emptyNode);
        // Insert nodes stored in inserted variable
        children.setValueNodeArray (0,-1,inserted);
        browser.endUpdate ();
    }

	public void start() {
		// Polls every 500 ms until the page's browser named "browser" is available, then waits for
		// its world. start() does not return until both exist.
		while (browser == null) {
            browser = prirafen3d.getBrowser ("browser");
            System.out.println("Connecting to browser..");
            hesitate();
        }
        System.out.println("Got browser..");
        // Both observers are removed again in destroy().
        browser.addAWTObserver (this);
        browser.addBrowserObserver (this);
		while (browser.getWorld()==null) hesitate();
        System.out.println("World loaded.");
	    connectNodes();
	}
    public void init() {
        insertedNodes = new Hashtable();
        this.setLayout(null);
        this.setSize (351,130);
        geometry.addItem(CONE);
        geometry.addItem(CUBE);
        geometry.addItem(SPHERE);
        geometry.addItem("Select geometry");
        try {
            // Index 3 is the placeholder, so no geometry is chosen at first.
            geometry.select (3);
        } catch (IllegalArgumentException iae) {}
        add(geometry);
        geometry.setBounds(0,24,132,25);
        add(geometryLabel);
        geometryLabel.setBounds(0,0,132,24);
        // These names must match the strings tested in changeColor().
        color.addItem ("red");    color.addItem ("green");
        color.addItem ("blue");    color.addItem ("Select color");
        try {
            color.select (3);
        } catch (IllegalArgumentException iae) {}
        add(color);
        color.setBounds (252,24,100,25);
        insert.setLabel("insert");
        add(insert);
        insert.setBackground(java.awt.Color.lightGray);
        insert.setBounds(132,24,60,24);
        remove.setLabel("remove");
        add(remove);
        remove.setBackground(java.awt.Color.lightGray);
        remove.setBounds(192,24,60,24);
        add(messages);
        messages.setBounds(0,48,351,84);
        geometryLabel.setText("geometry");
        geometryLabel.setAlignment (java.awt.Label.CENTER);
        add(geometryLabel);
        colorLabel.setText ("color");
        colorLabel.setAlignment (java.awt.Label.CENTER);
        add(colorLabel);
        colorLabel.setBounds(252,0,100,24);
    }
    public boolean handleEvent(java.awt.Event event) {
        switch(event.id) {
            case java.awt.Event.ACTION_EVENT:
                // Actions from insert, remove and color
                if (event.target == insert)
                    loadNode();
                if (event.target == remove)
                    removeNode();
                if  (event.target == color)
                    changeColor();
                break;
            default:
				break;
        }
        return false;
    }
    // Loads the file of the selected geometry in the browser; the result arrives
    // in onEvent with the geometry name as key for the hashtable.
	private void loadNode() {
        String loadedNode = geometry.getSelectedItem();
        // Only geometry whose load has completed is in the hashtable. If a name arrives twice,
        // put() replaces the earlier entry, so each name appears once in the scene.
        if (insertedNodes.containsKey (loadedNode)) {
            messages.addItem ("Node already inserted!");
            return;
        }
		if (!loadedNode.equals("Select geometry")) {
			// For example, Cone gives codebase + "vrml/Cone.wrl".
			String urlName = getCodeBase()+"vrml/" + geometry.getSelectedItem()+".wrl";
            // this will call onEvent with the loaded node and the string given as an input
            browser.createX3DFromURL (urlName, this, loadedNode);
        } else {
            messages.addItem (NO_NODE_SELECTED);
        }
                   return;
    }
    /**
     * Called from onEvent once a requested file has loaded; the scene is rebuilt on every insert.
     */
    private void insertNode(Node insertedNode, String nodeName) {
        // without the root "children" field (see connectNodes()) there is nowhere to put it
        if (children == null) {
            messages.addItem (nodeName + " not inserted: no ROOT children field.");
            return;
        }
        insertedNodes.put (nodeName, insertedNode);
        setChildren();
    }
    /**
     * Same request as loadNode(). True means the load was issued, not that the node has arrived.
     */
    protected boolean insertNode() {
        String selectedNode = geometry.getSelectedItem();
        System.out.println("selected Node: "+selectedNode);
        // check whether node is already inserted
        if (insertedNodes.containsKey (selectedNode)) {
            messages.addItem ("Node already inserted!");
            return false;
        }
        try {
    		if (!selectedNode.equals("Select geometry")) {
    			String urlName = getCodeBase()+"vrml/" + geometry.getSelectedItem()+".wrl";
                    System.out.println(urlName);
                browser.createX3DFromURL (urlName, this, selectedNode);
            } else {
                messages.addItem ("No node selected.");
                return false;
            }
        } catch (Exception ex) {
             messages.addItem ("Loading nodes not successfull! "+ex);
             return false;
        }
        return true;
    }
}
