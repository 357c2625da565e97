package editProfile

import android.text.Editable
import android.text.TextWatcher
import app.base.StringRes
import com.telvavik.yakitoriya.YakitoriyaApplication

/**
 * Keeps a name field to the characters a name may hold (the letters, digits, space and hyphen of
 * StringRes.allowedAlphabetDigits): any other typed or pasted character is removed at once.
 */
class NameTextWatcher : TextWatcher {

    private val allowedChars: String =
        YakitoriyaApplication.getApplication().getString(StringRes.allowedAlphabetDigits)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        // Walks backwards so deleting a character leaves the indexes still to visit unchanged.
        for (i in s.length - 1 downTo 0) {
            if (i < s.length && !allowedChars.contains(s[i])) {
                s.delete(i, i + 1)
            }
        }
    }
}
