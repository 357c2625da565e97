package chat;

import injection.Bindable;

import serialization.JsonAdapterFactory;

import app.preferences.AppPreferences;

/**
 * Each method sets one field directly, so those fields must not be private.
 */
public abstract class SupportChatModule implements Bindable {

  //Inject into <SupportChatFragment>
  public static void injectRepository(SupportChatFragment fragment, JsonAdapterFactory moshi) {
    fragment.moshi = moshi;
  }

  //Inject into <SupportChatFragment>
  public static void injectMessages(SupportChatFragment fragment, AppPreferences preferencesStorage) {
    fragment.preferencesStorage = preferencesStorage;
  }
}
