/*
 * Declares one hook for filling an ExpandedPlayerControls' dependency fields.
 */
package com.lordetia.rac.presentation;

public interface ExpandedPlayerControls_GeneratedInjector {
  void injectExpandedPlayerControls(ExpandedPlayerControls expandedPlayerControls);
}
