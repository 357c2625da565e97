package chat;

/**
 * HiltBaseFragment casts its generated component to this type before injection.
 */
public interface SupportFragmentComponent {

  //Inject into <SupportFragment>
  void inject(SupportFragment fragment);
}
