/*
 * Reads the signing certificates of the app's own package through PackageManager and digests each
 * one in turn. Callers share the companion's single instance, since the constructor is private.
 * getSignatureHashes relies on signatures to choose the certificate API by SDK level.
 */
package com.telvavik.yakitoriya.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import java.security.MessageDigest

/**
 * The SHA-256 hashes (Base64) of the certificates the installed app is signed with, for the log.
 */
class SignatureHasher private constructor() {

    fun getSignatureHashes(context: Context): List<String> {
        return try {
            // A new MessageDigest for each certificate keeps the hashes independent, and NO_WRAP
            // leaves no line breaks in the Base64 text.
            signatures(context).map { signature ->
                val digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                Base64.encodeToString(digest, Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            // Any failure, such as a lookup error, gives an empty list instead of an exception.
            emptyList()
        }
    }

    @Suppress("DEPRECATION")
    private fun signatures(context: Context): List<Signature> {
        val packageManager = context.packageManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val info = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            info.signingInfo?.apkContentsSigners?.toList() ?: emptyList()
        } else {
            val info = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            info.signatures?.toList() ?: emptyList()
        }
    }

    companion object {
        val instance = SignatureHasher()
    }
}
