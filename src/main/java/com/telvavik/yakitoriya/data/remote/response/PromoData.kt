/*
 * Wraps a single nullable Promo under the property promo.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Promo

class PromoData(val promo: Promo?)
