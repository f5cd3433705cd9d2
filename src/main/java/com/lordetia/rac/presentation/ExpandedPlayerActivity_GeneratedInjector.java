/*
 * Declares one hook for filling an ExpandedPlayerActivity's dependency fields.
 */
package com.lordetia.rac.presentation;

public interface ExpandedPlayerActivity_GeneratedInjector {
  void injectExpandedPlayerActivity(ExpandedPlayerActivity expandedPlayerActivity);
}
