// Stand-in for the venus permission library's page (outside code): a plain page.
package com.venus.library.permission

import android.app.Activity

class PermissionActivity : Activity()
