package selection;

/**
 * Injects the fields of a SelectionDialogFragment; the component of its scope implements it.
 */
public interface SelectionDialogComponent {

  void inject(SelectionDialogFragment fragment);
}
