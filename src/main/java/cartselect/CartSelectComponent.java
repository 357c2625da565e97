package cartselect;

/**
 * Injects the fields of a SelectCartItemFragment; the component of its scope implements it.
 */
public interface CartSelectComponent {

  void inject(SelectCartItemFragment fragment);
}
