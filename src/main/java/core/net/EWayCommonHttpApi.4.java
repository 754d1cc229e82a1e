package core.net;

import android.content.Context;
import buiness.knowledge.model.bean.KnowledgeListBean;
import buiness.knowledge.model.bean.KnowledgeTypeListBean;
import buiness.sliding.model.HelpTopicList;
import buiness.system.chat.ChatMsgListBean;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.model.DeviceExtendBean;
import buiness.user.device.model.UserDeviceHistoryListBean;
import buiness.user.device.model.UserDeviceListBean;
import buiness.user.repair.model.bean.UserDeviceUpdateMessBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ec.asynchttp.EWayHttp;
import com.ec.asynchttp.http.RequestParams;
import com.ec.asynchttp.json.JsonUtils;

import core.bean.BaseBeans;
import core.callback.EWayHttpJsonCallBack;
import core.forconvert.net.repair.ImsEwayCVRepairService;
import core.forconvert.net.repair.bean.EwayRepairHistorryBean;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.Header;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// Static helpers that build request parameters and send them to the eway server,
// then report results through a common callback for device, repair history,
// knowledge, chat, password, location and help-topic calls.
public class EWayCommonHttpApi {

	/**
	 * 用户设备信息
	 * 
	 * @param context
	 * @param code
	 * @param ewayToken
	 * @param loginid
	 * @param pagenum
	 * @param typecode
	 * @param brand
	 * @param devicelabel
	 * @param placeaddr
	 * @param searchname
	 * @param cb
	 */
	public static void requestUserDevice(final Context context, final String code, final String ewayToken,
										 final String loginid, final String pagenum, String typecode, final String brand, final String devicelabel,
										 final String placeaddr, final String searchname, final String deviceid, final String companyid, final String devicecode, final String superdeviceid, final OnCommonCallBack<UserDeviceListBean> cb) {
		JSONObject data = new JSONObject();
		try {
			data.put("code", code);
			data.put("ewaytoken", ewayToken);
			data.put("loginid", loginid);
			data.put("pagenum", pagenum);
			data.put("typecode", typecode);
			data.put("brand", brand);
			data.put("devicelabel", devicelabel);
			data.put("placeaddr", placeaddr);
			data.put("searchname", searchname);
			data.put("deviceid", deviceid);
			data.put("companyid", companyid);
			data.put("devicecode", devicecode);
			data.put("superdeviceid", superdeviceid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("param", data.toString());
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/device/getdevice", params,
				new EWayHttpJsonCallBack<UserDeviceListBean>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
										  UserDeviceListBean response) {
						if (cb != null) {
							cb.onSuccess(statusCode, rawJsonResponse, response);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
										  UserDeviceListBean errorResponse) {
						if (cb != null) {
							if (rawJsonData != null) {
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
								if (baseBeans != null) {
									cb.onFail(statusCode, baseBeans.getOpmsg());
								} else {
									cb.onFail(statusCode, rawJsonData);
								}
							} else {
								cb.onFail(statusCode, rawJsonData);
							}
						}
					}

					@Override
					protected UserDeviceListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						UserDeviceListBean mUserDeviceListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
								UserDeviceListBean.class);

						return mUserDeviceListBean;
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
	 * 更新设备
	 * 
	 * @param context
	 * @param ewaytoken
	 * @param loginid
	 * @param brand
	 *            品牌
	 * @param idencode
	 *            设备ID
	 * @param njdate
	 *            年检时间
	 * @param nbdate
	 *            到期时间
	 * @param path
	 *            上传图片的路径，没有可以不填
	 * @param mExtendlist
	 *            自定义字段
	 * @param cb
	 *            回调
	 */
	public static void requestUpdateUserDevice(final Context context, final String ewaytoken, final String loginid,
											   final String deviceid, final String devicetype, final String devicemoudle, final String brand,
											   final String idencode, final String producecode, final String deviceflag, final String njdate, final String nbdate,
											   final String checkcompanyid, final String placeflag, final String outdate, final String usedesc,
											   final String producecompany, final String devicename, final String placeaddr, final String devicelabel, final String path, final List<DeviceExtendBean> mExtendlist,
											   final OnCommonCallBack<BaseBeans> cb) {

		UserDeviceUpdateMessBean mUserDeviceUpdateMessBean = new UserDeviceUpdateMessBean(ewaytoken, loginid, deviceid,
				devicetype, devicemoudle, brand, idencode, producecode, deviceflag, njdate, nbdate, checkcompanyid, placeflag,
				outdate, usedesc, producecompany, devicename, placeaddr, devicelabel,path,mExtendlist);
		RequestParams params = new RequestParams();
		params.put("param", JSON.toJSONString(mUserDeviceUpdateMessBean));
		EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/device/updatedevice", params,
				new EWayHttpJsonCallBack<BaseBeans>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
						if (cb != null && rawJsonResponse != null) {
							BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonResponse, BaseBeans.class);
							if (baseBeans != null) {
								cb.onSuccess(statusCode, baseBeans.getOpmsg(), response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
										  BaseBeans errorResponse) {
						if (cb != null) {
							cb.onFail(statusCode, rawJsonData);
						}
					}

					@Override
					protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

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
    
    public static void requestDeviceRepairHistory(final Context context, final String ewayToken, final String loginid, final String pagenum, String devicecode, final String deviceid, final String companyid, final OnCommonCallBack<UserDeviceHistoryListBean> cb) {

        ImsEwayCVRepairService.getEwayAppRepairHistoryAPI().getData(ewayToken, deviceid, Integer.parseInt(pagenum)-1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayRepairHistorryBean>() {
                    @Override
                    public void onCompleted() {
                        cb.onFinsh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onFail(0, e.getMessage());
                        cb.onFinsh();
                    }

                    @Override
                    public void onNext(EwayRepairHistorryBean ewayRepairHistorryBean) {
                        if (ewayRepairHistorryBean.getStatus() == 0) {
                            UserDeviceHistoryListBean tempResult = new UserDeviceHistoryListBean();
                            tempResult.setOpmsg(ewayRepairHistorryBean.getMsg());
                            tempResult.setOptag(true);
                            tempResult.setOpjson(ewayRepairHistorryBean.getData());

                            cb.onSuccess(0, null, tempResult);
                        } else {
                            onError(new Exception(ewayRepairHistorryBean.getMsg()));
                        }
                    }
                });
    }

    /**
     * 获取离线消息
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param cb
     */
    public static void requestOfflineMsg(Context context, final String ewayToken, final String loginid, final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/system/pushcachemsg", params, new EWayHttpJsonCallBack<BaseBeans>() {

            @Override
            public void onSuccess(final int statusCode, Header[] headers, String rawJsonResponse, BaseBeans response) {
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
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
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
     * 获取故障类型
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param cb
     */
    public static void requestKnowledgeInfo(Context context, final String ewayToken, final String loginid, final OnCommonCallBack<KnowledgeTypeListBean> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/knowledge/getknowledgetype", params, new EWayHttpJsonCallBack<KnowledgeTypeListBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, KnowledgeTypeListBean response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, KnowledgeTypeListBean errorResponse) {
                if (cb != null) {
                    if (msg != null) {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                        if (baseBeans != null) {
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, msg);
                        }
                    } else {
                        cb.onFail(statusCode, msg);
                    }
                }
            }

            @Override
            protected KnowledgeTypeListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                KnowledgeTypeListBean mKnowledgeTypeListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, KnowledgeTypeListBean.class);
                return mKnowledgeTypeListBean;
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
     * 获取故障知识列表信息
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param pagenum
     * @param typeid
     * @param searchname
     * @param cb
     */
    public static void requestKnowledgeListInfo(Context context, final String ewayToken, final String loginid, final String pagenum, String typeid, final String searchname, final OnCommonCallBack<KnowledgeListBean> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("pagenum", pagenum);
            data.put("typeid", typeid);
            data.put("searchname", searchname);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/knowledge/getknowledge", params, new EWayHttpJsonCallBack<KnowledgeListBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, KnowledgeListBean response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, KnowledgeListBean errorResponse) {
                if (cb != null) {
                    if (rawJsonData != null) {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                        if (baseBeans != null) {
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    } else {
                        cb.onFail(statusCode, rawJsonData);
                    }
                }
            }

            @Override
            protected KnowledgeListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                KnowledgeListBean mKnowledgeListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, KnowledgeListBean.class);
                return mKnowledgeListBean;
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
     * 发送聊天信息
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param jobid
     * @param touser
     * @param content
     * @param cb
     */
    public static void requestSendChatMsg(Context context, final String ewayToken, final String loginid, final String jobid, final String touser, final String content, final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("jobid", jobid);
            data.put("touser", touser);
            data.put("content", URLEncoder.encode(content, "UTF-8"));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/pushmsg/send", params, new EWayHttpJsonCallBack<BaseBeans>() {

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
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return baseBeans;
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
     * 获取聊天信息
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param jobid
     * @param pagenum
     * @param touserid
     * @param cb
     */
    public static void requestReportChatMsg(Context context, final String ewayToken, final String loginid, final String jobid, final int pagenum, final String touserid, final OnCommonCallBack<ChatMsgListBean> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("jobid", jobid);
            data.put("pagenum", pagenum);
            data.put("touserid", touserid);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/pushmsg/receive", params, new EWayHttpJsonCallBack<ChatMsgListBean>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ChatMsgListBean response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ChatMsgListBean errorResponse) {
                if (cb != null) {
                    cb.onFail(statusCode, rawJsonData);
                }
            }

            @Override
            protected ChatMsgListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                ChatMsgListBean baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ChatMsgListBean.class);
                return baseBeans;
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
     * 更新密码
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param password
     * @param newpassword
     * @param cb
     */
    public static void requestUpdatePwd(Context context, final String ewayToken, final String loginid, final String password, final String newpassword, final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("password", password);
            data.put("newpassword", newpassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/system/resetpwd", params, new EWayHttpJsonCallBack<BaseBeans>() {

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
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return baseBeans;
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
     * 更新用户定位
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param location
     * @param cb
     */
    public static void requestUpdateLocation(Context context, final String ewayToken, final String loginid, final String location, final OnCommonCallBack<BaseBeans> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("position", URLEncoder.encode(location, "UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/employee/updateposition", params, new EWayHttpJsonCallBack<BaseBeans>() {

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
            protected BaseBeans parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBeans.class);
                return baseBeans;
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
     * 获取帮助列表
     *
     * @param context
     * @param ewayToken
     * @param loginid
     * @param ishot
     * @param questiontype
     * @param searchname
     * @param cb
     */
    public static void requestHelpList(Context context, final String ewayToken, final String loginid, final String ishot, final String questiontype, final String searchname, final OnCommonCallBack<HelpTopicList> cb) {
        JSONObject data = new JSONObject();
        try {
            data.put("ewaytoken", ewayToken);
            data.put("loginid", loginid);
            data.put("questiontype", questiontype);
            data.put("ishot", ishot);
            data.put("searchname", URLEncoder.encode(searchname, "UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("param", data.toString());
        EWayHttp.getInstance().doPost(context, "http://203.0.113.10:8082/eway_server/question/hotquestion", params, new EWayHttpJsonCallBack<HelpTopicList>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String msg, HelpTopicList response) {
                if (cb != null) {
                    cb.onSuccess(statusCode, msg, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg, HelpTopicList errorResponse) {
                if (cb != null) {
                    if (msg != null) {
                        BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
                        if (baseBeans != null) {
                            cb.onFail(statusCode, baseBeans.getOpmsg());
                        } else {
                            cb.onFail(statusCode, msg);
                        }
                    } else {
                        cb.onFail(statusCode, msg);
                    }
                }
            }

            @Override
            protected HelpTopicList parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                HelpTopicList repairOrderListBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, HelpTopicList.class);
                return repairOrderListBean;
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
