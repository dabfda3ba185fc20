// Stand-in for the Octane SDK's TagData: a tag's EPC as the reader reported it.
package com.impinj.octane;

public class TagData {

  private final String hex;

  TagData(String hex) {
    this.hex = hex;
  }

  @Override
  public String toString() {
    return hex;
  }
}
