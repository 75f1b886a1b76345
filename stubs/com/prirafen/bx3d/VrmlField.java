// Stand-in: a field of the stand-in X3D browser (see prirafen3d), holding nodes or Floats.
package com.prirafen.bx3d;

import com.prirafen.x3d.Field;
import com.prirafen.x3d.Node;

import java.util.Vector;

class VrmlField implements Field {
	/** The value's items in order: nodes or Floats. */
	Vector value = new Vector ();

	private int end (int end) { return end == -1 ? value.size () : end; }

	public synchronized Node [] getValueNodeArray (int start, int end) {
		Node [] nodes = new Node [end (end) - start];
		for (int i = 0; i < nodes.length; i++) nodes [i] = (Node) value.elementAt (start + i);
		return nodes;
	}

	public Node getValueNode () { return (Node) value.firstElement (); }

	private synchronized void set (int start, int end, Object [] values) {
		for (int i = end (end); i > start; i--) value.removeElementAt (start);
		for (int i = 0; i < values.length; i++) value.insertElementAt (values [i], start + i);
	}

	public void setValueNodeArray (int start, int end, Node [] values) { set (start, end, values); }

	public void setValueFloatArray (int start, int end, float [] values) {
		Float [] floats = new Float [values.length];
		for (int i = 0; i < values.length; i++) floats [i] = Float.valueOf (values [i]);
		set (start, end, floats);
	}
}
