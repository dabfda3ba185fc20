/*
 * Turns each closed lap it is handed into a URL-encoded form and posts it on the notifying thread,
 * so the caller waits for the HTTP round trip.
 */
package com.torrano.speedway.swimRFID.httpClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Observable;
import java.util.Observer;

/**
 * Posts each closed lap as a form to swimCloudRFID, whose base URL is the system property
 * "cloud.url". A failed post is printed and the lap is not sent again.
 */
public class TagDataObserver implements Observer {

  @Override
  public void update (Observable tagLapData, Object lap) {

    // The observable must pass a TagLapDataTransferObject, because any other argument throws a
    // ClassCastException here.
    TagLapDataTransferObject closedLap = (TagLapDataTransferObject) lap;
    // Only the EPC is encoded, since the number and float parts print as digits, a point, a sign
    // or an exponent, for example 3 and 19.8.
    String form = "tagEPC=" + URLEncoder.encode(closedLap.getTagEPC(), StandardCharsets.UTF_8)
        + "&currentLapNumber=" + closedLap.getCurrentLapNumber()
        + "&currentLapTime=" + closedLap.getCurrentLapTime();

    try {
      URL url = new URL(System.getProperty("cloud.url", "http://localhost:8080") + "/api/createTagSwimLap");
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      connection.setDoOutput(true);
      try (OutputStream body = connection.getOutputStream()) {
        body.write(form.getBytes(StandardCharsets.UTF_8));
      }
      // getResponseCode waits for the reply, and an error status such as 500 is only printed, not
      // thrown.
      System.out.println("Lap posted to " + url + ": HTTP " + connection.getResponseCode());
      connection.disconnect();
    } catch (IOException e) {
      System.out.println("Lap could not be posted to the cloud: " + e);
    }
  }

}
