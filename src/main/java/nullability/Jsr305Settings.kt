/*
 * Holds JSR-305 annotation report levels: a global level, an optional level for annotations under
 * migration, and per-annotation overrides keyed by annotation name. Equality, hashing and toString
 * depend only on these three values, and the description and isIgnoringAll are derived from them.
 */
package nullability

class Jsr305Settings(
    val globalLevel: ReportLevel,
    val migrationLevel: ReportLevel? = null,
    val userDefinedLevelForSpecificAnnotation: Map<String, ReportLevel> = mapOf<String, ReportLevel>()
) {
    private val description by lazy {
        mutableListOf(globalLevel.description).apply {
            if (migrationLevel != null) {
                add("under-migration:${migrationLevel.description}")
            }

            for (annotationSetting in userDefinedLevelForSpecificAnnotation.entries) {
                add("@${annotationSetting.key}:${annotationSetting.value.description}")
            }
        }.toTypedArray()
    }

    /**
     * Computed once at construction. A null migrationLevel makes this false, because null is not
     * identical to IGNORE.
     */
    val isIgnoringAll: Boolean = globalLevel === ReportLevel.IGNORE
            && migrationLevel === ReportLevel.IGNORE
            && userDefinedLevelForSpecificAnnotation.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Jsr305Settings) return false

        if (globalLevel != other.globalLevel) return false
        if (migrationLevel != other.migrationLevel) return false
        if (userDefinedLevelForSpecificAnnotation != other.userDefinedLevelForSpecificAnnotation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = globalLevel.hashCode()
        // A null migration level contributes 0, which keeps the hash consistent with equals.
        result = 31 * result + (migrationLevel?.hashCode() ?: 0)
        result = 31 * result + userDefinedLevelForSpecificAnnotation.hashCode()
        return result
    }

    override fun toString() = "Jsr305Settings(globalLevel=$globalLevel, migrationLevel=$migrationLevel, " +
            "userDefinedLevelForSpecificAnnotation=$userDefinedLevelForSpecificAnnotation)"
}
