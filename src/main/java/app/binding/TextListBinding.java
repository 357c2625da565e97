/*
 * Wraps an already inflated ConstraintLayout holding a title, a subtitle, a RecyclerView and two
 * further text views. There is no inflate method, so the caller supplies the root to bind. bind
 * resolves the five children in order, each under the success of the previous one, and builds the
 * binding only when all of them exist.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextListBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final RecyclerView list;

    public final AppCompatTextView footerText;

    public final AppCompatTextView actionText;

    private TextListBinding(
            ConstraintLayout root,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            RecyclerView list,
            AppCompatTextView footerText,
            AppCompatTextView actionText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.list = list;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TextListBinding bind(View view) {
        // titleText starts as ResourceIds.listTitle and takes each next id in turn. With the title
        // and subtitle present but the list missing, it holds ResourceIds.textList at the throw.
        int titleText = ResourceIds.listTitle;
        AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, titleText);
        if (titleTextView != null) {
            titleText = ResourceIds.listSubtitle;
            AppCompatTextView subtitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, titleText);
            if (subtitleTextView != null) {
                titleText = ResourceIds.textList;
                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, titleText);
                if (listView != null) {
                    // footerText is found by ResourceIds.price, the id PriceCounterBinding casts
                    // to AnimatedPrice. Here the child must be an AppCompatTextView or the cast
                    // fails with ClassCastException.
                    titleText = ResourceIds.price;
                    AppCompatTextView footerTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, titleText);
                    if (footerTextView != null) {
                        titleText = ResourceIds.endText;
                        // actionText uses ResourceIds.endText, which ImageTextBinding4 and
                        // TextPairBinding2 also resolve within their own roots.
                        AppCompatTextView actionTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, titleText);
                        if (actionTextView != null) {
                            // The root cast to ConstraintLayout happens last, so a wrong root type
                            // is noticed only after all five children were found.
                            return new TextListBinding(
                                    (ConstraintLayout) view,
                                    titleTextView,
                                    subtitleTextView,
                                    listView,
                                    footerTextView,
                                    actionTextView
                            );
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleText)));
    }
}
