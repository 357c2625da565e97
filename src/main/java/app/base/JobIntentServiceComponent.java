/*
 * Declares a service-level component combining Hilt's ServiceComponent with injectors for the
 * unauthorized-HTTP job service and the Huawei and Firebase messaging services.
 */
package app.base;

import com.telvavik.yakitoriya.data.remote.HttpUnauthorizedJobIntentService_GeneratedInjector;
import app.push.injection.FirebaseMessagingServiceInjector;
import app.push.injection.HuaweiMessageServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class JobIntentServiceComponent implements HttpUnauthorizedJobIntentService_GeneratedInjector,
    HuaweiMessageServiceInjector, FirebaseMessagingServiceInjector, ServiceComponent, GeneratedComponent { }
