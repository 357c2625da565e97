package app.base;

import activity.ActivityDependencies;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import home.HomeActivityComponent;
import navigation.ActivityNavigation;

/**
 * Activity-scoped component: one abstract type gathers every activity-level injector and
 * entry-point interface it must serve.
 */
public abstract class BaseActivityComponent implements ActivityDependencies, ActivityNavigation, HomeActivityComponent, rd.a_2,
        vd.a_2.a_3, dagger.hilt.android.internal.managers.g_2.a_2, ViewComponentManager.a_2, xd.a_2 { }
