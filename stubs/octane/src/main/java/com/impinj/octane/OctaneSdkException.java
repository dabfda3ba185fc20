// Stand-in for the Octane SDK's OctaneSdkException: a reader operation that failed.
package com.impinj.octane;

public class OctaneSdkException extends Exception {

  public OctaneSdkException(String message) {
    super(message);
  }
}
