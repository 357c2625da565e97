package enterCode;

/**
 * Injects the fields of a EnterCodeFragment; the component of its scope implements it.
 */
public interface EnterCodeComponent {

  void inject(EnterCodeFragment fragment);
}
