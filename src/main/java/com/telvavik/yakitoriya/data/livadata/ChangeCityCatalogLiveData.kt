/*
 * Signal-only LiveData that carries Unit or null instead of data.
 */
package com.telvavik.yakitoriya.data.livadata

import androidx.lifecycle.MutableLiveData

class ChangeCityCatalogLiveData : MutableLiveData<Unit?>()
