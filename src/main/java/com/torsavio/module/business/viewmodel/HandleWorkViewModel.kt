/*
 * Changes the driver's work status on the server and loads the order in service, and reports each
 * result through LiveData. Results go out with postValue, which may be called from any thread.
 * Several posts made before the main thread runs deliver only the last one. requestHandleWork does
 * the status change, handleWork wraps it for location-driven calls, and getOrderDetail fetches the
 * current order.
 */
package com.torsavio.module.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenrano.api.UserManager
import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.request.WorkStatusRequest
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.torsavio.module.basecommon.utils.location.LocationHelper
import com.torsavio.module.business.ui.activity.MainActivity
import com.venus.library.baselibrary.http.LxHttpUtil
import com.venus.library.http.entity.VenusApiException

/**
 * Puts the driver online or offline and loads the order in service.
 */
class HandleWorkViewModel(private val api: LxApi) : ViewModel() {
    private val orderDetail = MutableLiveData<OrderEntity?>()
    private val next = MutableLiveData<Boolean>()
    private val network = MutableLiveData<VenusApiException>()
    private val startWorkDone = MutableLiveData<Boolean>()
    private val text = MutableLiveData<String>()

    /**
     * The getters hand out the mutable fields typed as read-only LiveData.
     */
    fun getOrderDetailResult(): LiveData<OrderEntity?> = orderDetail

    fun getResultNext(): LiveData<Boolean> = next

    fun getNetworkState(): LiveData<VenusApiException> = network

    fun getProcessStartWork(): LiveData<Boolean> = startWorkDone

    fun getResultText(): LiveData<String> = text

    /** With checkHealth and a pending health report, only the tip is posted. */
    fun requestHandleWork(activity: MainActivity, checkHealth: Boolean, online: Boolean, showLoading: Boolean) {
        if (checkHealth && UserManager.getInstance().getUserInfo().isHealthFlag) {
            text.postValue("请先完成健康上报再出车")
            return
        }
        if (showLoading) activity.showLoadingView()
        // Posts to the start-work stream only for calls that showed the loading view. Each of the
        // three callbacks below runs it.
        val done = { if (showLoading) startWorkDone.postValue(true) }
        // Sends 1 to go online and 0 to go offline. On success, UserManager's workingOnline or
        // workingOffline runs first, then next gets the new state and text gets a tip. An error is
        // wrapped as code -1 with its message.
        LxHttpUtil.exec(api.changeWorkStatus(WorkStatusRequest(if (online) 1 else 0)), activity, onSuccess = {
            if (online) UserManager.getInstance().workingOnline() else UserManager.getInstance().workingOffline()
            next.postValue(online)
            text.postValue(if (online) "出车成功，开始听单" else "已收车")
            done()
        }, onError = {
            network.postValue(VenusApiException(-1, it.msg))
            done()
        }, onComplete = {
            network.postValue(it)
            done()
        })
    }

    /** Online with location when true, offline when false. */
    fun handleWork(activity: MainActivity, enableLocation: Boolean) {
        // Location starts before the request, and only when going online. Neither the health check
        // nor the loading view applies here.
        if (enableLocation) LocationHelper.getInstance().lxLocation()
        requestHandleWork(activity, false, enableLocation, false)
    }

    fun getOrderDetail(activity: MainActivity) {
        // Skips the request when no order is in service. The error and completion callbacks do
        // nothing, so only a success posts.
        if (UserManager.getInstance().getOnServiceOrder() == null) return
        LxHttpUtil.exec(api.currentOrders(), activity, onSuccess = { orderDetail.postValue(it) }, onError = {}, onComplete = {})
    }
}
