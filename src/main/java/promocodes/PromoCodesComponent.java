package promocodes;

/**
 * Injects the fields of a PromoCodesFragment; the component of its scope implements it.
 */
public interface PromoCodesComponent {

  void inject(PromoCodesFragment fragment);
}
