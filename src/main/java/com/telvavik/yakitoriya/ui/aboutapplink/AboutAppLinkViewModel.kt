package com.telvavik.yakitoriya.ui.aboutapplink

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import app.repository.DocsService
import interactor.ViewStateObservableLoadAction as CartLoadState

class AboutAppLinkViewModel(
    private val aboutAppRepository: DocsService
) : DisposingViewModel() {

    val resultLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<Throwable>()

    fun loadLink() {
        // The loaded docs text goes to resultLiveData and any failure goes to errorLiveData.
        runButtonDisposing(CartLoadState(aboutAppRepository.getDocs(), resultLiveData, errorLiveData))
    }
}
