// Stand-in for the Octane SDK's Tag: one tag read, with the fields that the report settings ask for.
package com.impinj.octane;

public class Tag {

  private final TagData epc;
  private final double peakRssiInDbm;
  private final ImpinjTimestamp firstSeenTime;

  Tag(TagData epc, double peakRssiInDbm, ImpinjTimestamp firstSeenTime) {
    this.epc = epc;
    this.peakRssiInDbm = peakRssiInDbm;
    this.firstSeenTime = firstSeenTime;
  }

  public TagData getEpc() {
    return epc;
  }

  public double getPeakRssiInDbm() {
    return peakRssiInDbm;
  }

  public ImpinjTimestamp getFirstSeenTime() {
    return firstSeenTime;
  }
}
