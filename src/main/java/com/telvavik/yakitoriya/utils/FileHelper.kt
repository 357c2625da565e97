/*
 * Creates an empty JPEG file in the app's external pictures folder, works out a URI's MIME type,
 * and turns a file into a content URI through FileProvider.
 */
package com.telvavik.yakitoriya.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileHelper {
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // The timestamp uses second precision. createTempFile still inserts its own random digits
        // between prefix and suffix, giving names like JPEG_yyyyMMdd_HHmmss_<digits>.jpg, so two
        // calls within one second do not clash.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
    }

    fun getMimeType(activity: Activity?, uri: Uri): String? = when {
        // Content URIs ask the activity's ContentResolver, so a null activity yields null. Other
        // URIs are judged only by the extension in the URI text, lowercased before lookup.
        uri.scheme.startsWith("content") -> activity?.contentResolver?.getType(uri)
        else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.getDefault())
        )
    }

    fun getUriForFile2(context: Context, file: File): Uri {
        // FileProvider accepts only an authority declared by a provider and a file under one of
        // that provider's configured paths; otherwise it throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.telvavik.yakitoriya.provider", file)
    }
}
