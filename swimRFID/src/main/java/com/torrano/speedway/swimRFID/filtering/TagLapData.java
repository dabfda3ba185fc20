/*
 * Tracks one tag's reads and lap state. A per-tag ReadRateTask pushes a status of 0, 1 or 2 each
 * second into a window of the last ten seconds, and the check methods look for signal patterns in
 * that window. moveActionState steps a state machine 1→2→3→4 and then loops 4→3 for each further
 * lap while keepSwimming is true, or returns to 1 when it is false. The move from 2 to 3 starts
 * the lap clock and lap numbering. Each completed lap stores its time in lapTimes and notifies
 * observers with a transfer object holding the EPC, lap number and lap time. Methods shared with
 * the timer thread are synchronized on this object.
 */
package com.torrano.speedway.swimRFID.filtering;

import com.torrano.speedway.swimRFID.httpClient.TagLapDataTransferObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Queue;
import java.util.Timer;

public class TagLapData extends Observable {

  private String tagEPC;
  private String firstSeenTime;
  private double peakRSSI;

  private int currentActionStateReadCount;
  private int previousActionState;
  /**
   * A new tag starts in state 1.
   */
  private int currentActionState = 1;
  private int readCount;
  private int readCountPerLap;
  private int readRate;

  private boolean confirmedHighSignalForSpecifiedDuration;

  private boolean confirmedCurrentActionState = false;

  private boolean movedActionState = true;

  /**
   * Receives the state being left on every move.
   */
  private List<Integer> previousLapSequences = new ArrayList<> ();

  /**
   * The states entered, in order, with the starting 1 added once on the first move out of state 1.
   */
  private List<Integer> currentLapSequence = new ArrayList<> ();

  /**
   * At most ten statuses, oldest at the head, one per ReadRateTask tick, so the window spans about
   * ten seconds.
   */
  private Deque<Integer> recentReaderSignalStrengthStatus = new ArrayDeque <> ();

  private Queue<Integer> recentReadRateValues = new ArrayDeque <> ();

  /**
   * One object is reused for every notification, so observers receive the same instance each time
   * with its fields overwritten.
   */
  private TagLapDataTransferObject tagLapDataTransferObject;

  // Lap timer related fields
  private int currentLapNumber = 0;
  private float currentLapTime;
  /**
   * Maps a lap number to its time in seconds; a number logged twice keeps the later time.
   */
  private Map <Integer, Float> lapTimes = new HashMap<> ();
  private Instant currentLapTimerStart;
  private Instant currentLapTimerFinish;

  public TagLapData() {

    // Starts one daemon timer thread per tag, firing at once and then every 1000 ms. It is never
    // cancelled, so it runs until the JVM exits.
    new Timer(true).scheduleAtFixedRate(new ReadRateTask(this), 0, 1000);

    tagLapDataTransferObject = new TagLapDataTransferObject();

  }

  /**
   * Returns the live deque, so changes made through it alter the window itself.
   */
  public Deque<Integer> getRecentReaderSignalStrengthStatus () {

    return this.recentReaderSignalStrengthStatus;
  }

  /**
   * At ten entries the oldest is dropped before the new one is added, so [s0..s9] plus s10 becomes
   * [s1..s10].
   */
  public synchronized void addReaderSignalStrengthStatus (int statusValue) {

      int sizeOfQueue = this.recentReaderSignalStrengthStatus.size();

      if (sizeOfQueue < 10) {

        this.recentReaderSignalStrengthStatus.offer(statusValue);

      } else {

        this.recentReaderSignalStrengthStatus.poll();

        this.recentReaderSignalStrengthStatus.offer(statusValue);
      }
  }

  /**
   * True only if each of the newest durationInSeconds entries is 0; a duration of 0 gives true.
   * A duration longer than the current window gives false.
   */
  public synchronized boolean checkNoSignInSeconds (int durationInSeconds) {

    boolean noSignalStatus = false;
    int statusValue = 0;

    // The snapshot is taken under the lock; the last index holds the newest status.
    Object[] convertedArray = recentReaderSignalStrengthStatus.toArray();
    int j = 0;
    for (int i = convertedArray.length - 1; i >= Math.max(0, convertedArray.length - durationInSeconds); i--) {

      statusValue = (int)convertedArray[i];

      if (statusValue == 0) {
        j++;
      }
    }

    if (j == durationInSeconds) {
      noSignalStatus = true;
    }

    return noSignalStatus;
  }


  /**
   * True when each of the newest durationInSeconds statuses is 1; for a window ending 2,1,1, a
   * duration of 2 gives true and 3 gives false, and a duration of 0 gives true.
   */
  public synchronized boolean checkHighSignalInSeconds (int durationInSeconds) {


    boolean checkhighStatus = false;

    int statusValue = 0;

    // Durations larger than the window give false without looking.
    if (durationInSeconds <= recentReaderSignalStrengthStatus.size()) {

      Object[] convertedArray = recentReaderSignalStrengthStatus.toArray();
      int j = 0;
      for (int i = convertedArray.length - 1; i >= (convertedArray.length - durationInSeconds); i--) {

        statusValue = (int)convertedArray[i];

        if (statusValue == 1) {
          j++;
        }
      }

      // j cannot exceed the duration, so >= acts as equality.
      if (j >= durationInSeconds) {
        checkhighStatus = true;
      }
    }


    return checkhighStatus;
  }

  /**
   * With n entries and d = durationInSeconds, e.g. n=10, d=2, start=1, end=3: entry 8 must be 1 or
   * 2, entries 7 to 5 must hold 1 to 3 zeros, and entries 0 to 4 must hold a 1. At most d + end
   * entries always give false.
   */
  public synchronized boolean checkHighSignalOrLowerAfterDurationIntervalInSeconds
                        (int durationInSeconds, int start, int end) {

      boolean checkhighOrLowerStatus = false;
      boolean checkNoSignalStatus = false;
      boolean checkhighStatus = false;
      Object[] convertedArray = recentReaderSignalStrengthStatus.toArray();
      int statusValue = 0;

      // Each pass overwrites the flag, so only the last index visited decides it; a duration of 0
      // runs no passes, leaves the flag false, and the method returns false.
      for (int i = convertedArray.length - 1; i >= Math.max(0, convertedArray.length - durationInSeconds); i--) {

        statusValue = (int)convertedArray[i];

        if (statusValue == 1 || statusValue == 2) {

          checkhighOrLowerStatus = true;

        } else {

          checkhighOrLowerStatus = false;
        }
      }

      int endPoint = 0;
      // The zero-count span starts just before the checked newest entries and reaches end entries
      // back, e.g. n=10, d=2, end=3 gives startingPoint 7 and endPoint 4.
      int startingPoint = (convertedArray.length - durationInSeconds - 1);

      endPoint = startingPoint - end;

      int noSignalStatusValue = 0;
      int j = 0;

      // The -1 bound keeps the index in range when the window is short: with n=5, d=2 and end=3,
      // entries 2 to 0 are scanned.
      for (int i = startingPoint; i > Math.max(endPoint, -1); i--) {

          noSignalStatusValue = (int)convertedArray[i];

          if (noSignalStatusValue == 0) {
            j++;
          }
      }


      // The number of zeros must fall within start to end inclusive.
      if (j >= start && j <= end) {
        checkNoSignalStatus = true;
      }

      int highStatusValue = 0;

      for (int i = 0; i <= endPoint; i++) {

        highStatusValue = (int)convertedArray[i];

        if (highStatusValue == 1) {

          checkhighStatus = true;
        }
      }


      if (checkhighOrLowerStatus && checkNoSignalStatus && checkhighStatus) {

        return true;

      } else {

        return false;
      }

  }

/**
 * Stores the state being left as the previous state, computes the next state (which may start or
 * finish lap timing and notify observers), and clears the confirmation flag so the new state must
 * be confirmed again. It then appends the new state to currentLapSequence. The local
 * currentActionState shadows the field.
 */
public void moveActionState(boolean keepSwimming) {

  setPreviousActionState(getCurrentActionState());
  int currentActionState = getCurrentActionState();
  previousLapSequences.add(this.getPreviousActionState());

  int updatedActionState = setNextActionState(currentActionState, keepSwimming);
  setConfirmedCurrentActionState(false);
  setCurrentActionState(updatedActionState);
  this.currentLapSequence.add(updatedActionState);

}

/**
 * States 1 to 3 always advance by one whatever keepSwimming is; state 4 goes to 3 while swimming
 * continues, and any other state goes to 1 when it stops.
 */
private int setNextActionState (int currentActionState, boolean keepSwimming) {


  if (currentActionState == 1) {

    // currentLapSequence is empty only before the first move, so later returns to 1 do not add the
    // starting state again.
    if (this.currentLapSequence.isEmpty()) {
      this.currentLapSequence.add(currentActionState);
    }
    return currentActionState += 1;

  } else if (currentActionState == 2) {
    currentActionState += 1;
    // The lap clock starts here, so a lap can be closed only after the move from 2 to 3.
    setCurrentLapTimerStart();
    incrementCurrentLapNumber();
    return currentActionState;

  } else if (currentActionState == 3) {
    currentActionState += 1;
    return currentActionState;

  }  else if (currentActionState == 4 && keepSwimming) {
    currentActionState = 3;
    // Order matters: the time is measured before the clock restarts and is logged and sent under
    // the finishing lap's number before that number grows. For example, lap 1 ending after 31.5 s
    // stores {1=31.5}, notifies with lap 1, and then moves to lap 2.
    setCurrentLapTime();
    setCurrentLapTimerStart();
    logLapTime();
    transmitToCloud();
    incrementCurrentLapNumber();
    return currentActionState;

  } else if (!keepSwimming) {
    // The lap number is neither advanced nor reset here, so a later move from 2 to 3 continues the
    // count from the last lap.
    currentActionState = 1;
    setCurrentLapTime();
    logLapTime();
    transmitToCloud();
    return currentActionState;

  }
  return currentActionState;
}

/**
 * Copies EPC, lap number and lap time into the shared transfer object; setChanged must come before
 * notifyObservers, or Observable skips the notification.
 */
private void transmitToCloud () {
  this.tagLapDataTransferObject.setTagEPC(this.getTagEPC());
  this.tagLapDataTransferObject.setCurrentLapNumber(this.getCurrentLapNumber());
  this.tagLapDataTransferObject.setCurrentLapTime(this.getCurrentLapTime());

  setChanged();
  notifyObservers(this.tagLapDataTransferObject);

  System.out.println("THE CURRENT LAP SEQUENCE IS: " + this.getCurrentLapSequence());
  System.out.println("THE CURRENT LAP TIME IS: " + this.getCurrentLapTime());
  System.out.println("THE CURRENT LAP NUMBER IS: " + getCurrentLapNumber());
}

  public List<Integer> getCurrentLapSequence() {
    return this.currentLapSequence;
  }

  // Lap timer related methods
  private void logLapTime () {
    // Keyed by the current lap number, so it must run before incrementCurrentLapNumber.
    lapTimes.put(this.getCurrentLapNumber(), this.getCurrentLapTime());
  }

  /**
   * Returns the live map rather than a copy.
   */
  public Map <Integer, Float> getLoggedLapTimes () {
    return this.lapTimes;
  }

  public int getCurrentLapNumber() {
    return this.currentLapNumber;
  }

  private void incrementCurrentLapNumber() {
    this.currentLapNumber += 1;
  }

  public float getCurrentLapTime() {
    return this.currentLapTime;
  }

  /**
   * Milliseconds are divided as float, so 61999 ms gives 61.999. The timer must have started
   * (state 2 to 3), or the start is null.
   */
  private void setCurrentLapTime () {
    this.currentLapTime = (Duration.between(this.getCurrentLapTimerStart(), Instant.now())
    .toMillis()) / 1000f;
  }

  private Instant getCurrentLapTimerStart() {
    return this.currentLapTimerStart;
  }

  private void setCurrentLapTimerStart () {
    this.currentLapTimerStart = Instant.now();
  }
  // End of Lap timer related methods

  public String getTagEPC () {
    return this.tagEPC;
  }

  public int getPreviousActionState () {
    return this.previousActionState;
  }

  public int getCurrentActionState () {
    return this.currentActionState;
  }

  public boolean getConfirmedCurrentActionState () {
    return this.confirmedCurrentActionState;
  }

  public int getCurrentActionStateReadCount () {
    return this.currentActionStateReadCount;
  }

  /**
   * This getter and the read-rate and RSSI accessors below are used by ReadRateTask on the timer
   * thread, so they share the object lock with the writers on the reading thread.
   */
  public synchronized int getReadCount () {
    return this.readCount;
  }

  public synchronized int getReadRate () {
    return this.readRate;
  }

  public synchronized double getPeakRSSI () {
    return this.peakRSSI;
  }

  public synchronized void incrementReadCount () {
    this.readCount += 1;
  }

  public synchronized void setReadRate (int readRate) {
    this.readRate = readRate;
  }

  public void setPreviousActionState (int state) {
    this.previousActionState = state;
  }

  public void setCurrentActionState (int state) {
    this.currentActionState = state;
  }

  public void setConfirmedCurrentActionState (boolean status) {
    this.confirmedCurrentActionState = status;
  }

  public void setTagEPC (String tagEPC) {
    this.tagEPC = tagEPC;
  }

  public void setFirstSeenTime (String firstSeenTime) {
    this.firstSeenTime = firstSeenTime;
  }

    /**
     * Written both by TagInventory on each read and by ReadRateTask's per-second reset to 0.
     */
    public synchronized void setPeakRSSI (double peakRSSI) {
    this.peakRSSI = peakRSSI;
  }


  public void incrementCurrentActionStateReadCount () {
    this.currentActionStateReadCount += 1;
  }

}
