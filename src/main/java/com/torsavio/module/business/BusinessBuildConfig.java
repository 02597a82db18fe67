/*
 * Holds fixed build constants for the business module: a release build with debugging off, plus
 * its application id and version values.
 */
package com.torsavio.module.business;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BusinessBuildConfig {
  /**
   * Constant false, so any code branching on it takes its non-debug path.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torsavio.module.business";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10900;
  public static final String VERSION_NAME = "1.9.0";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.torsavio.module.business";
}
