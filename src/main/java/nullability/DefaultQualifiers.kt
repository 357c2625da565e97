/*
 * Holds the default nullability qualifier for each applicability type; a type with no entry, or a
 * null type, yields null.
 */
package nullability

import java.util.EnumMap

class DefaultQualifiers internal constructor(defaultQualifiers: EnumMap<QualifierApplicabilityType, NullabilityQualifier>) {
    fun qualifierFor(applicabilityType: QualifierApplicabilityType?): NullabilityQualifier? = qualifiers[applicabilityType]

    val qualifiers: EnumMap<QualifierApplicabilityType, NullabilityQualifier> = defaultQualifiers
}
