/*
 * Declares one hook for filling a LiveFragment's dependency fields.
 */
package com.lordetia.rac.presentation;

public interface LiveFragment_GeneratedInjector {
  void injectLiveFragment(LiveFragment liveFragment);
}
