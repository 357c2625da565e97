/*
 * Binds a ConstraintLayout holding ten text views that are looked up by numbered ids. Eight of
 * them also get a second, screen-facing field name that points at the same object. bind resolves
 * them in numeric order and throws on the first absent id. inflate and inflateInto both end in
 * bind; inflate passes no parent, so its result is never attached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.Layouts;
import app.base.ResourceIds;

public final class SummaryBinding implements ViewBinding {
   private final androidx.constraintlayout.widget.ConstraintLayout root;

   /**
    * Fields label1 through label10 are filled from summaryLabel1 through summaryLabel10. That
    * shared number is the only link between a field and its id.
    */
   public final androidx.appcompat.widget.AppCompatTextView label1;


   /** The name the screens use for label1. */

   public final androidx.appcompat.widget.AppCompatTextView promocodeButton;
   public final androidx.appcompat.widget.AppCompatTextView label10;

   public final androidx.appcompat.widget.AppCompatTextView label2;


   /** The name the screens use for label2. */

   public final androidx.appcompat.widget.AppCompatTextView totalPrice;
   public final androidx.appcompat.widget.AppCompatTextView label3;

   /** The name the screens use for label3. */
   public final androidx.appcompat.widget.AppCompatTextView discountLabel;
   public final androidx.appcompat.widget.AppCompatTextView label4;

   /** The name the screens use for label4. */
   public final androidx.appcompat.widget.AppCompatTextView discount;
   public final androidx.appcompat.widget.AppCompatTextView label5;

   /** The name the screens use for label5. */
   public final androidx.appcompat.widget.AppCompatTextView deliveryLabel;
   public final androidx.appcompat.widget.AppCompatTextView label6;

   /** The name the screens use for label6. */
   public final androidx.appcompat.widget.AppCompatTextView deliveryPrice;
   public final androidx.appcompat.widget.AppCompatTextView label7;

   /** The name the screens use for label7. */
   public final androidx.appcompat.widget.AppCompatTextView serviceFeeLabel;
   public final androidx.appcompat.widget.AppCompatTextView label8;

   /** The name the screens use for label8. */
   public final androidx.appcompat.widget.AppCompatTextView serviceFeePrice;
   /**
    * label9 and label10 have no second name, so screens can reach those two views only through the
    * numbered fields.
    */
   public final androidx.appcompat.widget.AppCompatTextView label9;

   /**
    * Each textViewN lands in labelN, and each alias is copied from its label straight after it. So
    * promocodeButton is label1, totalPrice is label2, and so on through serviceFeePrice, which is
    * label8.
    */
   private SummaryBinding(androidx.constraintlayout.widget.ConstraintLayout root,
      androidx.appcompat.widget.AppCompatTextView textView,
      androidx.appcompat.widget.AppCompatTextView textView2,
      androidx.appcompat.widget.AppCompatTextView textView3,
      androidx.appcompat.widget.AppCompatTextView textView4,
      androidx.appcompat.widget.AppCompatTextView textView5,
      androidx.appcompat.widget.AppCompatTextView textView6,
      androidx.appcompat.widget.AppCompatTextView textView7,
      androidx.appcompat.widget.AppCompatTextView textView8,
      androidx.appcompat.widget.AppCompatTextView textView9,
      androidx.appcompat.widget.AppCompatTextView textView10) {
      this.root = root;
      this.label1 = textView;
      this.promocodeButton = this.label1;
      this.label2 = textView2;
      this.totalPrice = this.label2;
      this.label3 = textView3;
      this.discountLabel = this.label3;
      this.label4 = textView4;
      this.discount = this.label4;
      this.label5 = textView5;
      this.deliveryLabel = this.label5;
      this.label6 = textView6;
      this.deliveryPrice = this.label6;
      this.label7 = textView7;
      this.serviceFeeLabel = this.label7;
      this.label8 = textView8;
      this.serviceFeePrice = this.label8;
      this.label9 = textView9;
      this.label10 = textView10;
   }

   /**
    * Ten lookups run in numeric order. For example, with summaryLabel4 absent, labels 1 to 3 are
    * found and id is left at summaryLabel4. The message then names that resource, and labels 5 to
    * 10 are never searched.
    */
   public static SummaryBinding bind(android.view.View rootView) {
      int id;
      missingId: {
        id = ResourceIds.summaryLabel1;

        androidx.appcompat.widget.AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
        if (label1 == null) {
          break missingId;
        }

        id = ResourceIds.summaryLabel2;

        androidx.appcompat.widget.AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
        if (label2 == null) {
          break missingId;
        }

        id = ResourceIds.summaryLabel3;

        androidx.appcompat.widget.AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
        if (label3 == null) {
          break missingId;
        }

        id = ResourceIds.summaryLabel4;

        androidx.appcompat.widget.AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
        if (label4 == null) {
          break missingId;
        }

        id = ResourceIds.summaryLabel5;

        androidx.appcompat.widget.AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
        if (label5 == null) {
          break missingId;
        }

        id = ResourceIds.summaryLabel6;

        androidx.appcompat.widget.AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
        if (label6 == null) {
          break missingId;
        }

        id = ResourceIds.summaryLabel7;

        androidx.appcompat.widget.AppCompatTextView label7 = ViewBindings.findChildViewById(rootView, id);
        if (label7 == null) {
          break missingId;
        }

        id = ResourceIds.summaryLabel8;

        androidx.appcompat.widget.AppCompatTextView label8 = ViewBindings.findChildViewById(rootView, id);
        if (label8 == null) {
          break missingId;
        }

        id = ResourceIds.summaryLabel9;

        androidx.appcompat.widget.AppCompatTextView label9 = ViewBindings.findChildViewById(rootView, id);
        if (label9 == null) {
          break missingId;
        }

        id = ResourceIds.summaryLabel10;

        androidx.appcompat.widget.AppCompatTextView label10 = ViewBindings.findChildViewById(rootView, id);
        if (label10 == null) {
          break missingId;
        }

        // Reached only after all ten labels were found. The root cast then requires a
        // ConstraintLayout.
        return new SummaryBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

   /**
    * Passes a null parent, so the inflater has no parent to build layout params from and the
    * root's layout_ attributes are dropped. Passing false keeps addView from running on the null
    * parent, and the caller attaches the view itself.
    */
   public static SummaryBinding inflate(LayoutInflater inflater) {
      return inflateInto(inflater, null, false);
   }

   /**
    * Inflates detached, optionally adds the view to parent, then binds. A true flag with a null
    * parent throws NullPointerException at addView.
    */
   public static SummaryBinding inflateInto(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      android.view.View root = inflater.inflate(Layouts.summaryLayout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Returns the root typed as ConstraintLayout, so callers get the concrete layout type without a
    * cast.
    */
   @Override
   public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return root;
   }
}
