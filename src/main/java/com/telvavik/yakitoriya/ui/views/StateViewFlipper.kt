/*
 * Switches a frame between loading, empty, error and content children so that one of them is
 * visible and at most the matching Lottie animation plays. The init block inflates and adds the
 * three state views first, and onFinishInflate then takes the fourth child as the content, so the
 * content must be the first child declared in the layout. Each show call passes through
 * showOnlyView, which records the state and sets visibility, and then through playAnimation, which
 * cancels the other animations. Operation states, result states and throwables are mapped onto
 * these calls. Errors are first turned into an ApiError, whose message and server flag choose the
 * text and the animation.
 */
package com.telvavik.yakitoriya.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base.AddressAnimations
import app.base.Layouts
import app.base.ResourceIds
import app.base.StringRes
import com.telvavik.yakitoriya.R
import com.airbnb.lottie.LottieAnimationView
import com.squareup.moshi.Types
import com.telvavik.yakitoriya.YakitoriyaApplication
import com.telvavik.yakitoriya.data.model.ApiError
import com.telvavik.yakitoriya.data.model.ApiException
import com.telvavik.yakitoriya.utils.MoshiUtils
import state.ViewState as OperationState
import state.ResultState as OrdersResponse
import retrofit2.HttpException
import timber.log.Timber
import app.util.ErrorCodeUtils

class StateViewFlipper constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    enum class ViewState { LOADING, EMPTY, ERROR, DATA }
    private lateinit var dataView: View
    /**
     * Starts at DATA, so the content is visible at first, and a first showDataState changes no
     * visibility because showOnlyView skips an unchanged state.
     */
    private var state = ViewState.DATA

    /**
     * Holds the animation last started by playAnimation, or null while the content is shown. It is
     * compared by identity so that a repeated call for the same state does not restart playback.
     */
    private var currentAnimation: LottieAnimationView? = null
    private val loadingView: View
    private val loadingAnimationView: LottieAnimationView
    private val emptyAnimationView: LottieAnimationView
    val emptyView: View
    private val emptyTextView: AppCompatTextView
    private val emptyImageLine: AppCompatImageView
    val errorView: View
    private val errorAnimationView: LottieAnimationView
    private val errorDescriptionView: AppCompatTextView

    init {
        val inflater = LayoutInflater.from(context)
        loadingView = inflater.inflate(Layouts.stateLoading, this, false)
        loadingAnimationView = loadingView.findViewById(ResourceIds.animationViewProgress)
        addView(loadingView)

        emptyView = inflater.inflate(Layouts.stateEmpty, this, false)
        emptyAnimationView = emptyView.findViewById(ResourceIds.animationViewEmpty)
        emptyTextView = emptyView.findViewById(ResourceIds.textEmpty)
        emptyImageLine = emptyView.findViewById(ResourceIds.imageViewLineToCatalog)
        addView(emptyView)

        errorView = inflater.inflate(Layouts.stateError, this, false)
        errorAnimationView = errorView.findViewById(ResourceIds.animationViewError)
        errorDescriptionView = errorView.findViewById(ResourceIds.textErrorDescription)
        addView(errorView)

        loadingView.visibility = GONE
        emptyView.visibility = GONE
        errorView.visibility = GONE
    }

    /**
     * Returns early when the state is unchanged, so two showLoadingState calls in a row set
     * visibility only once. It reads dataView, so a change of state before onFinishInflate throws
     * on the uninitialized lateinit property.
     */
    private fun showOnlyView(state: ViewState, target: View) {
        if (this.state != state) {
            this.state = state
            for (view in listOf(loadingView, dataView, errorView, emptyView)) {
                view.visibility = if (view == target) VISIBLE else GONE
            }
        }
    }

    // Stops every state animation except the given one and starts the given one if it is new.
    private fun playAnimation(newAnimation: LottieAnimationView?) {
        if (newAnimation != errorAnimationView) {
            errorAnimationView.cancelAnimation()
        }
        if (newAnimation != loadingAnimationView) {
            loadingAnimationView.cancelAnimation()
        }
        if (newAnimation != emptyAnimationView) {
            emptyAnimationView.cancelAnimation()
        }
        // Playback starts only when the animation changes, so staying in a state leaves the
        // running animation alone.
        if (currentAnimation != newAnimation) {
            currentAnimation = newAnimation
            newAnimation?.playAnimation()
        }
    }

    /**
     * The message and the raw animation resource are set on every call, while playback starts only
     * if the error animation is not already current.
     */
    private fun showErrorContent(message: String, @RawRes animation: Int) {
        errorDescriptionView.text = message
        errorAnimationView.setAnimation(animation)
        playAnimation(errorAnimationView)
    }

    /**
     * A null state, or a state without a throwable, falls through to the default error message.
     */
    fun setStateError(error: OperationState.ErrorState? = null) {
        setStateError2(error?.throwable)
    }

    /**
     * Both Success and UiStateSuccess show the content, and any other subtype leaves the view
     * unchanged.
     */
    fun applyOperationState(operationState: OperationState) {
        when (operationState) {
            is OperationState.LoadingState -> showLoadingState()
            is OperationState.Success -> showDataState()
            is OperationState.ErrorState -> setStateError(operationState)
            is OperationState.UiStateSuccess -> showDataState()
            else -> {}
        }
    }

    /**
     * Takes an error's throwable directly, while other subtypes are ignored.
     */
    fun applyResultState(operationState: OrdersResponse<*>) {
        when (operationState) {
            is OrdersResponse.Loading -> showLoadingState()
            is OrdersResponse.Success<*> -> showDataState()
            is OrdersResponse.Error -> setStateError2(operationState.throwable)
            else -> {}
        }
    }

    fun isEmptyState(): Boolean {
        return state === ViewState.EMPTY
    }

    /**
     * Passing null cancels all three state animations and clears currentAnimation.
     */
    fun showDataState() {
        showOnlyView(ViewState.DATA, dataView)
        playAnimation(null)
    }

    fun showEmptyState() {
        showOnlyView(ViewState.EMPTY, emptyView)
        playAnimation(emptyAnimationView)
    }

    /**
     * Exposes the empty-state children so screens can change their animation, text or line image.
     */
    val animationViewEmpty: LottieAnimationView
        get() = emptyAnimationView

    val textEmpty: AppCompatTextView
        get() = emptyTextView

    val imageLineToCatalog: AppCompatImageView
        get() = emptyImageLine

    fun showLoadingState() {
        showOnlyView(ViewState.LOADING, loadingView)
        playAnimation(loadingAnimationView)
    }

    // The screens name the same states in several ways.
    fun showLoading() = showLoadingState()

    fun setStateLoading() = showLoadingState()

    fun setStateProgress() = showLoadingState()

    fun showContent() = showDataState()

    fun setStateContent() = showDataState()

    fun setCurrentState() = showDataState()

    fun setStateEmpty() = showEmptyState()

    fun isStateEmpty(): Boolean = isEmptyState()

    /**
     * The error view asking for a delivery address or a restaurant; its retry button runs the
     * check again.
     */
    fun setStateNoAddress() {
        showOnlyView(ViewState.ERROR, errorView)
        showErrorContent(resources.getString(R.string.state_no_address), AddressAnimations.errorAnimation)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children 0-2 are the loading, empty and error views added in init; the content follows them.
        dataView = getChildAt(3)
        if (state !== ViewState.DATA) {
            dataView.visibility = GONE
        }
    }

    /**
     * Sets a new click listener on the retry button, replacing any earlier one, and the lambda
     * runs on each click.
     */
    fun setRetryMethod(retry: () -> Unit) {
        errorView.findViewById<View>(ResourceIds.buttonRetry)
            .setOnClickListener(OnClickListener { retry.invoke() })
    }

    @Suppress("UNCHECKED_CAST")
    fun setStateError2(e: Throwable?) {
        showOnlyView(ViewState.ERROR, errorView)
        if (e == null) {
            showErrorContent(
                resources.getString(StringRes.errorDefaultMessage), AddressAnimations.errorAnimation
            )
            return
        }
        var error = null as ApiError<Any>?
        val errorResolver = YakitoriyaApplication.getApplication().component.errorMessageResolver
        val genericErrorMessage = errorResolver.resourceManager.getString(StringRes.errorGeneric)
        if (e is ApiException) {
            error = ApiError(
                null,
                code = e.error.code,
                error = e.error.error,
                message = e.error.message,
                isServerError = e.error.isServerError
            )
        } else if (e is HttpException) {
            // Reading or parsing the body may throw, and any exception is logged and replaced by
            // the default error.
            try {
                error = MoshiUtils.fromJsonType(
                    errorResolver.moshi, e.response()?.errorBody()?.string(),
                    Types.newParameterizedType(
                        ApiError::class.java, Any::class.java
                    )
                ) as ApiError<Any>?
                if (error == null) {
                    // When the body parses to null, a known HTTP code gets the default error, and
                    // an unknown one becomes a server error with the generic message.
                    error = if (ErrorCodeUtils.isKnownCode(e.code())) {
                        errorResolver.createDefaultError(genericErrorMessage)
                    } else {
                        ApiError(
                            isServerError = true,
                            message = errorResolver.resourceManager.getString(StringRes.errorGeneric)
                        )
                    }
                }
                // An empty message is replaced by the default error message, so a parsed error
                // does not show blank text.
                if (error!!.message.isEmpty()) {
                    error = error.copy(
                        message = errorResolver.resourceManager.getString(StringRes.errorDefaultMessage)
                    )
                }
            } catch (ex: Exception) {
                Timber.e(ex)
                error = errorResolver.createDefaultError(genericErrorMessage)
            }
        } else {
            error = errorResolver.createDefaultError(genericErrorMessage)
        }
        // error is non-null here because every branch above assigns it. A server error picks the
        // server error animation, and any other picks the plain one.
        if (error!!.isServerError) {
            showErrorContent(error.message, AddressAnimations.serverErrorAnimation)
        } else {
            showErrorContent(error.message, AddressAnimations.errorAnimation)
        }
    }
}
