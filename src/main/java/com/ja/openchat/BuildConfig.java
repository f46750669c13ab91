package com.ja.openchat;

/**
 * Build constants, written by hand in the form Gradle generates them. ServerHosts are the bare host
 * names of the chat and HTTP servers (no scheme, no port: the splash screen resolves each by DNS).
 * They come from the system property "openchat.server.hosts", a comma-separated list, and default to
 * this machine.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.ja.openchat";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String[] ServerHosts = System.getProperty("openchat.server.hosts", "localhost").trim().split("\\s*,\\s*");
}
