/*
 * Declares the single method an implementer uses to fill a TvSyncDialogFragment's dependencies.
 */
package com.lordetia.rac.presentation;

public interface TvSyncDialogFragment_GeneratedInjector {
  void injectTvSyncDialogFragment(TvSyncDialogFragment tvSyncDialogFragment);
}
