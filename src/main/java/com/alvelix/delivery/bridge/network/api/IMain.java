/*
 * Declares the HTTP endpoints that the Retrofit client implements for this app: login and logout,
 * password reset, user profile, deliveries, loading sheets, receipts and statements, returns and
 * recovery, transfers, help, feedback and the product mall. Every method except downloadFile is a
 * POST whose path sits under appuser/ or apiservice/, carries one ComstomRequstBody as its body,
 * and is sent with a fixed form-urlencoded Content-Type. Each method returns an unexecuted Call;
 * nothing goes over the network until the caller runs execute() or enqueue(). The generic result
 * type of each Call tells the Retrofit converter which object to build from the response.
 */
package com.alvelix.delivery.bridge.network.api;

import com.alvelix.delivery.bridge.network.bean.entrucking.EntruckingDetailEntity;
import com.alvelix.delivery.bridge.network.bean.entrucking.EntruckingInfo;
import com.alvelix.delivery.bridge.network.bean.response.AccountStatementEntity;
import com.alvelix.delivery.bridge.network.bean.response.AppUserEntity;
import com.alvelix.delivery.bridge.network.bean.response.AuthorityEntity;
import com.alvelix.delivery.bridge.network.bean.response.CarEntity;
import com.alvelix.delivery.bridge.network.bean.response.CityEntity;
import com.alvelix.delivery.bridge.network.bean.response.CompanyEntity;
import com.alvelix.delivery.bridge.network.bean.response.DeliveryDaysEntity;
import com.alvelix.delivery.bridge.network.bean.response.DriverEntity;
import com.alvelix.delivery.bridge.network.bean.response.FeedbackResult;
import com.alvelix.delivery.bridge.network.bean.response.HelpEntity;
import com.alvelix.delivery.bridge.network.bean.response.IDEntity;
import com.alvelix.delivery.bridge.network.bean.response.IncomeEntity;
import com.alvelix.delivery.bridge.network.bean.response.InventoryEntity;
import com.alvelix.delivery.bridge.network.bean.response.LoadingEntity;
import com.alvelix.delivery.bridge.network.bean.response.LoginResult;
import com.alvelix.delivery.bridge.network.bean.response.ProductEntity;
import com.alvelix.delivery.bridge.network.bean.response.RecoveryEntity;
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity;
import com.alvelix.delivery.bridge.network.bean.response.RestaurantReportEntity;
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity;
import com.alvelix.delivery.bridge.network.bean.response.StoreRemainderEntity;
import com.alvelix.delivery.bridge.network.bean.response.TransferDetailEntity;
import com.alvelix.delivery.bridge.network.bean.response.TransferRestaurantEntity;
import com.alvelix.delivery.bridge.network.bean.response.TransportEntity;
import com.alvelix.delivery.bridge.network.bean.response.base.CommonInfoResult;
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListInfoResult;
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult;
import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;
import com.alvelix.delivery.bridge.network.bean.response.finance.PaymentEntity;
import com.alvelix.delivery.bridge.network.bean.response.finance.PriceEntity;
import com.alvelix.delivery.bridge.network.bean.response.finance.ReceiptEntity;
import com.alvelix.delivery.bridge.network.bean.response.loading.LoadingInfo;
import com.alvelix.delivery.bridge.network.bean.response.loading.LoadingProductEntity;
import com.alvelix.delivery.bridge.network.bean.response.login.ConfigInfoResult;
import com.alvelix.delivery.bridge.network.bean.response.login.UserIconResult;
import com.alvelix.delivery.bridge.network.bean.response.login.UserInfoResult;
import com.alvelix.delivery.bridge.network.bean.response.mall.MallProductDetailImageEntity;
import com.alvelix.delivery.bridge.network.bean.response.mall.MallProductDetailInfoEntity;
import com.alvelix.delivery.bridge.network.bean.response.mall.MallProductEntity;
import com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryDetailEntity;
import com.alvelix.delivery.bridge.network.bean.response.recovery.RecoveryInfo;
import com.alvelix.delivery.bridge.network.bean.response.statement.StatementDetailEntity;
import com.alvelix.delivery.bridge.network.bean.response.statement.StatementInfo;
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportDetailEntity;
import com.alvelix.delivery.bridge.network.bean.response.transport.TransportInfo;
import com.alvelix.delivery.bridge.network.bean.response.upgrade.UpgradeResult;
import com.alvelix.delivery.capabilities.network.request.ComstomRequstBody;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime from these annotations through Retrofit.create, so
 * no class in the document implements it. Paths have no leading slash, so Retrofit resolves them
 * against the base URL and appends them to its path; a leading slash would replace that path. The
 * wrappers differ by the shape they parse: CommonListResult<T> holds a list of T,
 * CommonInfoResult<T> holds one T, and CommonListInfoResult<A, B> pairs a list of A with a single
 * B. Some save and delete calls declare the same wrapper as unrelated lists. Changing a declared
 * type changes what the converter tries to parse, so check the server response before editing one.
 */
public interface IMain {

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("appuser/login.do")
    Call<LoginResult> login(@Body ComstomRequstBody psd);

    //获取用户菜单权限
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("appuser/getUserRight.do")
    Call<CommonListResult<AuthorityEntity>> getUserRight(@Body ComstomRequstBody psd);

    @GET//动态URL地址
    @Streaming
    Call<ResponseBody> downloadFile(@Url String filename);

    //检查用户是否重复登录
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("appuser/checkLogin.do")
    Call<CommonResult> checkLogin(@Body ComstomRequstBody psd);

    //生成验证码
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/createIdentifyCode.do")
    Call<ConfigInfoResult> createIdentifyCode(@Body ComstomRequstBody psd);

    //获取运输商运输品种列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getTransportList.do")
    Call<CommonListResult<TransportEntity>> getTransportList(@Body ComstomRequstBody psd);

    //获取运输商运输商品详情
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getTransportListWithMx.do")
    Call<CommonListResult<TransportEntity>> getTransportListWithMx(@Body ComstomRequstBody psd);

    //获取运输商配送列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getRestaurantList.do")
    Call<CommonListResult<RestaurantEntity>> getRestaurantList(@Body ComstomRequstBody psd);

    //获取要货品种列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getProductList.do")
    Call<CommonListResult<ProductEntity>> getProductList(@Body ComstomRequstBody psd);

    //根据选中的产品获取要货品种列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getTransportMxList4Dc.do")
    Call<CommonListResult<TransportDetailEntity>> getTransportMxList4Dc(@Body ComstomRequstBody psd);

    //获取区域字典详情
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getDictList4Xzqy.do")
    Call<CommonListResult<CityEntity>> getDictList4Xzqy(@Body ComstomRequstBody psd);

    //获取配送时间配置详情
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getConfigInfo.do")
    Call<ConfigInfoResult> getConfigInfo(@Body ComstomRequstBody psd);

    //获取线路列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getRouteList.do")
    Call<CommonListResult<RouteEntity>> getRouteList(@Body ComstomRequstBody psd);

    //获取线路详情
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getRouteInfo.do")
    Call<CommonInfoResult<RouteEntity>> getRouteInfo(@Body ComstomRequstBody psd);

    //获取今日应交
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getReceiptList.do")
    Call<CommonListResult<ReceiptEntity>> getReceiptList(@Body ComstomRequstBody psd);

    //获取今日应交统计
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getReceiptStatList.do")
    Call<CommonListResult<PaymentEntity>> getReceiptStatList(@Body ComstomRequstBody psd);

    //修改实交
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveReceiptInfo.do")
    Call<CommonListResult<PaymentEntity>> saveReceiptInfo(@Body ComstomRequstBody psd);

    //修改收款状态
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/updateReceiptInfoStatus.do")
    Call<CommonListResult<PaymentEntity>> updateReceiptInfoStatus(@Body ComstomRequstBody psd);

    //账户对账
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getStatementList.do")
    Call<CommonListResult<AccountStatementEntity>> getStatementList(@Body ComstomRequstBody psd);

    //账户对账详情
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getStatementInfo.do")
    Call<CommonListInfoResult<StatementDetailEntity, StatementInfo>> getStatementInfo(@Body ComstomRequstBody psd);

    //对账详情年度统计
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getStatementStatList.do")
    Call<CommonListResult<IncomeEntity>> getStatementStatList(@Body ComstomRequstBody psd);

    //交易流水录入
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveStatementnfo.do")
    Call<CommonListResult<PaymentEntity>> saveStatementnfo(@Body ComstomRequstBody psd);

    //获取表单收款
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getPriceList.do")
    Call<CommonListResult<PriceEntity>> getPriceList(@Body ComstomRequstBody psd);

    //表单收款保存
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/savePriceInfo.do")
    Call<CommonListResult<PaymentEntity>> savePriceInfo(@Body ComstomRequstBody psd);

    //删除表单收款
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/delPriceInfo.do")
    Call<CommonListResult<PaymentEntity>> delPriceInfo(@Body ComstomRequstBody psd);

    //获取司机列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getAppUserForSjList.do")
    Call<CommonListResult<DriverEntity>> getAppUserForSjList(@Body ComstomRequstBody psd);

    //获取车辆列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getCarList.do")
    Call<CommonListResult<CarEntity>> getCarList(@Body ComstomRequstBody psd);

    //今日配送及统计
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getTransportCurDateStat.do")
    Call<CommonListResult<IncomeEntity>> getTransportCurDateStat(@Body ComstomRequstBody psd);

    //车辆配载计算本月配送统计
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getTransportCurMonthStat.do")
    Call<CommonListResult<EntruckingDetailEntity>> getTransportCurMonthStat(@Body ComstomRequstBody psd);

    //提交配载录入
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveLoadingInfo.do")
    Call<IDEntity> saveLoadingInfo(@Body ComstomRequstBody psd);

    //删除配载单
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/delLoadingInfo.do")
    Call<CommonListResult<IncomeEntity>> delLoadingInfo(@Body ComstomRequstBody psd);

    //获取配载单列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getLoadingList.do")
    Call<CommonListResult<LoadingEntity>> getLoadingList(@Body ComstomRequstBody psd);

    //配载结果查询
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getLoadingInfo.do")
    Call<CommonListInfoResult<LoadingProductEntity, LoadingInfo>> getLoadingInfo(@Body ComstomRequstBody psd);

    //配置详情界面，查询并修改物流信息详情
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getLoadingInfo4Sy.do")
    Call<CommonListInfoResult<EntruckingDetailEntity, EntruckingInfo>> getLoadingInfo4Sy(@Body ComstomRequstBody psd);

    //获取用户基本信息
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getUserBaseInfo.do")
    Call<UserInfoResult> getUserBaseInfo(@Body ComstomRequstBody psd);
    //编辑用户基本信息
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveUserBaseInfo.do")
    Call<UserInfoResult> saveUserBaseInfo(@Body ComstomRequstBody psd);
    //设置／修改用户头像
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/setUserPhoto.do")
    Call<UserIconResult> setUserPhoto(@Body ComstomRequstBody psd);

    //修改配载状态以及里程
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/updateLoadingInfo.do")
    Call<CommonListResult<EntruckingDetailEntity>> updateLoadingInfo(@Body ComstomRequstBody psd);

    //获取进销存列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getInventoryList.do")
    Call<CommonListResult<InventoryEntity>> getInventoryList(@Body ComstomRequstBody psd);
    //获取进销存详情列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getTransportInfo.do")
    Call<CommonListInfoResult<TransportDetailEntity, TransportInfo>> getTransportInfo(@Body ComstomRequstBody psd);
    //进销存保存
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveInventoryInfo.do")
    Call<CommonListResult<AppUserEntity>> saveInventoryInfo(@Body ComstomRequstBody psd);
    //进销存删除
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/delInventoryInfo.do")
    Call<CommonListInfoResult<TransportDetailEntity, TransportInfo>> delInventoryInfo(@Body ComstomRequstBody psd);

    //app信息
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getAppInfo.do")
    Call<UpgradeResult> getAppInfo(@Body ComstomRequstBody psd);

    //删除配载明细
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/delLoadingMx.do")
    Call<CommonListResult<DriverEntity>> delLoadingMx(@Body ComstomRequstBody psd);
    //修改配载配送状态
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/updateLoadingPszt.do")
    Call<CommonListResult<CityEntity>> updateLoadingPszt(@Body ComstomRequstBody psd);

    //获取退货、回收、酒水管理列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getRecoveryList.do")
    Call<CommonListResult<RecoveryEntity>> getRecoveryList(@Body ComstomRequstBody psd);
    //根据配的配载单号、退货日期，查询退货、回收、酒水管理详情
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getRecoveryInfo.do")
    Call<CommonListInfoResult<RecoveryDetailEntity, RecoveryInfo>> getRecoveryInfo(@Body ComstomRequstBody psd);
    //立即提交退货、回收、酒水录入
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveRecoveryInfo4Auto.do")
    Call<CommonListInfoResult<TransportDetailEntity, TransportInfo>> saveRecoveryInfo4Auto(@Body ComstomRequstBody psd);
    //提交审核
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/subRecoveryInfo4Approve.do")
    Call<CommonListInfoResult<TransportDetailEntity, TransportInfo>> subRecoveryInfo4Approve(@Body ComstomRequstBody psd);
    //移除退货、回收、酒水管理
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/cancelRecoveryInfo.do")
    Call<CommonListResult<IncomeEntity>> cancelRecoveryInfo(@Body ComstomRequstBody psd);

    //保存配送录入
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveTransportInfo.do")
    Call<FeedbackResult> saveTransportInfo(@Body ComstomRequstBody psd);
    //餐店保存配送录入
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveTransportInfo4Ct.do")
    Call<CommonListResult<TransportDetailEntity>> saveTransportInfo4Ct(@Body ComstomRequstBody psd);
    //删除配送单
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/deleteTransportInfo.do")
    Call<CommonListResult<IncomeEntity>> deleteTransportInfo(@Body ComstomRequstBody psd);
    //强制审核登记退货、回收、酒水登记
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/updateRecoveryStatus.do")
    Call<CommonListInfoResult<TransportDetailEntity, TransportInfo>> updateRecoveryStatus(@Body ComstomRequstBody psd);
    //运输商派车
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/updateLoadingInfoWithPass.do")
    Call<CommonInfoResult<RouteEntity>> updateLoadingInfoWithPass(@Body ComstomRequstBody psd);
    //完善回收、酒水信息，获取最新回收档案号
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/updateTransport4Qs.do")
    Call<UserIconResult> updateTransport4Qs(@Body ComstomRequstBody psd);
    //确认签收退货、回收、酒水登记
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/updateTransportQszt.do")
    Call<CommonListInfoResult<StatementDetailEntity, StatementInfo>> updateTransportQszt(@Body ComstomRequstBody psd);
    //在线反馈
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveFeedbackInfo.do")
    Call<FeedbackResult> saveFeedbackInfo(@Body ComstomRequstBody psd);
    //在线反馈附件
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveFeedbackInfoImg.do")
    Call<CommonResult> saveFeedbackInfoImg(@Body ComstomRequstBody psd);
    //用户退出
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("appuser/logout.do")
    Call<FeedbackResult> logout(@Body ComstomRequstBody psd);
    //获取帮助列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getHelpList.do")
    Call<CommonListResult<HelpEntity>> getHelpList(@Body ComstomRequstBody psd);
    //保存推送
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveUserPushNo.do")
    Call<CommonListResult<RestaurantReportEntity>> saveUserPushNo(@Body ComstomRequstBody psd);
    //获取配送明细统计列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getTransportMxStatList.do")
    Call<CommonListResult<RestaurantReportEntity>> getTransportMxStatList(@Body ComstomRequstBody psd);
    //根据条件自动修改配载单状态
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/updateLoadingStatus.do")
    Call<CommonListInfoResult<TransportDetailEntity, TransportInfo>> updateLoadingStatus(@Body ComstomRequstBody psd);
    //修改餐店调拨气瓶数
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/updateTransportInfo.do")
    Call<FeedbackResult> updateTransportInfo(@Body ComstomRequstBody psd);

    //修改餐店押金信息
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/updateRestaurantYjInfo.do")
    Call<CommonInfoResult<RouteEntity>> updateRestaurantYjInfo(@Body ComstomRequstBody psd);

    //获取司机配送录入餐店列表，
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getRestaurantList4DayYj.do")
    Call<CommonListResult<DeliveryDaysEntity>> getRestaurantList4DayYj(@Body ComstomRequstBody psd);

    //获取司机特殊餐店调拨要货品种列表，/获取司机零库存配送录入餐店列表，
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getRestaurantList4Dc.do")
    Call<CommonListResult<StoreRemainderEntity>> getRestaurantList4Dc(@Body ComstomRequstBody psd);

    //获取调拨可调入列表
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getTransferList.do")
    Call<CommonListResult<TransferRestaurantEntity>> getTransferList(@Body ComstomRequstBody psd);
    //调拨保存调拨信息
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveTransferInfo.do")
    Call<FeedbackResult> saveTransferInfo(@Body ComstomRequstBody psd);
    //调拨保存回单
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveTransferPhoto.do")
    Call<CommonInfoResult<RestaurantEntity>> saveTransferPhoto(@Body ComstomRequstBody psd);
    //调拨获取调拨详情
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getTransferInfo.do")
    Call<CommonInfoResult<TransferDetailEntity>> getTransferInfo(@Body ComstomRequstBody psd);
    //忘记密码第一步（发送短信验证码）
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("appuser/forgetPwd.do")
    Call<CommonResult> forgetPwd(@Body ComstomRequstBody psd);
    //忘记密码第二步（验证短信验证码）
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/validateCode.do")
    Call<CommonResult> validateCode(@Body ComstomRequstBody psd);
    //忘记密码第三步（设置密码）
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("appuser/setPwd.do")
    Call<CommonResult> setPwd(@Body ComstomRequstBody psd);

    //餐店系统获取司机信息
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getAppUserList.do")
    Call<CommonListResult<AppUserEntity>> getAppUserList(@Body ComstomRequstBody psd);
    //餐店系统获取所配送餐店信息
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getRestaurantInfo.do")
    Call<CommonInfoResult<RestaurantEntity>> getRestaurantInfo(@Body ComstomRequstBody psd);
    //餐店系统保存所配送餐店信息
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveRestaurantInfo.do")
    Call<FeedbackResult> saveRestaurantInfo(@Body ComstomRequstBody psd);
    //餐店系统发送短信
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/sendSms.do")
    Call<CommonResult> sendSms(@Body ComstomRequstBody psd);
    //获取公司信息
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getCompanyInfo.do")
    Call<CommonInfoResult<CompanyEntity>> getCompanyInfo(@Body ComstomRequstBody psd);
    //保存会所动态图片
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/saveClubTalkImg.do")
    Call<CommonResult> saveClubTalkImg(@Body ComstomRequstBody psd);

    //获取产品商城分类信息
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getMallProductList.do")
    Call<CommonListResult<MallProductEntity>> getMallProductList(@Body ComstomRequstBody psd);

    //获取产品商城分类信息详情
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiservice/getgetMallProductInfo.do")
    Call<CommonListInfoResult<MallProductDetailImageEntity,MallProductDetailInfoEntity>> getMallProductInfo(@Body ComstomRequstBody psd);
}
