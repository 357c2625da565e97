package ui.orders

import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.repository.ActiveOrdersStore
import app.repository.OrderRepository

/**
 * Paging 3 source for orders list.
 *
 * - Page 0: shows the latest active orders first, followed by the first page
 *   of the user's orders.
 * - Subsequent pages: loaded from the order repository.
 * - Errors are returned as [LoadResult.Error].
 */
class OrderPagingSource(
    private val orderRepository: OrderRepository,
    private val activeOrdersRepository: ActiveOrdersStore
) : RxPagingSource<Int, OrderItem>() {

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, OrderItem>> {
        val page = params.key ?: 0
        return if (page == 0) {
            // Combine active orders with the first page of the user's orders
            val inProgress = activeOrdersRepository.latestOrders()
                .map { orders -> orders.map { OrderItem(it) } }
            val remote = loadOrders(page, params.loadSize)
            // Page 0 holds active orders followed by the first remote page. Active items are
            // extra, so page 0 can be longer than loadSize.
            Single.zip(inProgress, remote) { active, network -> active + network }
        } else {
            loadOrders(page, params.loadSize)
        }
            .subscribeOn(Schedulers.io())
            .map { buildPageResult(it, page) }
            .onErrorReturn { toErrorResult(it) }
    }

    override fun getRefreshKey(state: PagingState<Int, OrderItem>): Int? {
        // The refresh key is the page next to the anchor, shifted by one. If the anchor is in page
        // 0, prevKey is null, so nextKey minus 1 gives 0.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

        // ==================== Private Helpers ====================

    private fun loadOrders(page: Int, pageSize: Int): Single<List<OrderItem>> {
        // The offset assumes every page uses the same loadSize. Paging's larger initial load size
        // would shift later offsets.
        val offset = page * pageSize
        return orderRepository.getCompletedOrders(offset, pageSize)
            .map { response -> response.second.map { OrderItem(it, true) } }
    }

    private fun buildPageResult(
        result: List<OrderItem>,
        page: Int
    ): LoadResult<Int, OrderItem> {
        val prevKey = if (page > 0) page - 1 else null
        // An empty result ends paging. A page that comes back full never stops it, even when it is
        // the last one.
        val nextKey = if (result.isNotEmpty()) page + 1 else null
        return LoadResult.Page(
            data = result,
            prevKey = prevKey,
            nextKey = nextKey
        )
    }

    private fun toErrorResult(e: Throwable): LoadResult<Int, OrderItem> {
        // Errors from either stream, including from zip on page 0, reach Paging as a
        // LoadResult.Error instead of breaking the Single.
        return LoadResult.Error(e)
    }
}
