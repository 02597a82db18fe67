/*
 * When the app starts, the Application creates the injector's modules, registers two activity
 * lifecycle callbacks and maps four login routes to their activities. Injector.start runs right
 * after the base onCreate and before any activity exists, so activities can take their objects
 * from the injector.
 */
package com.talrivan.driver

import com.fenrano.api.Injector
import com.torsavio.module.business.toptip.AppLifecycleMonitor
import com.torsavio.module.login.LoginCodeActivity
import com.torsavio.module.login.LoginMobileActivity
import com.torsavio.module.login.LoginPermissionActivity
import com.torsavio.module.login.RegisterActivity
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.baselibrary.utils.RouterUtil
import com.venus.library.util.app.ActivityLifecycleManager

class DriverApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        Injector.start(this, modules)
        registerActivityLifecycleCallbacks(ActivityLifecycleManager)
        registerActivityLifecycleCallbacks(AppLifecycleMonitor())
        RouterUtil.register("/login/mobile", LoginMobileActivity::class.java)
        RouterUtil.register("/login/code", LoginCodeActivity::class.java)
        RouterUtil.register("/login/permission", LoginPermissionActivity::class.java)
        RouterUtil.register("/login/register", RegisterActivity::class.java)
    }
}
