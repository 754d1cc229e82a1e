package core.net;

import android.content.Context;
import buiness.sliding.model.CompanyListBean;
import buiness.sliding.model.ComplainDetailBean;
import buiness.sliding.model.MyComplainListBean;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.model.UpDeviceCheckHistroyBean;
import buiness.user.device.model.UserDeviceCheckHisCountBean;
import buiness.user.device.model.UserDeviceCheckHisListBean;
import buiness.user.repair.model.bean.DeviceSupertypeListBean;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ec.asynchttp.EWayHttp;
import com.ec.asynchttp.http.RequestParams;
import com.ec.asynchttp.json.JsonUtils;
import com.netease.nim.demo.session.bean.NimCompanysBean;

import core.bean.BaseBeans;
import core.callback.EWayHttpJsonCallBack;
import core.callback.OnComplainMessCallback;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.model.ChangeCompanyListBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsEwayAppOuterCheckDateData;
import net.lorrilio.ewaycloudims.work.device.bean.ImsEwayAppOuterCheckHistoryData;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import org.apache.http.Header;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EWayCommonHttpApi {

	/**
	 * 获取注册信息（验证手机号）
	 * @param context    Context
	 * @param ewaytoken  ewaytoken
	 * @param loginid    loginid
	 * @param tel        tel
	 * @param cb  OnCommonCallBack<BaseBeans>
	 */
	public static void requestGetRegisterCode(Context context,String ewaytoken,String loginid,String tel,
												final OnCommonCallBack<BaseBeans> cb){
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("tel", tel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/regist/testmobile", params,
				new EWayHttpJsonCallBack<BaseBeans>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, BaseBeans errorResponse) {
						if (cb != null) {
							if(msg!=null){
								BaseBeans baseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(msg,BaseBeans.class);
								if(baseBeans!=null){
									cb.onFail(statusCode,baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else {
								cb.onFail(statusCode, msg);
							}
						}
					}
					@Override
					protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						BaseBeans mBaseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,BaseBeans.class);
						return mBaseBeans;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				}
		);
	}

	/**
	 * 注册获取设备类型
	 * @param context    Context
	 * @param ewayToken  ewaytoken
	 * @param loginid    loginid
	 * @param companyid  companyid
	 * @param cb  OnCommonCallBack<DeviceSupertypeListBean>
	 */
	public static void getRegistdevicesupertype(Context context ,String ewayToken,String loginid,String companyid,
													  final OnCommonCallBack<DeviceSupertypeListBean> cb){
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("companyid",companyid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context,"http://203.0.113.10:8082/eway_server/regist/getdevicetype", params,
				new EWayHttpJsonCallBack<DeviceSupertypeListBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DeviceSupertypeListBean responseObj) {
						if (cb != null) {
							cb.onSuccess(statusCode, rawJsonResponse, responseObj);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, DeviceSupertypeListBean errorResponse) {
						if (cb != null) {
							if(msg!=null){
								BaseBeans baseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(msg,BaseBeans.class);
								if(baseBeans!=null){
									cb.onFail(statusCode,baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else {
								cb.onFail(statusCode, msg);
							}
						}
					}
					@Override
					protected DeviceSupertypeListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						DeviceSupertypeListBean baseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,DeviceSupertypeListBean.class);
						return baseBeans;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				}
		);
	}

	/**
	 * 校验注册验证码
	 * @param context    Context
	 * @param ewaytoken  ewaytoken
	 * @param loginid    loginid
	 * @param tel        tel
	 * @param verifycode verifycode
	 * @param cb  OnCommonCallBack<BaseBeans>
	 */
	public static void requestCheckRegisterCode(Context context,String ewaytoken,String loginid,String tel,String verifycode,
												 final OnCommonCallBack<BaseBeans> cb){
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("tel", tel);
			data.put("verifycode", verifycode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/regist/iscode", params,
				new EWayHttpJsonCallBack<BaseBeans>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, BaseBeans errorResponse) {
						if (cb != null) {
							if(msg!=null){
								BaseBeans baseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(msg,BaseBeans.class);
								if(baseBeans!=null){
									cb.onFail(statusCode,baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else {
								cb.onFail(statusCode, msg);
							}
						}
					}
					@Override
					protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						BaseBeans mBaseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,BaseBeans.class);
						return mBaseBeans;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				}
		);
	}

	/**
	 * 获取投诉列表
	 * @param context     Context
	 * @param ewaytoken   ewaytoken
	 * @param loginid     loginid
	 * @param pagenum     页码
	 * @param iscomplain  iscomplain
	 * @param complainid  投诉单号
	 * @param cb   OnCommonCallBack<MyComplainListBean>
	 */
	public static void requestGetComplainList(Context context ,String ewaytoken,String loginid,String pagenum,
											   String iscomplain,String complainid,
												final OnCommonCallBack<MyComplainListBean> cb){
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("pagenum", pagenum);
			data.put("iscomplain", iscomplain);
			data.put("complainid",complainid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/complain/getcomplainlist", params,
				new EWayHttpJsonCallBack<MyComplainListBean>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyComplainListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, rawJsonResponse, response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MyComplainListBean errorResponse) {
						if (cb != null) {
							if(rawJsonData!=null){
								BaseBeans baseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,BaseBeans.class);
								if(baseBeans!=null){
									cb.onFail(statusCode,baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, rawJsonData);
								}
							}else {
								cb.onFail(statusCode, rawJsonData);
							}
						}
					}
					@Override
					protected MyComplainListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						MyComplainListBean mMyComplainListBean= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,MyComplainListBean.class);
						return mMyComplainListBean;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				}
		);
	}

	/**
	 * 获取所属单位列表
	 * @param context      Context
	 * @param ewaytoken    ewaytoken
	 * @param loginid      loginid
	 * @param cb     OnCommonCallBack<CompanyListBean>
	 */
	public static void requestGetCompanyList(Context context ,String ewaytoken,String loginid,
											  final OnCommonCallBack<CompanyListBean> cb) {
		SysNetService.getImsChangeCompanyUnitAPI().getData(ewaytoken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ChangeCompanyListBean>() {
					@Override
					public void onCompleted() {
						cb.onFinsh();
					}
					@Override
					public void onError(Throwable e) {
						cb.onFail(0,e.getMessage());
						cb.onFinsh();
					}
					@Override
					public void onNext(ChangeCompanyListBean baseBean) {
						if(baseBean.getStatus()==0){
							CompanyListBean tempResult=new CompanyListBean();
							tempResult.setOpmsg(baseBean.getMsg());
							tempResult.setOptag(true);
							List<NimCompanysBean> opjson=new ArrayList<>();
							for (int i=0;i<baseBean.getData().size();i++){
								ChangeCompanyListBean.DataBean tempn = baseBean.getData().get(i);
								NimCompanysBean tempo=new NimCompanysBean();
								tempo.setChosed(false);
								tempo.setDevicetypelist(null);
								tempo.setId(tempn.getId());
								tempo.setIsdefault(null);
								tempo.setName(tempn.getName());
								tempo.setRepaircompanylist(null);
								tempo.setType(null);
								opjson.add(tempo);
							}
							tempResult.setOpjson(opjson);
							cb.onSuccess(0,null,tempResult);
						}else {
							onError(new Exception(baseBean.getMsg()));
						}
					}
				});
	}

	/**
	 * 获取投诉信息
	 * @param context     Context
	 * @param ewaytoken   ewaytoken
	 * @param loginid     loginid
	 * @param complainid  投诉单号
	 * @param cb    OnComplainMessCallback
	 */
	public static void requestComplainDetailMess(Context context ,String ewaytoken,String loginid,String complainid,
												  final OnComplainMessCallback cb){
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("complainid",complainid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/complain/getcomplain", params,
				new EWayHttpJsonCallBack<ComplainDetailBean>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ComplainDetailBean response) {
						if (cb != null) {
							cb.onSuccess(response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ComplainDetailBean errorResponse) {
						if (cb != null) {
							cb.onFail(statusCode, rawJsonData);
						}
					}
					@Override
					protected ComplainDetailBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						ComplainDetailBean mComplainDetailBean=null;
						if(rawJsonData!=null&&!rawJsonData.equals("")){
							mComplainDetailBean= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,ComplainDetailBean.class);
						}
						return mComplainDetailBean;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinish();
						}
					}
				}
		);
	}

	/**
	 * 撤销投诉信息
	 * @param context     Context
	 * @param ewaytoken   ewaytoken
	 * @param loginid     loginid
	 * @param complainid  投诉单号
	 * @param cb   OnCommonCallBack<BaseBeans>
	 */
	public static void requestCancleComplain(Context context ,String ewaytoken,String loginid,String complainid,
												 final OnCommonCallBack<BaseBeans> cb){
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("complainid",complainid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/complain/canclecomplain", params,
				new EWayHttpJsonCallBack<BaseBeans>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, rawJsonResponse, response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseBeans errorResponse) {
						if (cb != null) {
							cb.onFail(statusCode, rawJsonData);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}

					@Override
					protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						BaseBeans mComplainDetailBean=null;
						if(rawJsonData!=null&&!rawJsonData.equals("")){
							mComplainDetailBean= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,BaseBeans.class);
						}
						return mComplainDetailBean;
					}
				}
		);
	}

	/**
	 * 获取投诉列表
	 * @param context     Context
	 * @param ewaytoken   ewaytoken
	 * @param loginid     loginid
	 * @param pagenum     页码
	 * @param iscomplain  iscomplain
	 * @param cb   OnCommonCallBack<MyComplainListBean>
	 */
	public static void requestGetPartSmallTypeList(Context context ,String ewaytoken,String loginid,String pagenum,
											  String iscomplain,
												final OnCommonCallBack<MyComplainListBean> cb){
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("pagenum", pagenum);
			data.put("iscomplain", iscomplain);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param",data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/complain/getcomplainlist", params,
				new EWayHttpJsonCallBack<MyComplainListBean>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyComplainListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, rawJsonResponse, response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MyComplainListBean errorResponse) {
						if (cb != null) {
							if(rawJsonData!=null){
								BaseBeans baseBeans= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,BaseBeans.class);
								if(baseBeans!=null){
									cb.onFail(statusCode,baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, rawJsonData);
								}
							}else {
								cb.onFail(statusCode, rawJsonData);
							}
						}
					}
					@Override
					protected MyComplainListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						MyComplainListBean mMyComplainListBean= JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,MyComplainListBean.class);
						return mMyComplainListBean;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				}
		);
	}

	/**
	 * 根据年月获取维修历史
	 * @param context      Context
	 * @param ewayToken    ewaytoken
	 * @param loginid      loginid
	 * @param companyid    companyid
	 * @param deviceid     deviceid
	 * @param begindate    begindate
	 * @param enddate      enddate
	 * @param cb  OnCommonCallBack<UserDeviceCheckHisCountBean>
	 */
	public static void requestDeviceCheckHistory(Context context , String ewayToken,String loginid,String companyid,String deviceid,String begindate,String enddate,
														   final OnCommonCallBack<UserDeviceCheckHisCountBean> cb){
		UpDeviceCheckHistroyBean json=new UpDeviceCheckHistroyBean();
		json.setBegindate(begindate);
		json.setEnddate(enddate);
		json.setCompanyid(companyid);
		json.setDeviceid(deviceid);
		DeviceNetService.getImsEwayAppOuterCheckGetCheckDateAPI().getData(ewayToken, json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ImsEwayAppOuterCheckDateData>() {
					@Override
					public void onCompleted() {
						cb.onFinsh();
					}
					@Override
					public void onError(Throwable e) {
						cb.onFail(0,e.getMessage());
						cb.onFinsh();
					}
					@Override
					public void onNext(ImsEwayAppOuterCheckDateData imsEwayAppOuterCheckDateData) {
						if(imsEwayAppOuterCheckDateData.getStatus()==0){
							UserDeviceCheckHisCountBean  tempResult=new UserDeviceCheckHisCountBean();
							tempResult.setOpmsg(imsEwayAppOuterCheckDateData.getMsg());
							tempResult.setOptag(true);
							tempResult.setOpjson(imsEwayAppOuterCheckDateData.getData());
							cb.onSuccess(0,null,tempResult);
						}else {
							onError(new Exception(imsEwayAppOuterCheckDateData.getMsg()));
						}
					}
				});
	}

	/**
	 * 维修保养历史
	 * @param context      Context
	 * @param ewayToken    ewaytoken
	 * @param loginid      loginid
	 * @param companyid    companyid
	 * @param deviceid     deviceid
	 * @param begindate    begindate
	 * @param enddate      enddate
	 * @param pagenum      pagenum
	 * @param cb   OnCommonCallBack<UserDeviceCheckHisListBean>
	 */
	public static void requestDeviceHistoryList(Context context , String ewayToken,String loginid,String companyid,String deviceid,String begindate,String enddate,String pagenum,
														   final OnCommonCallBack<UserDeviceCheckHisListBean> cb){
		UpDeviceCheckHistroyBean json=new UpDeviceCheckHistroyBean();
		json.setBegindate(begindate);
		json.setEnddate(enddate);
		json.setCompanyid(companyid);
		json.setDeviceid(deviceid);
		DeviceNetService.getImsEwayAppOuterCheckGetCheckHistoryAPI().getData(ewayToken,pagenum,json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ImsEwayAppOuterCheckHistoryData>() {
					@Override
					public void onCompleted() {
						cb.onFinsh();
					}
					@Override
					public void onError(Throwable e) {
						cb.onFail(0,e.getMessage());
						cb.onFinsh();
					}
					@Override
					public void onNext(ImsEwayAppOuterCheckHistoryData imsEwayAppOuterCheckHistoryData) {
						if(imsEwayAppOuterCheckHistoryData.getStatus()==0){
							UserDeviceCheckHisListBean  tempResult=new UserDeviceCheckHisListBean();
							tempResult.setOpmsg(imsEwayAppOuterCheckHistoryData.getMsg());
							tempResult.setOptag(true);
							List<UserDeviceCheckHisListBean.OpjsonBean> opjson=new ArrayList<>();
							for(int i=0;i<imsEwayAppOuterCheckHistoryData.getData().size();i++){
								ImsEwayAppOuterCheckHistoryData.DataBean tempdata=imsEwayAppOuterCheckHistoryData.getData().get(i);
								UserDeviceCheckHisListBean.OpjsonBean tempoldjson=new UserDeviceCheckHisListBean.OpjsonBean();
								tempoldjson.setCheckid(tempdata.getCheckid());
								tempoldjson.setCheckno(tempdata.getCheckno());
								tempoldjson.setDodate(tempdata.getDodate());
								tempoldjson.setExceptioncount(tempdata.getExceptioncount());
								tempoldjson.setNormalcount(tempdata.getNormalcount());
								tempoldjson.setTotalcount(tempdata.getTotalcount());
								tempoldjson.setPlandate(tempdata.getPlandate());
								tempoldjson.setRecordflag(tempdata.getRecordflag());
								List<UserDeviceCheckHisListBean.OpjsonBean.PartsBean> parts = new ArrayList<>();
								UserDeviceCheckHisListBean.OpjsonBean.PartsBean partsBean=new UserDeviceCheckHisListBean. OpjsonBean.PartsBean();
								partsBean.setDevicepartsname("");
								partsBean.setDevicepartsmodel("");
								partsBean.setDevicecode("");
								partsBean.setPartsid("");
								partsBean.setPosition(tempdata.getPosition());
								parts.add(partsBean);
								tempoldjson.setParts(parts);
								opjson.add(tempoldjson);
							}
							tempResult.setOpjson(opjson);
							cb.onSuccess(0,null,tempResult);
						}else {
							onError(new Exception(imsEwayAppOuterCheckHistoryData.getMsg()));
						}
					}
				});
	}
}
