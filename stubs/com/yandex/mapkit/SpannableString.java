// Stand-in for com.yandex.mapkit.SpannableString (Yandex MapKit, not served here): the text of a
// search suggestion (no highlighted spans here).
package com.yandex.mapkit;

public final class SpannableString {

    private final String text;

    public SpannableString(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
