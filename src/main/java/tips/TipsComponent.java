package tips;

/**
 * Injects the fields of a TipsSuggestionFragment; the component of its scope implements it.
 */
public interface TipsComponent {

  void inject(TipsSuggestionFragment fragment);
}
