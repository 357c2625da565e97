package home;

import com.telvavik.yakitoriya.ui.main.MainActivity;

/**
 * Injects the fields of a MainActivity; the component of its scope implements it.
 */
public interface HomeActivityComponent {

  void inject(MainActivity activity);
}
