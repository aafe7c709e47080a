package com.norverio.app.funnyfacemaker;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
