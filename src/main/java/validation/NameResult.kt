package validation

/**
 * Outcome of checking a user name.
 */
enum class NameResult {
    OK,
    EMPTY_NAME,
    NAME_TOO_SHORT,
}
