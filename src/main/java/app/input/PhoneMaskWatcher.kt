/*
 * Reformats an editable phone field against a mask string as the user types. In the mask, '#'
 * marks a slot for a typed character and any other character is fixed text that gets inserted
 * automatically. beforeTextChanged records whether the pending edit removes more than it adds, and
 * afterTextChanged skips both such edits and the edits it makes itself. The companion helpers pull
 * the digits back out of formatted text.
 */
package app.input

import android.text.Editable
import android.text.TextWatcher

class PhoneMaskWatcher(private val phoneMask: String) : TextWatcher {

    /**
     * Set while afterTextChanged edits the text; each insert or delete fires the watcher again,
     * and this flag stops that nested call from reformatting.
     */
    private var isApplyingChange: Boolean = false
    private var isDeleting: Boolean = false

    override fun afterTextChanged(editable: Editable?) {
        if (isApplyingChange || isDeleting) {
            return
        }

        isApplyingChange = true
        val initialLength = editable?.length ?: 0
        when (editable) {
            null -> {
            }
            else -> when {
                // Single character: a leading 7, 8, '+' or space is cleared, then the mask's first
                // three characters are prepended, so typing '5' gives that prefix followed by '5'.
                initialLength <= 1 -> if (editable.isNotEmpty()) {
                    if (editable[0] == '7' || editable[0] == '8' || editable[0] == '+' || editable[0] == ' ') editable.clear()
                    editable.insert(0, phoneMask.substring(0, 3))
                }
                // Two characters: if the second is 7, 8, '+' or space the text is cleared,
                // otherwise only the first is dropped; the mask prefix is then re-inserted in
                // front.
                initialLength == 2 -> {
                    if (editable[1] == '7' || editable[1] == '8' || editable[1] == '+' || editable[1] == ' ') {
                        editable.clear()
                    } else {
                        editable.delete(0, 1)
                    }
                    editable.insert(0, phoneMask.substring(0, 3))
                }
                // Three characters with '7' second: a '+' or space in the third slot is removed
                // and the mask's third character is put at index 2.
                initialLength == 3 && editable[1] == '7' -> {
                    if (editable[2] == '+' || editable[2] == ' ') editable.delete(2, 3)
                    editable.insert(2, phoneMask[2].toString())
                }
                else -> {
                    if (editable[0] == '7') {
                        editable.delete(0, 1)
                        editable.insert(0, phoneMask.substring(0, 3))
                    }

                    // Walk the text against the mask, inserting fixed mask characters and dropping misplaced ones
                    var maskPosition = 0
                    var editablePosition = 0
                    // Length is re-read on every pass because inserts and deletes change it. Both
                    // counters advance once per pass, so i always equals maskPosition and
                    // delete(i, editablePosition) removes exactly the one character at i.
                    while (maskPosition < editable.length) {
                        val value = editable[maskPosition]
                        val i = editablePosition++

                        if (i < phoneMask.length) {
                            // A copy of the mask's first character anywhere except index 0 is
                            // removed.
                            if (i != 0 && value == phoneMask[0]) editable.delete(i, editablePosition)
                            when {
                                // At a fixed mask slot, a character that differs gets the mask
                                // character inserted before it. At a '#' slot, a character equal
                                // to the mask's third character is dropped.
                                phoneMask[i] != '#' -> when {
                                    phoneMask[i] != value -> editable.insert(i, phoneMask[i].toString())
                                }
                                value == phoneMask[2] -> editable.delete(i, editablePosition)
                            }

                            // A space that does not match the mask at that slot is removed.
                            if (maskPosition < editable.length && value.toString() == " " && phoneMask[i] != value) {
                                editable.delete(i, editablePosition)
                            }
                        }
                        maskPosition++
                    }

                    // If the text is shorter than the mask and the next mask slot is fixed, that
                    // character is appended so the separator appears before the next digit;
                    // otherwise anything beyond the mask length is cut off.
                    val resultLength = editable.length
                    when {
                        resultLength < phoneMask.length -> {
                            if (phoneMask[resultLength] != '#') editable.append(phoneMask[resultLength])
                        }
                        else -> editable.delete(phoneMask.length, resultLength)
                    }
                }
            }
        }

        isApplyingChange = false
    }

    /**
     * count greater than after means characters are being removed, so the next afterTextChanged
     * leaves the text alone.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        isDeleting = count > after
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    companion object {
        /**
         * Keeps only '0'..'9' in their original order, so "+1 (23)" gives "123"; text with no
         * digits gives an empty string.
         */
        fun extractDigits(formatPhone: String): String {
                val string = StringBuilder()
                for (s in formatPhone.indices) {
                    val character = formatPhone[s]
                    when {
                        character in '0'..'9' -> string.append(character)
                    }
                }
                return string.toString()
        }

        /**
         * Same filtering, but drops the first digit. deleteCharAt(0) throws
         * StringIndexOutOfBoundsException when no digits were found.
         */
        fun extractDigitsWithoutFirst(formatPhone: String): String {
                val string = StringBuilder()
                for (char in formatPhone) {
                    when {
                        char in '0'..'9' -> string.append(char)
                    }
                }
                string.deleteCharAt(0)
                return string.toString()
        }
    }
}
