/*
 * Outcome of checking a phone number, returned by Validator.validatePhone.
 */
package validation

enum class PhoneResult(private val message: String? = null) {
    OK,
    MALFORMED_PHONE,
    EMPTY_PHONE,
    SERVER_ERROR,
}
