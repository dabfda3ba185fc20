// Stand-in for the Octane SDK's Settings: only the report settings are kept.
package com.impinj.octane;

public class Settings {

  private final ReportConfig report = new ReportConfig();

  public ReportConfig getReport() {
    return report;
  }
}
