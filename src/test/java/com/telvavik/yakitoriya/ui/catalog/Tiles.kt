package com.telvavik.yakitoriya.ui.catalog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.Ui

/** Test steps on product tiles, product cards and the cart tab, as a user takes them. */
object Tiles {

    /** The tile (grid cell) that shows this product's title. */
    fun tile(ui: Ui, title: String): View {
        val titleView = ui.waitFor(3_000) { titled(ui, title) } ?: scrollTo(ui, title)
            ?: error("no tile '$title' shown:\n${ui.dump()}")
        var cell: View = titleView
        while (cell.parent !is RecyclerView) cell = cell.parent as View
        return cell
    }

    private fun titled(ui: Ui, title: String): View? =
        ui.all("product_title").firstOrNull { (it as TextView).text.toString() == title }

    /** Swipes the shown product list from its top down until the tile shows, as a user looks for it. */
    private fun scrollTo(ui: Ui, title: String): View? {
        val list = ui.shown().filterIsInstance<RecyclerView>()
            .firstOrNull { it.canScrollVertically(1) || it.canScrollVertically(-1) } ?: return null
        list.scrollToPosition(0)
        ui.idle()
        while (true) {
            titled(ui, title)?.let { return it }
            if (!list.canScrollVertically(1)) return null
            list.scrollBy(0, list.height / 2)
            ui.idle(200)
        }
    }

    /** Taps the tile itself, which opens the product's card. */
    fun open(ui: Ui, title: String) {
        ui.click(tile(ui, title).findViewById<View>(R.id.item_container))
        ui.idle(1_000)
    }

    /** The tile's cart button: one button while none is in the cart, then − on its left half and + on its right half. */
    fun plus(ui: Ui, title: String) = press(ui, tile(ui, title).findViewById(R.id.cart_button), 0.9f)

    fun minus(ui: Ui, title: String) = press(ui, tile(ui, title).findViewById(R.id.cart_button), 0.1f)

    /** A finger down and up at this fraction of the cart button's width (it reads touches, not clicks). */
    private fun press(ui: Ui, button: View, xFraction: Float) {
        ui.tap(button, button.width * xFraction)
        ui.idle(700)
    }

    /** The count the tile's cart button shows. */
    fun count(ui: Ui, title: String): String =
        tile(ui, title).findViewById<View>(R.id.cartButtonCounter).findViewById<TextView>(R.id.firstText).text.toString()

    /** The label of the cart tab, which shows the cart's total once it holds something. */
    fun cartTab(ui: Ui): String = texts(ui.view("tabCart")).joinToString(" ")

    /** Waits until the cart tab's total is one that [shows] takes: the tab shows the total the server answered the cart's changes with. */
    fun awaitCartTab(ui: Ui, shows: (String) -> Boolean) =
        check(ui.waitFor { cartTab(ui).takeIf(shows) } != null) { "the cart tab shows '${cartTab(ui)}':\n${ui.dump()}" }

    /** The product card the pager shows now (its neighbours are laid out beside it, off screen). */
    fun card(ui: Ui): View {
        val pager = ui.view("pager") as ViewPager2
        val list = pager.getChildAt(0) as RecyclerView
        return ui.waitFor { list.findViewHolderForAdapterPosition(pager.currentItem)?.itemView } ?: error("no card")
    }

    fun cardText(ui: Ui, id: Int): String = card(ui).findViewById<TextView>(id).text.toString()

    /** The texts a view and its children show. */
    fun texts(view: View): List<String> = when {
        !view.isShown || view.alpha == 0f -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
