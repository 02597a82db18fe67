/*
 * A single shared instance reads the music stream's volume and broadcasts whether it is low.
 */
package com.fenrano.api

import android.content.Intent
import android.media.AudioManager
import com.venus.library.baselibrary.base.BaseApplication

class VolumeChecker private constructor() {
    /** Broadcasts 7 when the music volume is under a third of its maximum, else 6. */
    fun checkVolume() {
        val context = BaseApplication.appContext
        val audio = context.getSystemService(AudioManager::class.java)
        // Multiplying instead of dividing keeps the integer math exact: with a maximum of 15,
        // volume 4 gives 12 < 15 and is low, while volume 5 gives 15 and is normal.
        val low = audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 3 < audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        context.sendBroadcast(
            Intent(AppConstants.ActionNames.MEDIA_VOLUME_CHANGED_ACTION)
                .putExtra(AppConstants.SourceTypes.VOLUME_KEY, if (low) AppConstants.SourceTypes.VOLUME_LOW else AppConstants.SourceTypes.VOLUME_NORMAL)
        )
    }

    companion object {
        val instance = VolumeChecker()
    }
}
