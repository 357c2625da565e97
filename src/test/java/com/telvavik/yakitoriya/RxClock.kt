package com.telvavik.yakitoriya

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

/**
 * The clock of RxJava's computation scheduler (the app's timers and its order polling), as a
 * test moves it: it follows real time, and advance() moves it on at once, as a minute passing.
 * install() before the app starts; uninstall() after the test.
 */
object RxClock {

    private var scheduler: TestScheduler? = null
    private var ticker: Thread? = null

    fun install() {
        val clock = TestScheduler()
        scheduler = clock
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        ticker = Thread {
            var last = System.nanoTime()
            while (!Thread.currentThread().isInterrupted) {
                try {
                    Thread.sleep(10)
                } catch (e: InterruptedException) {
                    break
                }
                val now = System.nanoTime()
                synchronized(clock) { clock.advanceTimeBy(now - last, TimeUnit.NANOSECONDS) }
                last = now
            }
        }.apply { isDaemon = true; start() }
    }

    fun advance(seconds: Long) {
        val clock = scheduler ?: error("RxClock not installed")
        synchronized(clock) { clock.advanceTimeBy(seconds, TimeUnit.SECONDS) }
    }

    fun uninstall() {
        ticker?.interrupt()
        ticker = null
        scheduler = null
        RxJavaPlugins.setComputationSchedulerHandler(null)
    }
}
