/*
 * Streams the bytes behind a content Uri into an OkHttp request body through the ContentResolver,
 * reading only when the body is written.
 */
package com.inqbarna.rac.core.data

import android.content.ContentResolver
import android.net.Uri

import kotlin.io.use

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

/**
 * A request body that turns a content uri to content.
 */
class ContentUriRequestBody(
    private val contentResolver: ContentResolver,
    private val contentUri: Uri,
) : RequestBody() {
    /**
     * Null when the resolver reports no MIME type or the type string doesn't parse.
     */
    override fun contentType(): MediaType? {
        val type = contentResolver.getType(contentUri) ?: return null
        return type.toMediaTypeOrNull()
    }

    /**
     * Fails with IllegalStateException if no stream opens; use closes the source once copying ends
     * or fails.
     */
    override fun writeTo(sink: BufferedSink) {
        contentResolver.openInputStream(contentUri)?.source()?.use { sink.writeAll(it) }
            ?: error("Couldn't open content URI for reading: $contentUri")
    }
}
