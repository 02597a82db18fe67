/*
 * Tracks the app's activities to find app start/end and foreground/background changes, and feeds
 * network, GPS and volume changes into OverlayTipManager. Two counters, guarded by
 * synchronized(this), drive this: the first created activity registers a network callback and a
 * broadcast receiver, and the last destroyed one unregisters them. The first started activity
 * marks a foreground entry and the last stopped one a background entry. Each event is delivered on
 * the UI thread of ActivityLifecycleManager's last alive activity. On each foreground entry the
 * code also checks the network, and for most screens it checks the volume, the GPS switch and the
 * location permissions, showing blocking dialogs whose close button ends the process.
 */
package com.torsavio.module.business.toptip

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Process

import androidx.annotation.RequiresApi

import com.fenrano.api.AppConstants.ActionNames
import com.fenrano.api.AppConstants.SourceTypes
import com.fenrano.api.VolumeChecker
import com.torsavio.module.basecommon.utils.location.LocationLiveDataHolder
import com.torsavio.module.business.ui.activity.SplashActivity
import com.torsavio.module.business.webview.WebViewActivity
import com.venus.library.baselibrary.constants.GlobalConstant
import com.venus.library.baselibrary.utils.BuglyUtil
import com.venus.library.baselibrary.utils.RouterUtil
import com.venus.library.location.common.util.LocationUtil
import com.venus.library.log.LogUtil
import com.venus.library.permission.PermissionActivity
import com.venus.library.takephoto.TakePhotoActivity
import com.venus.library.util.app.ActivityLifecycleManager
import com.venus.library.util.device.IntentUtil
import com.venus.library.util.device.NetworkUtil

import org.greenrobot.eventbus.EventBus

import kotlin.system.exitProcess

class AppLifecycleMonitor : Application.ActivityLifecycleCallbacks {
  private val logTag = "TopTipActivityLifecycle"
  /**
   * Activities created but not yet destroyed; it decides, together with ActivityLifecycleManager's
   * stack, when the callback and receiver are registered and removed.
   */
  private var activityCount = 0
  /**
   * Activities started but not stopped. Only the 0→1 and 1→0 edges count: A starts (1,
   * foreground), B starts (2), A stops (1), B stops (0, background), so moving between screens
   * fires nothing.
   */
  private var startedCount = 0
  private var connectivityManager: ConnectivityManager? = null

  /**
   * Registered as the default-network callback on N and above, or for an internet request over
   * Wi-Fi or cellular on Lollipop to M.
   */
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  private val networkCallback = object : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
      super.onAvailable(network)
      // The tip goes to the most recently alive activity and is dropped if there is none;
      // runOnUiThread moves the view work off the callback thread.
      ActivityLifecycleManager.getLastAliveActivity()?.let {
        it.runOnUiThread {
          OverlayTipManager.getInstance().handleStatus(it, SourceTypes.NETWORK_NORMAL)
        }
      }
    }

    // Losing one network does not mean being offline, so availability is checked again; losing
    // Wi-Fi while cellular still works reports NETWORK_NORMAL.
    override fun onLost(network: Network) {
      super.onLost(network)
      ActivityLifecycleManager.getLastAliveActivity()?.let {
        it.runOnUiThread {
          if (!NetworkUtil.isNetworkAvailable(it)) {
            OverlayTipManager.getInstance().handleStatus(it, SourceTypes.NETWORK_ERROR)
          } else {
            OverlayTipManager.getInstance().handleStatus(it, SourceTypes.NETWORK_NORMAL)
          }
        }
      }
    }
  }

  private val toptipReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // The GPS and media-volume broadcasts carry a state code in an extra that is passed straight
      // to handleStatus, falling back to the normal state when it is absent. VOLUME_CHANGED only
      // asks VolumeChecker to check again.
      when (intent.action) {
        ActionNames.GPS_SIGNAL_CHANGED_ACTION -> {
          ActivityLifecycleManager.getLastAliveActivity()?.let {
            it.runOnUiThread {
              OverlayTipManager.getInstance().handleStatus(it, intent.getIntExtra(SourceTypes.GPS_KEY, SourceTypes.GPS_NORMAL))
            }
          }
        }
        ActionNames.MEDIA_VOLUME_CHANGED_ACTION -> {
          ActivityLifecycleManager.getLastAliveActivity()?.let {
            it.runOnUiThread {
              OverlayTipManager.getInstance().handleStatus(it, intent.getIntExtra(SourceTypes.VOLUME_KEY, SourceTypes.VOLUME_NORMAL))
            }
          }
        }
        ActionNames.VOLUME_CHANGED_ACTION -> {
          VolumeChecker.instance.checkVolume()
        }
      }
    }
  }

  override fun onActivityPaused(activity: Activity) {

  }

  override fun onActivityResumed(activity: Activity) {

  }

  override fun onActivityStarted(activity: Activity) {
    synchronized(this) {
      // The test runs before the increment, so only the first started activity enters this branch.
      if (startedCount == 0) {
        LogUtil.i(logTag, "后台进入前台")
        BuglyUtil.startCrashReport()
        GlobalConstant.setAppForeground(true)
        EventBus.getDefault().post(ForegroundEvent(true))
        checkLocationState(activity)
      }
      startedCount++
    }
  }

  /**
   * Teardown needs both the counter at zero and no alive activity reported by
   * ActivityLifecycleManager.
   */
  override fun onActivityDestroyed(activity: Activity) {
    synchronized(this) {
      activityCount--
      if (activityCount == 0 && ActivityLifecycleManager.getLastAliveActivity() == null) {
        LogUtil.i(logTag, "APP结束")
        unregisterConnectivityAndReceiver(activity.applicationContext)
      }
    }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    synchronized(this) {
      // Registration needs a zero counter and exactly one activity on the alive stack; the counter
      // rises afterwards, so later creations skip it.
      if (activityCount == 0 && ActivityLifecycleManager.getAliveActivityStack().size == 1) {
        LogUtil.i(logTag, "APP启动")
        registerConnectivityAndReceiver(activity.applicationContext)
      }
      activityCount++
    }
  }

  override fun onActivityStopped(activity: Activity) {
    synchronized(this) {
      // Decrement first, so the activity whose stop brings the count to zero posts the background
      // event.
      startedCount--
      if (startedCount == 0) {
        LogUtil.i(logTag, "前台进入后台")
        BuglyUtil.closeCrashReport()
        GlobalConstant.setAppForeground(false)
        EventBus.getDefault().post(ForegroundEvent(false))
      }
    }
  }

  /**
   * Posted on the default EventBus at each foreground and background edge.
   */
  class ForegroundEvent(var isForeground: Boolean)

  /**
   * The network tip is refreshed for every activity. The volume, GPS and permission checks are
   * skipped for the listed screens, matched by simple class name, with the login routes resolved
   * through RouterUtil postcards.
   */
  private fun checkLocationState(activity: Activity) {
    activity.let {
      it.runOnUiThread {
        if (!NetworkUtil.isNetworkAvailable(it)) {
          OverlayTipManager.getInstance().handleStatus(it, SourceTypes.NETWORK_ERROR)
        }else{
          OverlayTipManager.getInstance().handleStatus(it, SourceTypes.NETWORK_NORMAL)
        }
      }

      // 以下页面不做GPS及定位权限检测
      val activitiesNoActivateMonitor = arrayOf(
        RouterUtil.getPostcard("/login/mobile").destination.simpleName,
        RouterUtil.getPostcard("/login/code").destination.simpleName,
        RouterUtil.getPostcard("/login/permission").destination.simpleName,
        RouterUtil.getPostcard("/login/register").destination.simpleName,
        PermissionActivity::class.java.simpleName,
        TakePhotoActivity::class.java.simpleName,
        SplashActivity::class.java.simpleName,
        WebViewActivity::class.java.simpleName
      )

      if (!activitiesNoActivateMonitor.contains(it.javaClass.simpleName)) {
        VolumeChecker.instance.checkVolume()
        if (LocationUtil.gpsIsOpen(it)) {
          var isHavePermission = true
          // Runtime permissions exist only from M; below that, isHavePermission stays true.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in LocationUtil.setupPermissions(false)) {
              // The first denied permission shows a single non-cancelable dialog and stops the
              // loop, so each foreground entry shows at most one permission dialog.
              if (it.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder(it)
                  .setMessage("请开启定位权限，否则功能无法正常使用")
                  .setPositiveButton("确定") { _, _ -> IntentUtil.gotoPermissionSettings(it) }
                  .setNegativeButton("关闭") { _, _ ->
                    it.finish()
                    exitApp()
                  }
                  .setCancelable(false)
                  .create()
                  .show()
                isHavePermission = false
                break
              }
            }
          }
          // Only when every permission is held is true posted to the shared permission LiveData.
          if (isHavePermission) {
            LocationLiveDataHolder.getInstance().getPermissionLiveData().postValue(true)
          }
        } else {
          // GPS off: "确定" opens the GPS settings, and "关闭" finishes the activity and ends the
          // process.
          AlertDialog.Builder(it)
            .setMessage("请打开GPS开关，否则功能无法正常使用")
            .setPositiveButton("确定") { _, _ -> IntentUtil.openGpsSettings(it) }
            .setNegativeButton("关闭") { _, _ ->
              it.finish()
              exitApp()
            }
            .setCancelable(false)
            .create()
            .show()
        }
      }
    }
  }

  private fun registerConnectivityAndReceiver(context: Context) {
    try {
      // Below Lollipop no network callback is registered and connectivityManager stays null, so
      // only the broadcast receiver works.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        //注册网络变化监听 android7.0以上
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        //注册网络变化监听 androidL以上
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder()
          .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
          .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
          .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
          .build()
        connectivityManager?.registerNetworkCallback(request, networkCallback)
      }
      val intentFilter = IntentFilter()
      intentFilter.addAction(ActionNames.GPS_SIGNAL_CHANGED_ACTION)
      intentFilter.addAction(ActionNames.MEDIA_VOLUME_CHANGED_ACTION)
      intentFilter.addAction(ActionNames.VOLUME_CHANGED_ACTION)
      // The receiver is registered on the application context, which is the same context used to
      // unregister it.
      context.registerReceiver(toptipReceiver, intentFilter)
    } catch (exp: Exception) {
      LogUtil.e(exp)
    }
  }

  private fun unregisterConnectivityAndReceiver(context: Context) {
    try {
      // unregisterReceiver throws if the receiver was never registered; the catch logs that.
      connectivityManager?.unregisterNetworkCallback(networkCallback)
      context.unregisterReceiver(toptipReceiver)
    } catch (exp: Exception) {
      LogUtil.e(exp)
    }
  }

  /**
   * 退出App
   */
  private fun exitApp() {
    // exitProcess(0) follows killProcess.
    Process.killProcess(Process.myPid())
    exitProcess(0)
  }
}
