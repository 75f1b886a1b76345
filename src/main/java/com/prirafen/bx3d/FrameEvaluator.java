/*
 * Runs a JavaScript string through the applet's browser window, or through a frame of the top
 * window named by the target when the target is not "_self".
 */
package com.prirafen.bx3d;

import java.applet.Applet;

import netscape.javascript.JSObject;

class FrameEvaluator {
     protected void evaluate (String theString, Applet theApplet, String theTargetFrame) {
          try {
               JSObject window  = JSObject.getWindow (theApplet);
               if (window == null) {
                    return;
               }
               // If a lookup fails, the script runs in whichever window was last reached, the
               // applet's own window or the top window.
               try {
                    if (!theTargetFrame.equals ("_self")) {
                         window = (JSObject) window.getMember ("top");
                         window = (JSObject) window.getMember (theTargetFrame);
                    }
               } catch (Exception e) {}
  
               window.eval (theString);
          } catch (Exception ex) {
               ex.printStackTrace ();
          }
     }
}
