// Stand-in: a node of the stand-in X3D browser (see prirafen3d), holding what the file says.
package com.prirafen.bx3d;

import com.prirafen.x3d.Field;
import com.prirafen.x3d.Node;
import com.prirafen.x3d.X3DException;

import java.util.Hashtable;

class VrmlNode implements Node {
	String type;
	/** The fields that the file gives, by name. */
	Hashtable fields = new Hashtable ();

	VrmlNode (String type) { this.type = type; }

	public Field getField (String name) {
		Field field = (Field) fields.get (name);
		if (field == null) throw new X3DException (type + " has no field " + name);
		return field;
	}
}
