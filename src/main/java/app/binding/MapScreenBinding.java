/*
 * Binds the map screen layout, whose root is itself a StateViewFlipper wrapping a map view, a
 * panel, a button, an icon and an overlay. inflate creates the tree and hands the root to bind.
 * bind looks up each child in order, reuses the root as the flipper, and throws an exception
 * naming the first id not found. root and flipper therefore always hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.ui.views.StateViewFlipper;
import com.yandex.mapkit.mapview.MapView;

import app.base.Layouts;
import app.base.ResourceIds;

public final class MapScreenBinding implements ViewBinding {
    private final StateViewFlipper root;
    public final MapView map;
    public final StateViewFlipper flipper;
    public final LinearLayoutCompat panel;
    public final View overlay;
    public final AppCompatButton button;
    public final AppCompatImageView icon;

    /**
     * bind passes the same object as both root and flipper. The argument order, icon, button,
     * panel then map, differs from the field order.
     */
    private MapScreenBinding(
            final StateViewFlipper root,
            final AppCompatImageView icon,
            final AppCompatButton button,
            final LinearLayoutCompat panel,
            final MapView map,
            final StateViewFlipper flipper,
            final View overlay
            ) {
        this.root = root;
        this.map = map;
        this.flipper = flipper;
        this.panel = panel;
        this.overlay = overlay;
        this.button = button;
        this.icon = icon;
    }

    @Override
    @NonNull
    public StateViewFlipper getRoot() {
        return root;
    }

    @NonNull
    public static MapScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            final boolean attachToParent
    ) {
        // The parent only supplies layout params here; attachment is the separate addView step,
        // which requires a non-null parent.
        View root = inflater.inflate(Layouts.mapScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapScreenBinding bind(@NonNull View root) {
        final StateViewFlipper flipper;
        final MapView map;
        final AppCompatImageView icon;
        final AppCompatButton button;
        final LinearLayoutCompat panel;
        final View overlay;
        int __id;
        __missing: {
            __id = ResourceIds.mapIcon;
            icon = ViewBindings.findChildViewById(root, __id);
            if (icon == null) {
                break __missing;
            }
            __id = ResourceIds.mapButton;
            button = ViewBindings.findChildViewById(root, __id);
            if (button == null) {
                break __missing;
            }
            __id = ResourceIds.mapPanel;
            panel = ViewBindings.findChildViewById(root, __id);
            if (panel == null) {
                break __missing;
            }
            __id = ResourceIds.mapView;
            map = ViewBindings.findChildViewById(root, __id);
            if (map == null) {
                break __missing;
            }
            // flipper is the root cast, not a lookup. The cast sits after the map lookup, so a
            // root that is not a StateViewFlipper throws ClassCastException only once the first
            // four children are found.
            flipper = (StateViewFlipper) root;
            __id = ResourceIds.mapOverlay;
            // overlay is typed as a plain View, so a view of any class with this id satisfies the
            // lookup.
            overlay = ViewBindings.findChildViewById(root, __id);
            if (overlay == null) {
                break __missing;
            }
            return new MapScreenBinding(flipper, icon, button, panel, map, flipper, overlay);
        }
        // Reached only when a required child view is missing.
        String __missingId = root.getResources().getResourceName(__id);
        throw new NullPointerException("Missing required view with ID: ".concat(__missingId));
    }
}
