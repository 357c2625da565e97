/*
 * Static helper that assigns the provided LinksAdapter to the fragment's linksAdapter field.
 */
package app.about;

import dagger.MembersInjector;

public abstract class AboutAppFragmentInjection implements MembersInjector {

  //Inject into <AboutAppFragment>
  public static void injectFragment(AboutAppFragment fragment, LinksAdapter linksAdapter) {
    fragment.linksAdapter = linksAdapter;
  }
}
