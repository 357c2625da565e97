/*
 * Wraps one Product read from the "product" JSON key, defaulting to Product().
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Product
import com.squareup.moshi.Json

class ProductData(@Json(name = "product") val product: Product = Product())
