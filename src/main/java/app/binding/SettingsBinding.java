/*
 * Binds the Layouts.settings layout, a ConstraintLayout root with eleven required children: an
 * inner ConstraintLayout, a RecyclerView, a StateViewFlipper, three switches, a TextInputLayout,
 * two text views, a Toolbar and a ViewFlipper. inflate creates the tree and defers to bind. bind
 * checks the children one at a time in a fixed order, with each lookup nested under the success of
 * the one before. The constructor is reached only when all eleven are present and keeps them in
 * public final fields, so a SettingsBinding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

import app.base.Layouts;
import app.base.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {

    private final ConstraintLayout root;

    /**
     * content is a child ConstraintLayout distinct from root. Both have the same type, so they are
     * told apart only by the content id lookup in bind.
     */
    public final ConstraintLayout content;

    public final RecyclerView list;

    /**
     * stateFlipper and viewFlipper are two different views: a StateViewFlipper found by
     * ResourceIds.stateFlipper and a plain ViewFlipper found by ResourceIds.viewFlipper.
     */
    public final StateViewFlipper stateFlipper;

    public final SwitchCompat firstSwitch;

    public final SwitchCompat secondSwitch;

    public final SwitchCompat thirdSwitch;

    public final TextInputLayout inputLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final Toolbar toolbar;

    public final ViewFlipper viewFlipper;

    private SettingsBinding(
            ConstraintLayout root,
            ConstraintLayout content,
            RecyclerView list,
            StateViewFlipper stateFlipper,
            SwitchCompat firstSwitch,
            SwitchCompat secondSwitch,
            SwitchCompat thirdSwitch,
            TextInputLayout inputLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            Toolbar toolbar,
            ViewFlipper viewFlipper
    ) {
        this.root = root;
        this.content = content;
        this.list = list;
        this.stateFlipper = stateFlipper;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.viewFlipper = viewFlipper;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SettingsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent with attachToRoot false gives the root the parent's layout
        // params while still returning the ConstraintLayout root, which bind casts.
        View view = inflater.inflate(
                Layouts.settings,
                parent,
                false
        );
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SettingsBinding bind(View view) {
        // content first names the content view, then is overwritten with each next id, so when the
        // throw runs it holds the id that was not found. Example: content, settingsList,
        // stateFlipper and firstSwitch found but secondSwitch absent leaves
        // ResourceIds.secondSwitch, and the message names it.
        int content = ResourceIds.content;
        ConstraintLayout contentView = (ConstraintLayout) ViewBindings.findChildViewById(view, content);
        if (contentView != null) {
            content = ResourceIds.settingsList;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, content);
            if (listView != null) {
                // ResourceIds.stateFlipper is also the id FlipperToolbarBinding looks up. Lookups
                // are limited to the descendants of the view passed to bind, so the two layouts do
                // not clash.
                content = ResourceIds.stateFlipper;
                StateViewFlipper stateFlipperView = (StateViewFlipper) ViewBindings.findChildViewById(view, content);
                if (stateFlipperView != null) {
                    content = ResourceIds.firstSwitch;
                    SwitchCompat firstSwitchView = (SwitchCompat) ViewBindings.findChildViewById(view, content);
                    if (firstSwitchView != null) {
                        content = ResourceIds.secondSwitch;
                        SwitchCompat secondSwitchView = (SwitchCompat) ViewBindings.findChildViewById(view, content);
                        if (secondSwitchView != null) {
                            content = ResourceIds.thirdSwitch;
                            SwitchCompat thirdSwitchView = (SwitchCompat) ViewBindings.findChildViewById(view, content);
                            if (thirdSwitchView != null) {
                                content = ResourceIds.inputLayout;
                                TextInputLayout inputLayoutView = (TextInputLayout) ViewBindings.findChildViewById(view, content);
                                if (inputLayoutView != null) {
                                    content = ResourceIds.settingsTitle;
                                    // The title and subtitle use the settingsTitle and
                                    // settingsSubtitle ids, not the titleText id that
                                    // PriceCounterBinding resolves.
                                    AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, content);
                                    if (titleTextView != null) {
                                        content = ResourceIds.settingsSubtitle;
                                        AppCompatTextView subtitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, content);
                                        if (subtitleTextView != null) {
                                            content = ResourceIds.settingsToolbar;
                                            Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(view, content);
                                            if (toolbarView != null) {
                                                content = ResourceIds.viewFlipper;
                                                // A view that has the viewFlipper id but is not a
                                                // ViewFlipper ends in ClassCastException rather than
                                                // the missing-view error.
                                                ViewFlipper viewFlipperWidget = (ViewFlipper) ViewBindings.findChildViewById(view, content);
                                                if (viewFlipperWidget != null) {
                                                    // Arguments follow the constructor order. The root
                                                    // is cast to ConstraintLayout only here, after all
                                                    // eleven lookups succeeded.
                                                    return new SettingsBinding(
                                                            (ConstraintLayout) view,
                                                            contentView,
                                                            listView,
                                                            stateFlipperView,
                                                            firstSwitchView,
                                                            secondSwitchView,
                                                            thirdSwitchView,
                                                            inputLayoutView,
                                                            titleTextView,
                                                            subtitleTextView,
                                                            toolbarView,
                                                            viewFlipperWidget
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(content)));
    }
}
