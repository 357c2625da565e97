/*
 * GridLayoutManager subclass with no members of its own, built only through its protected
 * no-argument constructor.
 */
package com.telvavik.yakitoriya.ui.utils

import androidx.recyclerview.widget.GridLayoutManager

class GridProductsLayout protected constructor() : GridLayoutManager(
    null, 0
) {

}
