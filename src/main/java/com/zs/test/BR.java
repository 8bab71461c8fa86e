package com.zs.test;

/**
 * A generated class to help keeping track of the mapping between variable names and their unique
 * IDs. This class is used internally.
 */
public class BR {
  /**
   * Id 0 is the only id; DataBinderMapperImpl maps it back to "_all".
   */
  public static final int _all = 0;
}
