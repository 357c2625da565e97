/*
 * Formats card number and expiry input in an Android text field as the user types, using a mask of
 * '#' digit slots and fixed separators. An edit passes through beforeTextChanged, which marks
 * deletions, then onTextChanged, which notifies the listener, then afterTextChanged, which
 * rewrites the Editable unless the edit was a deletion. A rewrite fires the same callbacks again,
 * so isFormatting stops nested formatting while the listener is still told of each change.
 */
package app.input

import android.text.Editable
import android.text.TextWatcher

class MaskWatcher(
    private val mask: MaskType,
    private val listener: Listener
): TextWatcher {

    enum class MaskType {

        CARD_NUMBER, VALIDITY
    }

    companion object {

        /**
         * 23 characters: nineteen digit slots in groups of four with single spaces, matching the
         * length passed by formatCardNumber.
         */
        private const val CARD_MASK = "#### #### #### #### ###"

        private const val VALIDITY_MASK = "##/##"

        /**
         * Keeps ASCII digits only, so "12/34" gives "1234" and an empty string gives an empty one.
         */
        fun digitsOnly(text: String): String {
            return buildString {
                text.forEach {
                    if (it in '0'..'9') {
                        append(it)
                    }
                }
            }
        }
    }

    interface Listener {

        fun onCardNumberChanged()

        fun onValidityChanged()
    }

    private var isFormatting: Boolean = false

    private var isDeleting = false

    private fun formatCardNumber(s: Editable?) {
        format(CARD_MASK, 23, ' ', s)
    }

    private fun formatValidity(s: Editable?) {
        val length = s?.length ?: 0
        if (s != null) {
            if (length == 1) {
                // A month starting above 1 gets a leading zero
                if (s[0] > '1') {
                    s.insert(0, "0")
                    // After the inserted zero the month fills indexes 0 and 1, so "5" becomes
                    // "05/".
                    s.insert(2, "/")
                }
            }
            else if (length == 2) {
                // Typing the second month digit adds the slash, e.g. "12" becomes "12/".
                if (!isDeleting) {
                    s.insert(2, "/")
                }
            }
            else {
                format(VALIDITY_MASK, 5, '/', s)
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // p2 characters are replaced by p3 new ones, so an edit that shrinks the text counts as a
        // deletion.
        isDeleting = p2 > p3
    }

    override fun afterTextChanged(p0: Editable?) {
        if (isFormatting || isDeleting) {
            return
        }
        isFormatting = true
        when (mask) {
            MaskType.CARD_NUMBER -> formatCardNumber(p0)
            MaskType.VALIDITY -> formatValidity(p0)
        }
        isFormatting = false
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when (mask) {
            MaskType.VALIDITY -> listener.onValidityChanged()
            MaskType.CARD_NUMBER -> listener.onCardNumberChanged()
        }
    }

    // Inserts the mask's fixed characters and drops separators typed where a '#' is expected
    private fun format(mask: String, maskLength: Int, separator: Char, editable: Editable?) {
        var letter = 0
        var position = 0
        val maxLength = editable?.length ?: 0
        if (editable != null) {
            when {
                maxLength < maskLength -> {
                    // When the next slot is fixed, its character is appended before the user's
                    // next digit, e.g. card "1234" becomes "1234 ".
                    if (mask[maxLength] != '#') {
                        editable.append(mask[maxLength])
                    }
                }
                else -> {
                    // At or past the mask length, extra characters are cut; at exactly the length
                    // nothing is removed.
                    editable.delete(maskLength, maxLength)
                }
            }
            while (letter < editable.length) {
                val current = editable[letter]
                position = letter++
                if (position < maskLength) {
                    when {
                        mask[position] == '#' -> {
                            if (current == separator) {
                                editable.delete(position, letter)
                            }
                        }
                        mask[position] != current -> {
                            editable.insert(position, mask[position].toString())
                        }
                    }
                }
            }
        }
    }
}
