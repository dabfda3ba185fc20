/*
 * Mutable holder for one closed lap's EPC, lap number and lap time. It is filled through its
 * setters and read by TagDataObserver to build its form.
 */
package com.torrano.speedway.swimRFID.httpClient;

/**
 * The closed lap that TagLapData hands to its observers.
 */
public class TagLapDataTransferObject {

  private String tagEPC;
  private int currentLapNumber;
  /**
   * The lap time is posted in Float's string form, for example 19.8.
   */
  private float currentLapTime;

  public String getTagEPC () {
    return this.tagEPC;
  }

  public int getCurrentLapNumber () {
    return this.currentLapNumber;
  }

  public float getCurrentLapTime () {
    return this.currentLapTime;
  }

  public void setTagEPC (String tagEPC) {
    this.tagEPC = tagEPC;
  }

  public void setCurrentLapNumber (int lapNumber) {
    this.currentLapNumber = lapNumber;
  }

  public void setCurrentLapTime (float lapTime) {
    this.currentLapTime = lapTime;
  }

}
