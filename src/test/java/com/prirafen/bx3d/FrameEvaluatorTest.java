package com.prirafen.bx3d;

import static org.junit.Assert.assertEquals;

import java.applet.Applet;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Where FrameEvaluator runs a script: the stand-in window prints its name and the script. */
public class FrameEvaluatorTest {
	private String evaluate (String target) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream ();
		System.setOut (new PrintStream (printed, true));
		try {
			new FrameEvaluator ().evaluate ("go ()", new Applet (), target);
		} finally {
			// Restored in finally so that a throwing evaluate doesn't leave later tests printing
			// into the buffer.
			System.setOut (out);
		}
		// trim drops println's line end.
		return printed.toString ().trim ();
	}

	@Test
	public void selfRunsInTheAppletsWindowOtherTargetsInTheirFrame () {
		assertEquals ("top: go ()", evaluate ("_self"));
		assertEquals ("menu: go ()", evaluate ("menu"));
	}
}
