package com.fenrano.api

import android.os.Handler
import android.os.Looper
import com.torsavio.module.business.service.CheckOrderStatusIntentService

/**
 * While the main page lives, checks the order status on a fixed period.
 */
object BackgroundTaskManager : Runnable {
    const val PERIOD_MILLIS = 60_000L
    private val handler = Handler(Looper.getMainLooper())

    fun start() {
        handler.removeCallbacks(this)
        handler.postDelayed(this, PERIOD_MILLIS)
    }

    fun stop() = handler.removeCallbacks(this)

    override fun run() {
        CheckOrderStatusIntentService.getCurrentStatus()
        handler.postDelayed(this, PERIOD_MILLIS)
    }
}
