/*
 * Declares a component type joining ViewModelDependencies with Hilt's ViewComponent.
 */
package app.base;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;
import viewmodel.ViewModelDependencies;

public abstract class ViewModelComponent implements ViewModelDependencies, ViewComponent, GeneratedComponent { }
