package startup;

/**
 * Injects the fields of a StartupFragment; the component of its scope implements it.
 */
public interface StartupComponent {

  void inject(StartupFragment fragment);
}
