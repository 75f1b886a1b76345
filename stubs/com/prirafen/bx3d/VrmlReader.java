// Stand-in: the stand-in X3D browser's reader (see prirafen3d) of the VRML 2.0 classic encoding:
// # comments, DEF name, Type { field value ... }, a value being a node, [ items ] or numbers.
package com.prirafen.bx3d;

import com.prirafen.x3d.X3DException;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.Hashtable;
import java.util.Vector;

class VrmlReader {
	private StreamTokenizer in;
	/** Where DEF names are put. */
	private Hashtable names;

	VrmlReader (Reader reader, Hashtable names) {
		in = new StreamTokenizer (reader);
		in.commentChar ('#');
		in.wordChars ('_', '_');
		this.names = names;
	}

	/** Reads up to the end; returns a Group whose "children" field holds the root nodes. */
	VrmlNode readGroup () throws IOException {
		VrmlNode group = new VrmlNode ("Group");
		VrmlField children = new VrmlField ();
		while (in.nextToken () != StreamTokenizer.TT_EOF) children.value.addElement (readNode ());
		group.fields.put ("children", children);
		return group;
	}

	/** Reads the node that starts at the current token. */
	private VrmlNode readNode () throws IOException {
		String name = null;
		if (in.ttype == StreamTokenizer.TT_WORD && in.sval.equals ("DEF")) {
			if (in.nextToken () != StreamTokenizer.TT_WORD) throw error ("name");
			name = in.sval;
			in.nextToken ();
		}
		if (in.ttype != StreamTokenizer.TT_WORD) throw error ("node type");
		VrmlNode node = new VrmlNode (in.sval);
		if (name != null) names.put (name, node);
		if (in.nextToken () != '{') throw error ("{");
		while (in.nextToken () != '}') {
			if (in.ttype != StreamTokenizer.TT_WORD) throw error ("field name or }");
			VrmlField field = new VrmlField ();
			node.fields.put (in.sval, field);
			if (in.nextToken () == '[') {
				while (in.nextToken () != ']') readItem (field.value);
			} else if (in.ttype == StreamTokenizer.TT_NUMBER) {
				do readItem (field.value); while (in.nextToken () == StreamTokenizer.TT_NUMBER);
				in.pushBack ();
			} else field.value.addElement (readNode ());
		}
		return node;
	}

	/** Adds the number or node that starts at the current token. */
	private void readItem (Vector value) throws IOException {
		if (in.ttype == StreamTokenizer.TT_NUMBER) value.addElement (Float.valueOf ((float) in.nval));
		else value.addElement (readNode ());
	}

	private X3DException error (String expected) {
		return new X3DException ("line " + in.lineno () + ": " + expected + " expected");
	}
}
