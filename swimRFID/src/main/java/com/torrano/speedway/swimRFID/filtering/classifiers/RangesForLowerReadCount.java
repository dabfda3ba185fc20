package com.torrano.speedway.swimRFID.filtering.classifiers;

/**
 * Read rates, in reads a second, of a swimmer at the edge of the detection zone. Both bounds are inclusive.
 */
public final class RangesForLowerReadCount {

  private static final int MIN_READ_COUNT = 1;
  private static final int MAX_READ_COUNT = 2;

  private RangesForLowerReadCount () {

  }

  public static boolean checkIfInRangeReadCount (int readCount) {

    return readCount >= MIN_READ_COUNT && readCount <= MAX_READ_COUNT;
  }

}
