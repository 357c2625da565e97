/*
 * Holds a RelativeLayout root with an image, a circle indicator and a PhotoViewPager. bind finds
 * the three children by id and either builds the holder or throws naming the first missing one.
 * Both inflate overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvavik.yakitoriya.ui.views.PhotoViewPager;

import me.relex.circleindicator.CircleIndicator;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoPagerBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final AppCompatImageView imageView;
    public final CircleIndicator indicator;
    public final PhotoViewPager pager;

    private PhotoPagerBinding(RelativeLayout rootView, AppCompatImageView imageView, CircleIndicator indicator, PhotoViewPager pager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.indicator = indicator;
        this.pager = pager;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static PhotoPagerBinding bind(View view) {
        AppCompatImageView imageView;
        CircleIndicator indicator = null;
        PhotoViewPager pager;
        // Lookups stop at the first null. indicator starts as null so the error branch can read it
        // when the image lookup fails.
        if ((imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, ResourceIds.photoImageView)) != null &&
                (indicator = (CircleIndicator) ViewBindings.findChildViewById(view, ResourceIds.photoIndicator)) != null &&
                (pager = (PhotoViewPager) ViewBindings.findChildViewById(view, ResourceIds.photoPager)) != null) {
            return new PhotoPagerBinding((RelativeLayout) view, imageView, indicator, pager);
        }
        // For example, an image that is found with a missing indicator gives photoIndicator.
        // photoPager is named only when the first two views are present.
        int missing = imageView == null ? ResourceIds.photoImageView : (indicator == null ? ResourceIds.photoIndicator : ResourceIds.photoPager);
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missing));
    }

    /**
     * Passes a null parent and attach false, so nothing is added and no parent supplies layout
     * params for the root.
     */
    public static PhotoPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhotoPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attach true requires a non-null parent. The inflater itself never attaches here, because
        // false is passed.
        View view = inflater.inflate(Layouts.photoPager, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }
}
