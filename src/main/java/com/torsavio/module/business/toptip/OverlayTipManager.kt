/*
 * A singleton that shows status tips in one activity at a time. Network states open or close the
 * activity's own dialog when it is a SkioActivity. GPS and volume states share one banner,
 * inflated into the activity's decor view just below the status bar. currentState records which
 * banner tip is showing; GPS tips win, so volume states can neither replace nor clear a GPS
 * banner, and GPS_NORMAL leaves a low-volume banner up. It holds views and has no locking, so
 * calls belong on the main thread.
 */
package com.torsavio.module.business.toptip

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenrano.api.AppConstants.SourceTypes
import com.fenrano.api.StatusBarUtil
import com.torsavio.module.business.R
import com.venus.library.baselibrary.base.SkioActivity

class OverlayTipManager private constructor() {
  companion object {
    private val instanceLazy = lazy { OverlayTipManager() }
    fun getInstance() = instanceLazy.value
  }

  /**
   * -1 means no banner state.
   */
  private var currentState = -1
  private var attachedActivity: Activity? = null
  private var rootLayout: FrameLayout? = null
  private var overlayView: View? = null
  private var messageView: TextView? = null

  // 1/2: 网络正常/异常, 3/4/5: GPS正常/弱/异常, 6/7: 音量正常/过低
  fun handleStatus(activity: Activity, state: Int) {
    when (state) {
      SourceTypes.NETWORK_NORMAL -> {
        dismissNetworkError(activity)
      }
      SourceTypes.NETWORK_ERROR -> {
        showNetworkError(activity)
      }
      SourceTypes.GPS_NORMAL -> {
        // A low-volume banner stays; any other state is cleared along with the banner.
        if (currentState == SourceTypes.VOLUME_LOW) return
        currentState = -1
        removeOverlay()
      }
      SourceTypes.GPS_WEAK -> {
        currentState = SourceTypes.GPS_WEAK
        showOverlay(activity, activity.getString(R.string.overlay_tip_weak_gps))
      }
      SourceTypes.GPS_ERROR -> {
        currentState = SourceTypes.GPS_ERROR
        showOverlay(activity, activity.getString(R.string.overlay_tip_error_gps))
      }
      SourceTypes.VOLUME_NORMAL -> {
        // With GPS_WEAK showing, VOLUME_LOW is ignored; once GPS_NORMAL resets the state to -1,
        // the next VOLUME_LOW is shown.
        if (!canReplaceCurrent()) return
        currentState = -1
        removeOverlay()
      }
      SourceTypes.VOLUME_LOW -> {
        if (!canReplaceCurrent()) return
        currentState = SourceTypes.VOLUME_LOW
        showOverlay(activity, activity.getString(R.string.overlay_tip_low_volume))
      }
    }

  }

  private fun canReplaceCurrent(): Boolean {
    return currentState != SourceTypes.GPS_WEAK && currentState != SourceTypes.GPS_ERROR
  }

  private fun showNetworkError(activity: Activity) {
    if (activity is SkioActivity && !activity.isFinishing) {
      activity.showNetworkErrorDialog()
    }
  }

  private fun showOverlay(activity: Activity, message: String) {
    // A different activity detaches the banner from the old decor view so it can be rebuilt in the
    // new one, while the same activity just gets new text.
    if (attachedActivity != activity) {
      removeOverlay()
    }
    attachedActivity = activity
    if (rootLayout == null) {
      val decorView = activity.window.decorView as FrameLayout
      overlayView = View.inflate(activity, R.layout.overlay_window_message, null)
      messageView = overlayView?.findViewById(R.id.tv_message)
      val statusBarHeight = StatusBarUtil.getStatusBarHeight(activity)
      // The height equals the status-bar height, and the equal top margin places the banner
      // directly under the status bar.
      val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
      lp.topMargin = statusBarHeight
      overlayView?.layoutParams = lp
      decorView.addView(overlayView)
      rootLayout = decorView
    }
    messageView?.text = message
  }

  private fun dismissNetworkError(activity: Activity) {
    if (activity is SkioActivity && !activity.isFinishing) {
      activity.dismissNetworkDialog()
    }
  }

  /**
   * Clearing every reference makes the next showOverlay inflate afresh; nothing happens if no
   * banner is attached.
   */
  private fun removeOverlay() {
    rootLayout?.let {
      it.removeView(overlayView)
      overlayView = null
      messageView = null
      rootLayout = null
      attachedActivity = null
    }
  }

  /**
   * Removes the banner but leaves currentState unchanged.
   */
  fun hide() {
    removeOverlay()
  }
}
