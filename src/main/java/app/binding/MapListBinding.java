/*
 * Binds a FrameLayout-rooted screen that shows a map view and a list, together with image toggles,
 * a close icon, a button and a state flipper. inflate creates the layout from Layouts.mapList and
 * hands it to bind. bind looks up eight children one after another in a fixed order and throws
 * naming the first ID it cannot find. The root is cast partway through and stored twice, as the
 * private root and as the public rootLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;
import com.yandex.mapkit.mapview.MapView;

public final class MapListBinding implements ViewBinding {
    public final AppCompatButton goPage;
    public final AppCompatImageView ivCloseMapList;
    /**
     * Despite its prefix this is a FrameLayout, as the cast in bind shows.
     */
    public final FrameLayout llContainer;
    public final RecyclerView mapList;
    public final AppCompatImageView menuMapListImg;
    public final AppCompatImageView menuMapImg;
    public final MapView menuMap;
    private final FrameLayout rootView;
    /**
     * Same object as rootView, exposed publicly because rootView is private.
     */
    public final FrameLayout rootLayout;
    public final StateViewFlipper stateFlipper;

    /**
     * The parameter order differs from the field declaration order, so any caller of this
     * constructor must follow the parameter list, as bind does.
     */
    private MapListBinding(FrameLayout rootView, AppCompatImageView ivCloseMapList, AppCompatImageView menuMapImg, AppCompatButton goPage, FrameLayout llContainer, FrameLayout rootLayout, AppCompatImageView menuMapListImg, MapView menuMap, RecyclerView mapList, StateViewFlipper stateFlipper) {
        this.rootView = rootView;
        this.ivCloseMapList = ivCloseMapList;
        this.menuMapImg = menuMapImg;
        this.goPage = goPage;
        this.llContainer = llContainer;
        this.rootLayout = rootLayout;
        this.menuMapListImg = menuMapListImg;
        this.menuMap = menuMap;
        this.mapList = mapList;
        this.stateFlipper = stateFlipper;
    }

    public static MapListBinding bind(View view) {
        int i = ResourceIds.ivCloseMapList;
        AppCompatImageView ivCloseMapList = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (ivCloseMapList != null) {
            i = ResourceIds.menuMapImg;
            AppCompatImageView menuMapImg = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (menuMapImg != null) {
                i = ResourceIds.goPage;
                AppCompatButton goPage = (AppCompatButton) ViewBindings.findChildViewById(view, i);
                if (goPage != null) {
                    i = ResourceIds.llContainer;
                    FrameLayout llContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (llContainer != null) {
                        // The root is cast only after the first four children are found; a wrong
                        // root type surfaces here as ClassCastException, before the last four
                        // lookups run.
                        FrameLayout rootLayout = (FrameLayout) view;
                        i = ResourceIds.menuMapListImg;
                        AppCompatImageView menuMapListImg = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                        if (menuMapListImg != null) {
                            i = ResourceIds.menuMap;
                            MapView menuMap = (MapView) ViewBindings.findChildViewById(view, i);
                            if (menuMap != null) {
                                i = ResourceIds.mapList;
                                RecyclerView mapList = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (mapList != null) {
                                    // The flipper is looked up under ResourceIds.mapStateFlipper,
                                    // not ResourceIds.stateFlipper, so the field name and the ID
                                    // differ and a failure message names mapStateFlipper.
                                    i = ResourceIds.mapStateFlipper;
                                    StateViewFlipper stateFlipper = (StateViewFlipper) ViewBindings.findChildViewById(view, i);
                                    if (stateFlipper != null) {
                                        return new MapListBinding(rootLayout, ivCloseMapList, menuMapImg, goPage, llContainer, rootLayout, menuMapListImg, menuMap, mapList, stateFlipper);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the ID whose lookup failed; for example, it is ResourceIds.menuMap if the
        // map view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With z true the inflated view is added to viewGroup; with z false the caller must attach the
     * returned root itself.
     */
    public static MapListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layouts.mapList, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
