/*
 * Keeps one TagLapData per tag EPC for the whole run and feeds each reader observation into it.
 * filter must be called before process: it takes the first map of the observed list as the current
 * record and reports whether its peakRSSI lies in the accepted RSSI range. process then finds or
 * creates the tag for that record's EPC and stores its EPC, first-seen time and peak RSSI. It also
 * bumps the tag's read counts and hands the tag to the DataReaderRFID algorithm to assess its
 * action state. Each new tag gets a TagDataObserver and, through TagLapData's constructor, its own
 * once-per-second timer.
 */
package com.torrano.speedway.swimRFID.filtering;

import com.torrano.speedway.swimRFID.filtering.classifiers.RangesForRSSI;
import com.torrano.speedway.swimRFID.httpClient.TagDataObserver;
import com.torrano.speedway.swimRFID.service.DataReaderRFID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TagInventory {

  /**
   * The current observation, set by filter and read by process and its helpers through the keys
   * tagEPC, firstSeenTime and peakRSSI.
   */
  private Map<String, ? super Object> tagDataMap;

  private List<Map<String, ? super Object>> listOfObservedTagDataMaps;


  /**
   * Searched linearly by EPC on every read, and tags are only ever added, so the search grows with
   * the number of distinct tags seen.
   */
  private List <TagLapData> listOfTags = new ArrayList <> ();

  private TagLapData currentTagBeingProcessed;

  private DataReaderRFID swimAlgorithm;

  public TagInventory () {

  }

  public boolean filter(List listOfObservedMapData) {

    this.listOfObservedTagDataMaps = listOfObservedMapData;

    // Only the first map in the list is examined; an empty list throws IndexOutOfBoundsException.
    tagDataMap = listOfObservedTagDataMaps.get(0);

    // The value must be a Double; a missing key gives null, and unboxing it throws
    // NullPointerException.
    double peakRSSI = (Double)tagDataMap.get("peakRSSI");
    // The cast truncates toward zero, so -55.9 is range-checked as -55.
    boolean validRSSI = RangesForRSSI.checkIfInRangeRSSI((int)peakRSSI);

    return validRSSI;
  }

  public void process (DataReaderRFID swimAlgorithm) {

    this.swimAlgorithm = swimAlgorithm;

    String tagEPC = (String)tagDataMap.get("tagEPC");

    // When the tag is found, this call also makes it currentTagBeingProcessed, which
    // updateExistingTagToBeProcessed depends on.
    boolean tagExists = checkIfTagAlreadyInInventory(tagEPC);

    if (!tagExists) {

      setUpNewTagToBeProcessed();

    } else {

      updateExistingTagToBeProcessed();
    }

    currentTagBeingProcessed.incrementCurrentActionStateReadCount();
    // readCount is what ReadRateTask samples each second to derive the tag's read rate.
    currentTagBeingProcessed.incrementReadCount();
    currentTagBeingProcessed.getCurrentActionState();
    currentTagBeingProcessed.getPreviousActionState();

    this.swimAlgorithm.assessCurrentActionState(currentTagBeingProcessed);
  }

  private void updateExistingTagToBeProcessed () {

    String tagEPC = (String)tagDataMap.get("tagEPC");
    String firstSeenTime = (String)tagDataMap.get("firstSeenTime");
    double peakRSSI = (Double)tagDataMap.get("peakRSSI");

    currentTagBeingProcessed.setTagEPC(tagEPC);
    currentTagBeingProcessed.setFirstSeenTime(firstSeenTime);
    // Storing a fresh RSSI here is what lets ReadRateTask see a nonzero RSSI for this second.
    currentTagBeingProcessed.setPeakRSSI(peakRSSI);
  }

  private void setUpNewTagToBeProcessed () {

    String tagEPC = (String)tagDataMap.get("tagEPC");
    String firstSeenTime = (String)tagDataMap.get("firstSeenTime");
    double peakRSSI = (Double)tagDataMap.get("peakRSSI");

    currentTagBeingProcessed = new TagLapData();

    currentTagBeingProcessed.setTagEPC(tagEPC);
    currentTagBeingProcessed.setFirstSeenTime(firstSeenTime);
    currentTagBeingProcessed.setPeakRSSI(peakRSSI);
    // The observer is notified each time this tag completes a lap.
    currentTagBeingProcessed.addObserver(new TagDataObserver());

    listOfTags.add(currentTagBeingProcessed);
  }


  private boolean checkIfTagAlreadyInInventory (String tagEPC) {

    for (TagLapData tag : listOfTags) {

      // EPCs are compared exactly, so case or padding differences create separate tags.
      if (tag.getTagEPC().equals(tagEPC)) {

        this.currentTagBeingProcessed = tag;
        return true;
      }

    }

    return false;
  }


}
