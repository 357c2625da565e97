package app.about;

/**
 * generatedComponent() in AboutAppFragment2 is cast to this type before injection.
 */
public interface AboutAppComponent {

  //Inject into <AboutAppFragment>
  void inject(AboutAppFragment fragment);
}
