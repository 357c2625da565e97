package app.base;

import app.di.AppDependencies;
import sms.SmsInjector;
import sms.SmsReceiverComponent;

/**
 * Application-wide singleton component; it also serves the SMS receiver injectors, so those share
 * application lifetime.
 */
public abstract class AppSingletonComponent implements AppComponent, AppDependencies,
        SmsInjector, SmsReceiverComponent,
        sd.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.b_3,
        dagger.hilt.android.internal.managers.h_2.a_2,
        xd.a_2 { }
