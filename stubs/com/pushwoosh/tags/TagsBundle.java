// Stand-in for com.pushwoosh.tags.TagsBundle (Pushwoosh SDK 6, not served here): attributes sent
// with an in-app event (callers pass none).
package com.pushwoosh.tags;

public class TagsBundle {

    public TagsBundle() {
    }
}
