// Stand-in for the venus base library's environment settings (outside code).
package com.venus.library.baselibrary.config

object EnvConfigManager {
    var ossBucketName = ""
}
