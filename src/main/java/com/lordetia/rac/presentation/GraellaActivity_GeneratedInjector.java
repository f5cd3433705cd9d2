/*
 * Declares one hook for filling a GraellaActivity's dependency fields.
 */
package com.lordetia.rac.presentation;

public interface GraellaActivity_GeneratedInjector {
  void injectGraellaActivity(GraellaActivity graellaActivity);
}
