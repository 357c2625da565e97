/*
 * Binds the circle item layout, whose root is a ConstraintLayout, to six child views: an icon, a
 * circular avatar image and four text views. inflate builds the tree unattached, adds it to parent
 * only on request, and passes it to bind. bind finds every child by id and either returns a fully
 * filled binding or throws naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.Layouts;
import app.base.ResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CircleItemBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and cast to ConstraintLayout. Any other root class throws
   * ClassCastException during construction.
   */
  private final ConstraintLayout root;

  public final AppCompatImageView iconImage;

  public final CircleImageView avatarImage;

  public final AppCompatTextView nameText;

  public final AppCompatTextView roleText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView dateText;

  private CircleItemBinding(ConstraintLayout root, AppCompatImageView iconImage,
      CircleImageView avatarImage, AppCompatTextView nameText,
      AppCompatTextView roleText, AppCompatTextView statusText,
      AppCompatTextView dateText) {
    this.root = root;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.roleText = roleText;
    this.statusText = statusText;
    this.dateText = dateText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CircleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false here and the manual add below, the parent is only touched when attachToParent is
    // true. A null parent is therefore allowed only when attachToParent is false.
    View root = inflater.inflate(Layouts.circleItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CircleItemBinding bind(View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order. If both the icon and the avatar are absent, only the
      // icon's id is reported, because the first break ends the block.
      id = ResourceIds.circleItemIcon;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.avatarImage;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.roleText;
      AppCompatTextView roleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.dateText;
      AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new CircleItemBinding((ConstraintLayout) rootView, iconImage, avatarImage, nameText,
          roleText, statusText, dateText);
    }
    // Reached only through a break, so id always holds the id of the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
