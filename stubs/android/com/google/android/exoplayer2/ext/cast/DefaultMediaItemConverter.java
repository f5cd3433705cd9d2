/*
 * Stand-in for exoplayer extension-cast's DefaultMediaItemConverter (see CastPlayer.java): keeps an
 * item's URI, MIME type, media id, title and artist in a cast MediaInfo and reads them back.
 */
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class DefaultMediaItemConverter implements MediaItemConverter {
  private static final String KEY_MEDIA_ID = "mediaId";

  @Override
  public MediaQueueItem toMediaQueueItem(MediaItem mediaItem) {
    MediaItem.LocalConfiguration configuration = mediaItem.localConfiguration;
    if (configuration == null || configuration.mimeType == null) {
      throw new IllegalArgumentException("The item needs a URI and a MIME type");
    }
    MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
    if (mediaItem.mediaMetadata.title != null) {
      metadata.putString(MediaMetadata.KEY_TITLE, mediaItem.mediaMetadata.title.toString());
    }
    if (mediaItem.mediaMetadata.artist != null) {
      metadata.putString(MediaMetadata.KEY_ARTIST, mediaItem.mediaMetadata.artist.toString());
    }
    // Custom data keeps only the media id here; the library's converter also stores the item with
    // its DRM configuration, which this stub drops, so a read-back item has none.
    JSONObject customData = new JSONObject();
    try {
      customData.put(KEY_MEDIA_ID, mediaItem.mediaId);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    MediaInfo mediaInfo = new MediaInfo.Builder(configuration.uri.toString())
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType(configuration.mimeType)
        .setMetadata(metadata)
        .setCustomData(customData)
        .build();
    return new MediaQueueItem.Builder(mediaInfo).build();
  }

  @Override
  public MediaItem toMediaItem(MediaQueueItem mediaQueueItem) {
    MediaInfo mediaInfo = mediaQueueItem.getMedia();
    if (mediaInfo == null) {
      throw new IllegalArgumentException("The queue item has no media");
    }
    com.google.android.exoplayer2.MediaMetadata.Builder metadata =
        new com.google.android.exoplayer2.MediaMetadata.Builder();
    MediaMetadata castMetadata = mediaInfo.getMetadata();
    if (castMetadata != null) {
      metadata.setTitle(castMetadata.getString(MediaMetadata.KEY_TITLE))
          .setArtist(castMetadata.getString(MediaMetadata.KEY_ARTIST));
    }
    JSONObject customData = mediaInfo.getCustomData();
    return new MediaItem.Builder()
        .setUri(mediaInfo.getContentId())
        .setMimeType(mediaInfo.getContentType())
        .setMediaId(customData != null ? customData.optString(KEY_MEDIA_ID, MediaItem.DEFAULT_MEDIA_ID) : MediaItem.DEFAULT_MEDIA_ID)
        .setMediaMetadata(metadata.build())
        .build();
  }
}
