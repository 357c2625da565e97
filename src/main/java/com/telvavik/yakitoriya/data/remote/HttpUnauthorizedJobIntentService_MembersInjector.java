package com.telvavik.yakitoriya.data.remote;

import app.repository.AuthRepository;
import dagger.MembersInjector;

/**
 * Static field setters for HttpUnauthorizedJobIntentService; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class HttpUnauthorizedJobIntentService_MembersInjector implements MembersInjector {

  public static void injectAuthRepository(HttpUnauthorizedJobIntentService instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}
