package com.symbol.mxmf.csp.scanmodemgr;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
