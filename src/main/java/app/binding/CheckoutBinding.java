/*
 * Gives a checkout screen typed access to its header controls, search field, lists, containers,
 * minimum-price view and state flipper, all under a LinearLayoutCompat root. inflate builds the
 * layout and delegates to bind. bind resolves twelve children by id in a fixed order and throws on
 * the first one that is absent. The private constructor only copies the found references into
 * final fields, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class CheckoutBinding implements ViewBinding {
   public final androidx.appcompat.widget.AppCompatImageView backButton;

   public final androidx.appcompat.widget.AppCompatEditText searchInput;

   public final androidx.appcompat.widget.AppCompatTextView titleText;

   /**
    * The four RecyclerView fields share one type, so only the ids used in bind tell them apart.
    */
   public final RecyclerView cartList;

   public final RecyclerView extrasList;

   public final RecyclerView footerList;

   public final RecyclerView itemsList;

   private final androidx.appcompat.widget.LinearLayoutCompat root;

   public final com.telvavik.yakitoriya.ui.views.StateViewFlipper stateFlipper;

   public final android.widget.FrameLayout topContainer;

   public final android.widget.FrameLayout emptyContainer;

   public final com.telvavik.yakitoriya.ui.mindeliveryprice.MinDeliveryPriceView minPriceView;

   public final android.widget.FrameLayout bottomContainer;

   /**
    * The parameter order follows the lookup order in bind, not the order the fields are declared
    * in. Many parameters share a type (three FrameLayouts, four RecyclerViews), so a misordered
    * call still compiles and sends views to the wrong fields.
    */
   private CheckoutBinding(androidx.appcompat.widget.LinearLayoutCompat root,
      androidx.appcompat.widget.AppCompatImageView backButton,
      androidx.appcompat.widget.AppCompatEditText searchInput, android.widget.FrameLayout topContainer, android.widget.FrameLayout bottomContainer, com.telvavik.yakitoriya.ui.mindeliveryprice.MinDeliveryPriceView minPriceView, android.widget.FrameLayout emptyContainer, RecyclerView itemsList,
      androidx.appcompat.widget.AppCompatTextView titleText, RecyclerView cartList, RecyclerView extrasList, RecyclerView footerList, com.telvavik.yakitoriya.ui.views.StateViewFlipper stateFlipper) {
      this.root = root;
      this.backButton = backButton;
      this.searchInput = searchInput;
      this.topContainer = topContainer;
      this.bottomContainer = bottomContainer;
      this.minPriceView = minPriceView;
      this.emptyContainer = emptyContainer;
      this.itemsList = itemsList;
      this.titleText = titleText;
      this.cartList = cartList;
      this.extrasList = extrasList;
      this.footerList = footerList;
      this.stateFlipper = stateFlipper;
   }

   /**
    * Each step sets id before its lookup, so on a null result the break leaves id pointing at the
    * missing view for the message below. For example, if only extrasList is absent, the first nine
    * lookups succeed, the exception names the extrasList resource, and footerList and stateFlipper
    * are never searched.
    */
   public static CheckoutBinding bind(android.view.View rootView) {
      int id;
      missingId: {
        id = ResourceIds.backButton;

        androidx.appcompat.widget.AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
          break missingId;
        }

        id = ResourceIds.searchInput;

        androidx.appcompat.widget.AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput == null) {
          break missingId;
        }

        id = ResourceIds.topContainer;

        android.widget.FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
        if (topContainer == null) {
          break missingId;
        }

        id = ResourceIds.bottomContainer;

        android.widget.FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
        if (bottomContainer == null) {
          break missingId;
        }

        id = ResourceIds.minPriceView;

        com.telvavik.yakitoriya.ui.mindeliveryprice.MinDeliveryPriceView minPriceView = ViewBindings.findChildViewById(rootView, id);
        if (minPriceView == null) {
          break missingId;
        }

        id = ResourceIds.emptyContainer;

        android.widget.FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
        if (emptyContainer == null) {
          break missingId;
        }

        id = ResourceIds.itemsList;

        RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
        if (itemsList == null) {
          break missingId;
        }

        // titleText is resolved from the screenTitle id.
        id = ResourceIds.screenTitle;

        androidx.appcompat.widget.AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ResourceIds.cartList;

        RecyclerView cartList = ViewBindings.findChildViewById(rootView, id);
        if (cartList == null) {
          break missingId;
        }

        id = ResourceIds.extrasList;

        RecyclerView extrasList = ViewBindings.findChildViewById(rootView, id);
        if (extrasList == null) {
          break missingId;
        }

        id = ResourceIds.footerList;

        RecyclerView footerList = ViewBindings.findChildViewById(rootView, id);
        if (footerList == null) {
          break missingId;
        }

        id = ResourceIds.stateFlipper;

        com.telvavik.yakitoriya.ui.views.StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
        if (stateFlipper == null) {
          break missingId;
        }

        // Reached only after all twelve children were found. Casting the root to
        // LinearLayoutCompat then throws ClassCastException if the layout's root is a different
        // type.
        return new CheckoutBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, backButton, searchInput, topContainer, bottomContainer, minPriceView, emptyContainer, itemsList, titleText, cartList, extrasList, footerList, stateFlipper);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

   /**
    * Passing the parent with attachToRoot false lets the inflater take layout params from it
    * without adding the view. The view is added here, only on request, so it is never attached
    * twice. A true flag with a null parent throws at addView.
    */
   public static CheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      android.view.View root = inflater.inflate(Layouts.checkoutLayout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @Override
   public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
      return root;
   }
}
