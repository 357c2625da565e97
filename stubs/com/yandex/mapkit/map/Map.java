// Stand-in for com.yandex.mapkit.map.Map (Yandex MapKit, not served here): a map that draws nothing
// and keeps its camera and objects in memory. Camera moves take effect at once and are reported to
// the camera listeners (reason APPLICATION). On the MapView, a drag pans the camera (reason
// GESTURES, finished on release) and a tap goes to the topmost placemark or cluster within 24 dp.
// Screen positions use the Web Mercator projection with 256 dp tiles, ignoring azimuth and tilt.
package com.yandex.mapkit.map;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;

import java.util.ArrayList;
import java.util.List;

public final class Map {

    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private static final double TILE_SIZE_DP = 256.0;
    private static final double TAP_RADIUS_DP = 24.0;
    private static final float MAX_ZOOM = 21f;
    private static final double MAX_LATITUDE = 85.05112878;

    private final View host;
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private final MapObjectCollection mapObjects = new MapObjectCollection(this);
    private final Logo logo = new Logo();
    private CameraPosition cameraPosition = new CameraPosition(new Point(), 0f, 0f, 0f);

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    Map(View host) {
        this.host = host;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public Logo getLogo() {
        return logo;
    }

    public void addCameraListener(CameraListener cameraListener) {
        cameraListeners.add(cameraListener);
    }

    /**
     * The animation argument is ignored. In MapKit an animated move runs for the animation's
     * duration and the callback comes when it ends; this stub sets the camera at once and calls
     * the callback with true before returning.
     */
    public void move(CameraPosition position, Animation animation, CameraCallback cameraCallback) {
        moveCamera(position, CameraUpdateReason.APPLICATION, true);
        if (cameraCallback != null) {
            cameraCallback.onMoveFinished(true);
        }
    }

    /** The camera position that shows the whole box in the map's view. */
    public CameraPosition cameraPosition(BoundingBox box) {
        double x1 = mercatorX(box.getSouthWest());
        double x2 = mercatorX(box.getNorthEast());
        double y1 = mercatorY(box.getSouthWest());
        double y2 = mercatorY(box.getNorthEast());
        Point center = fromMercator((x1 + x2) / 2, (y1 + y2) / 2);
        double tile = dpToPx(TILE_SIZE_DP);
        double width = host.getWidth() > 0 ? host.getWidth() : tile;
        double height = host.getHeight() > 0 ? host.getHeight() : tile;
        double zoom = MAX_ZOOM;
        double spanX = Math.abs(x2 - x1) * tile;
        double spanY = Math.abs(y2 - y1) * tile;
        if (spanX > 0) {
            zoom = Math.min(zoom, Math.log(width / spanX) / Math.log(2));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, Math.log(height / spanY) / Math.log(2));
        }
        zoom = Math.max(0, zoom);
        return new CameraPosition(center, (float) zoom, cameraPosition.getAzimuth(), cameraPosition.getTilt());
    }

    private void moveCamera(CameraPosition position, CameraUpdateReason reason, boolean finished) {
        boolean zoomChanged = position.getZoom() != cameraPosition.getZoom();
        cameraPosition = position;
        if (zoomChanged) {
            mapObjects.recluster();
        }
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, position, reason, finished);
        }
    }

    /** Touches on the MapView: a drag pans the camera, a tap goes to the map objects. */
    boolean onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only single-pointer drags and taps are handled. MapKit's map also supports pinch zoom,
        // rotation and tilt gestures, so the zoom here changes only through move.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                dragging = false;
                ViewParent parent = host.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(host.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    Point target = pointAt(host.getWidth() / 2f - (x - lastX), host.getHeight() / 2f - (y - lastY));
                    moveCamera(new CameraPosition(target, cameraPosition.getZoom(), cameraPosition.getAzimuth(),
                            cameraPosition.getTilt()), CameraUpdateReason.GESTURES, false);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    moveCamera(cameraPosition, CameraUpdateReason.GESTURES, true);
                } else {
                    mapObjects.tap(x, y);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveCamera(cameraPosition, CameraUpdateReason.GESTURES, true);
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    double dpToPx(double dp) {
        return dp * host.getResources().getDisplayMetrics().density;
    }

    private double worldSize() {
        return dpToPx(TILE_SIZE_DP) * Math.pow(2, cameraPosition.getZoom());
    }

    /** The point shown at screen x, y. */
    Point pointAt(float x, float y) {
        double world = worldSize();
        Point target = cameraPosition.getTarget();
        return fromMercator(mercatorX(target) + (x - host.getWidth() / 2.0) / world,
                mercatorY(target) + (y - host.getHeight() / 2.0) / world);
    }

    /** Whether point is shown within the tap radius of screen x, y. */
    boolean isUnder(Point point, float x, float y) {
        double world = worldSize();
        Point target = cameraPosition.getTarget();
        double screenX = host.getWidth() / 2.0 + (mercatorX(point) - mercatorX(target)) * world;
        double screenY = host.getHeight() / 2.0 + (mercatorY(point) - mercatorY(target)) * world;
        return Math.hypot(screenX - x, screenY - y) <= dpToPx(TAP_RADIUS_DP);
    }

    /** Pixels between two points at the current zoom. */
    double distanceOnScreen(Point a, Point b) {
        return worldSize() * Math.hypot(mercatorX(a) - mercatorX(b), mercatorY(a) - mercatorY(b));
    }

    private static double mercatorX(Point point) {
        return (point.getLongitude() + 180.0) / 360.0;
    }

    private static double mercatorY(Point point) {
        double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, point.getLatitude()));
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static Point fromMercator(double x, double y) {
        double longitude = x * 360.0 - 180.0;
        longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double clampedY = Math.max(0.0, Math.min(1.0, y));
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * clampedY))));
        return new Point(latitude, longitude);
    }
}
