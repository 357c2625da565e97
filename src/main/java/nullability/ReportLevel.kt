package nullability

/** How strictly nullability annotations are reported; description is the level's option name. */
enum class ReportLevel(val description: String) {
    IGNORE("ignore"),
    WARN("warn"),
    STRICT("strict");
}
