/*
 * Drives a product search screen. Text queries and selected ingredients are pushed into
 * queryRelay; once runSearch binds it, each pair is delayed, filtered and turned into a product
 * fetch whose result and ViewState reach searchResults and searchStatus through runInteractor.
 * Construction loads the ingredient list and the stored recent queries at once. Further pages come
 * from a Paginate bound to a RecyclerView, which reads isLoading, loadedCount and totalCount;
 * nothing here updates them after a page arrives, so callers must keep them current through the
 * setters.
 */
package com.telvavik.yakitoriya.ui.search

import app.analytics.Analytics2
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base2.CartViewModel2
import ui.catalog.ProductViewHolderFactory
import app.base2.DataResult
import com.telvavik.yakitoriya.data.model.Ingredient
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import com.paginate.Paginate
import app.repository.CartRepository
import app.repository.CartStore
import app.repository.ProductRepository
import app.repository.RecentQueriesStore
import interactor.ViewStateObservableLoadAction as CartLoadState
import interactor.ViewStateObservableLoadAction as SearchState
import state.ViewState
import java.util.concurrent.TimeUnit

class SearchViewModel(
    private val localSearchRepository: RecentQueriesStore,
    private val productsRepository: ProductRepository,
    cartRepository: CartRepository,
    cartHolder: CartStore,
) : CartViewModel2(cartRepository, cartHolder) {

    /**
     * Must be assigned before any request passes the filter, or logMakeSearch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: Analytics2

    private val recentSearches = MutableLiveData<List<String>>()
    private val searchResults = MutableLiveData<DataResult<ListResponse<Product>>>()
    private val searchStatus = MutableLiveData<ViewState>()
    private val productResults = MutableLiveData<List<Ingredient>>()
    private val productStatus = MutableLiveData<ViewState>()
    private val searchPageResults = MutableLiveData<DataResult<ListResponse<Product>>>()
    private val searchPageStatus = MutableLiveData<ViewState>()
    private var isLoading = false
    /**
     * Starts at Int.MAX_VALUE so hasLoadedAllItems stays false until setTotalCount gives a real
     * total.
     */
    private var totalCount = Int.MAX_VALUE
    private var loadedCount = 0
    private var currentQuery: String = ""
    /**
     * The pipeline's filter and fetch read this field when they run, not the list carried in the
     * emitted pair.
     */
    private var selectedIngredients = ArrayList<Ingredient>()
    private var paginator: Paginate? = null
    private var disposable: Disposable? = null
    private val queryRelay: PublishSubject<Pair<String, List<Ingredient>>> = PublishSubject.create()

    init {
        loadProducts()
        loadRecentSearches()
    }

    /**
     * Disposing first keeps repeated runSearch calls from leaving two live pipelines. queryRelay
     * is a PublishSubject, so anything emitted before this runs is lost.
     */
    private fun bindSearch(pipe: PublishSubject<Pair<String, List<Ingredient>>>) {
        disposable?.dispose()
        // Each request waits a second before running; a newer request replaces the pending one.
        val searchObservable = pipe.switchMap { currentPair ->
            Observable.just(currentPair)
                .debounce(1, TimeUnit.SECONDS)
                .distinctUntilChanged { t1, t2 -> t1.first == t2.first && t1.second.joinToString(",") == t2.second.joinToString(",") }
                .filter { pair ->
                    // Short queries without selected ingredients reset the search instead of running it.
                    val condition = (pair.first.length > 2) || selectedIngredients.isNotEmpty()
                    // For example, "ab" with no ingredients resets the status to empty, while "ab"
                    // with one ingredient passes and is fetched with an empty rawQuery.
                    if (!condition) {
                        setCurrentQuery("")
                        searchStatus.postValue(ViewState.empty())
                        return@filter false
                    }
                    return@filter true
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // setValue must run on the main thread, hence the observeOn before it and the
                    // switch back to io for the fetch.
                    searchStatus.setValue(ViewState.loading())
                    return@map it
                }
                .observeOn(Schedulers.io())
                .switchMap {
                    // currentQuery changes only for requests that pass the filter, so retrySearch
                    // and setSelectedIngredients resend the last query actually searched.
                    setCurrentQuery(it.first)
                    analytics.logMakeSearch(it.first)
                    val rawQuery = if (it.first.length > 2) it.first else ""
                    // Null leaves ingredients out of the request, unlike the empty list sent when
                    // paging.
                    val ingredientIds = if (selectedIngredients.isNotEmpty()) selectedIngredients.map { ingr -> ingr.id } else null
                    productsRepository.fetchProducts(rawQuery = rawQuery, ingredientIds = ingredientIds).toObservable()
                }
        }
        // With loadingOnSubscribe off, the status changes only when a request reaches the loading
        // step.
        disposable = runInteractor(SearchState(source = searchObservable, data = searchResults, state = searchStatus, loadingOnSubscribe = false))
    }

    /**
     * Reloading afterwards pushes the updated list to observers of recentSearches.
     */
    fun saveRecentSearch(query: String) {
        localSearchRepository.saveQuery(query)
        loadRecentSearches()
    }

    fun retrySearch() {
        queryRelay.onNext(Pair(currentQuery, selectedIngredients))
    }

    /**
     * Uses the same more-than-two-characters threshold as the search filter.
     */
    fun onQueryTyped(text: String) {
        if (text.length > 2) {
            localSearchRepository.addQuery(text)
            loadRecentSearches()
        }
    }

    fun loadRecentSearches() {
        // postValue makes this callable from any thread; getQueries still runs on the calling
        // thread.
        recentSearches.postValue(localSearchRepository.getQueries())
    }

    fun getRecentSearches() = recentSearches

    fun getSearchStatus() = searchStatus

    fun getSearchResults() = searchResults

    fun getCurrentQuery(): String = currentQuery

    fun getSelectedIngredients() = selectedIngredients

    fun getSearchPageResults() = searchPageResults

    fun getSearchPageStatus() = searchPageStatus

    fun setCurrentQuery(query: String) {
        currentQuery = query
    }

    fun setSelectedIngredients(tags: List<Ingredient>) {
        // A copy is stored, so later changes to the caller's list do not affect the search.
        selectedIngredients = ArrayList(tags)
        queryRelay.onNext(Pair(currentQuery, selectedIngredients))
    }

    fun setLoadedCount(count: Int) {
        loadedCount = count
    }

    fun setTotalCount(count: Int) {
        totalCount = count
    }

    fun attachPaginator(recyclerView: RecyclerView) {
        paginator?.unbind()
        paginator = Paginate.with(recyclerView, object : Paginate.Callbacks {
            // Changes only through setLoading; if it is never set to true during a page load,
            // Paginate may call onLoadMore again for the same page.
            override fun isLoading(): Boolean = this@SearchViewModel.isLoading

            override fun onLoadMore() {
                val ids = selectedIngredients.map { it.id }
                // Pages continue from loadedCount. Short text is dropped as in bindSearch, but an
                // empty id list is sent rather than null.
                val rawQuery = if (currentQuery.length > 2) currentQuery else ""
                runInteractor(CartLoadState(productsRepository.fetchProducts(offset = loadedCount, rawQuery = rawQuery, ingredientIds = ids), searchPageResults, searchPageStatus))
            }

            override fun hasLoadedAllItems(): Boolean {
                // For example, loadedCount 40 and totalCount 40 turn further paging off.
                if (loadedCount >= totalCount) {
                    paginator?.setHasMoreDataToLoad(false)
                    return true
                }
                return false
            }
        })
            .addLoadingListItem(false)
            .setLoadingListItemCreator(ProductViewHolderFactory())
            .setLoadingTriggerThreshold(20)
            .build()
    }

    fun submitQuery(text: String) {
        queryRelay.onNext(Pair(text, selectedIngredients))
    }

    fun getProductResults() = productResults

    private fun loadProducts() {
        runInteractor(CartLoadState(productsRepository.fetchIngredients(), productResults, productStatus))
    }

    fun runSearch() {
        bindSearch(queryRelay)
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun unbindPaginator() {
        // Clearing the reference also stops this ViewModel from holding on to the RecyclerView.
        paginator?.unbind()
        paginator = null
    }
}
