package rate;

import app.orderrating.RateOrderFragment;

/**
 * Injects the fields of a RateOrderFragment; the component of its scope implements it.
 */
public interface RateComponent {

  void inject(RateOrderFragment fragment);
}
