/*
 * Runs the driver home screen for MainActivity. attach binds a HandleWorkViewModel, starts
 * location and TCP lifecycle binding, fires several one-shot LxHttpUtil requests, and then, on a
 * background executor, starts the foreground service and registers with EventBus; detach tears
 * these down. Main-thread EventBus subscribers react to client IDs, home data,
 * foreground/background switches, main actions, cancelled orders, system messages and TCP binding,
 * mostly by refreshing the activity or requesting work again. Work status and the in-service order
 * live in UserManager, which most handlers read or write. A found in-service order opens one
 * non-cancelable restore dialog, and audio upload starts only while audioUploaded is still false.
 */
package com.fenrano.api

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle

import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.config.ConfigHelper
import com.torsavio.module.basecommon.entity.MessageEntity
import com.torsavio.module.basecommon.event.DriverClientId
import com.torsavio.module.basecommon.event.HomePageDataEvent
import com.torsavio.module.basecommon.event.MainAction
import com.torsavio.module.basecommon.event.OrderCancelledEvent
import com.torsavio.module.basecommon.event.OrderCancelledProcessingEvent
import com.torsavio.module.basecommon.event.SystemMsgEvent
import com.torsavio.module.basecommon.event.TcpBindSuccessEvent
import com.torsavio.module.basecommon.event.UnReadMsgUpdate
import com.torsavio.module.basecommon.request.UpdateDriverClientRequest
import com.torsavio.module.basecommon.response.driver.DriverProtocolResponse
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.torsavio.module.basecommon.service.ApiServiceSyncProvider
import com.torsavio.module.basecommon.tcp.TcpUtil
import com.torsavio.module.basecommon.utils.location.LocationHelper
import com.torsavio.module.business.R
import com.torsavio.module.business.service.CheckOrderStatusIntentService
import com.torsavio.module.business.service.ForegroundService
import com.torsavio.module.business.toptip.AppLifecycleMonitor
import com.torsavio.module.business.toptip.OverlayTipManager
import com.torsavio.module.business.ui.activity.MainActivity
import com.torsavio.module.business.ui.window.FloatingWindow
import com.torsavio.module.business.viewmodel.HandleWorkViewModel
import com.dorrenor.widget.toast.LxToast
import com.dorrenor.widget.toast.ToastUtil
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.baselibrary.cache.BuildInfoCacheModel
import com.venus.library.baselibrary.config.EnvConfigManager
import com.venus.library.baselibrary.entity.UserEntity.WorkStatus
import com.venus.library.baselibrary.event.NoticeDriveEvent
import com.venus.library.baselibrary.http.LxHttpUtil
import com.venus.library.baselibrary.utils.GlobalTool
import com.venus.library.baselibrary.utils.JumpUtil
import com.venus.library.log.LogUtil
import com.venus.library.recoder.AudioRecorderManager
import com.venus.library.tts.SpeechManager
import com.venus.library.tts.config.Scene
import com.venus.library.tts.config.TtsConfig
import com.venus.library.util.app.ActivityLifecycleManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * activity is assigned in the init block at the end of the class; api supplies every request call
 * made here.
 */
class MainPresenter(activity: MainActivity, val api: LxApi) {
    var activity: MainActivity
    /**
     * Null until attach calls bindViewModel, so every viewModel?. call made before then does
     * nothing.
     */
    private var viewModel: HandleWorkViewModel? = null
    /**
     * Set only by onReceiveFront: true after a switch to background, false after a switch to
     * foreground.
     */
    private var inBackground = false
    /**
     * The single restore dialog. It is kept so that a second restore request does not stack
     * another dialog, and so orderCancelled can dismiss it.
     */
    private var orderDialog: AlertDialog? = null
    /**
     * Set by uploadAudio; once true, checkAndUpload starts no further upload.
     */
    private var audioUploaded = false

    /**
     * Builds the TtsConfig from four build-info keys plus a false flag. The failure callback is
     * wrapped in runOnUiThread because a toast must be shown from the main thread.
     */
    private fun initTts(activity: MainActivity){
        val ttsConfig = TtsConfig(
            BuildInfoCacheModel.getInstance().getBuildInfo("TTS_APP_ID"),
            BuildInfoCacheModel.getInstance().getBuildInfo("TTS_APP_KEY"),
            BuildInfoCacheModel.getInstance().getBuildInfo("TTS_APP_SECRET"),
            BuildInfoCacheModel.getInstance().getBuildInfo("TTS_SN"),
            false
        )

        SpeechManager.init(activity, ttsConfig) {
            activity.runOnUiThread {
                ToastUtil.showToast("语音播放功能异常，请重启APP重试")
            }
        }
    }


    /**
     * Calls requestHandleWork with (false, true, false), skipping the secure-protocol check that
     * checkProtocolAndStart makes; checkProtocolAndStart passes true as the first flag.
     */
    private fun startWorkDirectly(activity: MainActivity) {
        viewModel?.requestHandleWork(activity, false, true, false)
    }

    /**
     * Runs on the executor submitted in attach. Because greenrobot EventBus throws when an object
     * is registered twice, ApiServiceSyncProvider is registered only when it is not already
     * registered.
     */
    private fun initialize(activity: MainActivity) {
        ForegroundService.start(activity)
        BackgroundTaskManager.start()
        EventBus.getDefault().register(this)
        if (!EventBus.getDefault().isRegistered(ApiServiceSyncProvider)) {
            EventBus.getDefault().register(ApiServiceSyncProvider)
        }
        initTts(activity)
    }

    /**
     * Sticky, so a DriverClientId posted before this presenter registered is still delivered on
     * registration. A null clientId sends nothing. All callbacks are empty, so failures are
     * ignored.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    fun getuiClientId(driverClientId: DriverClientId){
        driverClientId.clientId?.let {
            val request = UpdateDriverClientRequest(clientId = it)
            LxHttpUtil.exec(api.updateDriverClientId(request), activity, onSuccess = {

                }, onError = {
                }, onComplete = {

                })
        }
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    fun homePageDataReceiver(event: HomePageDataEvent) {
        loadTodaySummary()
    }

    /**
     * Starts work through startWorkDirectly, without the protocol check.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    fun noticeDrive(event: NoticeDriveEvent) {
        startWorkDirectly(activity)
    }

    /**
     * Marks a new message on the stored user and then refreshes both message indicators on the
     * activity.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageReceived(messageEntity: MessageEntity) {
        activity.refreshMessageState()
        UserManager.getInstance().getUserInfo().setNewMessageType(true)
        activity.updateMessageTip()
    }

    /**
     * On foreground, removes the floating window and clears the speech barrier for
     * Scene.Navigation. On background, speaks a tip only for ONLINE or ON_SERVICE. The floating
     * window is added for every status.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceiveFront(mFrontBackstage: AppLifecycleMonitor.ForegroundEvent) {
        if (mFrontBackstage.isForeground) {
            LogUtil.i(TAG, "app从后台切到前台")
            inBackground = false
            AppForegroundHandler.onForeground()
            FloatingWindow.removeWindow(activity)
            SpeechManager.clearBarrierForScene(Scene.Navigation)
        } else {
            LogUtil.i(TAG, "app从前台切到后台")
            inBackground = true
            when (UserManager.getInstance().getWorkStatus()) {
                WorkStatus.ONLINE -> {
                    SpeechManager.speak(BaseApplication.appContext.getString(R.string.str_switch_to_background_online_tips), Scene.Application)
                }

                WorkStatus.ON_SERVICE -> {
                    SpeechManager.speak(BaseApplication.appContext.getString(R.string.str_switch_to_background_on_service_tips), Scene.Application)
                }

                else -> {
                }
            }
            FloatingWindow.addWindow(activity)
        }
    }

    /**
     * ACTION_START goes through the protocol check. ACTION_START_DIRECTLY and ACTION_STOP first
     * show the loading view. STOP calls startWork with enableLocation false. Any other action is
     * ignored.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceiveMainAction(mMainAction: MainAction) {
        when (mMainAction.action) {
            MainAction.Action.ACTION_START_DIRECTLY -> {
                refreshActivity()
                startWorkDirectly(activity)
            }

            MainAction.Action.ACTION_START -> {
                checkProtocolAndStart(activity)
            }

            MainAction.Action.ACTION_STOP -> {
                refreshActivity()
                startWork(activity, false)
            }

            else -> {}
        }
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    fun onUnReadMsgUpdate(event: UnReadMsgUpdate) {
        activity.updateUnreadCount()
    }

    /**
     * Acts only when the order status is outside 1–4 and the orderNo equals the stored in-service
     * order. For example, status 9 on the stored order is processed, while status 2, or status 9
     * on another order, is ignored.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    fun orderCancelled(event: OrderCancelledEvent) {
        when (isWorkingStatus(event.orderStatus)) {
            true -> {
                // do nothing
            }

            false -> {
                UserManager.getInstance().getOnServiceOrder()?.let {
                    if (it.orderNo == event.orderNo) {
                        // The order info is cleared before OrderCancelledProcessingEvent is
                        // posted, so subscribers to that event already see no stored order.
                        UserManager.getInstance().clearOrderInfo()
                        EventBus.getDefault().post(OrderCancelledProcessingEvent(event.orderNo, event.message, event.orderStatus))
                        orderDialog?.let { it ->
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                        // After the stored order is cleared, the work state is moved back through
                        // workingPresenter.
                        UserManager.getInstance().workingPresenter()
                        event.message?.let {
                            // A message of the fixed prefix followed by four digits is reformatted
                            // by LxDataFormatUtil.processOrderNo before it is spoken; any other
                            // message is spoken as it stands. Both use Scene.Push with argument 5.
                            if (it.matches(Regex("尾号\\d{4}.*"))) {
                                val noticeStr = LxDataFormatUtil.processOrderNo(it)
                                SpeechManager.speak(noticeStr, Scene.Push, 5)
                            } else {
                                SpeechManager.speak(it, Scene.Push, 5)
                            }
                        }
                        // Work is restarted only when the top of the activity stack is
                        // MainActivity.
                        if (ActivityLifecycleManager.activityStack.peek() is MainActivity) {
                            startWorkDirectly(activity)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    fun systemMsgReceiver(event: SystemMsgEvent) {
        loadMessageList(activity)
        activity.refreshMessageState()
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    fun tcpBindSuccess(event: TcpBindSuccessEvent) {
        // After the TCP bind succeeds, asks CheckOrderStatusIntentService for the current status.
        CheckOrderStatusIntentService.getCurrentStatus()
    }

    /**
     * With an UNKNOWN_PASSIVE status, the server is asked for the work status; otherwise the
     * current order is loaded. The message list is then loaded in both cases, and every activity
     * except MainActivity is cleared from the stack.
     */
    fun enterMainPage() {
        if (UserManager.getInstance().getWorkStatus() == WorkStatus.UNKNOWN_PASSIVE) {
            queryWorkStatus(activity)
        } else {
            loadCurrentOrders(activity)
        }
        loadMessageList(activity)
        activity.refreshMessageState()
        ActivityLifecycleManager.clearStackExcept(listOf(MainActivity::class.java))
    }

    /**
     * Before the body is examined, the audio file name built from the returned orderNo, which may
     * be null, is passed to checkAndUpload.
     */
    private fun queryWorkStatus(activity: MainActivity) {
        LxHttpUtil.exec(api.queryDriverWorkStatus(), activity, onSuccess = {
            checkAndUpload(listOf(LxDataFormatUtil.getAudioFileName(it?.orderNo)))
            it?.let {
                when (it.status) {
                    // Status 2 with a working order status saves the converted order and offers to
                    // restore it. With any other order status, an OrderCancelledEvent is posted
                    // instead. A null status becomes 9, which isWorkingStatus rejects, so
                    // orderCancelled handles that event.
                    2 -> {
                        if (isWorkingStatus(it.orderStatus)) {
                            val orderEntity = WorkingOrderUtil.convert(it)
                            UserManager.getInstance().saveOnServiceOrder(orderEntity)
                            showRestoreDialog(activity, orderEntity)
                        } else {
                            EventBus.getDefault().post(OrderCancelledEvent(it.orderNo, null, it.orderStatus ?: 9))
                        }
                    }

                    0 -> {
                        UserManager.getInstance().workingOffline()
                    }

                    1 -> {
                        UserManager.getInstance().workingOnline()
                    }

                    else -> {}
                }
            } ?: UserManager.getInstance().unknownPassive()
            activity.showContentView()
        }, onError = {
            UserManager.getInstance().unknownPassive()
            activity.showContentView()
        }, onComplete = {
            UserManager.getInstance().unknownPassive()
            activity.showContentView()
        })
    }

    /**
     * Shows the activity's loading view; the return value is Unit.
     */
    private fun refreshActivity() {
        return activity.showLoadingView()
    }

    fun loadTodaySummary() {
        LxHttpUtil.exec(api.getTodaySummary(), activity, onSuccess = {
            it?.let {
                activity.showTodaySummary(it)
            }
        }, onError = {
        }, onComplete = {
        })
    }

    fun startWork(activity: MainActivity, enableLocation: Boolean = true) {
        // No-op until bindViewModel has set viewModel. enableLocation defaults to true.
        viewModel?.handleWork(activity, enableLocation)
    }

    fun loadTools(activity: MainActivity) {
        LxHttpUtil.exec(api.queryTools(), activity, onSuccess = {
            it?.let {
                activity.showTools(it)
            }
        }, onError = {
        }, onComplete = {
        })
    }

    /**
     * Reads the protocol stored under key 101. It is kept in the companion's secureProtocol only
     * when not yet granted, and while set, checkProtocolAndStart opens the protocol page instead
     * of starting work.
     */
    private fun loadDriverProtocol() {
        LxHttpUtil.exec(api.getDriverProtocol(), activity, onSuccess = { data ->
            data?.let {
                val securityProtocol = it.get(101)
                securityProtocol?.let { protocol ->
                    if (!protocol.hasGranted()) {
                        secureProtocol = protocol
                    }
                }
            }
        }, onError = {
        }, onComplete = {
        })
    }

    /**
     * An empty orderNo uploads an empty list. A non-empty one is saved and offered for restore. A
     * body with an empty orderNo leaves onSuccess with no further action, and a null body
     * re-applies the current status.
     */
    private fun loadCurrentOrders(activity: MainActivity) {
        LxHttpUtil.exec(api.currentOrders(), activity, onSuccess = { data ->
            checkAndUpload(if (data?.orderNo.isNullOrEmpty()) emptyList() else listOf(LxDataFormatUtil.getAudioFileName(data?.orderNo)))
            data?.let {
                if (data.orderNo.isNotEmpty()) {
                    UserManager.getInstance().saveOnServiceOrder(data)
                    showRestoreDialog(activity, data)
                }
            } ?: run {
                applyWorkStatus(UserManager.getInstance().getWorkStatus())
            }
        }, onError = {
            applyWorkStatus(UserManager.getInstance().getWorkStatus())
        }, onComplete = {
            applyWorkStatus(UserManager.getInstance().getWorkStatus())
        })
    }

    /**
     * A null enable flag is stored as false.
     */
    private fun loadHealthReportRule() {
        LxHttpUtil.exec(api.queryHealthReportRule(), activity, onSuccess = { data ->
            data?.let {
                UserManager.getInstance().setHealthFlag(it.enable ?: false)
            }
        }, onError = {
        }, onComplete = {
        })
    }

    /**
     * The flag is set before the upload starts, so checkAndUpload skips any later call.
     */
    private fun uploadAudio(deviceLog: List<String>) {
        audioUploaded = true
        AudioRecorderManager.getInstance().uploadAllAudio(deviceLog)
    }


    companion object {
        private var TAG = "MainPresenter"
        /**
         * Lives in the companion object, so it is shared by every MainPresenter instance.
         */
        var secureProtocol: DriverProtocolResponse? = null
    }

    /**
     * The order matters: bindViewModel must run before getOrderDetail, because this.viewModel is
     * null until then, and because the observer that shows the restore dialog for the order-detail
     * result is attached there.
     */
    fun attach(activity: MainActivity, viewModel: HandleWorkViewModel) {
        LocationHelper.getInstance().lxLocation()
        bindViewModel(viewModel)
        loadHealthReportRule()
        loadDriverProtocol()
        this.viewModel?.getOrderDetail(activity)
        loadTools(activity)
        ConfigHelper.loadConfig()
        ConfigHelper.updateSts()
        TcpUtil.getInstance().bindLifecycle(activity)
        // Services, EventBus registration and TTS setup run off the calling thread, so events
        // posted before initialize finishes reach this presenter only if sticky.
        GlobalTool.getExecutor(TAG).submit(Runnable {
            initialize(activity)
        })
    }

    /**
     * Tears down what attach and initialize set up. The ApiServiceSyncProvider unregister is
     * guarded, just as its register is.
     */
    fun detach(context: Context) {
        TcpUtil.getInstance().unbindLifecycle(context)
        BackgroundTaskManager.stop()
        SpeechManager.stop()
        SpeechManager.release()
        LocationHelper.getInstance().onDestroy()
        OverlayTipManager.getInstance().hide()
        ForegroundService.stop(context)
        UserManager.getInstance().clearAll()
        EventBus.getDefault().unregister(this)
        if (EventBus.getDefault().isRegistered(ApiServiceSyncProvider)) {
            EventBus.getDefault().unregister(ApiServiceSyncProvider)
        }
        FloatingWindow.removeWindow(context)
    }

    /**
     * ON_SERVICE saves an order only when one is passed, and the callers in this class pass none.
     * Any other status changes nothing.
     */
    private fun applyWorkStatus(workStatus: WorkStatus, orderEntity: OrderEntity? = null) {
        when (workStatus) {
            WorkStatus.OFFLINE -> {
                UserManager.getInstance().workingOffline()
            }

            WorkStatus.ONLINE -> {
                UserManager.getInstance().workingOnline()
            }

            WorkStatus.ON_SERVICE -> {
                orderEntity?.let { UserManager.getInstance().saveOnServiceOrder(it) }
            }

            else -> {}
        }
    }

    /**
     * Every observer is tied to the activity's lifecycle through LiveData.observe, so updates stop
     * once the activity is destroyed.
     */
    private fun bindViewModel(viewModel: HandleWorkViewModel) {
        this.viewModel = viewModel
        this.viewModel?.getOrderDetailResult()?.observe(activity) {
            it?.let {
                showRestoreDialog(activity, it)
            }
        }
        this.viewModel?.getResultNext()?.observe(activity) {
            activity.showContentView()
        }
        // Every network state resets the status to unknownPassive and shows the content view
        // before the toast decision.
        this.viewModel?.getNetworkState()?.observe(activity) {
            UserManager.getInstance().unknownPassive()
            activity.showContentView()
            when (it?.code) {
                // these result codes are shown without a toast
                102006, 102007, 102008 -> {

                }

                else -> {
                    it?.msg?.let { msg ->
                        LxToast.showToast(msg)
                    }
                }
            }
        }

        this.viewModel?.getProcessStartWork()?.observe(activity) {
            activity.showContentView()
        }

        this.viewModel?.getResultText()?.observe(activity) {
            LxToast.showToast(it)
        }
    }

    /**
     * A pending ungranted protocol opens the protocol page, passing the protocol itself as an
     * extra, and returns without starting work.
     */
    fun checkProtocolAndStart(activity: MainActivity, showLoading: Boolean = false) {
        if (secureProtocol != null) {
            JumpUtil.gotoPath("/app/secure_protocol", extraDatas = mutableMapOf("EXTRA_SECURE_PROTOCOL" to secureProtocol))
            return
        }
        viewModel?.requestHandleWork(activity, true, true, showLoading)
    }

    fun loadMessageList(activity: MainActivity) {
        // Requests with arguments (1, 1) and passes the result, even a null one, to
        // showMessageList; errors are ignored.
        LxHttpUtil.exec(api.getMessageList(1, 1), activity, onSuccess = {
            activity.showMessageList(it)
        }, onError = {
        }, onComplete = {
        })
    }

    private fun showRestoreDialog(activity: MainActivity, restoreData: OrderEntity) {
        // A dialog cannot be shown on a destroyed or finishing activity, so the request is
        // dropped.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        // A new dialog is built only when none exists or the last one is no longer showing. A
        // restore request that arrives while one is showing is dropped, and the first order number
        // stays.
        if (orderDialog == null || (orderDialog?.isShowing == false)) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(activity.getString(R.string.str_restore_on_service))
            // Confirm opens the order operation page for this orderNo and clears orderDialog, so
            // the next restore request builds a new dialog.
            builder.setPositiveButton(activity.getString(R.string.btn_confirm)) { _, _ ->
                val bundle = Bundle()
                bundle.putString("ORDER_NO_EXTRA", restoreData.orderNo)
                JumpUtil.gotoPath("/order/operation", bundle = bundle)
                orderDialog = null
            }
            // Not cancelable, so only confirm, or a dismiss from orderCancelled, closes it.
            builder.setCancelable(false)
            orderDialog = builder.create()
            orderDialog?.show()
        }
    }

    private fun checkAndUpload(deviceLog: List<String>) {
        // Nothing is uploaded once audioUploaded is true.
        if (!audioUploaded) {
            // without a bucket name the STS config is refreshed before uploading
            if (EnvConfigManager.ossBucketName.isEmpty()) {
                ConfigHelper.updateSts {
                    uploadAudio(deviceLog)
                }
            } else {
                uploadAudio(deviceLog)
            }
        }
    }

    /**
     * Only statuses 1 through 4 count as working; null or any other value returns false.
     */
    private fun isWorkingStatus(orderStatus: Int?): Boolean {
        return (orderStatus == 1) || (orderStatus == 2) || (orderStatus == 3) || (orderStatus == 4)
    }


    init {
        this.activity = activity
    }
}
