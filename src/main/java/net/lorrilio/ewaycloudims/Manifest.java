/*
 * Holds the app's two custom permission names as string constants for code that checks or requests
 * them.
 */
package net.lorrilio.ewaycloudims;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="net.lorrilio.ewaycloudims.permission.JPUSH_MESSAGE";
    public static final String RECEIVE_MSG="net.lorrilio.ewaycloudims.permission.RECEIVE_MSG";
  }
}
