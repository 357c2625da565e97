// Stand-in for com.pushwoosh.richmedia.RichMedia (Pushwoosh SDK 6, not served here): an in-app
// rich-media page. None is ever shown here.
package com.pushwoosh.richmedia;

public class RichMedia {

    RichMedia() {
    }
}
