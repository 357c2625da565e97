/*
 * Turns typed queries into address suggestions and geocodes a chosen suggestion. Text pushed into
 * queryRelay flows through the debounced, filtered pipeline that search subscribes. That pipeline
 * fetches suggestions near the stored coordinates into results. onSuggestClicked geocodes the
 * picked item into searchLoading, with status in searchDone.
 */
package com.telvavik.yakitoriya.ui.address.search

import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import com.telvavik.yakitoriya.data.model.Address
import com.telvavik.yakitoriya.data.model.Coordinates
import com.yandex.mapkit.search.SuggestItem
import io.reactivex.rxjava3.subjects.PublishSubject
import app.repository.AddressRepository
import interactor.ViewStateObservableLoadAction as ObservableLoadAction
import state.ViewState
import interactor.ViewStateObservableLoadAction
import java.util.concurrent.TimeUnit

class AddressSearchViewModel(
    private val addressRepository: AddressRepository,
) : DisposingViewModel() {

    /**
     * Callers push query text here, and nothing is searched until search has subscribed a pipeline
     * to it.
     */
    val queryRelay: PublishSubject<String> = PublishSubject.create()

    val results = MutableLiveData<List<SuggestItem>>()
    val resultsError = MutableLiveData<ViewState>()

    val searchLoading = MutableLiveData<Address>()
    val searchDone = MutableLiveData<ViewState>()

    private var coordinates: Coordinates? = null

    fun onTextChanged(editText: EditText, coordinates: Coordinates?) {
        search(coordinates)
    }

    fun search(coordinates: Coordinates? = null) {
        // Stored so retry can rebuild the pipeline with the same location.
        this.coordinates = coordinates
        // A query must differ from the previous one, stay unchanged for 300 ms and be longer than
        // three characters, so "abc" is dropped and "abcd" is searched; switchMap drops an older
        // query's request once a newer query arrives.
        runInteractor(
            ObservableLoadAction(
                queryRelay
                    .distinctUntilChanged()
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .filter { it.length > 3 }
                    .switchMap { query ->
                        resultsError.postValue(ViewState.loading())
                        // Loading is posted here for each query that passes the filters, while
                        // loadingOnSubscribe = false is passed to the load action below.
                        addressRepository
                            .getAddressSuggestions(query, coordinates = coordinates)
                            .toObservable()
                    },
                results,
                resultsError,
                loadingOnSubscribe = false
            )
        )
    }

    fun onSuggestClicked(suggest: SuggestItem) {
        // The suggestion's displayText is the geocode query when it is non-null, otherwise
        // searchText, with the other two arguments null.
        runInteractor(
            ViewStateObservableLoadAction(
                addressRepository
                    .getGeocode(null, null, suggest.displayText ?: suggest.searchText),
                searchLoading,
                searchDone
            )
        )
    }

    /**
     * An error ends the search pipeline, so a retry starts a new one for the same location.
     */
    fun retry() {
        search(coordinates)
    }
}
