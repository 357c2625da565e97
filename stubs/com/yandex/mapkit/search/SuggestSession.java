// Stand-in for com.yandex.mapkit.search.SuggestSession (Yandex MapKit search, not served here).
// There is no suggest service here: the answer, given later on the main thread, is the typed text
// itself as one SEARCH suggestion, tagged "house" when it holds a digit (a house number) and
// "street" otherwise, with no centre. Resolving it to a place is left to the app's geocoder.
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.SpannableString;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.runtime.Error;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SuggestSession {

    public interface SuggestListener {
        void onResponse(List<SuggestItem> items);

        void onError(Error error);
    }

    SuggestSession() {
    }

    public void suggest(String text, BoundingBox window, SuggestOptions suggestOptions, SuggestListener suggestListener) {
        String query = text.trim();
        List<SuggestItem> items = new ArrayList<>();
        if (!query.isEmpty()) {
            String tag = query.matches(".*\\d.*") ? "house" : "street";
            items.add(new SuggestItem(new SpannableString(query), null, query, query,
                    Collections.singletonList(tag), null, SuggestItem.Action.SEARCH));
        }
        new Handler(Looper.getMainLooper()).post(() -> suggestListener.onResponse(items));
    }
}
