package com.telvavik.yakitoriya.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.Logger

/**
 * Opens a web link outside the app (browser, or the app that handles the link).
 */
object ExternalLinks {

    fun open(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.warn(e, "no app to open $url")
        }
    }

    fun openLink(context: Context, url: String?) = open(context, url)
}
