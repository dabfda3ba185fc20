// Stand-in for the Octane SDK's ImpinjTimestamp: microseconds since the epoch.
package com.impinj.octane;

public class ImpinjTimestamp {

  private final long microseconds;

  ImpinjTimestamp(long microseconds) {
    this.microseconds = microseconds;
  }

  public String ToString() {
    return Long.toString(microseconds);
  }
}
