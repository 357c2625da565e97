package selection;

/**
 * Injects the fields of a SelectionBottomSheet; the component of its scope implements it.
 */
public interface SelectionComponent {

  void inject(SelectionBottomSheet fragment);
}
