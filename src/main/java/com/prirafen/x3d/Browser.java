package com.prirafen.x3d;

/** The X3D browser as the page's applets see it.
 */
public interface Browser {
	/** The node that the world names with DEF; X3DException when there is none. */
	Node getNode (String name);
	/** The root nodes that the string describes. */
	Node [] createX3DFromString (String x3d);
	/** Reads the file in the background, then calls observer.onEvent (3, node, userData), node
	 * being a grouping node whose "children" field holds the file's root nodes. */
	void createX3DFromURL (String url, EventObserver observer, Object userData);
	/** The world's root, null until the world has loaded. */
	Node getWorld ();
	void beginUpdate ();
	void endUpdate ();
	void addAWTObserver (EventObserver observer);
	void removeAWTObserver (EventObserver observer);
	void addBrowserObserver (EventObserver observer);
	void removeBrowserObserver (EventObserver observer);
}
