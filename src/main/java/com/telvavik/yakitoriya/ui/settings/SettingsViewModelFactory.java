/*
 * Builds a SettingsViewModel by passing the city settings repository, cart store and cities
 * repository straight to its constructor in that order; it keeps no state and adds no checks.
 */
package com.telvavik.yakitoriya.ui.settings;

import com.telvavik.yakitoriya.ui.settings.SettingsViewModel;

import dagger.internal.Factory;

import app.repository.CartStore;
import app.repository.CitiesRepository;
import app.repository.CitySettingsRepository;

public abstract class SettingsViewModelFactory implements Factory {

  public static SettingsViewModel createViewModel(final CitySettingsRepository citySettingsRepository,
      final CartStore cartStore, final CitiesRepository citiesRepository) {
    return new SettingsViewModel(citySettingsRepository, cartStore, citiesRepository);
  }
}
