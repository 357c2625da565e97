package com.telvavik.yakitoriya.ui.views

// No-op callback without arguments.
private object EmptyAction: Function0<Unit> {
    /**
     * Does nothing, so it can be invoked where no callback was supplied.
     */
    override fun invoke() {}
}
