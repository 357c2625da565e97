/*
 * Backs a profile-editing screen: it loads the locally stored user on creation, validates and
 * submits edits, and runs account deletion or logout. Profile loading and updating each keep their
 * own Disposable, so a repeated call disposes the previous request before starting a new one. Each
 * of these sends results into its own data and error LiveData pair. Deletion and logout share
 * accountActionResult, which accountActionState wraps in DataResult. Email validation runs before
 * any update and always publishes its result.
 */
package com.telvavik.yakitoriya.ui.editProfile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base2.DataResult
import app.base2.DisposingViewModel
import interactor.LiveDataBinder
import state.ResultState
import state.ViewState
import interactor.ViewStateObservableLoadAction as SuccessErrorBinder
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.Gender
import com.telvavik.yakitoriya.data.model.User
import app.preferences.AppPreferences
import app.repository.AuthRepository
import app.repository.UserRepository
import io.reactivex.rxjava3.disposables.Disposable
import validation.EmailError
import validation.Validator
import java.time.LocalDate

class EditProfileViewModel(private val userRepository: UserRepository,
                           private val authRepository: AuthRepository,
                           private val preferencesStorage: AppPreferences,
                           private val validator: Validator) : DisposingViewModel() {

    /**
     * Kept so loadProfile and updateProfile can dispose their own earlier request; both are null
     * until the first call.
     */
    private var profileSubscription: Disposable? = null
    private var updateSubscription: Disposable? = null

    val profileData = MutableLiveData<User>()
    val profileError = MutableLiveData<ViewState>()

    val updateError = MutableLiveData<ViewState>()
    val updateSuccess = MutableLiveData<User>()

    val validationResult = MutableLiveData<EmailError?>()
    val accountActionResult = MutableLiveData<ResultState<Empty>>()
    /**
     * Emits whenever deleteAccount or logout posts a state. Since both share accountActionResult,
     * this LiveData alone does not tell which action produced a result.
     */
    val accountActionState = accountActionResult.map { result: ResultState<Empty>? -> DataResult(result) }

    init {
        loadProfile()
    }

    fun deleteAccount() {
        runSingleInteractor(LiveDataBinder(authRepository.deleteAccount()
                .map { Empty }, accountActionResult)
        )
    }

    fun loadProfile() {
        // Disposing first stops an older load from writing into profileData or profileError. The
        // safe call covers the first run from init, when nothing is held yet.
        profileSubscription?.dispose()
        profileSubscription = runInteractor(SuccessErrorBinder(userRepository.getUserLocal(),
                profileData, profileError)
        )
    }

    fun logout() {
        runSingleInteractor(
                LiveDataBinder(authRepository.logout()
                        .map { Empty }, accountActionResult))
    }

    fun requestPhoneCode(phone: String) {
        userRepository.savePhone(phone)
    }

    fun updateProfile(phone: String, name: String, email: String, birthDate: LocalDate?, gender: Gender?) {
        // An invalid email returns before the earlier update is disposed, so a request already in
        // flight keeps running while validationResult holds the error.
        if (!validateEmail(email)) return
        updateSubscription?.dispose()
        updateSubscription = runInteractor(
                SuccessErrorBinder(userRepository.updateUser(phone, name, email, birthDate, gender),
                        updateSuccess, updateError)
        )
    }

    /**
     * Publishes every result to validationResult, OK included, so an earlier error is replaced.
     * Returns true only for EmailError.OK.
     */
    private fun validateEmail(email: String): Boolean {
        val result = validator.validateEmail(email)
                .also { validationResult.value = it }
        return result == EmailError.OK
    }

}
