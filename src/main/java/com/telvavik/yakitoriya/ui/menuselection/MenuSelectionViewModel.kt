package com.telvavik.yakitoriya.ui.menuselection

import androidx.lifecycle.MutableLiveData
import app.base2.CartViewModel2
import app.repository.CartRepository
import app.repository.CartStore
import app.repository.ProductRepository
import com.telvavik.yakitoriya.data.model.MenuSelection
import interactor.LiveDataBinder
import state.ResultState

/**
 * Loads one menu selection (a named set of products, opened from a story) and keeps the cart
 * actions of its product tiles.
 */
class MenuSelectionViewModel(
    private val productRepository: ProductRepository,
    cartRepository: CartRepository,
    cartHolder: CartStore,
) : CartViewModel2(cartRepository, cartHolder) {

    val selection = MutableLiveData<ResultState<MenuSelection>>()

    fun loadSelection(selectionId: Int) {
        runSingleInteractor(LiveDataBinder(productRepository.fetchMenuSelection(selectionId), selection))
    }
}
