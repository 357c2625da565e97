package app.base;

import app.di.AppDependencies;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import sms.SmsInjector;
import sms.SmsReceiverComponent;

/**
 * Application-wide singleton component; it also serves the SMS receiver injectors, so those share
 * application lifetime.
 */
public abstract class AppSingletonComponent implements AppComponent, AppDependencies,
        SmsInjector, SmsReceiverComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent { }
