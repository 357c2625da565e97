/*
 * Declares the activity-level component type. It combines activity, debug and home injector
 * interfaces with Hilt's ActivityComponent and its entry points for default view-model factories
 * and for fragment and view component builders.
 */
package app.base;

import activity.ActivityDependencies;
import dagger.hilt.android.components.ActivityComponent;
import debug.DebugComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import home.HomeActivityComponent;

/**
 * Has no body; a generated subclass implements every inherited method.
 */
public abstract class BaseActivityComponent implements ActivityDependencies, DebugComponent, HomeActivityComponent, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent { }
