/*
 * Holds the app's shared keys and codes as nested interfaces whose companion objects carry the
 * values, so callers read them as, for example, AppConstants.SourceTypes.GPS_KEY. Most members are
 * compile-time constants. The two ConfigKeys field names are the exception: they are private vars
 * reachable only through their getters.
 */
package com.fenrano.api

object AppConstants {
    /**
     * The integer codes run 1 to 7 with no gaps, grouped by source, so each value is distinct
     * across network, GPS and volume. The two string keys sit beside them in the same object.
     */
    interface SourceTypes {
        companion object {
            const val NETWORK_NORMAL = 1
            const val NETWORK_ERROR = 2
            const val GPS_NORMAL = 3
            const val GPS_WEAK = 4
            const val GPS_ERROR = 5
            const val VOLUME_NORMAL = 6
            const val VOLUME_LOW = 7
            const val GPS_KEY = "gps"
            const val VOLUME_KEY = "volume"
        }
    }

    interface NaviTags {
        companion object {
            const val TAG = "NAVI_TAG"
        }
    }

    interface MapAppPackages {
        companion object {
            const val BAIDU_PACKAGE = "com.baidu.BaiduMap"
            const val AUTONAVI_PACKAGE = "com.autonavi.minimap"
        }
    }

    /**
     * The four codes are consecutive, 1101 to 1104, and carry no meaning within this object beyond
     * their values.
     */
    interface ResultCodes {
        companion object {
            const val CODE_1101 = 1101
            const val CODE_1102 = 1102
            const val CODE_1103 = 1103
            const val CODE_1104 = 1104
        }
    }

    interface ConfigKeys {
        companion object {
            /**
             * Unlike its const neighbours, this value is held in a private var and read only
             * through getHomeAddress().
             */
            private var HOME_ADDRESS_FIELD = "homeAddress"
            fun getHomeAddress() = HOME_ADDRESS_FIELD
            private var LOCATION_FIELD = "location"
            fun getLocation() = LOCATION_FIELD
            const val NEW_MESSAGE_KEY = "new_message"
            const val ENV_KEY = "env"
            const val USER_KEY = "user"
            const val P_S_KEY = "p_s"
            const val BILL_CONFIG_KEY = "bill_config"
            const val COMMON_CONFIG_KEY = "common_config"
            const val NAV_SETTING_CONFIG_KEY = "nav_setting_config"
            const val HEALTH_REPORT_PROMPT_KEY = "PROMPT_HEALTH_REPORT"
            const val HEALTH_COMMITMENT_PROMPT_KEY = "PROMPT_HEALTH_COMMITMENT"
            const val BUCKET_A_KEY = "b_a"
            const val BUCKET_B_KEY = "b_b"
            const val WINDOW_TIP_DATE_KEY = "WINDOW_TIP_DATE"
            const val WINDOW_X_KEY = "WINDOW_X"
            const val WINDOW_Y_KEY = "WINDOW_Y"
            const val N_S_KEY = "n_s"
        }
    }

    interface ActionNames {
        companion object {
            const val MEDIA_VOLUME_CHANGED_ACTION = "cn.skio.ldcx.driver.action.media_volume_changed"
            /**
             * This is the Android system broadcast action string, whereas the other two actions
             * sit under an app-specific prefix.
             */
            const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
            const val GPS_SIGNAL_CHANGED_ACTION = "cn.skio.ldcx.driver.action.gps_signal_changed"
        }
    }

    /**
     * The modes are the plain integers 0, 1 and 2 in order.
     */
    interface ModeValues {
        companion object {
            const val MODE_0 = 0
            const val MODE_1 = 1
            const val MODE_2 = 2
        }
    }
}
