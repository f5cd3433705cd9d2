package com.lordetia.rac.data

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadCursor

import kotlin.io.use
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

// Yields every download of the cursor and closes it once iteration ends
private fun DownloadCursor.asSequence(): Sequence<Download> = sequence {
    use {
        // moveToNext returns false past the last row, so an empty cursor yields nothing.
        while (it.moveToNext()) {
            yield(it.download)
        }
    }
}
