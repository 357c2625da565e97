package app.input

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
 * Empties a phone field before a new number is entered.
 */
fun resetPhone(editText: EditText) {
    editText.text?.clear()
}
