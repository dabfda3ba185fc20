/*
 * Fixed session settings: the session mode is always the constant 1 and the reader name is a
 * constant string, and the private constructor prevents instances.
 */
package com.torrano.speedway.swimRFID.config;

public final class OperationMode {

  private static final int SWIM_NO_DIVE_READER = 1;
  private static final int SWIM_ONE_DIVE_READER = 2;
  private static final int SWIM_MANY_DIVES_READER = 3;

  private static final String READER_NAME = "RFID_Swim_Session_Reader";

  private OperationMode () {

  }

  public static int getSessionOperationMode () {

    return SWIM_NO_DIVE_READER;
  }

  public static String getReaderName () {

    return READER_NAME;
  }

}
