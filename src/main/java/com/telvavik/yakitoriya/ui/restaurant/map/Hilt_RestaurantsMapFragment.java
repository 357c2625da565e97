package com.telvavik.yakitoriya.ui.restaurant.map;

import app.base2.HiltScreenFragment;
import restaurants.RestaurantsMapComponent;

/**
 * Hilt base of RestaurantsMapFragment: HiltScreenFragment does the attach work, this injects the
 * fields once.
 */
public abstract class Hilt_RestaurantsMapFragment<T extends androidx.viewbinding.ViewBinding>
    extends HiltScreenFragment<T> {
  @Override
  protected void injectMembers(Object component) {
    ((RestaurantsMapComponent) component).inject(
        (RestaurantsMapFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
