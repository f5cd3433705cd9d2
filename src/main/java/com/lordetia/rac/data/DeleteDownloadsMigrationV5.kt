package com.lordetia.rac.data

import com.google.android.exoplayer2.offline.DownloadManager

// Removes all downloads made by app versions older than 5
internal class DeleteDownloadsMigrationV5(private val downloadManager: DownloadManager): AppDataMigration {

    override suspend fun performMigration() {
        downloadManager.removeAllDownloads()
    }

    /**
     * Versions below 5 run it (4 runs; 5 and later skip).
     */
    override fun shouldRun(oldVersion: Int): Boolean {
        return oldVersion < 5
    }
}
