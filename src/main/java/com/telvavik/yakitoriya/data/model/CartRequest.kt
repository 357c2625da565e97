package com.telvavik.yakitoriya.data.model

import com.telvavik.yakitoriya.data.remote.response.CartData
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A change to the cart waiting in CartRequestQueue to be sent.
 */
sealed class CartRequest {

    /** Receives the cart this request produced, or its error, once the request has run. */
    val resultSubject: BehaviorSubject<CartData> = BehaviorSubject.create()

    /** The running call; disposed when a newer request supersedes this one. */
    var disposable: Disposable = Disposable.disposed()
}
