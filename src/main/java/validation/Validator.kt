/*
 * Checks user-entered email, name and phone values and returns an enum outcome for each rather
 * than throwing. A null or blank value always maps to the EMPTY case, and only after that is its
 * format checked.
 */
package validation

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.regex.Pattern

class Validator(private val phoneNumberUtil: PhoneNumberUtil) {
    fun validateEmail(email: CharSequence?): EmailError = when {
        email.isNullOrBlank() -> EmailError.EMPTY_EMAIL
        // The pattern is anchored with ^ and $, so find succeeds only when the whole input
        // matches, not just part of it.
        !EMAIL_PATTERN.matcher(email).find() -> EmailError.MALFORMED_EMAIL
        else -> EmailError.OK
    }

    fun validateName(name: CharSequence?): NameResult = when {
        name.isNullOrBlank() -> NameResult.EMPTY_NAME
        name.length < 1 -> NameResult.NAME_TOO_SHORT
        else -> NameResult.OK
    }

    // Strips everything except digits, dots and plus signs, then parses and validates the number
    private fun isValidPhoneNumber(phone: String): Boolean = try {
        // With a null default region the parser accepts only international numbers that start with
        // '+'. For example, "+1 (650) 253-0000" is cleaned to "+16502530000" and parsed. A number
        // without '+' throws a parse exception, which the catch below turns into false.
        phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(phone.replace("[^\\d.+]".toRegex(), ""), null))
    } catch (e: Exception) {
        false
    }

    fun validatePhone(phone: CharSequence?): PhoneResult = when {
        phone.isNullOrBlank() -> PhoneResult.EMPTY_PHONE
        !isValidPhoneNumber(phone.toString()) -> PhoneResult.MALFORMED_PHONE
        else -> PhoneResult.OK
    }

    companion object {
        private val EMAIL_PATTERN = Pattern.compile(
            "^[-a-zA-Z0-9!#$%&'\\\\.,\\[\\]+=?^_`{|};:><\\-()]+@[-a-zA-Z0-9!#$%&'\\\\.,\\[\\]+=?^_`{|};:>" +
                "<\\-()]+\\.[-a-zA-Z0-9!#$%&'\\\\.,\\[\\]+=?^_`{|};:><\\-()]+$"
        )
    }
}
