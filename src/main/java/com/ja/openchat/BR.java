package com.ja.openchat;

/**
 * Binding variable ids, the same as DataBinderMapperImpl.InnerBrLookup; the bindings and
 * initVariableId() also use them as literal numbers.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int onClickListener = 2;

  public static final int viewModel = 3;

  public static final int viewModelChild = 4;

  public static final int viewmodel = 5;
}
