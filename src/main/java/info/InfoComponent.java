package info;

/**
 * Injects the fields of a InfoFragment; the component of its scope implements it.
 */
public interface InfoComponent {

  void inject(InfoFragment fragment);
}
