/*
 * Wraps a nullable list of Category items under the property categories.
 */
package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Category

class ProductCategories(val categories: List<Category>?)
