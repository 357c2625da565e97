package app.base;

/**
 * Component for content providers, holding only the generated markers.
 */
public abstract class ProviderComponent implements rd.g_2, xd.a_2 { }
