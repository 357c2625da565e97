package home;

import com.telvavik.yakitoriya.ui.main.MainFragment;

/**
 * Injects the fields of a MainFragment; the component of its scope implements it.
 */
public interface HomeComponent {

  void inject(MainFragment fragment);
}
