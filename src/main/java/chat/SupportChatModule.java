/*
 * Static injection helpers, each writing one SupportChatFragment field directly: injectRepository
 * sets moshi and injectMessages sets preferencesStorage, so those fields must not be private.
 */
package chat;

import dagger.MembersInjector;

import com.squareup.moshi.Moshi;

import app.preferences.AppPreferences;

public abstract class SupportChatModule implements MembersInjector {

  //Inject into <SupportChatFragment>
  public static void injectRepository(SupportChatFragment fragment, Moshi moshi) {
    fragment.moshi = moshi;
  }

  //Inject into <SupportChatFragment>
  public static void injectMessages(SupportChatFragment fragment, AppPreferences preferencesStorage) {
    fragment.preferencesStorage = preferencesStorage;
  }
}
