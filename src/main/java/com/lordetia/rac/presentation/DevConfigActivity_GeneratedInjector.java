/*
 * Declares one hook for filling a DevConfigActivity's dependency fields.
 */
package com.lordetia.rac.presentation;

public interface DevConfigActivity_GeneratedInjector {
  void injectDevConfigActivity(DevConfigActivity devConfigActivity);
}
