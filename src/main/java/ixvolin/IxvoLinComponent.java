package ixvolin;

/**
 * Injects the fields of a IxvoLinFragment; the component of its scope implements it.
 */
public interface IxvoLinComponent {

  void inject(IxvoLinFragment fragment);
}
