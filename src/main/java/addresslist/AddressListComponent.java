package addresslist;

/**
 * Injects the fields of a AddressListFragment; the component of its scope implements it.
 */
public interface AddressListComponent {

  void inject(AddressListFragment fragment);
}
