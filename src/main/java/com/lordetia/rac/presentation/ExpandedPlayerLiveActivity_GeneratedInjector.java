/*
 * Declares one hook for filling an ExpandedPlayerLiveActivity's dependency fields.
 */
package com.lordetia.rac.presentation;

public interface ExpandedPlayerLiveActivity_GeneratedInjector {
  void injectExpandedPlayerLiveActivity(ExpandedPlayerLiveActivity expandedPlayerLiveActivity);
}
