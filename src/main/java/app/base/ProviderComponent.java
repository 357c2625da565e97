/*
 * Declares a component type carrying Hilt's ViewWithFragmentComponent.
 */
package app.base;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ProviderComponent implements ViewWithFragmentComponent, GeneratedComponent { }
