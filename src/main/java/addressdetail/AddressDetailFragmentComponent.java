package addressdetail;

import com.telvavik.yakitoriya.ui.address.detail.DetailAddressBottomSheetFragment;

/**
 * Injects the fields of a DetailAddressBottomSheetFragment; the component of its scope implements it.
 */
public interface AddressDetailFragmentComponent {

  void inject(DetailAddressBottomSheetFragment fragment);
}
