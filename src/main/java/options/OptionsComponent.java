package options;

/**
 * Injects the fields of a OptionsBottomSheet; the component of its scope implements it.
 */
public interface OptionsComponent {

  void inject(OptionsBottomSheet fragment);
}
