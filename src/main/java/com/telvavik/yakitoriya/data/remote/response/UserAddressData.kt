/*
 * Wraps one UserAddress under the property address, which is non-null and has no default value.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.UserAddress

class UserAddressData(val address: UserAddress)
