// Stand-in for com.yandex.mapkit.search.SuggestOptions (Yandex MapKit search, not served here): the
// options of a suggest request, kept as given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;

public final class SuggestOptions {

    private boolean suggestWords;
    private int suggestTypes;
    private Point userPosition;

    public SuggestOptions() {
    }

    public SuggestOptions setSuggestWords(boolean suggestWords) {
        this.suggestWords = suggestWords;
        return this;
    }

    public SuggestOptions setSuggestTypes(int suggestTypes) {
        this.suggestTypes = suggestTypes;
        return this;
    }

    public SuggestOptions setUserPosition(Point userPosition) {
        this.userPosition = userPosition;
        return this;
    }
}
