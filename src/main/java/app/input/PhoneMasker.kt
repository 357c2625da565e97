package app.input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Puts the phone mask on a field: the text is kept as "+7 ### ### ####" while the user types.
 */
class PhoneMasker {

    fun attach(editText: EditText) {
        editText.addTextChangedListener(PhoneMaskWatcher(PHONE_MASK))
    }

    companion object {
        const val PHONE_MASK = "+7 ### ### ####"
    }
}

/**
 * Empties a phone field and keeps it in its "___ ___ __ __" mask from then on: the digits typed
 * fill the mask's slots in order and the cursor stays after the last one.
 */
fun resetPhone(editText: EditText) {
    editText.text?.clear()
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) {
            val digits = s.filter(Char::isDigit).take(10).iterator()
            val masked = "___ ___ __ __".map { if (it == '_' && digits.hasNext()) digits.next() else it }.joinToString("")
            if (masked != s.toString()) s.replace(0, s.length, masked)
            editText.setSelection(masked.indexOfLast(Char::isDigit) + 1)
        }
    })
}
