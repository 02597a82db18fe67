// Stand-in for the venus location library's checks (outside code).
package com.venus.library.location.common.util

import android.Manifest
import android.content.Context
import android.location.LocationManager

object LocationUtil {
    fun gpsIsOpen(context: Context) =
        context.getSystemService(LocationManager::class.java).isProviderEnabled(LocationManager.GPS_PROVIDER)

    @JvmStatic
    fun setupPermissions(background: Boolean): Array<String> {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return if (background) permissions + Manifest.permission.ACCESS_BACKGROUND_LOCATION else permissions
    }
}
