package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Product
import serialization.SerializedName

/**
 * A missing "product" key yields a default Product.
 */
class ProductData(@SerializedName(name = "product") val product: Product = Product())
