package com.telvavik.yakitoriya.utils

import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import app.base.ResourceIds
import app.base2.BaseBindingFragment
import app.base2.BaseScreenFragment
import app.base2.NavigationBlockable
import app.home.BottomNavigationItem
import app.home.CategoryPopupView
import app.home.NavigationType
import app.input.ScreenStack
import app.input.ScreenType
import app.util.accentColorRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvavik.yakitoriya.ui.main.MainFragment

/**
 * The other names the screens give the navigator of their activity.
 */
typealias NavigationController = Navigator
typealias FragmentNavigator = Navigator

/**
 * Per-activity fragment router. Screens are added on top of each other in the activity's container
 * and kept on its back stack; bottom sheets are shown as dialogs. The home tabs are switched in
 * MainFragment's own container. Fragment results go through the activity's fragment manager, and
 * the screen types of the started screens are kept in ScreenStack.
 */
class Navigator(
    private val activity: AppCompatActivity,
    private val screenStack: ScreenStack
) {

    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    /**
     * The child fragment manager of MainFragment, which holds the tab screens.
     */
    private var tabsFragmentManager: FragmentManager? = null

    private var mainFragment: MainFragment? = null

    init {
        // Recursive, so tab screens and screens inside sheets are tracked as well.
        fragmentManager.registerFragmentLifecycleCallbacks(ScreenTracker(), true)
    }

    /**
     * A started screen counts as shown until it is stopped.
     */
    private inner class ScreenTracker : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            screenTypeOf(f)?.let(screenStack::push)
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            screenTypeOf(f)?.let(screenStack::remove)
        }
    }

    /**
     * Screens without a type count too (as UNKNOWN), so a screen opened over a story makes the
     * story no longer the last one shown (StoryViewModel.storyState).
     */
    private fun screenTypeOf(fragment: Fragment): ScreenType? {
        val type = when (fragment) {
            is BaseBindingFragment<*> -> fragment.getScreenType()
            is BaseScreenFragment<*> -> fragment.getScreenType()
            else -> ScreenType.UNKNOWN
        }
        return type
    }

    /**
     * Resolves the theme attribute to the animation it names, or 0 when it names none.
     */
    private fun resolveAnimation(transitionAttr: Int): Int {
        val value = TypedValue()
        return if (activity.theme.resolveAttribute(transitionAttr, value, true)) value.resourceId else 0
    }

    fun openFragment(fragment: Fragment, transitionAttr: Int? = null) {
        val tag = fragment.javaClass.name
        if (fragment is BottomSheetDialogFragment) {
            fragment.show(fragmentManager, tag)
            return
        }
        val transaction = fragmentManager.beginTransaction()
        transitionAttr?.let(::resolveAnimation)?.takeIf { it != 0 }?.let { transaction.setCustomAnimations(it, 0) }
        transaction
            .add(accentColorRes, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    fun forward(fragment: Fragment) = openFragment(fragment)

    fun navigate(fragment: Fragment, transitionAttr: Int? = null) = openFragment(fragment, transitionAttr)

    fun navigateTo(fragment: Fragment) = openFragment(fragment)

    fun pushFragment(fragment: Fragment) = openFragment(fragment)

    fun openScreen(fragment: Fragment) = openFragment(fragment)

    fun addScreen(fragment: Fragment) = openFragment(fragment)

    fun showOverlayFragment(fragment: Fragment) = openFragment(fragment)

    fun popFragment() {
        fragmentManager.popBackStack()
    }

    fun goBack() = popFragment()

    fun back() = popFragment()

    fun navigateUp() = popFragment()

    fun close() = popFragment()

    /**
     * Drops the whole back stack and puts the fragment in the container as the only screen.
     */
    fun newRoot(fragment: Fragment) {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentManager.beginTransaction()
            .replace(accentColorRes, fragment, fragment.javaClass.name)
            .commit()
    }

    fun newRootScreen(fragment: Fragment) = newRoot(fragment)

    fun addMainFragment(fragment: Fragment) = newRoot(fragment)

    /**
     * Returns to MainFragment, which switches to the cart tab and tells about unavailable
     * products.
     */
    fun popToMain(hasUnavailableProduct: Boolean) {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        mainFragment?.showUnavailableProductDialog(hasUnavailableProduct)
    }

    fun setResult(requestKey: String, result: Bundle) {
        fragmentManager.setFragmentResult(requestKey, result)
    }

    fun sendResult(requestKey: String, result: Bundle) = setResult(requestKey, result)

    fun sendFragmentResult(requestKey: String, result: Bundle) = setResult(requestKey, result)

    fun setFragmentResult(requestKey: String, result: Bundle) = setResult(requestKey, result)

    fun navigateBackWithResult(requestKey: String, result: Bundle) {
        setResult(requestKey, result)
        popFragment()
    }

    /**
     * The listener is removed when the owner is destroyed.
     */
    fun setResultListener(requestKey: String, owner: LifecycleOwner, listener: FragmentResultListener) {
        fragmentManager.setFragmentResultListener(requestKey, owner, listener)
    }

    fun listenFragmentResult(requestKey: String, owner: LifecycleOwner, listener: FragmentResultListener) =
        setResultListener(requestKey, owner, listener)

    fun listenResult(requestKey: String, owner: LifecycleOwner, listener: FragmentResultListener) =
        setResultListener(requestKey, owner, listener)

    fun clearResultListener(requestKey: String) {
        fragmentManager.clearFragmentResultListener(requestKey)
    }

    fun setPendingFragmentManager(fragmentManager: FragmentManager) {
        tabsFragmentManager = fragmentManager
    }

    fun setMainFragment(fragment: MainFragment) {
        mainFragment = fragment
    }

    /**
     * Shows the tab's screen in MainFragment's container. The other tabs are detached, so their
     * views go but their state stays; a tab is created on its first selection.
     */
    fun navigateToMenuItem(item: BottomNavigationItem) {
        val manager = tabsFragmentManager ?: return
        val tag = item.type.tag
        val transaction = manager.beginTransaction()
        manager.fragments
            .filter { it.id == ResourceIds.contentContainer && it.tag != tag && !it.isDetached }
            .forEach { transaction.detach(it) }
        val tab = manager.findFragmentByTag(tag)
        if (tab == null) {
            transaction.add(ResourceIds.contentContainer, item.fragmentFactory.create(), tag)
        } else {
            transaction.attach(tab)
        }
        transaction.commit()
    }

    fun isCatalogFragmentShown(): Boolean {
        val catalog = tabsFragmentManager?.findFragmentByTag(NavigationType.TAB_CATALOG.tag) ?: return false
        return catalog.isAdded && !catalog.isDetached
    }

    /**
     * Back press of the activity. The open category menu is closed first; else the top screen may
     * keep it (the tabs go back through their history); otherwise the top screen is popped. True
     * only when nothing was left to go back to.
     */
    fun canExit(): Boolean {
        val top = fragmentManager.findFragmentById(accentColorRes)
        if ((top as? CategoryPopupView)?.isMenuOpen() == true) {
            return false
        }
        if ((top as? NavigationBlockable)?.handleBackPressed() == true) {
            return false
        }
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
            return false
        }
        return true
    }

    companion object {
        fun openFragment(navigator: Navigator, fragment: Fragment) = navigator.openFragment(fragment)
    }
}
