/*
 * Stand-in for exoplayer extension-cast's CastPlayer (not served here). A cast device is not
 * rebuilt: no cast session is ever available, so this player offers no commands and stays idle
 * with an empty playlist, and callers take their "no session" path.
 */
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.framework.CastContext;

public class CastPlayer extends SimpleBasePlayer {

  public CastPlayer(CastContext castContext, MediaItemConverter mediaItemConverter) {
    super(Looper.getMainLooper());
  }

  public boolean isCastSessionAvailable() {
    return false;
  }

  /** No session ever becomes available or goes away, so the listener is never called. */
  public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {}

  @Override
  protected State getState() {
    return new State.Builder().build();
  }
}
