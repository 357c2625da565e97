package com.telvavik.yakitoriya.ui.views

// No-op callback taking an Int.
private object EmptyIntAction: Function1<Int, Unit> {
    /**
     * Ignores the value so a callback can be called without a null check.
     */
    override fun invoke(ignored: Int) {}
}
