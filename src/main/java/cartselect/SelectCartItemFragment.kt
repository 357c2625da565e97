/*
 * Dialog that lists only the cart entries whose productId matches the id passed to newInstance, so
 * the user can pick one of them. It reads the cart once when the view is created, shows the
 * matching entries through CartProductAdapter, and on a tap passes the chosen product to the
 * parent fragment's Listener and closes itself. Create it through newInstance or getInstance so
 * the id argument is present.
 */
package cartselect

import app.base2.BaseBindingDialog as BaseBindingFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerListBinding2
import app.repository.CartStore
import com.telvavik.yakitoriya.data.model.CartProduct

class SelectCartItemFragment : Hilt_SelectCartItemFragment<RecyclerListBinding2>() {
    lateinit var cartHolder: CartStore
    private lateinit var adapter: CartProductAdapter
    private var listener: Listener? = null

    /**
     * getInt falls back to 0 when the key is missing, so this only throws when the fragment has no
     * arguments bundle at all, such as when it was built without newInstance.
     */
    private val productId2 by lazy { arguments?.getInt(PARAM_PRODUCT_ID) ?: throw IllegalStateException() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerListBinding2
        = RecyclerListBinding2.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment that implements Listener is notified; otherwise a choice simply
        // dismisses the dialog.
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty filter result leaves the list blank; the dialog stays open until it is
        // dismissed some other way.
        val items = cartHolder.getCartData().cart.items.filter { item ->  item.productId == productId2 }

        adapter = CartProductAdapter(items, object : CartProductAdapter.OnProductSelectedListener {
            override fun onProductSelected(product: CartProduct) {
                onItemChosen(product)
            }
        })
        binding.listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.listView.adapter = adapter
    }

    /**
     * The listener is notified before dismiss, while the fragment is still attached.
     */
    private fun onItemChosen(item: CartProduct) {
        listener?.onProductChosen(item)
        dismiss()
    }

    interface Listener {
        fun onProductChosen(product: CartProduct)
    }

    companion object {
        fun newInstance(productId: Int) = SelectCartItemFragment().also { fragment ->
            fragment.arguments =
                Bundle().apply { putInt(PARAM_PRODUCT_ID, productId) }
        }

        private const val PARAM_PRODUCT_ID = "PARAM_PRODUCT_ID"

        fun getInstance(productId: Int) = newInstance(productId)
    }
}
