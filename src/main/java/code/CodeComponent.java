package code;

import enterCode.EnterCodeFragment;

/**
 * Injects the fields of a EnterCodeFragment; the component of its scope implements it.
 */
public interface CodeComponent {

  void inject(EnterCodeFragment fragment);
}
