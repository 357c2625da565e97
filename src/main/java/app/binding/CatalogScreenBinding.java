/*
 * Wraps the catalog screen's view tree, whose root is a CoordinatorLayout, and exposes its 24
 * required child views as final public fields so callers skip repeated lookups. inflate builds the
 * tree from the layout resource and hands it to bind. bind looks up each child by resource id in a
 * fixed order and calls the private constructor only when every lookup succeeded. A missing view
 * stops the lookups and raises an exception that names that view's resource id. Nothing in the
 * object changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.base.Layouts;
import app.base.ResourceIds;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * every public field is non-null once an instance exists.
 */
public final class CatalogScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose covariant return type lets callers use
   * CoordinatorLayout methods without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayoutCompat toolbarGroup;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * The four action buttons share one type and are told apart only by the resource ids bind uses
   * for them.
   */
  @NonNull
  public final AppCompatImageButton actionButton1;

  @NonNull
  public final AppCompatImageButton actionButton2;

  @NonNull
  public final AppCompatImageButton actionButton3;

  @NonNull
  public final AppCompatImageButton actionButton4;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayoutCompat panelLeft;

  @NonNull
  public final LinearLayoutCompat panelRight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout emptyState;

  @NonNull
  public final RelativeLayout errorState;

  /**
   * The five text fields map one to one, in order, onto the numbered catalog text ids in bind.
   */
  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores references and does no lookups or checks; bind has already confirmed that every
   * argument is non-null.
   */
  private CatalogScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout header, @NonNull LinearLayoutCompat toolbarGroup,
      @NonNull FloatingActionButton fab, @NonNull AppCompatEditText searchInput,
      @NonNull AppCompatImageButton actionButton1, @NonNull AppCompatImageButton actionButton2,
      @NonNull AppCompatImageButton actionButton3, @NonNull AppCompatImageButton actionButton4,
      @NonNull AppCompatTextView label, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout content, @NonNull LinearLayoutCompat panelLeft,
      @NonNull LinearLayoutCompat panelRight, @NonNull ProgressBar progress,
      @NonNull RecyclerView list, @NonNull RelativeLayout emptyState,
      @NonNull RelativeLayout errorState, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.toolbarGroup = toolbarGroup;
    this.fab = fab;
    this.searchInput = searchInput;
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.actionButton3 = actionButton3;
    this.actionButton4 = actionButton4;
    this.label = label;
    this.icon = icon;
    this.content = content;
    this.panelLeft = panelLeft;
    this.panelRight = panelRight;
    this.progress = progress;
    this.list = list;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view object that was passed to bind or created by inflate.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater receives the parent but attachToRoot false, so the parent is used only to build
   * matching layout params, and attaching happens separately through addView. When attachToParent
   * is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static CatalogScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.catalogScreenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the new tree is already in
    // the parent when bind throws.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, not only one produced by inflate. The root
   * itself must be a CoordinatorLayout, or the cast in the final return throws a
   * ClassCastException.
   */
  @NonNull
  public static CatalogScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each break leaves this block at the first null lookup and skips the constructor, and later
    // lookups never run, so one call reports only one missing view. For example, if header is
    // absent, id still holds the header id and the toolbarGroup check is never reached.
    missingId: {
      id = ResourceIds.appBar;
      // findChildViewById searches the root's children and their descendants and returns null when
      // no view has the id. Its generic result is cast to the variable's type, so a view of the
      // wrong class throws a ClassCastException here instead of being reported as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.toolbarGroup;
      LinearLayoutCompat toolbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGroup == null) {
        break missingId;
      }

      id = ResourceIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ResourceIds.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.actionButton1;
      AppCompatImageButton actionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton1 == null) {
        break missingId;
      }

      id = ResourceIds.actionButton2;
      AppCompatImageButton actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = ResourceIds.actionButton3;
      AppCompatImageButton actionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton3 == null) {
        break missingId;
      }

      id = ResourceIds.actionButton4;
      AppCompatImageButton actionButton4 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton4 == null) {
        break missingId;
      }

      id = ResourceIds.catalogLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.catalogIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.catalogContent;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.panelLeft;
      LinearLayoutCompat panelLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelLeft == null) {
        break missingId;
      }

      id = ResourceIds.panelRight;
      LinearLayoutCompat panelRight = ViewBindings.findChildViewById(rootView, id);
      if (panelRight == null) {
        break missingId;
      }

      id = ResourceIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.catalogList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.emptyState;
      RelativeLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = ResourceIds.errorState;
      RelativeLayout errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = ResourceIds.catalogText1;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ResourceIds.catalogText2;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ResourceIds.catalogText3;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ResourceIds.catalogText4;
      AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ResourceIds.catalogText5;
      AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // The lookup order follows the constructor's parameter order and only decides which id is
      // reported when several are missing.
      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeeded; the cast of the root happens here, after the
      // lookups.
      return new CatalogScreenBinding((CoordinatorLayout) rootView, appBar, header, toolbarGroup, fab, searchInput, actionButton1, actionButton2, actionButton3, actionButton4, label, icon, content, panelLeft, panelRight, progress, list, emptyState, errorState, textOne, textTwo, textThree, textFour, textFive, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the view's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
