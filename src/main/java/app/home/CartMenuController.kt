/*
 * Keeps the cart entry of the home bottom navigation in step with the cart store and the screen
 * stack. Three observers bound to the lifecycle owner drive it. Cart content changes replay the
 * cart GIF, cart data updates set the entry title, and cart-screen changes redraw the icon at its
 * last frame without playing it. When no product has a quantity, the entry gets a static icon
 * instead. Construction starts observing at once and posts one still redraw, so the icon is set
 * before any event arrives.
 */
package app.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveDataReactiveStreams
import app.base.DrawableIds
import app.base.ResourceIds
import app.base.StringRes
import app.binding.HomeScreenBinding
import app.input.ScreenStack
import app.input.ScreenType
import logging.Logger
import app.repository.CartStore
import io.reactivex.rxjava3.core.BackpressureStrategy
import pl.droidsonroids.gif.GifDrawable

class CartMenuController(
    private val binding: HomeScreenBinding, private val cartHolder: CartStore, private val lifecycleOwner: LifecycleOwner,
    private val currentScreenTracker: ScreenStack
) {

    init {
        observeCart()
        binding.bottomNavigation.post { resetIconInstant() }
    }

    /**
     * The selected GIF variant is used while the screen stack is on the cart, so the icon matches
     * the open screen.
     */
    private fun createCartIcon(): GifDrawable {
        return if (currentScreenTracker.isOn(ScreenType.CART)) {
            GifDrawable(binding.root.resources, DrawableIds.cartGifSelected)
        } else {
            GifDrawable(binding.root.resources, DrawableIds.cartGif)
        }
    }

    private fun observeCart() {
        // LiveDataReactiveStreams needs a Publisher, so the stream becomes a Flowable that keeps
        // only the newest change when events pile up.
        val flowable = cartHolder.contentsChanged.toFlowable(BackpressureStrategy.LATEST)
        val data = LiveDataReactiveStreams.fromPublisher(flowable)
        data.observe(lifecycleOwner) {
            updateIcon()
        }

        cartHolder.cartLiveData.observe(lifecycleOwner) {
            val cart = it.cart
            val item = binding.bottomNavigation.menu.findItem(ResourceIds.cartItemId)
            // Any positive price shows the total's text as the title; zero or less falls back to
            // the default title string.
            if (cart.total.total.price > 0.0) {
                item.title = cart.total.total.toString()
            } else {
                item.setTitle(StringRes.cartTitle)
            }
        }

        val screenFlowable =
            currentScreenTracker.cartScreenChanged().toFlowable(BackpressureStrategy.LATEST)
        val data2 = LiveDataReactiveStreams.fromPublisher(screenFlowable)
        data2.observe(lifecycleOwner) {
            resetIconInstant()
        }

    }

    private fun updateIcon() {
        val cart = cartHolder.getCartData().cart
        Logger.log("updateIcon $cart")
        val item = binding.bottomNavigation.menu.findItem(ResourceIds.cartItemId)
        if (cart.hasProductsWithQuantity()) {
            val drawable = createCartIcon()
            item.icon = drawable
            // Resetting before start replays the animation from its first frame on every content
            // change.
            drawable.reset()
            drawable.start()
        } else {
            item.setIcon(DrawableIds.cartIcon)
        }
    }

    // Shows the cart icon in its final animation frame without playing it
    private fun resetIconInstant() {
        val cart = cartHolder.getCartData().cart
        val item = binding.bottomNavigation.menu.findItem(ResourceIds.cartItemId)
        if (cart.hasProductsWithQuantity()) {
            val drawable = createCartIcon()
            item.icon = drawable
            drawable.reset()
            drawable.seekTo(drawable.duration)
        } else {
            item.setIcon(DrawableIds.cartIcon)
        }
    }

}
