/*
 * Gives the first two tabs of a TabLayout custom views inflated from one layout, each with its own
 * label and icon. Tabs after the second keep their default views.
 */
package com.telvavik.yakitoriya.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.tabs.TabLayout
import app.base.DrawableIds
import app.base.StringRes
import app.binding.ImageTextBinding2

object TabViewFactory {
    private fun createTabView(context: Context, isFirstTab: Boolean): View {
        val tabView = ImageTextBinding2.inflate(LayoutInflater.from(context))
        
        if (isFirstTab) {
            tabView.labelText.setText(StringRes.tabTitleFirst)
            tabView.iconImage.setImageResource(DrawableIds.tabIconFirst)
        } else {
            tabView.labelText.setText(StringRes.tabTitleSecond)
            tabView.iconImage.setImageResource(DrawableIds.tabIconSecond)
        }
        
        return tabView.root
    }
    
    /**
     * Call this after the tabs have been added: getTabAt returns null for a position that does not
     * exist, and that tab is then skipped without error.
     */
    fun setCustomTabViews(tabLayout: TabLayout) {
        tabLayout.getTabAt(0)?.let { tab ->
            tab.setCustomView(createTabView(tabLayout.context, true))
        }
        
        tabLayout.getTabAt(1)?.let { tab ->
            tab.setCustomView(createTabView(tabLayout.context, false))
        }
    }
}
