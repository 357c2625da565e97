package app.typesystem

/** Where a type argument may stand: both positions, "in" (consumed) or "out" (produced). */
enum class Variance(val label: String) {
    INVARIANT(""),
    IN_VARIANCE("in"),
    OUT_VARIANCE("out");

    override fun toString(): String = label
}
