package com.telvavik.yakitoriya.ui.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base2.DisposingViewModel
import app.repository.AuthRepository
import app.repository.PromoRepository
import app.repository.UnreadMessagesCounter
import app.repository.UserRepository
import com.telvavik.yakitoriya.data.model.User
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import state.ViewState

/**
 * The profile tab: who the user is, how many personal promo codes they have and how many support
 * messages they have not read.
 */
class ProfileViewModel(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val promoRepository: PromoRepository,
    private val unreadMessagesCounter: UnreadMessagesCounter
) : DisposingViewModel() {

    class ProfileData(
        val user: User,
        val promocodesCount: Int,
        val unreadMessagesCount: Int
    )

    private val mutableProfileData = MutableLiveData<ProfileData>()
    val profileData: LiveData<ProfileData>
        get() = mutableProfileData

    private val mutablePromoCountLiveData = MutableLiveData<ViewState>()
    val promoCountLiveData: LiveData<ViewState>
        get() = mutablePromoCountLiveData

    val unreadCountLiveData: LiveData<Int>
        get() = unreadMessagesCounter.unreadCount

    private var userSubscription: Disposable? = null

    /**
     * A guest gets an empty user and no promo codes without a request; a signed-in user is loaded
     * from the server together with the number of personal promo codes.
     */
    fun requestUserData() {
        userSubscription?.dispose()
        val request: Single<ProfileData> = if (authRepository.isAnonymous()) {
            Single.fromCallable { ProfileData(User(), 0, unreadMessagesCounter.getUnreadCount()) }
        } else {
            Single.zip(
                userRepository.getUser(),
                promoRepository.getPromos().map { it.data.items.size }
            ) { user, promocodesCount ->
                ProfileData(user, promocodesCount, unreadMessagesCounter.getUnreadCount())
            }
        }
        userSubscription = request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mutablePromoCountLiveData.value = ViewState.loading() }
            .subscribe({ data ->
                mutableProfileData.value = data
                mutablePromoCountLiveData.value = ViewState.success()
            }, { error ->
                mutablePromoCountLiveData.value = ViewState.error(error)
            })
            .addDisposable()
    }
}
