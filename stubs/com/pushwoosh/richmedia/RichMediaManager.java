// Stand-in for com.pushwoosh.richmedia.RichMediaManager (Pushwoosh SDK 6, not served here): keeps
// the one presenting delegate (a later one replaces it). No rich media arrives here.
package com.pushwoosh.richmedia;

public final class RichMediaManager {

    private static RichMediaPresentingDelegate delegate;

    private RichMediaManager() {
    }

    public static void setDelegate(RichMediaPresentingDelegate richMediaPresentingDelegate) {
        delegate = richMediaPresentingDelegate;
    }
}
