/*
 * Holds the app's custom permission name as a string constant.
 */
package com.melnedex.melnedex;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.melnedex.melnedex.permission.C2D_MESSAGE";
  }
}
