/*
 * Loads the docs for the link screen through runInteractor. The Single from getDocs() goes into
 * the load action together with resultLiveData for the response and errorLiveData for the error
 * state.
 */
package com.telvavik.yakitoriya.ui.aboutapplink

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import app.repository.DocsService
import com.telvavik.yakitoriya.data.remote.response.Docs
import com.telvavik.yakitoriya.data.remote.response.base.ObjectResponse
import state.ViewState
import interactor.ViewStateObservableLoadAction as CartLoadState

class AboutAppLinkViewModel(
    private val aboutAppRepository: DocsService
) : DisposingViewModel() {

    val resultLiveData = MutableLiveData<ObjectResponse<Docs>>()
    val errorLiveData = MutableLiveData<ViewState>()

    fun loadLink() {
        // Each call builds a new load action over a fresh getDocs() Single.
        runInteractor(CartLoadState(aboutAppRepository.getDocs(), resultLiveData, errorLiveData))
    }
}
