package com.torsavel.hs;

import hsserver.HsServer;

import java.io.IOException;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the backend stand-in: one server on a free loopback port for the whole run, and
 * the app's address setting pointed at it before the app's classes load. The server's classes and
 * this runner stay outside the sandbox, so tests and the app's requests see the same server.
 */
public class HsTestRunner extends RobolectricTestRunner {
  private static HsServer server;

  public HsTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
    server();
  }

  public static synchronized HsServer server() {
    if (server == null) {
      try {
        server = HsServer.start(0);
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
      System.setProperty("hs.api.base", server.baseUrl());
    }
    return server;
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquirePackage("hsserver")
        .doNotAcquireClass("com.torsavel.hs.HsTestRunner")
        .build();
  }
}
