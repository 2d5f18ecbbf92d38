// Stand-in for BRV (com.drake.brv, not served by the registry): its BR ids, equal to the app's
// (a merged build gives every module's BR the same ids).
package com.drake.brv;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
