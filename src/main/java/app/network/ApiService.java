/*
 * Declares the server endpoints as Retrofit methods. Retrofit's create builds an object whose
 * methods each return a new Call for one POST to the method's path; the converter set on the
 * Retrofit instance writes the argument, and the reply stays a raw ResponseBody. A Call runs only
 * once, so a retry uses clone. uploadFile alone sends multipart form data: its part brings its own
 * name and file name and has no encryptText wrapping. Unless the instance validates eagerly,
 * Retrofit checks a method's annotations only on its first use, so a mistake here shows up at that
 * call.
 */
package app.network;

import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestScanLogin;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The app's backend calls, relative to ApiConfig.baseUrl. Each body is a RequestParameter whose
 * encryptText is the Base64 of the request's Gson JSON (CommonUtil2.toBase64Json); each reply is
 * {"status","message","data"}, read by HttpClient.enqueue.
 */
public interface ApiService {

    // 登录、注册与账号
    @POST("api/getGraphicsInfo")
    Call<ResponseBody> getGraphicsInfo(@Body RequestParameter body);
    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path;
     * Retrofit.Builder rejects a base URL that does not end in a slash.
     */
    @POST("api/sendSmsCode")
    Call<ResponseBody> sendSmsCode(@Body RequestParameter body);
    /**
     * Retrofit refuses a null body when it builds the request. With execute this throws
     * IllegalArgumentException; with enqueue it arrives in onFailure.
     */
    @POST("api/accountLogin")
    Call<ResponseBody> accountLogin(@Body RequestParameter body);
    /**
     * The ResponseBody holds an open stream from the connection, so it must be read or closed
     * once, and a second read of its content fails.
     */
    @POST("api/smsCodeLogin")
    Call<ResponseBody> smsCodeLogin(@Body RequestParameter body);
    @POST("api/checkSmsCode")
    Call<ResponseBody> checkSmsCode(@Body RequestParameter body);
    @POST("api/register")
    Call<ResponseBody> register(@Body RequestParameter body);
    @POST("api/modifyPassword")
    Call<ResponseBody> modifyPassword(@Body RequestParameter body);
    @POST("api/modifyPhoneNum")
    Call<ResponseBody> modifyPhoneNum(@Body RequestParameter body);
    @POST("api/getUserInfo")
    Call<ResponseBody> getUserInfo(@Body RequestParameter body);
    @POST("api/modifyNickName")
    Call<ResponseBody> modifyNickName(@Body RequestParameter body);
    @POST("api/checkIsHasNickName")
    Call<ResponseBody> checkIsHasNickName(@Body RequestParameter body);
    @POST("api/getImToken")
    Call<ResponseBody> getImToken(@Body RequestParameter body);
    @POST("api/getUserZhiFuBaoInfo")
    Call<ResponseBody> getUserZhiFuBaoInfo(@Body RequestParameter body);
    @POST("api/getUserEquity")
    Call<ResponseBody> getUserEquity(@Body RequestParameter body);
    @POST("api/reportAcStatistical")
    Call<ResponseBody> reportAcStatistical(@Body RequestParameter body);
    @POST("api/getBootMap")
    Call<ResponseBody> getBootMap(@Body RequestParameter body);
    @POST("api/checkAppVersion")
    Call<ResponseBody> checkAppVersion(@Body RequestParameter body);
    /** Sends its request as it is, not wrapped in encryptText. */
    @POST("api/scanLogin")
    Call<ResponseBody> scanLogin(@Body RequestScanLogin body);

    // 组织、员工、角色与邀请
    @POST("api/getOrganizeList")
    Call<ResponseBody> getOrganizeList(@Body RequestParameter body);
    /**
     * Names with get and query prefixes, such as getOrganizeList and queryOrganizeList, are
     * separate paths and so separate server routes; moving a caller from one to the other changes
     * what runs on the server.
     */
    @POST("api/queryOrganizeList")
    Call<ResponseBody> queryOrganizeList(@Body RequestParameter body);
    @POST("api/checkCreateOrganizeValid")
    Call<ResponseBody> checkCreateOrganizeValid(@Body RequestParameter body);
    /**
     * Nearly every method takes the same RequestParameter type, so the compiler never catches a
     * body built for another endpoint; the JSON inside encryptText must match what this path
     * reads.
     */
    @POST("api/createOrganize")
    Call<ResponseBody> createOrganize(@Body RequestParameter body);
    @POST("api/updateOrganize")
    Call<ResponseBody> updateOrganize(@Body RequestParameter body);
    @POST("api/setDefaultGroup")
    Call<ResponseBody> setDefaultGroup(@Body RequestParameter body);
    @POST("api/modifyGroupNickName")
    Call<ResponseBody> modifyGroupNickName(@Body RequestParameter body);
    @POST("api/modifyGroupClosedState")
    Call<ResponseBody> modifyGroupClosedState(@Body RequestParameter body);
    @POST("api/getEmployeeList")
    Call<ResponseBody> getEmployeeList(@Body RequestParameter body);
    @POST("api/getEmployeeInfo")
    Call<ResponseBody> getEmployeeInfo(@Body RequestParameter body);
    @POST("api/addEmployee")
    Call<ResponseBody> addEmployee(@Body RequestParameter body);
    @POST("api/modifyEmployeeRole")
    Call<ResponseBody> modifyEmployeeRole(@Body RequestParameter body);
    @POST("api/removeEmployee")
    Call<ResponseBody> removeEmployee(@Body RequestParameter body);
    @POST("api/getTeamByLoginId")
    Call<ResponseBody> getTeamByLoginId(@Body RequestParameter body);
    @POST("api/addTeamMembers")
    Call<ResponseBody> addTeamMembers(@Body RequestParameter body);
    @POST("api/getRoleList")
    Call<ResponseBody> getRoleList(@Body RequestParameter body);
    @POST("api/getRolePowerList")
    Call<ResponseBody> getRolePowerList(@Body RequestParameter body);
    @POST("api/getRecommendRoleNameList")
    Call<ResponseBody> getRecommendRoleNameList(@Body RequestParameter body);
    @POST("api/createRole")
    Call<ResponseBody> createRole(@Body RequestParameter body);
    @POST("api/deleteRole")
    Call<ResponseBody> deleteRole(@Body RequestParameter body);
    @POST("api/getShopList")
    Call<ResponseBody> getShopList(@Body RequestParameter body);
    @POST("api/inviteUser")
    Call<ResponseBody> inviteUser(@Body RequestParameter body);
    @POST("api/getInviteUserList")
    Call<ResponseBody> getInviteUserList(@Body RequestParameter body);
    @POST("api/deleteEmployees")
    Call<ResponseBody> deleteEmployees(@Body RequestParameter body);

    // 客户编码
    @POST("api/getCustomerCodeInfo")
    Call<ResponseBody> getCustomerCodeInfo(@Body RequestParameter body);
    /**
     * bindCustomCode and bindCustomerCode are two paths that differ by one word, and each is sent
     * exactly as spelled here.
     */
    @POST("api/bindCustomCode")
    Call<ResponseBody> bindCustomCode(@Body RequestParameter body);
    @POST("api/bindCustomerCode")
    Call<ResponseBody> bindCustomerCode(@Body RequestParameter body);
    @POST("api/unbindCustomerCode")
    Call<ResponseBody> unbindCustomerCode(@Body RequestParameter body);
    @POST("api/checkKCode")
    Call<ResponseBody> checkKCode(@Body RequestParameter body);
    @POST("api/checkCustomerCode")
    Call<ResponseBody> checkCustomerCode(@Body RequestParameter body);
    @POST("api/checkPrintKey")
    Call<ResponseBody> checkPrintKey(@Body RequestParameter body);
    @POST("api/getContactListInfo")
    Call<ResponseBody> getContactListInfo(@Body RequestParameter body);
    /**
     * With no parameter, Retrofit still sends a POST, but with an empty body instead of a
     * RequestParameter, so nothing beyond the path and headers goes with the request.
     */
    @POST("api/getGraphicsCode")
    Call<ResponseBody> getGraphicsCode();

    // 首页：菜单、统计、资讯、广告
    @POST("api/getHomeMenu")
    Call<ResponseBody> getHomeMenu(@Body RequestParameter body);
    @POST("api/queryHomeMenuList")
    Call<ResponseBody> queryHomeMenuList(@Body RequestParameter body);
    /**
     * The headings only order the source: every method, whatever its group, posts to the same base
     * URL, and all but the noted exceptions send the same wrapped body.
     */
    @POST("api/getHomeStatistics")
    Call<ResponseBody> getHomeStatistics(@Body RequestParameter body);
    @POST("api/getNewsList")
    Call<ResponseBody> getNewsList(@Body RequestParameter body);
    @POST("api/getMeMenuList")
    Call<ResponseBody> getMeMenuList(@Body RequestParameter body);
    @POST("api/queryMeMenu")
    Call<ResponseBody> queryMeMenu(@Body RequestParameter body);
    @POST("api/getDiagAndSuspensionAdMap")
    Call<ResponseBody> getDiagAndSuspensionAdMap(@Body RequestParameter body);
    @POST("api/getYDRoutUrl")
    Call<ResponseBody> getYDRoutUrl(@Body RequestParameter body);
    @POST("api/evaluateComplaint")
    Call<ResponseBody> evaluateComplaint(@Body RequestParameter body);
    @POST("api/confirmReturnPackage")
    Call<ResponseBody> confirmReturnPackage(@Body RequestParameter body);

    // 店铺、面单充值与短信充值
    @POST("api/getAddBusinessShopList")
    Call<ResponseBody> getAddBusinessShopList(@Body RequestParameter body);
    /**
     * Each method returns an independent Call, so enqueuing getOrderBalanceList and
     * getMallsBalance together starts two requests whose replies may come back in either order.
     */
    @POST("api/getOrderBalanceList")
    Call<ResponseBody> getOrderBalanceList(@Body RequestParameter body);
    @POST("api/getMallsBalance")
    Call<ResponseBody> getMallsBalance(@Body RequestParameter body);
    @POST("api/realTimeQueryBalance")
    Call<ResponseBody> realTimeQueryBalance(@Body RequestParameter body);
    @POST("api/getRechargePlatformList")
    Call<ResponseBody> getRechargePlatformList(@Body RequestParameter body);
    @POST("api/getRechargeShopList")
    Call<ResponseBody> getRechargeShopList(@Body RequestParameter body);
    @POST("api/queryMaterielInfo")
    Call<ResponseBody> queryMaterielInfo(@Body RequestParameter body);
    @POST("api/getRewardCards")
    Call<ResponseBody> getRewardCards(@Body RequestParameter body);
    @POST("api/queryCreditAmount")
    Call<ResponseBody> queryCreditAmount(@Body RequestParameter body);
    @POST("api/createMaterielOrder")
    Call<ResponseBody> createMaterielOrder(@Body RequestParameter body);
    /**
     * Like getGraphicsCode, queryBillNum and queryThermalPaperTypes post an empty body, so their
     * replies depend on no field of a request body.
     */
    @POST("api/queryBillNum")
    Call<ResponseBody> queryBillNum();
    @POST("api/queryThermalPaperTypes")
    Call<ResponseBody> queryThermalPaperTypes();
    @POST("api/createAModeOrder")
    Call<ResponseBody> createAModeOrder(@Body RequestParameter body);
    @POST("api/getCreditAuthInfo")
    Call<ResponseBody> getCreditAuthInfo(@Body RequestParameter body);
    @POST("api/getRechargeRecords")
    Call<ResponseBody> getRechargeRecords(@Body RequestParameter body);
    @POST("api/getRechargeItems")
    Call<ResponseBody> getRechargeItems(@Body RequestParameter body);
    @POST("api/createSmsOrder")
    Call<ResponseBody> createSmsOrder(@Body RequestParameter body);
    /**
     * One Call cannot run twice, so asking for the status again takes a new Call each time.
     */
    @POST("api/getPayStatus")
    Call<ResponseBody> getPayStatus(@Body RequestParameter body);

    // 打印：设备、模板、电子面单账号、订单
    @POST("api/queryPrintDevices")
    Call<ResponseBody> queryPrintDevices(@Body RequestParameter body);
    @POST("api/getPrintDeviceList")
    Call<ResponseBody> getPrintDeviceList(@Body RequestParameter body);
    @POST("api/addPrintDevice")
    Call<ResponseBody> addPrintDevice(@Body RequestParameter body);
    @POST("api/updatePrintDevice")
    Call<ResponseBody> updatePrintDevice(@Body RequestParameter body);
    @POST("api/deletePrintDevice")
    Call<ResponseBody> deletePrintDevice(@Body RequestParameter body);
    @POST("api/queryPrintTemplates")
    Call<ResponseBody> queryPrintTemplates(@Body RequestParameter body);
    @POST("api/getPrintTemplates")
    Call<ResponseBody> getPrintTemplates(@Body RequestParameter body);
    @POST("api/getPrintTemplateList")
    Call<ResponseBody> getPrintTemplateList(@Body RequestParameter body);
    @POST("api/queryKCodes")
    Call<ResponseBody> queryKCodes(@Body RequestParameter body);
    @POST("api/getKCodeList")
    Call<ResponseBody> getKCodeList(@Body RequestParameter body);
    @POST("api/queryKCodeList")
    Call<ResponseBody> queryKCodeList(@Body RequestParameter body);
    @POST("api/savePrintSetting")
    Call<ResponseBody> savePrintSetting(@Body RequestParameter body);
    @POST("api/queryAddresses")
    Call<ResponseBody> queryAddresses(@Body RequestParameter body);
    @POST("api/getAddressList")
    Call<ResponseBody> getAddressList(@Body RequestParameter body);
    @POST("api/queryWaitPrintList")
    Call<ResponseBody> queryWaitPrintList(@Body RequestParameter body);
    @POST("api/queryNewPrintList")
    Call<ResponseBody> queryNewPrintList(@Body RequestParameter body);
    @POST("api/getWaitPrintList")
    Call<ResponseBody> getWaitPrintList(@Body RequestParameter body);
    @POST("api/getNewPrintList")
    Call<ResponseBody> getNewPrintList(@Body RequestParameter body);
    @POST("api/queryPrintOrderList")
    Call<ResponseBody> queryPrintOrderList(@Body RequestParameter body);
    @POST("api/queryWaybillList")
    Call<ResponseBody> queryWaybillList(@Body RequestParameter body);
    @POST("api/deleteWaitPrintOrders")
    Call<ResponseBody> deleteWaitPrintOrders(@Body RequestParameter body);
    @POST("api/deleteWaitPrintItem")
    Call<ResponseBody> deleteWaitPrintItem(@Body RequestParameter body);
    @POST("api/deleteOrderList")
    Call<ResponseBody> deleteOrderList(@Body RequestParameter body);
    /**
     * applyOrder, applyOrderNew and applyOrderOld are three paths with the same body type, so only
     * the method the caller picks decides the route.
     */
    @POST("api/applyOrder")
    Call<ResponseBody> applyOrder(@Body RequestParameter body);
    @POST("api/applyOrderNew")
    Call<ResponseBody> applyOrderNew(@Body RequestParameter body);
    @POST("api/applyOrderOld")
    Call<ResponseBody> applyOrderOld(@Body RequestParameter body);
    @POST("api/printNewOrders")
    Call<ResponseBody> printNewOrders(@Body RequestParameter body);
    @POST("api/printOldOrders")
    Call<ResponseBody> printOldOrders(@Body RequestParameter body);
    @POST("api/getPickUpOrderList")
    Call<ResponseBody> getPickUpOrderList(@Body RequestParameter body);

    // 文件
    @Multipart
    @POST("api/uploadFile")
    Call<ResponseBody> uploadFile(@Part MultipartBody.Part file);
}
