/*
 * Defines the one binding variable id constant, _all, as zero.
 */
package com.renverix.student;

public class BR {
  public static final int _all = 0;
}
