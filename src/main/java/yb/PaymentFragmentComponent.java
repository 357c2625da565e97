package yb;

/**
 * Component that injects fields into a PaymentFragment.
 */
public interface PaymentFragmentComponent {
  void inject(PaymentFragment fragment);
}
