/* Stand-in for exoplayer extension-cast (see CastPlayer.java): told when a cast session starts or ends. */
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {

  void onCastSessionAvailable();

  void onCastSessionUnavailable();
}
