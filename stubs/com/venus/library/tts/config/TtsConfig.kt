// Stand-in for the venus speech library's settings (outside code).
package com.venus.library.tts.config

data class TtsConfig(val appId: String, val appKey: String, val appSecret: String, val sn: String, val debug: Boolean)

enum class Scene { Navigation, Application, Push }
