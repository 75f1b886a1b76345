package com.prirafen.bx3d;

import com.prirafen.x3d.Field;

/** For the tests: the items that a field of the stand-in browser holds, as text. */
public class FieldValues {
	public static String of (Field field) { return ((VrmlField) field).value.toString (); }
}
