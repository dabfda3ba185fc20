// Stand-in for the Octane SDK's ImpinjReader; no reader device is here. It connects by TCP to the
// reader's LLRP port, and once started reports each line "EPC RSSI" written from the other end as
// one tag, first seen when the line arrives.
package com.impinj.octane;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.List;

public class ImpinjReader {

  private static final int LLRP_PORT = 5084;

  private Socket socket;
  private String name;
  private Settings settings = new Settings();
  private TagReportListener tagReportListener;
  private volatile boolean started;

  public void connect(String hostname) throws OctaneSdkException {
    try {
      socket = new Socket(hostname, LLRP_PORT);
    } catch (IOException e) {
      throw new OctaneSdkException("Could not connect to " + hostname + ":" + LLRP_PORT + ": " + e.getMessage());
    }
  }

  public void setName(String name) {
    this.name = name;
  }

  public Settings queryDefaultSettings() throws OctaneSdkException {
    return new Settings();
  }

  public void applySettings(Settings settings) throws OctaneSdkException {
    this.settings = settings;
  }

  public void setTagReportListener(TagReportListener tagReportListener) {
    this.tagReportListener = tagReportListener;
  }

  public void start() throws OctaneSdkException {
    if (socket == null) {
      throw new OctaneSdkException("Reader is not connected");
    }
    started = true;
    Thread readingThread = new Thread(this::readTags, "reader " + name);
    readingThread.setDaemon(true);
    readingThread.start();
  }

  public void stop() throws OctaneSdkException {
    started = false;
  }

  public void disconnect() {
    try {
      if (socket != null) {
        socket.close();
      }
    } catch (IOException e) {
      System.out.println("Closing reader " + name + ": " + e.getMessage());
    }
  }

  private void readTags() {
    try {
      BufferedReader lines = new BufferedReader(new InputStreamReader(socket.getInputStream()));
      String line;
      while (started && (line = lines.readLine()) != null) {
        String[] fields = line.trim().split("\\s+");
        ReportConfig report = settings.getReport();
        Tag tag = new Tag(new TagData(fields[0]),
            report.includePeakRssi ? Double.parseDouble(fields[1]) : 0,
            report.includeFirstSeenTime ? new ImpinjTimestamp(System.currentTimeMillis() * 1000) : null);
        if (started && tagReportListener != null) {
          tagReportListener.onTagReported(this, new TagReport(List.of(tag)));
        }
      }
    } catch (IOException e) {
      // The connection closed: disconnect was called or the other end went away.
    }
  }
}
