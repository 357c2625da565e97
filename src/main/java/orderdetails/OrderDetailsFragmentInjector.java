package orderdetails;

import app.repository.CartStore;
import com.telvavik.yakitoriya.utils.ResourceManager;
import dagger.MembersInjector;
import ui.orderdetails.OrderDetailsFragment;

/**
 * Static field setters for OrderDetailsFragment; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class OrderDetailsFragmentInjector implements MembersInjector {

  public static void injectResourceProvider(OrderDetailsFragment instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCartStore(OrderDetailsFragment instance, CartStore cartHolder) {
    instance.cartHolder = cartHolder;
  }
}
