package logging

import timber.log.Timber

/**
 * Thin facade over Timber. Nothing is printed until a tree is installed.
 */
object Logger {

    /**
     * The tree the app installs at start: Timber's debug tree, tagged with the calling class.
     */
    class DebugLogFormatStrategy : Timber.DebugTree()

    fun install(tree: Timber.Tree) {
        Timber.plant(tree)
    }

    fun log(message: String) {
        Timber.d(message)
    }

    fun log(t: Throwable) {
        Timber.d(t)
    }

    fun d(message: String) {
        Timber.d(message)
    }

    fun debug(message: String) {
        Timber.d(message)
    }

    fun info(message: String) {
        Timber.i(message)
    }

    fun warn(message: String) {
        Timber.w(message)
    }

    fun warn(t: Throwable, message: String) {
        Timber.w(t, message)
    }

    fun error(message: String) {
        Timber.e(message)
    }

    fun error(t: Throwable) {
        Timber.e(t)
    }

    fun error(t: Throwable, message: String) {
        Timber.e(t, message)
    }

    fun logError(t: Throwable) {
        Timber.e(t)
    }
}
