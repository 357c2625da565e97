/*
 * Base for activities that share one activity-scoped MainViewModel, react to two of its LiveData
 * streams, and send soft-keyboard show and hide requests through an Rx pipeline. Keyboard requests
 * go into a PublishSubject. initKeyboard subscribes in each onStart and stores the subscription in
 * disposables, which onStop flushes, so requests made while stopped reach no subscriber. A
 * successful loading state opens the phone screen or an error dialog, depending on the
 * delivery-mode flag, so router and dialogsController must be assigned before that state arrives.
 */
package app.base2

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import app.base.DrawableIds
import app.base.StringRes
import app.sms.CacheHolder
import state.ViewState
import app.ui.AppDialogBuilder
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneFragment
import com.telvavik.yakitoriya.ui.base.DialogsController
import com.telvavik.yakitoriya.ui.main.MainViewModel
import com.telvavik.yakitoriya.utils.NavigationController
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

abstract class BaseActivity : AppCompatActivity() {
    lateinit var router: NavigationController

    lateinit var dialogsController: DialogsController

    private val disposables = CacheHolder()
    /**
     * Lazy and scoped to this activity through ViewModelProvider(this), so fragments that use the
     * activity's ViewModelStore get the same instance.
     */
    val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    private val keyboardRequests = PublishSubject.create<ViewEntry>()

    /**
     * Member extension, so subclasses can write subscription.bind() to hand a Disposable to the
     * holder that onStop flushes.
     */
    open fun Disposable.bind() {
        with(disposables) { store() }
    }

    open fun clearDisposables() {
        disposables.flush()
    }

    fun hideKeyboard() {
        keyboardRequests.onNext(ViewEntry(ViewType.Hide, System.currentTimeMillis()))
    }

    fun showSoftKeyboard(view: View) {
        keyboardRequests.onNext(ViewEntry(ViewType.Show, System.currentTimeMillis(), view))
    }

    override fun attachBaseContext(newBase: Context) {
        // Copies the incoming configuration with fontScale pinned to 1.0, so the system font-size
        // setting does not scale text, then wraps the context for ViewPump inflation.
        val newConfig = Configuration(newBase.resources?.configuration)
        newConfig.fontScale = 1.0f
        applyOverrideConfiguration(newConfig)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(1)
        super.onCreate(savedInstanceState)
        viewModel.getAuthorisationErrorLiveData().observe(this) { onFlagChanged(it) }
        viewModel.getLoadingLiveData().observe(this) { onAuthEvent(it) }
    }

    override fun onStart() {
        super.onStart()
        initKeyboard()
    }

    override fun onStop() {
        super.onStop()
        clearDisposables()
    }

    private fun initKeyboard() {
        // scan without a seed emits the first request unchanged and passes each later pair of
        // consecutive requests to reduceKeyboardState. Disabled entries are dropped, and debounce
        // lets through only the last request that is followed by 300 ms of quiet.
        val v = keyboardRequests.scan { previous, current -> reduceKeyboardState(previous, current) }.filter { it.isEnabled() }
            .debounce(MIN_T_DIF.toLong(), TimeUnit.MILLISECONDS)
        val d = v.subscribe {
            if (it.type == ViewType.Show) {
                val view = it.view
                // A view that has been detached by the time the debounced request fires is
                // skipped.
                if (view != null && view.isAttachedToWindow) {
                    (getSystemService("input_method") as InputMethodManager?)?.showSoftInput(
                        view,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
            } else {
                val inputMethodManager = getSystemService(
                    "input_method"
                ) as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(
                    window.decorView.windowToken, 0
                )
            }
        }
        d.bind()
    }

    // A hide request coming right after a show request is disabled.
    private fun reduceKeyboardState(previous: ViewEntry, current: ViewEntry): ViewEntry {
        // Ids come from System.currentTimeMillis() in hideKeyboard and showSoftKeyboard. Example:
        // a show with id 1000 and then a hide with id 1150 gives 150 < 300, so the hide is
        // disabled and the keyboard stays up; a hide at 1400 gives 400 and passes.
        if (current.type == ViewType.Hide && previous.type == ViewType.Show && current.id - previous.id < MIN_T_DIF) {
            current.disable()
        }
        return current
    }

    private fun onFlagChanged(result: DataResult<*>) {
        // A null or false value leaves the delivery mode as it is.
        if ((result.value as Boolean?) == true) {
            viewModel.toggleDeliveryMode()
        }
    }

    private fun onAuthEvent(it: ViewState) {
        if (it is ViewState.Success) {
            // A null delivery-mode value counts as false and shows the error dialog.
            if (viewModel.getDeliveryModeLiveData().value == true) {
                openEnterPhone()
            } else {
                showErrorDialog()
            }
        }
    }

    private fun showErrorDialog() {
        dialogsController.showDialog(
            AppDialogBuilder(this).setIconRes(DrawableIds.dialogIcon)
                .setMessage(StringRes.errorMessage)
                .setCancelable(false)
                .setPositiveButton(getString(StringRes.ok))
                .create()
        )
    }

    private fun openEnterPhone() {
        router.openFragment(EnterPhoneFragment.newInstance())
    }

    companion object {
        private const val MIN_T_DIF = 300
    }
}
