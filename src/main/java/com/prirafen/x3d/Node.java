package com.prirafen.x3d;

/** A node of the scene.
 */
public interface Node {
	/** X3DException for a field that the node doesn't have. */
	Field getField (String name);
}
