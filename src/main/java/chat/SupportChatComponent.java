package chat;

/**
 * HiltBaseFragmentV2 casts its generated component to this type before injection.
 */
public interface SupportChatComponent {

  //Inject into <SupportChatFragment>
  void inject(SupportChatFragment fragment);
}
