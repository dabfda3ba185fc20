package com.torrano.speedway.swimRFID.config;

import com.impinj.octane.ImpinjReader;
import com.impinj.octane.OctaneSdkException;
import com.impinj.octane.Settings;
import com.impinj.octane.Tag;
import com.impinj.octane.TagReport;
import com.impinj.octane.TagReportListener;
import com.torrano.speedway.swimRFID.service.SwimNoDiveReaderRFID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Static holder of the one Impinj reader. Each tag it reports is handed to the no-dive swim
 * algorithm; a failed reader operation is printed, not thrown.
 */
public final class RFIDReader {

  private static final ImpinjReader reader = new ImpinjReader();

  private RFIDReader () {

  }

  public static void setUpReader (String hostname, String readerName) {

    try {
      reader.connect(hostname);
      reader.setName(readerName);

      Settings settings = reader.queryDefaultSettings();
      settings.getReport().setIncludePeakRssi(true);
      settings.getReport().setIncludeFirstSeenTime(true);
      reader.applySettings(settings);

      TagReportObservable tagReports = new TagReportObservable();
      tagReports.addObserver(new SwimNoDiveReaderRFID());
      reader.setTagReportListener(tagReports);
    } catch (OctaneSdkException e) {
      System.out.println("RFID Reader setup failed: " + e.getMessage());
    }
  }

  public static void startReader () {

    try {
      reader.start();
    } catch (OctaneSdkException e) {
      System.out.println("RFID Reader start failed: " + e.getMessage());
    }
  }

  public static void stopReader () {

    try {
      reader.stop();
    } catch (OctaneSdkException e) {
      System.out.println("RFID Reader stop failed: " + e.getMessage());
    }
    reader.disconnect();
  }

  /**
   * Notifies its observers once a tag, with a one-entry list holding the tag's data map, since
   * TagInventory reads only the first map.
   */
  private static class TagReportObservable extends Observable implements TagReportListener {

    @Override
    public void onTagReported (ImpinjReader reader, TagReport report) {

      for (Tag tag : report.getTags()) {
        Map<String, Object> tagDataMap = new HashMap<> ();
        tagDataMap.put("tagEPC", tag.getEpc().toString());
        tagDataMap.put("firstSeenTime", tag.getFirstSeenTime().ToString());
        tagDataMap.put("peakRSSI", tag.getPeakRssiInDbm());
        setChanged();
        notifyObservers(List.of(tagDataMap));
      }
    }
  }

}
