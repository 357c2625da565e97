// Stand-in for com.yandex.mapkit.Animation (Yandex MapKit, not served here): how a camera move is
// animated. The stand-in map moves at once, so it is only kept.
package com.yandex.mapkit;

public final class Animation {

    public enum Type {
        SMOOTH
    }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }
}
