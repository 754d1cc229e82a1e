package core.net;

import android.content.Context;
import buiness.knowledge.model.bean.KnowledgeRemarkListBean;
import buiness.knowledge.model.bean.KnowledgeReplyListBean;
import buiness.system.model.bean.CityChoseListBean;
import buiness.system.model.bean.EwaycompanyListBean;
import buiness.system.model.bean.TradetypeMListBean;
import buiness.system.model.callback.OnCommonCallBack;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ec.asynchttp.EWayHttp;
import com.ec.asynchttp.http.RequestParams;
import com.ec.asynchttp.json.JsonUtils;
import com.ec.asynchttp.log.Log;

import core.bean.BaseBeans;
import core.callback.EWayHttpJsonCallBack;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;

/**
 * 接口统一管理api调用,以static方法提供出来
 * 
 */
public class EWayCommonHttpApi {

	/**
	 * 比对密码
	 * 
	 * @param context
	 * @param ewayToken
	 * @param loginid
	 * @param password
	 * @param cb
	 */
	public static void requestGetTabletpwdmsg(Context context,String ewayToken, 
			String loginid, String password, 
			final OnCommonCallBack<BaseBeans> cb) {

		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("password", password);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		// 参数中含有密码,不写入日志
		Log.e("EwayHttp", "http://203.0.113.10:8082/eway_server/msg/getresetpwdmsg?param");
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/system/comparepwd",
				params, new EWayHttpJsonCallBack<BaseBeans>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, final String msg,
							BaseBeans errorResponse) {
						if (cb != null) {
							if(msg != null){
									BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
									if(baseBeans != null){
										cb.onFail(statusCode, baseBeans.getOpmsg());
									}else {
										cb.onFail(statusCode, msg);
									}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected BaseBeans parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
						return mBaseBeans;
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				});
	}
	/**
	 * 
	 * @param context
	 * @param ewayToken
	 * @param loginid
	 * @param knowledgeid 知识编号
	 * @param descstr 内容
	 * @param writer  名字
	 * @param fileurl
	 * @param cb
	 */
	public static void requestKnowledgeAddremark(Context context,String ewayToken, 
			String loginid, String knowledgeid, String descstr,String writer,String fileurl, 
			final OnCommonCallBack<BaseBeans> cb) {
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("knowledgeid", knowledgeid);
			data.put("descstr", URLEncoder.encode(descstr, "UTF-8"));
			data.put("writer", URLEncoder.encode(writer, "UTF-8"));
			data.put("fileurl", fileurl);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/knowledge/deployknowledgecomment",
				params, new EWayHttpJsonCallBack<BaseBeans>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							BaseBeans errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected BaseBeans parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
						return mBaseBeans;
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				});
	}
	
	/**
	 * 
	 * @param context
	 * @param ewayToken
	 * @param loginid
	 * @param pagenum 页码
	 * @param knowledgeid 知识编号
	 * @param cb
	 */
	public static void requestGetKnowledgeRemark(Context context,String ewayToken, 
			String loginid, String pagenum,String knowledgeid, 
			final OnCommonCallBack<KnowledgeRemarkListBean> cb) {
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("pagenum", pagenum);
			data.put("knowledgeid", knowledgeid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/knowledge/getknowledgecomment",
				params, new EWayHttpJsonCallBack<KnowledgeRemarkListBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, KnowledgeRemarkListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							KnowledgeRemarkListBean errorResponse) {
						if (cb != null) {
							
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected KnowledgeRemarkListBean parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						KnowledgeRemarkListBean mKnowledgeRemarkListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, KnowledgeRemarkListBean.class);
						return mKnowledgeRemarkListBean;
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				});
	}
	

	/**
	 * 
	 * @param context
	 * @param ewayToken
	 * @param loginid
	 * @param commentid 评论编号
	 * @param descstr 内容
	 * @param firstwriter
	 * @param writer  名字
	 * @param fileurl
	 * @param cb
	 */
	public static void requestKnowledgeReplyRemark(Context context,String ewayToken, 
			String loginid, String commentid, String descstr,String firstwriter,String writer, String fileurl,
			final OnCommonCallBack<BaseBeans> cb) {
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("commentid", commentid);
			data.put("descstr", URLEncoder.encode(descstr, "UTF-8"));
			data.put("firstwriter", URLEncoder.encode(firstwriter, "UTF-8"));
			data.put("writer", URLEncoder.encode(writer, "UTF-8"));
			data.put("fileurl", fileurl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/knowledge/deployknowledgereply",
				params, new EWayHttpJsonCallBack<BaseBeans>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							BaseBeans errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected BaseBeans parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
						return mBaseBeans;
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				});
	}
	
	
	/**
	 * 
	 * @param context
	 * @param ewayToken
	 * @param loginid
	 * @param knowledgeid  知识编号
	 * @param typemsg
	 * @param cb
	 */
	public static void requestAddPraise(Context context,String ewayToken, 
			String loginid, final String knowledgeid, final String typemsg,
			final OnCommonCallBack<BaseBeans> cb) {
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("knowledgeid", knowledgeid);
			data.put("typemsg", typemsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/knowledge/setgdorbdcomment",
				params, new EWayHttpJsonCallBack<BaseBeans>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							BaseBeans errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}
					// 返回的是对应的的消息实体类型
					@Override
					protected BaseBeans parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
						return mBaseBeans;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				});
	}
	/**
	 * 
	 * @param context
	 * @param ewayToken
	 * @param loginid
	 * @param pagenum  页码
	 * @param commentid  评论号
	 * @param cb
	 */
	public static void requestGetknowledgereply(Context context,String ewayToken, 
			String loginid, final String pagenum, final String commentid, 
			final OnCommonCallBack<KnowledgeReplyListBean> cb) {
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("pagenum", pagenum);
			data.put("commentid", commentid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/knowledge/getknowledgereply",
				params, new EWayHttpJsonCallBack<KnowledgeReplyListBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, KnowledgeReplyListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							KnowledgeReplyListBean errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}
					// 返回的是对应的的消息实体类型
					@Override
					protected KnowledgeReplyListBean parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						KnowledgeReplyListBean mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, KnowledgeReplyListBean.class);
						return mBaseBeans;
					}
					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				});
	}
	/**
	 * 获取城市列表
	 * @param context
	 * @param ewaytoken
	 * @param loginid
	 * @param supcityid
	 * @param cb
	 */
	public static void requestGetcitylist(Context context,String ewaytoken,
			String loginid,String supcityid,
			final OnCommonCallBack<CityChoseListBean> cb) {
		
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("supcityid", supcityid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/regist/getcitylist",
				params, new EWayHttpJsonCallBack<CityChoseListBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, CityChoseListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							CityChoseListBean errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected CityChoseListBean parseResponse(String rawJsonData,boolean isFailure) throws Throwable {
						CityChoseListBean mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, CityChoseListBean.class);
						return mBaseBeans;
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				});
	}

	/**
	 * 获取公司主营类型列表
	 * @param context
	 * @param ewaytoken
	 * @param loginid
	 * @param cb
	 */
	public static void requestGettradetype(Context context,String ewaytoken,
			String loginid,
			final OnCommonCallBack<TradetypeMListBean> cb) {
		
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/basedata/tradetype",
				params, new EWayHttpJsonCallBack<TradetypeMListBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, TradetypeMListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							TradetypeMListBean errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected TradetypeMListBean parseResponse(String rawJsonData,boolean isFailure) throws Throwable {
						TradetypeMListBean mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, TradetypeMListBean.class);
						return mBaseBeans;
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				});
	}
	
	
	/**
	 * 注册界面   根据条件查询列表
	 */
	public static void requestGetcompanylist(
			Context context,String ewaytoken,
			String loginid,String companyname,
			String supercompanyid,String pagenum,
			final OnCommonCallBack<EwaycompanyListBean> cb) {
		
		JSONObject data = new JSONObject();
		try {
			data.put("ewaytoken", ewaytoken);
			data.put("loginid", loginid);
			data.put("companyname", URLEncoder.encode(companyname, "UTF-8"));
			data.put("supercompanyid", supercompanyid);
			data.put("pagenum", pagenum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/regist/getcompanylist",
				params, new EWayHttpJsonCallBack<EwaycompanyListBean>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, EwaycompanyListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							EwaycompanyListBean errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected EwaycompanyListBean parseResponse(String rawJsonData,boolean isFailure) throws Throwable {
						EwaycompanyListBean mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, EwaycompanyListBean.class);
						return mBaseBeans;
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				});
	}
	/**
	 * 上传用户注册信息
	 * @param context
	 * @param dataJson
	 * @param cb
	 */
	public static void requestUpRegistInfo(Context context,String dataJson,
			final OnCommonCallBack<BaseBeans> cb) {
		
		RequestParams params = new RequestParams();
		try {
			params.put("param", URLEncoder.encode(dataJson, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		// 执行异步请求
		EWayHttp.getInstance().doPost(
				context,
				"http://203.0.113.10:8082/eway_server/regist/registmsg",
				params, new EWayHttpJsonCallBack<BaseBeans>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String msg, BaseBeans response) {
						if (cb != null) {
							cb.onSuccess(statusCode, msg, response);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String msg,
							BaseBeans errorResponse) {
						if (cb != null) {
							if(msg != null){
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if(baseBeans != null){
									cb.onFail(statusCode, baseBeans.getOpmsg());
								}else {
									cb.onFail(statusCode, msg);
								}
							}else{
								cb.onFail(statusCode, msg);
							}
						}
					}

					// 返回的是对应的的消息实体类型
					@Override
					protected BaseBeans parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						BaseBeans mBaseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
						return mBaseBeans;
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (cb != null) {
							cb.onFinsh();
						}
					}
				});
	}
}
