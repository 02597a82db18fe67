/*
 * Observes the permission live data forever once lxLocation is called. The first true value
 * requests GPS updates every two seconds on the main looper, and the started flag stops later true
 * values from asking again. Each fix, and each disabled provider, becomes a GPS state broadcast.
 * onDestroy drops the observer and the updates and clears the flag, so a later lxLocation starts
 * over.
 */
package com.torsavio.module.basecommon.utils.location

import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.Observer
import com.fenrano.api.AppConstants
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.log.LogUtil

/** GPS updates once the permissions are held, broadcast as GPS states: 3 fix, 4 weak fix, 5 provider off. */
object LocationHelper : LocationListener, Observer<Boolean> {
    /** Fixes less accurate than this many metres are weak. */
    private const val WEAK_ACCURACY_METERS = 50f
    private var started = false
    private val locationManager get() = BaseApplication.appContext.getSystemService(LocationManager::class.java)

    fun getInstance() = this

    fun lxLocation() = LocationLiveDataHolder.getInstance().getPermissionLiveData().observeForever(this)

    override fun onChanged(value: Boolean) {
        // False and repeated true values are ignored; a SecurityException leaves started false, so
        // the next true value tries again.
        if (!value || started) return
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000L, 0f, this, Looper.getMainLooper())
            started = true
        } catch (e: SecurityException) {
            LogUtil.e(e)
        }
    }

    /**
     * An accuracy of exactly 50 metres still counts as normal; 50.1 is weak.
     */
    override fun onLocationChanged(location: Location) =
        broadcast(if (location.accuracy <= WEAK_ACCURACY_METERS) AppConstants.SourceTypes.GPS_NORMAL else AppConstants.SourceTypes.GPS_WEAK)

    override fun onProviderDisabled(provider: String) = broadcast(AppConstants.SourceTypes.GPS_ERROR)

    override fun onProviderEnabled(provider: String) {}

    private fun broadcast(state: Int) = BaseApplication.appContext.sendBroadcast(
        Intent(AppConstants.ActionNames.GPS_SIGNAL_CHANGED_ACTION).putExtra(AppConstants.SourceTypes.GPS_KEY, state)
    )

    fun onDestroy() {
        LocationLiveDataHolder.getInstance().getPermissionLiveData().removeObserver(this)
        locationManager.removeUpdates(this)
        started = false
    }
}
