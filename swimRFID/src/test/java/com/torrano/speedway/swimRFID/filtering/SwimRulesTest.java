/*
 * Unit tests for the lap filtering rules. They cover the window checks on a TagLapData's recent
 * signal statuses, the no-dive state moves, how ReadRateTask codes each second, window reads while
 * another thread adds statuses, and TagInventory's RSSI filter. Statuses are 2 for a lower read
 * rate, 1 for a high one and 0 for no signal, as the ReadRateTask test shows. Windows are written
 * directly with setWindow instead of through real reads.
 */
package com.torrano.speedway.swimRFID.filtering;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torrano.speedway.swimRFID.service.SwimNoDiveReaderRFID;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Each test works inside the first second of a new tag, between the ticks of its ReadRateTask.
 */
class SwimRulesTest {

  @Test
  void windowChecksGiveFalseWhileTheWindowIsShorterThanAsked () throws Exception {

    // A window of two high seconds satisfies a two-second check but is too short for the three-
    // and ten-second checks.
    TagLapData tag = tagWithWindow(1, 1);

    assertTrue(tag.checkHighSignalInSeconds(2));
    assertFalse(tag.checkHighSignalInSeconds(3));
    assertFalse(tag.checkNoSignInSeconds(10));
    assertFalse(tag.checkHighSignalOrLowerAfterDurationIntervalInSeconds(3, 1, 3));
  }

  @Test
  void noDiveStatesMoveOnlyOnTheirSignalPatterns () throws Exception {

    SwimNoDiveReaderRFID noDive = new SwimNoDiveReaderRFID();
    TagLapData tag = tagWithWindow(1, 1, 1);

    // A rate of 2 lies in the lower range of 1 to 2 and the state stays 1. A rate of 5 lies in the
    // range of 3 and up and the state moves to 2.
    tag.setReadRate(2);
    noDive.assessCurrentActionState(tag);
    assertEquals(1, tag.getCurrentActionState());

    tag.setReadRate(5);
    noDive.assessCurrentActionState(tag);
    assertEquals(2, tag.getCurrentActionState());

    // This window has ten seconds that are high except for two silent ones.
    setWindow(tag, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1);
    noDive.assessCurrentActionState(tag);
    assertEquals(3, tag.getCurrentActionState());

    // Ten silent seconds move the state from 3 to 4.
    setWindow(tag, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    noDive.assessCurrentActionState(tag);
    assertEquals(4, tag.getCurrentActionState());

    // Surfacing again after a short dip is a turn: lap 1 closes and the swimmer keeps swimming.
    setWindow(tag, 1, 0, 0, 0, 0, 0, 0, 1, 1, 1);
    noDive.assessCurrentActionState(tag);
    assertEquals(3, tag.getCurrentActionState());
    assertTrue(tag.getLoggedLapTimes().containsKey(1));
    // Closing lap 1 logs its time under key 1 and advances the counter to lap 2.
    assertEquals(2, tag.getCurrentLapNumber());
  }

  @Test
  void readRateTaskCodesEachSecondAsLowerHighOrNoSignal () throws Exception {

    TagLapData tag = tagWithWindow();
    ReadRateTask readRateTask = new ReadRateTask(tag);

    // Two reads make a lower-rate second (2), five reads make a high one (1), and a run with no
    // reads gives 0.
    tag.incrementReadCount();
    tag.incrementReadCount();
    tag.setPeakRSSI(-50);
    readRateTask.run();

    for (int i = 0; i < 5; i++) {
      tag.incrementReadCount();
    }
    tag.setPeakRSSI(-50);
    readRateTask.run();

    readRateTask.run();

    // The copy compares the statuses in order, whatever collection type the getter returns.
    assertEquals(List.of(2, 1, 0), List.copyOf(tag.getRecentReaderSignalStrengthStatus()));
  }

  @Test
  void windowChecksReadWhileTheTimerThreadAddsStatuses () throws Exception {

    TagLapData tag = tagWithWindow();
    // There is no assertion here: the test fails only if a check throws while this thread keeps
    // adding statuses.
    Thread timer = new Thread(() -> {
      for (int i = 0; i < 2_000_000; i++) {
        tag.addReaderSignalStrengthStatus(i % 2);
      }
    });
    timer.start();
    while (timer.isAlive()) {
      tag.checkHighSignalInSeconds(10);
      tag.checkNoSignInSeconds(10);
      tag.checkHighSignalOrLowerAfterDurationIntervalInSeconds(3, 1, 3);
    }
  }

  @Test
  void inventoryDropsReadsWhoseRSSIIsOutOfRange () {

    TagInventory tagInventory = new TagInventory();

    // -90 lies below the minimum of -80 and -10 lies above the maximum of -20, so only -50 passes.
    assertFalse(tagInventory.filter(List.of(Map.of("peakRSSI", -90.0))));
    assertFalse(tagInventory.filter(List.of(Map.of("peakRSSI", -10.0))));
    assertTrue(tagInventory.filter(List.of(Map.of("peakRSSI", -50.0))));
  }

  private static TagLapData tagWithWindow (int... statuses) throws InterruptedException {

    TagLapData tag = new TagLapData();
    // The tag's ReadRateTask runs once at once; the next run is a second away.
    while (tag.getRecentReaderSignalStrengthStatus().isEmpty()) {
      Thread.sleep(5);
    }
    setWindow(tag, statuses);
    return tag;
  }

  private static void setWindow (TagLapData tag, int... statuses) {

    // Clearing through the getter depends on it returning the tag's live collection rather than a
    // copy.
    tag.getRecentReaderSignalStrengthStatus().clear();
    for (int status : statuses) {
      tag.addReaderSignalStrengthStatus(status);
    }
  }

}
