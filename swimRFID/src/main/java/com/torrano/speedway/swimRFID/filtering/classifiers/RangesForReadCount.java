package com.torrano.speedway.swimRFID.filtering.classifiers;

/**
 * Read rates, in reads a second, of a swimmer in the detection zone. Both bounds are inclusive.
 */
public final class RangesForReadCount {

  private static final int MIN_READ_COUNT = 3;
  private static final int MAX_READ_COUNT = Integer.MAX_VALUE;

  private RangesForReadCount () {

  }

  public static boolean checkIfInRangeReadCount (int readCount) {

    return readCount >= MIN_READ_COUNT && readCount <= MAX_READ_COUNT;
  }

}
