// Stand-in for com.pushwoosh.richmedia.RichMediaPresentingDelegate (Pushwoosh SDK 6, not served
// here): decides on and is told of rich-media pages being shown and closed.
package com.pushwoosh.richmedia;

import com.pushwoosh.exception.PushwooshException;

public interface RichMediaPresentingDelegate {

    boolean shouldPresent(RichMedia richMedia);

    void onPresent(RichMedia richMedia);

    void onError(RichMedia richMedia, PushwooshException pushwooshException);

    void onClose(RichMedia richMedia);
}
