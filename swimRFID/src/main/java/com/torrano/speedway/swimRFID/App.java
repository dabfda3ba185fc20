package com.torrano.speedway.swimRFID;

import java.io.IOException;

/**
* App class is the entry point into the RFID Swim Session Reader application.
*
* The class instantiates the ControlFlow method, which runs the actual application
*
* The application takes parameters from the command line.  
* In particular, the appication takes 1 command line parameter:
*
* 1. An IP Address of the proper format: String
*
*
* 1. IP Address is needed to configure the RFIDReader to read data from the device
* whose IP Address was supllied to the application.
*
*/
public class App {

  public static void main(String[] args) throws IOException {

    String hostname = "";

    /**
    * Verify and validate command line arguments.
    * If at least 1 command line argument has been supplied, the application
    * will assume that it is the required Hostname IP Address of the OctaneSDK
    * specified in the following formmat: ###.###.###.###
    *
    **/
    if (args.length < 1) {

      System.out.println("\nYou need to supply a Hostname IP Address to run the application \n");
      System.out.println("Development Command Format: mvn exec:java -Dexec.args=\"<IPADDRESS>\"\n\n");
      System.out.println("MVP Command Format: java -jar target/swimRFID-1.0-SNAPSHOT-shaded.jar <IPADDRESS>\n\n");
      // Exits with status 0, the same status as a normal run, so only the printed usage text tells
      // the two apart. No format check is made on the address.
      System.exit(0);

    }


    // Only the first argument is used as the hostname; any extra arguments are passed to run but
    // not read there.
    hostname = args[0];
    ControlFlow controlFlow = new ControlFlow(hostname);
    controlFlow.run(args);


  }

}
