package com.welnoTro.wynud7.sudoku;

/** Stands for the BuildConfig that Gradle would generate: the values the app reads from it. */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.welnoTro.wynud7.sudoku";
  // Ads are stand-ins (stubs/com/facebook/ads), so any placement id serves.
  public static final String FB_INTERSTITIAL_AD_PLACEMENT_ID = "YOUR_PLACEMENT_ID";
}
