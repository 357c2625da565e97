/*
 * Shows dialogs for one activity and keeps each one in a list until it is dismissed, so any dialog
 * still open when the activity's lifecycle reaches ON_DESTROY is dismissed then. show,
 * createNewDialog and showMessage all go through showDialog.
 */
package com.telvavik.yakitoriya.ui.base

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.telvavik.yakitoriya.R
import app.ui.AppDialogBuilder

class DialogsController(private val activity: AppCompatActivity) {

    private val dialogs = mutableListOf<Dialog>()

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Iterates over a copy, since the dismiss listener set in showDialog removes
                // entries from the list.
                dialogs.toList().forEach { it.dismiss() }
            }
        })
    }

    fun showDialog(dialog: Dialog): Dialog {
        dialogs += dialog
        // Replaces any dismiss listener the caller set on this dialog.
        dialog.setOnDismissListener { dialogs -= dialog }
        dialog.show()
        return dialog
    }

    fun show(dialog: Dialog): Dialog = showDialog(dialog)

    fun createNewDialog(dialog: Dialog): Dialog = showDialog(dialog)

    fun showMessage(message: String) {
        showDialog(
            AppDialogBuilder(
                context = activity,
                message = message
            )
                .setPositiveButton(activity.getString(R.string.ok))
                .create()
        )
    }
}
