package com.telvavik.yakitoriya.ui.bonuses

import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import app.repository.BonusesRepository as ApiServiceHolder
import state.ResultState as LoadState

class BonusesViewModel(
    private val pointRepository: ApiServiceHolder
) : DisposingViewModel() {

    private val bonusesData = MutableLiveData<LoadState<*>>()
    private val errorData = MutableLiveData<Throwable>()

    /**
     * Starts at Int.MAX_VALUE so no count is treated as complete until a real total is known.
     */
    private var totalCount = Int.MAX_VALUE
}
