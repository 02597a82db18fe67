/*
 * Keeps at most one overlay view on screen for the whole process, stored in window. addWindow
 * builds a text label on the application context and adds it through WindowManager. removeWindow
 * takes the label off and clears the field, so a later add works only after a remove.
 */
package com.torsavio.module.business.ui.window

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.torsavio.module.business.R
import com.torsavio.module.business.ui.activity.MainActivity

/** The overlay window shown in the background (with overlay permission); a tap brings the main page back. */
object FloatingWindow {
    private var window: View? = null

    fun addWindow(context: Context) {
        // Returns early when a window is already shown or overlay permission is missing, so
        // repeated calls add nothing.
        if (window != null || !Settings.canDrawOverlays(context)) return
        val app = context.applicationContext
        val view = TextView(app)
        view.text = app.getString(R.string.app_name)
        view.setTextColor(Color.WHITE)
        view.setBackgroundColor(Color.rgb(25, 118, 210))
        view.setPadding(24, 24, 24, 24)
        view.setOnClickListener {
            // NEW_TASK is needed to start an activity from a non-activity context.
            // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking another
            // one.
            app.startActivity(Intent(app, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        }
        // Not focusable, so key input still reaches whatever lies below the overlay.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        app.getSystemService(WindowManager::class.java).addView(view, params)
        window = view
    }

    /**
     * When no window is shown, this only clears the field.
     */
    fun removeWindow(context: Context) {
        window?.let { context.applicationContext.getSystemService(WindowManager::class.java).removeView(it) }
        window = null
    }
}
