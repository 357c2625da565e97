package selectcity;

import app.selectcity.SelectCityFragment;

/**
 * Injects the fields of a SelectCityFragment; the component of its scope implements it.
 */
public interface SelectCityComponent {

  void inject(SelectCityFragment fragment);
}
