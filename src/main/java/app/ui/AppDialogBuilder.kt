/*
 * Collects a message, an optional icon, a cancelable flag and up to two button labels with click
 * actions through chained setters, then create inflates R.layout.dialog_app into a MaterialDialog
 * and applies them. Each setter stores its value and returns the same builder, so a later call
 * overwrites an earlier one and the order of calls before create does not matter. create binds the
 * layout through ActionPanelBinding and hides the message and icon views when they are unset,
 * while setupButtons hides any button whose label is null or empty. Either button runs its stored
 * action first and then dismisses the dialog.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.telvavik.yakitoriya.R
import app.binding.ActionPanelBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.telvavik.yakitoriya.utils.setRightMargin

/**
 * As a data class, only these constructor properties take part in equals, hashCode and copy; the
 * button fields below do not.
 */
data class AppDialogBuilder(
        private val context: Context,
        private var message: String? = null,
        private var iconRes: Int? = null,
        private var isCancelable: Boolean = true,
) {
    /**
     * An empty label hides the button just as null does, because setupButtons tests isNullOrEmpty.
     */
    private var positiveText: String? = null
    private var negativeText: String? = null
    /**
     * A null action still leaves the button working, and a click then only dismisses the dialog.
     */
    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null

    /**
     * The resource is resolved through context right away, so the stored text is whatever the
     * string is when this is called.
     */
    fun setMessage(message: Int): AppDialogBuilder {
        return apply { this.message = context.getString(message) }
    }

    fun setMessage(text: String): AppDialogBuilder {
        return apply { this.message = text }
    }

    fun setCancelable(cancelable: Boolean): AppDialogBuilder {
        return apply { this.isCancelable = cancelable }
    }

    fun setIconRes(iconRes: Int): AppDialogBuilder {
        return apply { this.iconRes = iconRes }
    }

    // The screens name the same settings in several ways.
    fun setIcon(iconRes: Int): AppDialogBuilder = setIconRes(iconRes)

    fun setMessageRes(message: Int): AppDialogBuilder = setMessage(message)

    fun setPositiveButton(text: Int, action: (() -> Unit)? = null): AppDialogBuilder {
        return setPositiveButton(context.getString(text), action)
    }

    /**
     * Calling this again replaces both the label and the action, and leaving out the action clears
     * an earlier one because it defaults to null.
     */
    fun setPositiveButton(text: String, action: (() -> Unit)? = null): AppDialogBuilder {
        return apply {
            this.positiveText = text
            this.positiveAction = action
        }
    }

    fun setNegativeButton(text: Int, action: (() -> Unit)? = null): AppDialogBuilder {
        return setNegativeButton(context.getString(text), action)
    }

    fun setNegativeButton(text: String, action: (() -> Unit)? = null): AppDialogBuilder {
        return apply {
            this.negativeText = text
            this.negativeAction = action
        }
    }

    fun setConfirmButton(text: String, action: (() -> Unit)? = null): AppDialogBuilder =
        setPositiveButton(text, action)

    fun setNeutralButton(text: String, action: (() -> Unit)? = null): AppDialogBuilder =
        setPositiveButton(text, action)

    fun setNeutralButton(text: Int, action: (() -> Unit)? = null): AppDialogBuilder =
        setPositiveButton(text, action)

    fun setDismissButton(text: String, action: (() -> Unit)? = null): AppDialogBuilder =
        setNegativeButton(text, action)

    fun setCancelButton(text: String, action: (() -> Unit)? = null): AppDialogBuilder =
        setPositiveButton(text, action)

    /**
     * Same as create, so each call makes a new MaterialDialog from the current settings.
     */
    fun build(): MaterialDialog = create()

    fun create(): MaterialDialog {
        val dialog = MaterialDialog(context).apply {
            setContentView(R.layout.dialog_app)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // findViewById works here only because setContentView above has already put the layout in
        // the dialog.
        val binding = ActionPanelBinding.bind(dialog.findViewById(R.id.dialogRoot))

        dialog.cancelable(isCancelable)
        // One flag controls both cancelling with back and cancelling by a touch outside.
        dialog.cancelOnTouchOutside(isCancelable)

        binding.panelMessage.text = message
        // A null or empty message hides the view, but a string of spaces is not empty and keeps it
        // visible.
        binding.panelMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE

        setupButtons(binding, dialog)
        iconRes?.let {
            binding.panelIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                            dialog.context,
                            it
                    )
            )
        }
        // The icon view is hidden only when no resource was set, and the drawable is loaded with
        // the dialog's own context.
        binding.panelIcon.visibility = if (iconRes == null) View.GONE else View.VISIBLE

        return dialog
    }

    private fun setupButtons(binding: ActionPanelBinding, dialog: Dialog) {
        // With fewer than two buttons, clear the negative button's right margin and reset both backgrounds
        val isBothButtonsVisible = !positiveText.isNullOrEmpty() && !negativeText.isNullOrEmpty()
        // Example: a positive label "OK" with no negative label makes this false, so both buttons
        // get the lower-corner ripple background and the secondary margin is cleared, even though
        // that button is then hidden.
        if (!isBothButtonsVisible) {
            binding.secondaryButton.setRightMargin(0)
            binding.secondaryButton.setBackgroundResource(R.drawable.background_ripple_lower_corner)
            binding.primaryButton.setBackgroundResource(R.drawable.background_ripple_lower_corner)
        }

        if (!positiveText.isNullOrEmpty()) {
            binding.primaryButton.text = positiveText
            binding.primaryButton.setOnClickListener { onPositiveClick(dialog, it) }
        } else {
            binding.primaryButton.visibility = View.GONE
        }

        if (!negativeText.isNullOrEmpty()) {
            binding.secondaryButton.text = negativeText
            binding.secondaryButton.setOnClickListener { onNegativeClick(dialog, it) }
        } else {
            binding.secondaryButton.visibility = View.GONE
        }
    }

    private fun onPositiveClick(dialog: Dialog, v: View) {
        // The action runs before dismiss, so it still sees the dialog showing.
        positiveAction?.invoke()
        dialog.dismiss()
    }

    private fun onNegativeClick(dialog: Dialog, v: View) {
        negativeAction?.invoke()
        dialog.dismiss()
    }
}
