/*
 * Retries every data type at least 10 times. Only `HttpDataSourceException` failures are retried,
 * with a delay that grows by 2 s for each earlier error; any other exception returns
 * `C.TIME_UNSET`, which marks the error as fatal with no retry.
 */
package com.lordetia.audioplayer.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import timber.log.Timber

class CustomLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {
    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return 10
    }

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        return if (loadErrorInfo.exception !is HttpDataSource.HttpDataSourceException){
            C.TIME_UNSET
        } else{
            // First error retries at once (0 ms), the third waits 4000 ms.
            val delay:Int = (loadErrorInfo.errorCount - 1) * 2000
            Timber.d("Retrying in $delay ms")
            return delay.toLong()
        }
    }
}
