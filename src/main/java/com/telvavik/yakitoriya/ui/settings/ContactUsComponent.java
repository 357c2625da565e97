package com.telvavik.yakitoriya.ui.settings;

/**
 * Injects the fields of a ContactUsFragment; the component of its scope implements it.
 */
public interface ContactUsComponent {

  void inject(ContactUsFragment fragment);
}
