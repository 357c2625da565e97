// Stand-in for com.yandex.runtime.ui_view.ViewProvider (Yandex MapKit runtime, not served here): a
// view used as a placemark's look. The stand-in map keeps it and draws nothing.
package com.yandex.runtime.ui_view;

import android.view.View;

public final class ViewProvider {

    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }
}
