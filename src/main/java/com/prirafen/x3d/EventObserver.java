package com.prirafen.x3d;

/** Receives the browser's events.
 */
public interface EventObserver {
	/** Browser events; eventType 3 is a loaded node. */
	boolean onEvent (int eventType, Object sourceNode, Object sourceFieldName);
	/** The form that AWT observers get. */
	boolean onEvent (java.awt.Event evt);
}
