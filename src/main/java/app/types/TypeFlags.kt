/*
 * Holds boolean flags that describe how a type is treated, along with optional flag sets to switch
 * to for nested type arguments, chosen by variance. The companion presets cover common
 * combinations. substituteFor picks the set for a nested position, and withDefinitelyNotNull
 * derives a copy with one flag forced on.
 */
package app.types

import app.typesystem.Variance

/**
 * inVarianceType and invariantType default to outVarianceType, so passing only outVarianceType
 * makes all three variances switch to the same nested set.
 */
class TypeFlags(
    val nullable: Boolean = true,
    val definitelyNotNull: Boolean = true,
    val flexible: Boolean = false,
    private val rawType: Boolean = false,
    private val typeArgsRecursive: Boolean = false,
    private val outVarianceType: TypeFlags? = null,
    val abbreviated: Boolean = true,
    private val inVarianceType: TypeFlags? = outVarianceType,
    private val invariantType: TypeFlags? = outVarianceType,
    val annotated: Boolean = false
) {

    companion object {
        @JvmField
        val DEFAULT = TypeFlags()
        @JvmField
        val DEFAULT_NOT_NULL = TypeFlags(annotated = true)
        /**
         * The nested presets set only outVarianceType, so every variance goes back to DEFAULT (or
         * DEFAULT_NOT_NULL) one level down.
         */
        @JvmField
        val NESTED_DEFAULT = TypeFlags(
            nullable = false,
            definitelyNotNull = false,
            outVarianceType = DEFAULT
        )
        @JvmField
        val NESTED_NOT_NULL = TypeFlags(
            nullable = false,
            definitelyNotNull = false,
            outVarianceType = DEFAULT_NOT_NULL,
            annotated = true
        )
        @JvmField
        val NESTED_FLEXIBLE = TypeFlags(
            nullable = false,
            definitelyNotNull = true,
            outVarianceType = DEFAULT
        )
        @JvmField
        val NESTED_RAW = TypeFlags(
            rawType = true,
            outVarianceType = DEFAULT
        )
        @JvmField
        val NESTED_RAW_STRICT = TypeFlags(
            rawType = true,
            abbreviated = false,
            outVarianceType = DEFAULT
        )
        @JvmField
        val NESTED_INVARIANT = TypeFlags(
            nullable = false,
            flexible = true,
            definitelyNotNull = false,
            outVarianceType = DEFAULT
        )
        @JvmField
        val MARK_FLEXIBLE = TypeFlags(definitelyNotNull = true)
    }

    // Picks the flags for a nested type by its variance, falling back to these flags
    fun substituteFor(
        effectiveVariance: Variance,
        keepIfFlexible: Boolean
    ): TypeFlags {
        // When keepIfFlexible is true, a flexible set keeps itself for any variance. For example,
        // NESTED_INVARIANT then returns NESTED_INVARIANT.
        val result: TypeFlags = if (keepIfFlexible && flexible) {
            this
        } else {
            // Any variance other than IN_VARIANCE or INVARIANT takes outVarianceType.
            val v = when (effectiveVariance) {
                Variance.IN_VARIANCE -> inVarianceType
                Variance.INVARIANT -> invariantType
                else -> outVarianceType
            }
            // Null nested flags, as in DEFAULT, keep the current set, so substituting on a
            // top-level preset returns that same preset.
            v ?: this
        }
        return result
    }

    /**
     * Copies every field but sets definitelyNotNull to true and annotated to false. For example,
     * DEFAULT_NOT_NULL comes back with annotated=false.
     */
    fun withDefinitelyNotNull(): TypeFlags = TypeFlags(
        nullable = nullable,
        definitelyNotNull = true,
        flexible = flexible,
        rawType = rawType,
        typeArgsRecursive = typeArgsRecursive,
        outVarianceType = outVarianceType,
        abbreviated = abbreviated,
        inVarianceType = inVarianceType,
        invariantType = invariantType,
        annotated = false
    )
}
