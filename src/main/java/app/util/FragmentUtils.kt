/*
 * Fragment helpers that look up the hosting BaseActivity, pass screen size queries on to the
 * activity, and show the payment failure dialog for a request code. Lookups use a safe cast, so a
 * detached fragment or a host of another Activity type gives null. The nullable size helpers hand
 * that null on to the Context? versions.
 */
package app.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.base.DrawableIds
import app.base.StringRes
import app.base2.BaseActivity
import app.base2.BaseScreenFragment
import app.ui.AppDialogBuilder
import com.telvavik.yakitoriya.ui.base.DialogsController

val DialogFragment.hostActivity: BaseActivity?
    get() {
        return activity as? BaseActivity
    }

val BaseScreenFragment<*>.hostActivity: BaseActivity?
    get() {
        return activity as? BaseActivity
    }

fun Fragment.getHostActivity(): BaseActivity? = activity as? BaseActivity

fun Fragment?.getScreenHeight() = this?.activity.getScreenHeight()

fun Fragment?.getScreenWidth() = this?.activity.getScreenWidth()

fun Fragment?.getScreenInset() = this?.activity.getStatusBarHeight()

/**
 * Only requestCode 354 shows a dialog; every other code, 355 included, returns null without
 * touching dialogsController.
 */
fun Fragment.showPaymentFailureDialog(
    dialogsController: DialogsController,
    requestCode: Int,
    cancelResultCode: Int?
): DialogResult? {
    return when (requestCode) {
        355 -> {
            // Not required
            null
        }
        // Payment failed: show the failure dialog
        354 -> {
            // requireContext throws if the fragment is not attached, so this must run while a
            // context exists. The result pairs what showDialog returns with cancelResultCode,
            // which may be null.
            DialogResult(
                dialogsController.showDialog(
                    AppDialogBuilder(this.requireContext())
                        .setIconRes(DrawableIds.paymentFailureIcon)
                        .setMessage(StringRes.paymentFailureMessage)
                        .setNegativeButton(getString(StringRes.paymentFailureButton))
                        .create()
                ),
                cancelResultCode
            )
        }
        else -> null
    }
}
