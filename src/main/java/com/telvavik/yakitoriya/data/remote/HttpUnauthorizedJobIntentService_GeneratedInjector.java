package com.telvavik.yakitoriya.data.remote;

/**
 * Injects the dependencies of an HttpUnauthorizedJobIntentService instance.
 */
public interface HttpUnauthorizedJobIntentService_GeneratedInjector {

	public void injectHttpUnauthorizedJobIntentService(HttpUnauthorizedJobIntentService service);
}
