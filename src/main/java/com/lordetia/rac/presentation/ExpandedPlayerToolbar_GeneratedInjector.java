/*
 * Declares one hook for filling an ExpandedPlayerToolbar's dependency fields.
 */
package com.lordetia.rac.presentation;

public interface ExpandedPlayerToolbar_GeneratedInjector {
  void injectExpandedPlayerToolbar(ExpandedPlayerToolbar expandedPlayerToolbar);
}
