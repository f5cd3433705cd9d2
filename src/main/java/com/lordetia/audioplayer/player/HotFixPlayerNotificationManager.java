/*
 * Extends exoplayer-ui's notification manager so that callers implement this package's
 * MediaDescriptionAdapter and receive its own BitmapCallback instead of the library's. The library
 * calls the adapter's inherited getCurrentLargeIcon. Its default implementation wraps the library
 * callback and forwards to the overload that takes the local callback. A bitmap passed to that
 * callback's onBitmap goes straight back to the library. The Builder records the adapter it is
 * given before passing it up, and build() hands the collected library settings to this class's
 * constructor.
 */
package com.lordetia.audioplayer.player;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

/**
 * exoplayer-ui's PlayerNotificationManager, built by a Builder whose media description adapter
 * can also be read and set as a property. Its adapter, listener and bitmap callback types are the
 * library's, seen under this class.
 */
public class HotFixPlayerNotificationManager extends PlayerNotificationManager {

  /**
   * Passes every argument through unchanged. It is protected, so instances come from the Builder
   * or from a subclass.
   */
  protected HotFixPlayerNotificationManager(Context context, String channelId, int notificationId,
      PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter,
      @Nullable PlayerNotificationManager.NotificationListener notificationListener,
      @Nullable CustomActionReceiver customActionReceiver, int smallIconResourceId,
      int playActionIconResourceId, int pauseActionIconResourceId, int stopActionIconResourceId,
      int rewindActionIconResourceId, int fastForwardActionIconResourceId,
      int previousActionIconResourceId, int nextActionIconResourceId, @Nullable String groupKey) {
    super(context, channelId, notificationId, mediaDescriptionAdapter, notificationListener,
        customActionReceiver, smallIconResourceId, playActionIconResourceId,
        pauseActionIconResourceId, stopActionIconResourceId, rewindActionIconResourceId,
        fastForwardActionIconResourceId, previousActionIconResourceId, nextActionIconResourceId,
        groupKey);
  }

  public interface MediaDescriptionAdapter extends PlayerNotificationManager.MediaDescriptionAdapter {

    @Nullable
    Bitmap getCurrentLargeIcon(Player player, BitmapCallback callback);

    /**
     * Wraps the library's callback in a new BitmapCallback on each call and returns the result of
     * the overload above unchanged.
     */
    @Nullable
    @Override
    default Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
      return getCurrentLargeIcon(player, new BitmapCallback(callback));
    }
  }

  public interface NotificationListener extends PlayerNotificationManager.NotificationListener {}

  /** Hands a large icon loaded later on to the library's callback. */
  public static final class BitmapCallback {
    private final PlayerNotificationManager.BitmapCallback callback;

    /**
     * Private, so only code inside this class can create one, such as the adapter's default
     * method.
     */
    private BitmapCallback(PlayerNotificationManager.BitmapCallback callback) {
      this.callback = callback;
    }

    public void onBitmap(Bitmap bitmap) {
      callback.onBitmap(bitmap);
    }
  }

  public static class Builder extends PlayerNotificationManager.Builder {

    @Nullable private MediaDescriptionAdapter adapter;

    public Builder(Context context, int notificationId, String channelId) {
      super(context, notificationId, channelId);
    }

    /** The adapter set through {@link #setMediaDescriptionAdapter(MediaDescriptionAdapter)}, if any. */
    @Nullable
    public MediaDescriptionAdapter getMediaDescriptionAdapter() {
      return adapter;
    }

    /**
     * Keeps its own reference before calling the parent setter. The parent stores the adapter in a
     * field typed as the library interface, while getMediaDescriptionAdapter() returns this
     * narrower type.
     */
    public void setMediaDescriptionAdapter(MediaDescriptionAdapter mediaDescriptionAdapter) {
      adapter = mediaDescriptionAdapter;
      super.setMediaDescriptionAdapter(mediaDescriptionAdapter);
    }

    @Override
    public HotFixPlayerNotificationManager build() {
      return new HotFixPlayerNotificationManager(context, channelId, notificationId,
          mediaDescriptionAdapter, notificationListener, customActionReceiver, smallIconResourceId,
          playActionIconResourceId, pauseActionIconResourceId, stopActionIconResourceId,
          rewindActionIconResourceId, fastForwardActionIconResourceId, previousActionIconResourceId,
          nextActionIconResourceId, groupKey);
    }
  }
}
