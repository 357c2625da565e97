/*
 * Pairs a dialog with a nullable integer result code.
 */
package app.util

import android.app.Dialog

class DialogResult(val dialog: Dialog, val resultCode: Int?)
