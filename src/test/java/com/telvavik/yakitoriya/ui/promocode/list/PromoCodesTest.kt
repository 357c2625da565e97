package com.telvavik.yakitoriya.ui.promocode.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.DataResult
import com.telvavik.yakitoriya.SignedInOrders
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.data.model.Promo
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J17: the promo-code list loads the user's personal codes as the list is attached. */
@RunWith(RobolectricTestRunner::class)
class PromoCodesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun attachedListLoadsPersonalCodes() {
        val user = SignedInOrders("+79000004051")
        val list = RecyclerView(user.activity).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 0
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
        }
        val vm = user.viewModels[PromoCodesViewModel::class.java]
        vm.attachRecyclerView(list)
        assertTrue(runUntil { vm.promoCodes.value != null })
        @Suppress("UNCHECKED_CAST")
        val page = (vm.promoCodes.value as DataResult<ListResponse<Promo>>).peekContent()
        assertEquals(listOf("FIRST10", "SUSHI300"), page.data.items.map { it.promocode })
    }
}
