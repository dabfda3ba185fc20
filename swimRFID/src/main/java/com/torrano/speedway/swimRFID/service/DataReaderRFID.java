package com.torrano.speedway.swimRFID.service;

import com.torrano.speedway.swimRFID.filtering.TagLapData;

/**
 * A swim algorithm: filters the tag reads it is handed and assesses each tag's action state.
 */
public abstract class DataReaderRFID {

  public abstract void filterData();

  public abstract void assessCurrentActionState(TagLapData currentTagBeingProcessed);

}
