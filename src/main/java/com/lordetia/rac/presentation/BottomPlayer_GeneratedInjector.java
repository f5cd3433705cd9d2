/*
 * Declares one hook for filling a BottomPlayer's dependency fields.
 */
package com.lordetia.rac.presentation;

public interface BottomPlayer_GeneratedInjector {
  void injectBottomPlayer(BottomPlayer bottomPlayer);
}
