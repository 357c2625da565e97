package app.base;

/**
 * Service-scoped component, combining service injectors with the shared generated-component
 * marker.
 */
public abstract class BaseServiceComponent implements rd.b_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2, xd.a_2 { }
