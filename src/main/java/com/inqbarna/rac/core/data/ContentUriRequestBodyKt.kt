@file:JvmName("ContentUriRequestBodyKt")

package com.inqbarna.rac.core.data

import android.content.ContentResolver
import android.net.Uri

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * A form request body with one form that turns a content uri to content.
 */
fun getFormUriRequestBody(
    contentResolver: ContentResolver,
    contentUri: Uri,
): RequestBody =
    MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart(
            "file",
            "profile",
            ContentUriRequestBody(contentResolver, contentUri)
        )
        .build()
