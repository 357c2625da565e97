package validation

/**
 * Outcome of checking an e-mail address.
 */
enum class EmailError {
    OK,
    MALFORMED_EMAIL,
    EMPTY_EMAIL,
}
