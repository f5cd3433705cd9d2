/* Stand-in for exoplayer extension-cast (see CastPlayer.java): turns player items into cast queue items and back. */
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaQueueItem;

public interface MediaItemConverter {

  MediaQueueItem toMediaQueueItem(MediaItem mediaItem);

  MediaItem toMediaItem(MediaQueueItem mediaQueueItem);
}
