// Stand-in for the venus photo library's page (outside code): a plain page.
package com.venus.library.takephoto

import android.app.Activity

class TakePhotoActivity : Activity()
