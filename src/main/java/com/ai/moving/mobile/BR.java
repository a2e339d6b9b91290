/*
 * Data binding field ids; only the catch-all id 0 is defined.
 */
package com.ai.moving.mobile;

public class BR {
  public static final int _all = 0;
}
