package app.fragment;

import com.telvavik.yakitoriya.data.model.SelectedModifier;

import java.util.List;

/**
 * Called when modifiers were chosen for a product, with the product id and the chosen modifiers.
 */
public interface ItemsCallback {
    void onItemsChanged(int productId, List<SelectedModifier> selectedModifiers);
}
