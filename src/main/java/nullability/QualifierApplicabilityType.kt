package nullability

/** The places a default nullability qualifier can apply to; javaTarget is the matching ElementType name. */
enum class QualifierApplicabilityType(val javaTarget: String) {
    METHOD_RETURN_TYPE("METHOD"),
    VALUE_PARAMETER("PARAMETER"),
    FIELD("FIELD"),
    TYPE_USE("TYPE_USE"),
    TYPE_PARAMETER_BOUNDS("TYPE_USE"),
    TYPE_PARAMETER("TYPE_PARAMETER");
}
