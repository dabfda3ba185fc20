// Stand-in for the Octane SDK's TagReport: the tags of one report.
package com.impinj.octane;

import java.util.List;

public class TagReport {

  private final List<Tag> tags;

  TagReport(List<Tag> tags) {
    this.tags = tags;
  }

  public List<Tag> getTags() {
    return tags;
  }
}
