// Stand-ins for the venus util library's device helpers (outside code).
package com.venus.library.util.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings

object NetworkUtil {
    fun isNetworkAvailable(context: Context) =
        context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
}

object IntentUtil {
    @JvmStatic
    fun gotoPermissionSettings(activity: Activity) = activity.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    )

    @JvmStatic
    fun openGpsSettings(activity: Activity) = activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}
