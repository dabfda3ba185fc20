// Stand-in for the Octane SDK's ReportConfig: which fields each reported tag carries.
package com.impinj.octane;

public class ReportConfig {

  boolean includePeakRssi;
  boolean includeFirstSeenTime;

  public void setIncludePeakRssi(boolean includePeakRssi) {
    this.includePeakRssi = includePeakRssi;
  }

  public void setIncludeFirstSeenTime(boolean includeFirstSeenTime) {
    this.includeFirstSeenTime = includeFirstSeenTime;
  }
}
