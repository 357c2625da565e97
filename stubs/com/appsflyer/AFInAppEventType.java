// Stand-in for com.appsflyer.AFInAppEventType (see AppsFlyerLib): the event names the app logs.
package com.appsflyer;

public final class AFInAppEventType {
    public static final String CONTENT_VIEW = "af_content_view";
    public static final String ADD_TO_CART = "af_add_to_cart";
    public static final String PURCHASE = "af_purchase";

    private AFInAppEventType() {
    }
}
