package tips;

/**
 * Injects the fields of a TipsFragment; the component of its scope implements it.
 */
public interface TipsFragmentComponent {

  void inject(TipsFragment fragment);
}
