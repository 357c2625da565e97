/*
 * Lets a user pick the server endpoint from radio presets or free text, apply it, and restart the
 * app on it, and also start an order notification request while a loading animation is shown. The
 * screen only forwards input to DebugViewModel and reacts to its LiveData: the endpoint text to
 * show, which radio to check, whether Apply is enabled, and an endpoint-changed event that
 * restarts the process. All listeners and observers are bound in onCreate before production is
 * selected as the starting endpoint.
 */
package com.telvavik.yakitoriya.ui.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import com.telvavik.yakitoriya.ui.main.MainActivity
import app.ui.setOnDebouncedClick as setDebouncedClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.base2.BaseActivity
import app.binding.DebugBinding
import app.util.disable
import app.util.enable
import app.util.setClearTaskFlags
import state.ResultState as OrdersResponse
import ui.common.LottieOverlay
import app.base.ResourceIds
import kotlin.system.exitProcess

@AndroidEntryPoint
class DebugActivity : Hilt_DebugActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DebugActivity::class.java)
        }
    }

    private lateinit var binding: DebugBinding

    /**
     * The view model is created on first use, which happens inside bindListeners once the activity
     * exists.
     */
    private val debugViewModel: DebugViewModel by lazy {
        ViewModelProvider(this).get(DebugViewModel::class.java)
    }

    private lateinit var loadingOverlay: LottieOverlay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DebugBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadingOverlay = LottieOverlay(binding.root)

        // no default mode selected
        binding.radioGroupEndpoint.clearCheck()

        bindListeners()

        debugViewModel.selectProductionEndpoint()
    }

    private fun observeLoading() {
        // Loading shows the overlay, and both Success and Error hide it, so a failed request does
        // not leave the animation on screen.
        debugViewModel.orderNotification.observe(this, { state ->
            when (state) {
                is OrdersResponse.Loading -> {
                    loadingOverlay.show()
                }
                is OrdersResponse.Success -> {
                    loadingOverlay.hide()
                }
                is OrdersResponse.Error -> {
                    loadingOverlay.hide()
                }
            }
        })
    }

    private fun bindListeners() {
        // The production and Other radios have no branch here, so checking either of them by hand
        // calls no select method.
        binding.radioGroupEndpoint.setOnCheckedChangeListener { _, resId ->
            if (resId == ResourceIds.radioStaging) {
                debugViewModel.selectStagingEndpoint()
            } else if (resId == ResourceIds.radioDevelopment) {
                debugViewModel.selectDevelopmentEndpoint()
            } else if (resId == ResourceIds.radioLocal) {
                debugViewModel.selectLocalEndpoint()
            }
        }
        binding.buttonApply.setDebouncedClickListener {
            debugViewModel.changeEndpoint(binding.editTextEndpoint.text.toString())
        }
        binding.editTextEndpoint.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit, including the setText call in showEndpoint, passes the current text to
            // markEndpointSelected.
            override fun afterTextChanged(editable: Editable?) {
                debugViewModel.markEndpointSelected(editable.toString())
            }
        })

        debugViewModel.selectedEndpoint.observe(this, ::showEndpoint)
        // The endpoint in use needs no applying; any other one does.
        debugViewModel.productionSelected.observe(this, ::disableApplyButton)
        debugViewModel.nonProductionSelected.observe(this, ::enableApplyButton)
        debugViewModel.stagingSelected.observe(this, ::checkStagingRadio)
        debugViewModel.developmentSelected.observe(this, ::checkDevelopmentRadio)
        debugViewModel.localSelected.observe(this, ::checkLocalRadio)
        debugViewModel.otherSelected.observe(this, ::checkOtherRadio)
        debugViewModel.endpointChanged.observe(this, ::restartApp)

        binding.buttonNotification.setOnClickListener {
            debugViewModel.observeOrderNotification()
        }

        observeLoading()
    }

    private fun showEndpoint(endpoint: String) {
        binding.editTextEndpoint.setText(endpoint)
    }

    private fun enableApplyButton(unit: Unit) {
        binding.buttonApply.enable(true)
    }

    private fun disableApplyButton(unit: Unit) {
        binding.buttonApply.disable(true)
    }

    private fun checkStagingRadio(unit: Unit) {
        binding.radioStaging.isChecked = true
    }

    private fun checkDevelopmentRadio(unit: Unit) {
        binding.radioDevelopment.isChecked = true
    }

    private fun checkLocalRadio(unit: Unit) {
        binding.radioLocal.isChecked = true
    }

    private fun checkOtherRadio(unit: Unit) {
        binding.radioOther.isChecked = true
    }

    private fun restartApp(unit: Unit) {
        // When the package has no launcher intent, the restart is skipped and the current process
        // keeps running.
        if (baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName) == null) {
            return
        }
        val intent = MainActivity.createIntent(this)
        intent.setClearTaskFlags()
        // MainActivity is started on a cleared task before exitProcess(0) ends the process, so the
        // app comes back up fresh from MainActivity.
        startActivity(intent)
        exitProcess(0)
    }
}
