/*
 * On its own thread, run waits about two seconds and then prints ten numbered progress lines;
 * startReading only prints a message and returns true.
 */
package com.torrano.speedway.swimRFID;

public class RFIDDeviceReaderDaemon implements Runnable {

  @Override
  public void run() {
    System.out.println("Executing Seperate Thread RUN method...");
    // An interrupt during the sleep is swallowed, and the printing loop still runs.
    try {
    Thread.sleep(2000);
    } catch (InterruptedException e) {
      
    }
    for (int i = 0; i < 10; i++) {
      System.out.println("Executing Seperate Thread RUN method..." +i+ " STATEMENT");
    }
  }

  public boolean startReading() {

    System.out.println("Executing the RRFIDDeviceReaderDaemon startReading method...");

    return true;
  }


  
}
