// Stand-in for the Octane SDK's TagReportListener: called with each report of tags read.
package com.impinj.octane;

public interface TagReportListener {

  void onTagReported(ImpinjReader reader, TagReport report);
}
