package com.prirafen.x3d;

/** Exception thrown by the prirafen X3D  api.
 */
public class X3DException extends RuntimeException {	
	/**
	 * Unchecked, so callers need not declare it; this form has no message.
	 */
	public X3DException () { ; }
	/** Creates a new X3DException
	 * @param s string to be set as message
	 */
	public X3DException (String s) { super (s); }
}
