/*
 * Fetches two configs through LxHttpUtil, taking the API from the injector on each use, so the
 * injector must have started first. The common config is written as a raw string into the "config"
 * preferences, and the STS reply sets the bucket name. Errors are ignored, a null body or bucket
 * name changes nothing, and onDone runs only on success.
 */
package com.torsavio.module.basecommon.config

import android.content.Context
import com.fenrano.api.AppConstants
import com.fenrano.api.Injector
import com.torsavio.module.basecommon.LxApi
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.baselibrary.config.EnvConfigManager
import com.venus.library.baselibrary.http.LxHttpUtil

object ConfigHelper {
    private val api get() = Injector.get(LxApi::class.java)

    /** Keeps the common config under its key. */
    fun loadConfig() {
        val context = BaseApplication.appContext
        LxHttpUtil.exec(api.getCommonConfig(), context, onSuccess = { body ->
            body?.let {
                context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                    .putString(AppConstants.ConfigKeys.COMMON_CONFIG_KEY, it.string()).apply()
            }
        }, onError = {}, onComplete = {})
    }

    /** Sets the OSS bucket name from the STS config, then runs onDone. */
    fun updateSts(onDone: (() -> Unit)? = null) {
        LxHttpUtil.exec(api.getStsConfig(), BaseApplication.appContext, onSuccess = { sts ->
            sts?.bucketName?.let { EnvConfigManager.ossBucketName = it }
            onDone?.invoke()
        }, onError = {}, onComplete = {})
    }
}
