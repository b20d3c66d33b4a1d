package com.zendalin.ludopunch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app as a phone's launcher does and takes steps from the arguments, then from standard
 * input, one a line; steps in the arguments are separated by semicolons (see LauncherSession).
 * Robolectric stands for the device.
 */
public final class Launcher {
  public static void main(String[] args) {
    // The session runs in Robolectric's own class loader: the steps travel as a system property,
    // separated by semicolons.
    System.setProperty("launcher.steps", String.join(" ", args));
    Result result = JUnitCore.runClasses(LauncherSession.class);
    for (Failure failure : result.getFailures()) {
      System.out.println("launcher failed: " + failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
