/*
 * Runs one reader session from start to finish. It reads the session mode and reader name from
 * OperationMode, then passes the hostname and that name to RFIDReader to set up and start the
 * device. It then blocks on standard input until Enter is pressed, stops the reader and exits the
 * JVM. The steps must run in this order, because setup uses the readerName that
 * initiateSystemSetup stores.
 */
package com.torrano.speedway.swimRFID;

import com.torrano.speedway.swimRFID.config.OperationMode;
import com.torrano.speedway.swimRFID.config.RFIDReader;
import com.torrano.speedway.swimRFID.service.DataReaderRFID;

import java.util.Scanner;

public class ControlFlow {

  private String hostname;
  private int operationMode;
  private String readerName;

  public ControlFlow(String hostname) {

    this.hostname = hostname;
  }

  private DataReaderRFID dataReaderRFID = null;

  public void run(String[] args) {

    boolean isResult = initiateSystemSetup();

    System.out.println("Operation mode is: " + operationMode);

    isResult = setupRFIDReader();
    System.out.println("RFID Reader setup...");

    isResult = startRFIDReader();
    System.out.println("RFID Reader started...");

    System.out.println("Press enter to exit.");
    Scanner s = new Scanner(System.in);
    // Blocks the main thread on one line of console input while the started reader keeps working;
    // any input line, even an empty one, ends the session.
    s.nextLine();

    isResult = stopRFIDReader();
    System.out.println("RFID Reader stopped...");


    // Ends the whole JVM with status 0 once the reader has been stopped.
    System.exit(0);
  }

  private boolean initiateSystemSetup() {

    operationMode = OperationMode.getSessionOperationMode();
    setReaderName();
    return true;
  }

  private void setReaderName() {

    readerName = OperationMode.getReaderName();
  }

  private boolean setupRFIDReader() {

    // readerName is null unless initiateSystemSetup ran first.
    RFIDReader.setUpReader(hostname, readerName);
    return true;
  }

  private boolean startRFIDReader() {

    RFIDReader.startReader();

    return true;
  }

  private boolean stopRFIDReader() {

    RFIDReader.stopReader();

    return true;
  }




}
