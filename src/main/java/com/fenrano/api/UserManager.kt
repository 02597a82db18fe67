/*
 * Holds one UserEntity and the order in service for the whole process. The status setters write
 * the entity's work status, and saving an order also sets ON_SERVICE. clearOrderInfo drops only
 * the order and leaves the status as it was, while clearAll replaces the entity, so a caller still
 * holding an earlier getUserInfo result keeps the old object.
 */
package com.fenrano.api

import com.torsavio.module.basecommon.response.order.OrderEntity
import com.venus.library.baselibrary.entity.UserEntity
import com.venus.library.baselibrary.entity.UserEntity.WorkStatus

/**
 * The signed-in driver's state: work status, flags and the order in service.
 */
object UserManager {
    private var userInfo = UserEntity()
    private var onServiceOrder: OrderEntity? = null

    @JvmStatic
    fun getInstance() = this

    fun getUserInfo() = userInfo

    fun getWorkStatus(): WorkStatus = userInfo.workStatus

    fun workingOnline() {
        userInfo.workStatus = WorkStatus.ONLINE
    }

    fun workingOffline() {
        userInfo.workStatus = WorkStatus.OFFLINE
    }

    fun unknownPassive() {
        userInfo.workStatus = WorkStatus.UNKNOWN_PASSIVE
    }

    /** The status that only the presenter sets, after an order ends. */
    fun workingPresenter() {
        userInfo.workStatus = WorkStatus.UNKNOWN_INITIATIVE
    }

    fun saveOnServiceOrder(order: OrderEntity) {
        onServiceOrder = order
        userInfo.workStatus = WorkStatus.ON_SERVICE
    }

    fun getOnServiceOrder() = onServiceOrder

    fun clearOrderInfo() {
        onServiceOrder = null
    }

    fun setHealthFlag(flag: Boolean) {
        userInfo.isHealthFlag = flag
    }

    fun clearAll() {
        userInfo = UserEntity()
        onServiceOrder = null
    }
}
