package com.torsavio.module.basecommon.service

import com.torsavio.module.basecommon.event.OrderCancelledProcessingEvent
import com.venus.library.recoder.AudioRecorderManager
import org.greenrobot.eventbus.Subscribe

/**
 * Uploads the trip recordings once a cancelled order is cleared.
 */
object ApiServiceSyncProvider {
    @Subscribe
    fun onOrderCancelled(event: OrderCancelledProcessingEvent) {
        AudioRecorderManager.getInstance().uploadAllAudio(emptyList())
    }
}
