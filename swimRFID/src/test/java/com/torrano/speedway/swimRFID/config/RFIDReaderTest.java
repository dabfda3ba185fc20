/*
 * Runs the swimRFID chain in real time against two local fakes: an HttpServer on a free port plays
 * swimCloudRFID, and a ServerSocket on port 5084 plays the reader device. The test writes "EPC
 * RSSI" lines into the socket in bursts and silences, then waits for lap 1 to be posted. It takes
 * about half a minute and needs port 5084 to be free.
 */
package com.torrano.speedway.swimRFID.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class RFIDReaderTest {

  @Test
  void swimmersReadsCloseLapOneAndPostItToTheCloud () throws Exception {

    BlockingQueue<String> postedForms = new LinkedBlockingQueue<> ();
    // Port 0 lets the system pick a free port, and cloud.url is then pointed at it so that
    // TagDataObserver posts here.
    HttpServer cloud = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    cloud.createContext("/api/createTagSwimLap", exchange -> {
      postedForms.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      // A length of -1 sends the 200 status with no response body.
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    cloud.start();
    System.setProperty("cloud.url", "http://localhost:" + cloud.getAddress().getPort());

    // Plays the reader device on its LLRP port.
    try (ServerSocket readerDevice = new ServerSocket(5084)) {
      // The reader's connect completes through the server socket's backlog before accept is
      // called, and accept then picks up that connection.
      RFIDReader.setUpReader("localhost", OperationMode.getReaderName());
      try (Socket connection = readerDevice.accept()) {
        RFIDReader.startReader();
        PrintWriter reads = new PrintWriter(connection.getOutputStream(), true);
        // In the zone, submerged, surfacing, under the platform, back at the wall.
        readFiveTimesASecond(reads, 5);
        // No lines are written during the sleeps, so those seconds register as having no signal.
        Thread.sleep(2000);
        readFiveTimesASecond(reads, 4);
        Thread.sleep(12000);
        readFiveTimesASecond(reads, 7);
      }
      String form = postedForms.poll(5, TimeUnit.SECONDS);
      assertNotNull(form);
      // The time part varies with thread timing, so only the prefix is compared exactly and the
      // time is checked against a range.
      String[] fields = form.split("&currentLapTime=");
      assertEquals("tagEPC=E2003412&currentLapNumber=1", fields[0]);
      // The lap runs from the state 2 to 3 move (about 10 s in) to the state 4 to 1 move (about 28 s).
      float lapTime = Float.parseFloat(fields[1]);
      assertTrue(lapTime > 15 && lapTime < 21, "lap time " + lapTime);
    } finally {
      // This runs in a finally block so the socket and the HTTP server are released even when an
      // assertion fails.
      RFIDReader.stopReader();
      cloud.stop(0);
    }
  }

  private static void readFiveTimesASecond (PrintWriter reads, int seconds) throws InterruptedException {

    // With a sleep of 200 ms, each second gets 5 lines, so 5 seconds means 25 lines. Five reads a
    // second is within the 3-and-up read range, and -45.5 lies within the RSSI range of -80 to
    // -20.
    for (int i = 0; i < seconds * 5; i++) {
      reads.println("E2003412 -45.5");
      Thread.sleep(200);
    }
  }

}
