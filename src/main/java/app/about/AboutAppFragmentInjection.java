package app.about;

import injection.Bindable;

public abstract class AboutAppFragmentInjection implements Bindable {

  //Inject into <AboutAppFragment>
  public static void injectFragment(AboutAppFragment fragment, LinksAdapter linksAdapter) {
    // Direct field assignment, so linksAdapter must not be private.
    fragment.linksAdapter = linksAdapter;
  }
}
