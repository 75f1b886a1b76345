package com.prirafen.x3d;

/** A field of a node. An end of -1 means the end of the value; a set replaces the range.
 */
public interface Field {
	Node [] getValueNodeArray (int start, int end);
	Node getValueNode ();
	void setValueNodeArray (int start, int end, Node [] values);
	void setValueFloatArray (int start, int end, float [] values);
}
