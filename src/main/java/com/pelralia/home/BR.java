/*
 * Holds integer ids for bindable variables; the binding classes compare a field id against _all,
 * which is 0.
 */
package com.pelralia.home;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
