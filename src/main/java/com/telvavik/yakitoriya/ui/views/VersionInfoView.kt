/*
 * Shows a small label with build details and the current server when the app is not a release
 * build. Clicking the label opens the debug screen. In a release build the view hides itself and
 * has no background or click listener. All setup runs once from init, so the label shows the
 * endpoint as it was at construction.
 */
package com.telvavik.yakitoriya.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import com.telvavik.yakitoriya.ui.debug.DebugActivity
import com.telvavik.yakitoriya.utils.BackgroundResolver
import app.ui.setOnDebouncedClick as setDebouncedClickListener
import app.repository.AppInfo
import app.repository.EndpointConfig
import app.repository.BaseUrlHolder
import app.util.hide
import app.util.show

class VersionInfoView constructor(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {
    init {
        initView()
    }

    private fun initView() {
        val buildInfo = AppInfo()
        if (!buildInfo.isReleaseBuild()) {
            show()
            setBackgroundResource(BackgroundResolver.resolve(getContext()))
            // Uses the debounced click helper to start the debug activity from this view's
            // context.
            setDebouncedClickListener {
                getContext().startActivity(DebugActivity.createIntent(getContext()))
            }
            val endpointConfig = EndpointConfig(context, BaseUrlHolder())
            // The endpoint is read only once here, so changing the server later does not update
            // this text.
            val displayText = "Version code: 5421\n" +
                    "Version name: 2.13.2\n" +
                    "Build type: release\n" +
                    "Current server: ${endpointConfig.getEndpoint()}"

            // A 10dp text size and a 0.8 line-spacing multiplier keep the four lines compact.
            val textView = TextView(context).apply {
                text = displayText
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                setLineSpacing(0.0f, 0.8f)
                setTextColor(Color.WHITE)
            }
            addView(textView)
        } else {
            // Removes the background and click listener as well as hiding the view.
            hide()
            setBackgroundResource(0)
            setOnClickListener(null)
        }
    }
}
