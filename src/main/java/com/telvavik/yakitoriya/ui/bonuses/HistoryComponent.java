package com.telvavik.yakitoriya.ui.bonuses;

/**
 * Injects the fields of a HistoryFragment; the component of its scope implements it.
 */
public interface HistoryComponent {

  void inject(HistoryFragment fragment);
}
