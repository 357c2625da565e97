/*
 * Pairs a saved address with whether its row shows the selected radio.
 */
package app.ui.addresspicker

import com.telvavik.yakitoriya.data.model.UserAddress

class UserAddressItem(
    val address: UserAddress,
    val selected: Boolean
)
