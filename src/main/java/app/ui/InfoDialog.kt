/*
 * Wraps a MaterialDialog built from R.layout.dialog_info that shows an optional message and icon,
 * and subclasses fill it through protected setters. InfoDialogBuilder is itself the dialog: its
 * setters record values, and build applies them to the views and returns the same object.
 * setAction registers the action as a dismiss callback, so it runs however the dialog closes, auto
 * dismissal included.
 */
package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.telvavik.yakitoriya.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss

abstract class InfoDialog(context: Context) {
    /**
     * Built in the constructor, so the views exist as soon as the object does.
     */
    private val dialog: MaterialDialog = MaterialDialog(context).apply {
        setContentView(R.layout.dialog_info)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
    private val messageView: AppCompatTextView = dialog.findViewById(R.id.textViewInfoDialogMessage)
    private val iconView: AppCompatImageView = (dialog.findViewById(R.id.imageViewInfoDialogIcon))

    protected fun self() = this

    protected fun showIcon(iconRes: Int) {
        iconView.visibility = View.VISIBLE
        iconView.setImageDrawable(ContextCompat.getDrawable(dialog.context, iconRes))
    }

    protected fun hideIcon() {
        iconView.visibility = View.GONE
    }

    protected fun setMessage(text: String) {
        messageView.visibility = View.VISIBLE
        messageView.text = text
    }

    protected fun hideMessage() {
        messageView.visibility = View.GONE
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    protected fun setClickAction(action: () -> Unit) {
        dialog.onDismiss { action() }
    }

    /**
     * The timer starts each time the dialog is shown, not when this is called, and it is posted to
     * the main looper.
     */
    protected fun autoDismissAfter(delayMs: Long) {
        dialog.setOnShowListener {
            Handler(Looper.getMainLooper()).postDelayed({
                autoDismiss(this)
            }, delayMs)
        }
    }
    private fun autoDismiss(dialog: InfoDialog) {
        // Checking isShowing first means a dialog the user has already closed is not dismissed
        // again.
        if (dialog.isShowing()) {
            dialog.dismiss()
        }
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    class InfoDialogBuilder(private val context: Context) : InfoDialog(context) {
        private var messageText: String? = null
        private var iconRes: Int? = null
        /**
         * Zero means no auto dismissal, and build starts the timer for any other value.
         */
        private var autoDismissMillis: Long = 0L

        fun setMessage(resId: Int): InfoDialogBuilder {
            messageText = context.getString(resId)
            return this
        }

        fun setIcon(resId: Int): InfoDialogBuilder {
            iconRes = resId
            return this
        }

        fun setAutoDismissMillis(millis: Long): InfoDialogBuilder {
            autoDismissMillis = millis
            return this
        }

        /**
         * The action is registered right away rather than in build.
         */
        fun setAction(action: () -> Unit): InfoDialogBuilder {
            setClickAction(action)
            return this
        }

        /**
         * Example: with a message set and no icon, this shows the text and hides the icon view,
         * then returns this same dialog.
         */
        fun build(): InfoDialog {
            messageText?.let { setMessage(it) } ?: hideMessage()
            if (autoDismissMillis != 0L) autoDismissAfter(autoDismissMillis)
            iconRes?.let { showIcon(it) } ?: hideIcon()

            return self()
        }
    }
}
