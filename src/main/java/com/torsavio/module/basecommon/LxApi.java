/*
 * A Retrofit interface for the driver backend. Each method returns a Call for the caller to run,
 * with paths relative to the client's base URL. The Void calls report only success or failure, and
 * the common config comes back as a raw body for the caller to read.
 */
package com.torsavio.module.basecommon;

import com.torsavio.module.basecommon.request.MessageIdRequest;
import com.torsavio.module.basecommon.request.MessageNoRequest;
import com.torsavio.module.basecommon.request.UpdateDriverClientRequest;
import com.torsavio.module.basecommon.request.WorkStatusRequest;
import com.torsavio.module.basecommon.response.driver.DriverProtocolResponse;
import com.torsavio.module.basecommon.response.driver.EventMessage;
import com.torsavio.module.basecommon.response.driver.HealthReportRuleResponse;
import com.torsavio.module.basecommon.response.driver.HomePageMessageResponse;
import com.torsavio.module.basecommon.response.driver.StsConfigResponse;
import com.torsavio.module.basecommon.response.driver.TodaySummaryResponse;
import com.torsavio.module.basecommon.response.driver.ToolResponse;
import com.torsavio.module.basecommon.response.driver.WorkStatusResponse;
import com.torsavio.module.basecommon.response.order.OrderEntity;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LxApi {
    @POST("driver/clientId")
    Call<Void> updateDriverClientId(@Body UpdateDriverClientRequest request);

    /** status 0 offline, 1 online, 2 with an order (orderNo, orderStatus). */
    @GET("driver/workStatus")
    Call<WorkStatusResponse> queryDriverWorkStatus();

    @POST("driver/work")
    Call<Void> changeWorkStatus(@Body WorkStatusRequest request);

    @GET("driver/todaySummary")
    Call<TodaySummaryResponse> getTodaySummary();

    @GET("driver/tools")
    Call<List<ToolResponse>> queryTools();

    /**
     * The protocols come keyed by an integer, and each protocol says whether the driver has
     * granted it.
     */
    @GET("driver/protocol")
    Call<Map<Integer, DriverProtocolResponse>> getDriverProtocol();

    @GET("order/current")
    Call<OrderEntity> currentOrders();

    @GET("driver/healthRule")
    Call<HealthReportRuleResponse> queryHealthReportRule();

    /**
     * page and size are sent as query parameters, for example message/list?page=1&size=20.
     */
    @GET("message/list")
    Call<List<EventMessage>> getMessageList(@Query("page") int page, @Query("size") int size);

    @GET("message/home")
    Call<HomePageMessageResponse> getHomepageMessageList();

    /**
     * Push messages are deleted by id and route messages by message number, matching their two
     * request classes.
     */
    @POST("message/push/delete")
    Call<Void> deletePushMsg(@Body MessageIdRequest request);

    @POST("message/route/delete")
    Call<Void> deleteTcpMsg(@Body MessageNoRequest request);

    /**
     * Returned raw so the caller can keep the body as a string; the body has to be read or closed.
     */
    @GET("config/common")
    Call<ResponseBody> getCommonConfig();

    @GET("config/sts")
    Call<StsConfigResponse> getStsConfig();
}
