package com.torrano.speedway.swimRFID.filtering.classifiers;

/**
 * Peak RSSI, in whole dBm, of a read that counts. Both bounds are inclusive.
 */
public final class RangesForRSSI {

  private static final int MIN_RSSI = -80;
  private static final int MAX_RSSI = -20;

  private RangesForRSSI () {

  }

  public static boolean checkIfInRangeRSSI (int rssi) {

    return rssi >= MIN_RSSI && rssi <= MAX_RSSI;
  }

}
