// Stand-in for the venus trip recorder; its storage server too: an upload moves the file.
package com.venus.library.recoder

import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.log.LogUtil
import java.io.File

object AudioRecorderManager {
    fun getInstance() = this

    /** Uploads every recorded trip file whose name is not in exclude. */
    fun uploadAllAudio(exclude: List<String>) {
        val files = BaseApplication.appContext.filesDir
        val uploaded = File(files, "audio_uploaded").apply { mkdirs() }
        File(files, "audio").listFiles()?.filter { it.name !in exclude }?.forEach {
            if (it.renameTo(File(uploaded, it.name))) LogUtil.i("AudioRecorderManager", "uploaded ${it.name}")
        }
    }
}
