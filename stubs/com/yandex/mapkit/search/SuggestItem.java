// Stand-in for com.yandex.mapkit.search.SuggestItem (Yandex MapKit search, not served here): one
// suggestion: its texts, tags, centre (may be null) and what choosing it does.
package com.yandex.mapkit.search;

import com.yandex.mapkit.SpannableString;
import com.yandex.mapkit.geometry.Point;

import java.util.List;

/**
 * Each enum here has one constant, while MapKit's Type also has BUSINESS, TRANSIT and UNKNOWN, and
 * its Action also has SUBSTITUTE.
 */
public final class SuggestItem {

    public enum Type {
        TOPONYM
    }

    public enum Action {
        SEARCH
    }

    private final SpannableString title;
    private final SpannableString subtitle;
    private final String displayText;
    private final String searchText;
    private final List<String> tags;
    private final Point center;
    private final Action action;

    SuggestItem(SpannableString title, SpannableString subtitle, String displayText, String searchText,
                List<String> tags, Point center, Action action) {
        this.title = title;
        this.subtitle = subtitle;
        this.displayText = displayText;
        this.searchText = searchText;
        this.tags = tags;
        this.center = center;
        this.action = action;
    }

    public SpannableString getTitle() {
        return title;
    }

    public SpannableString getSubtitle() {
        return subtitle;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getSearchText() {
        return searchText;
    }

    public List<String> getTags() {
        return tags;
    }

    public Point getCenter() {
        return center;
    }

    public Action getAction() {
        return action;
    }
}
