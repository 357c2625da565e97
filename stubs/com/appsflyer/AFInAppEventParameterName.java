// Stand-in for com.appsflyer.AFInAppEventParameterName (see AppsFlyerLib): the parameter names the app logs.
package com.appsflyer;

public final class AFInAppEventParameterName {
    public static final String PRICE = "af_price";
    public static final String REVENUE = "af_revenue";
    public static final String CONTENT_TYPE = "af_content_type";
    public static final String CONTENT_ID = "af_content_id";
    public static final String CURRENCY = "af_currency";

    private AFInAppEventParameterName() {
    }
}
