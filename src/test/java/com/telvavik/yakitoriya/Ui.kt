package com.telvavik.yakitoriya

import android.app.Activity
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.telvavik.yakitoriya.TestBackend.runUntil
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Test steps as a user takes them: the views shown on screen (the activity's and an open dialog's), found by id name or text. */
class Ui(val activity: Activity) {

    private fun roots(): List<View> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        return listOfNotNull(dialog?.window?.decorView, activity.window.decorView)
    }

    fun shown(): List<View> = roots().flatMap { all(it) }

    private fun all(view: View): List<View> = when {
        !view.isShown || view.alpha == 0f -> emptyList()
        // The activity's screen container stacks screens; only the top one is seen.
        view is ViewGroup && view.idName() == "accent" -> listOf(view) + (view.getChildAt(view.childCount - 1)?.let { all(it) } ?: emptyList())
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun View.idName(): String? =
        if (id == View.NO_ID) null else runCatching { resources.getResourceEntryName(id) }.getOrNull()

    fun all(idName: String): List<View> = shown().filter { it.idName() == idName }

    fun find(idName: String): View? = all(idName).firstOrNull()

    fun view(idName: String): View = waitFor { find(idName) } ?: error("no view $idName shown:\n${dump()}")

    /**
     * The view as a user reaches it: scrolled into the window where its screen scrolls, and refused
     * unless it is shown, has a size, lies inside the window and no view that takes taps lies over it.
     */
    fun seen(view: View): View {
        if (!inWindow(view)) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            idle()
        }
        check(inWindow(view)) { "${name(view)} is not seen on the screen:\n${dump()}" }
        val seen = Rect().also { view.getGlobalVisibleRect(it) }
        val reached = firstUnder(view.rootView, seen.centerX(), seen.centerY(), view)
        check(reached == null || reached === view) { "${name(view)} is covered by ${name(reached!!)}:\n${dump()}" }
        return view
    }

    private fun name(view: View): Any = view.idName() ?: (view as? TextView)?.text ?: view

    /**
     * What a finger at this point of the window reaches first, as touches are handed out (children
     * by Z, the last drawn first): the target, or a view over it that takes taps.
     */
    private fun firstUnder(view: View, x: Int, y: Int, target: View): View? {
        val bounds = Rect()
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) return null
        if (view === target) return view
        if (view is ViewGroup) {
            (0 until view.childCount).map(view::getChildAt).sortedBy { it.z }.asReversed()
                .forEach { child -> firstUnder(child, x, y, target)?.let { return it } }
        }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun inWindow(view: View): Boolean =
        view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())

    fun withText(text: String): View? = shown().firstOrNull { it is TextView && it.text.toString() == text }

    /** Waits until a view with this text shows and clicks it, or the nearest clickable parent. */
    fun clickText(text: String) {
        var view: View? = seen(waitFor { withText(text) } ?: error("no text '$text' shown:\n${dump()}"))
        while (view != null && !view.isClickable) view = view.parent as? View
        checkNotNull(view) { "'$text' is not clickable" }.performClick()
        idle()
    }

    fun click(idName: String) = click(view(idName))

    fun click(view: View) {
        seen(view).performClick()
        idle()
    }

    fun type(idName: String, text: String) {
        (seen(view(idName)) as EditText).setText(text)
        idle()
    }

    /** Presses the keys of these digits on the view, as a keyboard sends them (a little apart). */
    fun keys(idName: String, digits: String) {
        val view = seen(view(idName))
        for (digit in digits) {
            Thread.sleep(60)
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (digit - '0')))
        }
        idle()
    }

    fun text(idName: String): String = (view(idName) as TextView).text.toString()

    fun texts(): List<String> = shown().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    fun hasText(text: String): Boolean = texts().any { it.contains(text) }

    fun waitText(text: String, millis: Long = 10_000): Boolean = runUntil(millis) { hasText(text) }

    /** The row at this position of the shown list, scrolled to. */
    fun row(listIdName: String, position: Int): View {
        val list = view(listIdName) as RecyclerView
        list.scrollToPosition(position)
        return waitFor { list.findViewHolderForAdapterPosition(position)?.itemView } ?: error("no row $position in $listIdName")
    }

    /** The row of the shown list that shows each word of this text, once it shows (a search answering what was typed). */
    fun rowWith(listIdName: String, text: String): View {
        val words = text.split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
        val list = view(listIdName) as ViewGroup
        return waitFor {
            (0 until list.childCount).map(list::getChildAt).firstOrNull { row ->
                val shown = all(row).filterIsInstance<TextView>().joinToString(" ") { it.text }
                words.all { it in shown }
            }
        } ?: error("no row showing '$text' in $listIdName:\n${dump()}")
    }

    /** The device's position, as its location providers report it. */
    fun location(latitude: Double, longitude: Double) {
        val manager = activity.getSystemService(LocationManager::class.java)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(manager).simulateLocation(Location(provider).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 10f
                time = System.currentTimeMillis()
            })
        }
        idle()
    }

    fun idle(millis: Long = 300) {
        runUntil(millis) { false }
    }

    fun <T> waitFor(millis: Long = 10_000, find: () -> T?): T? {
        var found: T? = null
        runUntil(millis) { find().also { found = it } != null }
        return found
    }

    fun dump(): String = buildString {
        roots().forEach { dumpView(it, 0, this) }
    }

    private fun dumpView(view: View, depth: Int, out: StringBuilder) {
        if (!view.isShown || view.alpha == 0f) return
        if (view is ViewGroup && view.idName() == "accent" && view.childCount > 1) {
            return dumpView(view.getChildAt(view.childCount - 1), depth, out)
        }
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        view.idName()?.let { out.append(" #").append(it) }
        if (view is TextView) out.append(" '").append(view.text).append("'")
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dumpView(view.getChildAt(i), depth + 1, out)
    }

    /** A finger's tap on the view at x, y px from its top left (the middle by default), as its onTouchEvent gets it. */
    fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        touch(seen(view), y, MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_UP to x)
        idle()
    }

    /** One finger's events at these x px (and this y) of the view, as its dispatchTouchEvent gets them. */
    private fun touch(view: View, y: Float, vararg moves: Pair<Int, Float>) {
        val time = android.os.SystemClock.uptimeMillis()
        for ((action, x) in moves) {
            val event = MotionEvent.obtain(time, android.os.SystemClock.uptimeMillis(), action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** A finger's swipe to the left across the row that shows this text, which opens what the row hides at its end. */
    fun swipeLeft(text: String) {
        val shown = seen(waitFor { withText(text) } ?: error("no text '$text' shown:\n${dump()}"))
        val row = generateSequence(shown) { it.parent as? View }.first { it is SwipeRevealLayout }
        val xs = (0..10).map { row.width * (0.9f - 0.08f * it) }
        val moves = listOf(MotionEvent.ACTION_DOWN to xs.first()) + xs.map { MotionEvent.ACTION_MOVE to it } + (MotionEvent.ACTION_UP to xs.last())
        touch(row, row.height / 2f, *moves.toTypedArray())
        idle(500)
    }

    /** The view with this id name next to the text: in the nearest parent of the text that holds one (a list row, a tile). */
    fun near(text: String, idName: String): View {
        var parent: View? = waitFor { withText(text) } ?: error("no text '$text' shown:\n${dump()}")
        while (parent != null) {
            parent = parent.parent as? View
            (parent as? ViewGroup)?.let { group -> all(group).firstOrNull { it.idName() == idName } }?.let { return it }
        }
        error("no $idName near '$text'")
    }

    fun clickNear(text: String, idName: String) = click(near(text, idName))

    /** The user moves into this field (a tap on it). */
    fun focus(idName: String) {
        seen(view(idName)).requestFocus()
        idle()
    }

    /** The back button: it closes the dialog shown, else goes back on the screen. */
    fun back() {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.onBackPressed() ?: activity.onBackPressed()
        idle()
    }

    /**
     * A tap on the link with this text on the page the WebView shows, as a browser takes it: the page
     * fetched, each navigation offered to the app's WebViewClient first, redirects followed.
     */
    fun tapLink(webViewIdName: String, linkText: String) {
        val web = view(webViewIdName) as android.webkit.WebView
        val page = waitFor { shadowOf(web).lastLoadedUrl } ?: error("no page loaded in $webViewIdName")
        val html = java.net.URL(page).readText()
        val href = Regex("<a href=\"([^\"]+)\">${Regex.escape(linkText)}</a>").find(html)?.groupValues?.get(1)
            ?: error("no link '$linkText' on $page: $html")
        var url = java.net.URL(java.net.URL(page), href).toString()
        @Suppress("DEPRECATION")
        while (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url)) {
            val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
            connection.instanceFollowRedirects = false
            val redirect = connection.responseCode / 100 == 3
            val location = connection.getHeaderField("Location")
            connection.disconnect()
            if (!redirect || location == null) {
                web.loadUrl(url)
                break
            }
            url = java.net.URL(java.net.URL(url), location).toString()
        }
        idle()
    }
}
