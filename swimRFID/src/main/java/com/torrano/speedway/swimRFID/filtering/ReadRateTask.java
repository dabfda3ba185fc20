/*
 * Timer task that TagLapData schedules once per second for each tag. Each run turns the tag's
 * running read count into a rate and classifies that rate as 0 (in neither range), 1 (high range)
 * or 2 (lower range). It then pushes the status into the tag's ten-entry window and clears the
 * peak RSSI, so the next second starts from 0. TagLapData's check methods read their patterns from
 * that window.
 */
package com.torrano.speedway.swimRFID.filtering;

import com.torrano.speedway.swimRFID.filtering.classifiers.RangesForLowerReadCount;
import com.torrano.speedway.swimRFID.filtering.classifiers.RangesForRSSI;
import com.torrano.speedway.swimRFID.filtering.classifiers.RangesForReadCount;

import java.util.TimerTask;

public class ReadRateTask extends TimerTask {

  private TagLapData tagBeingMonitored;


  public ReadRateTask (TagLapData tag) {
    tagBeingMonitored = tag;
  }


  @Override
  public void run() {

    int currentReadRate = 0;


    // readRate holds the value stored on the previous tick, and the new rate is the count minus
    // it: with readCount 5 and then 12, the ticks store 5 and then 7.
    if (tagBeingMonitored.getReadRate() != 0) {
        currentReadRate = tagBeingMonitored.getReadCount() - tagBeingMonitored.getReadRate();
        tagBeingMonitored.setReadRate(currentReadRate);
    } else {
        currentReadRate = tagBeingMonitored.getReadCount();
        tagBeingMonitored.setReadRate(currentReadRate);
    }

    int currentRSSI = (int) tagBeingMonitored.getPeakRSSI();

    boolean validRSSI = RangesForRSSI.checkIfInRangeRSSI(currentRSSI);

    // A peak RSSI still at 0 means no read stored a new RSSI since the reset at the end of the
    // last tick, so this second is classified on a rate of 0.
    if (currentRSSI == 0 ) {
      currentReadRate = 0;
    }

    boolean readRateInHighReadCountRange = RangesForReadCount.checkIfInRangeReadCount(currentReadRate);

    boolean readRateInLowerReadCountRange = RangesForLowerReadCount.checkIfInRangeReadCount(currentReadRate);

    int readRateStatusValue = 0;


    // The lower range is tested before the high one, so a rate inside both ranges gets status 2.
    if (!readRateInLowerReadCountRange && !readRateInHighReadCountRange ) {

      readRateStatusValue = 0;
      
    } else if (readRateInLowerReadCountRange) {

      readRateStatusValue = 2;
      
    } else if (readRateInHighReadCountRange) {

      readRateStatusValue = 1;
      
    }

    tagBeingMonitored.addReaderSignalStrengthStatus(readRateStatusValue);

    // Cleared so that a tag not read again before the next tick shows RSSI 0 there.
    tagBeingMonitored.setPeakRSSI(0);
  }
  
}
