// Stand-in for the venus speech engine (a device service): it keeps and logs what it speaks.
package com.venus.library.tts

import android.content.Context
import com.venus.library.log.LogUtil
import com.venus.library.tts.config.Scene
import com.venus.library.tts.config.TtsConfig

object SpeechManager {
    private const val TAG = "SpeechManager"
    val spoken = mutableListOf<String>()

    fun init(context: Context, config: TtsConfig, onError: () -> Unit) = LogUtil.i(TAG, "init ${config.appId}")

    fun speak(text: String, scene: Scene, priority: Int = 0) {
        spoken += text
        LogUtil.i(TAG, "speak [$scene/$priority] $text")
    }

    fun clearBarrierForScene(scene: Scene) = LogUtil.i(TAG, "clear barrier $scene")

    fun stop() = LogUtil.i(TAG, "stop")

    fun release() = LogUtil.i(TAG, "release")
}
