/*
 * Shows the settings screen for one monitoring point. On view creation it reads the point's id,
 * data type, current value and permission flags from the fragment arguments, fetches the point's
 * head and foot data rows, lists them, and only then wires the main button. The main button opens
 * either an on/off toggle dialog or an enum-choice dialog, depending on the data type; the second
 * button opens the warning-value screen. When the point asks for second confirmation and no
 * password check is cached from the last five minutes, a password dialog runs first; both send
 * dialogs post a value with a delay in minutes and finish the activity on success.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import buiness.system.activity.CommonFragmentActivity;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.SysSpUtil;
import core.forconvert.bean.ImsLoginInfoBean;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.my.view.HintDialogChangePhoneNum;
import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.fragmenteway.ImsCommonBaseFragment;
import net.lorrilio.ewaycloudims.sys.model.BaseBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialogChoseValue;
import net.lorrilio.ewaycloudims.sys.widget.HintDialogSetValue;
import net.lorrilio.ewaycloudims.work.device.bean.ImsMonitorDataTypeBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.adapter.ImsChoseValueAdapter;
import net.lorrilio.ewaycloudims.work.monitor.addfromhome.ImsWarnSetValueFragment;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorMoudleEvent;
import net.lorrilio.ewaycloudims.work.monitor.widget.ImsMonitorSetItemView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorSingleSetFragment extends ImsCommonBaseFragment implements
		View.OnClickListener {
	private LinearLayout llContent;
	private Button llButton, llButton1;

	/**
	 * Read once from the fragment arguments in initViewAndData; mToken comes from the stored login
	 * info and is reused by the type request and the send request.
	 */
	private String mSpid, mDataType, mToken, mOriginValue, mSpName;
	/**
	 * Filled by requestGetSpMonitorType; footData also supplies the choices and their raw values
	 * in showSetEnumDialog, so that dialog depends on the type request having finished.
	 */
	List<ImsMonitorDataTypeBean.DataBean.HeadDataBean> headData = null;
	List<ImsMonitorDataTypeBean.DataBean.FootDataBean> footData = null;
	/**
	 * Flags compared as the strings "0" and "1"; any other value, including null, matches neither
	 * branch where they are tested.
	 */
	private String isWritable, isSecondConfirm, editPermission;

	@Override
	protected int getContainerView() {
		return R.layout.ims_monitor_singleset_fragment;
	}

	/**
	 * Scales the inflated view for the screen before children are looked up and data is loaded.
	 */
	@Override
	protected void initViews(View paramView) {
		// 1.初始化屏幕适配工具类
		SupportMultipleScreensUtil.init(getActivity().getApplication());
		// 2.把传进来的View添加到该工具中
		SupportMultipleScreensUtil.scale(paramView);
		initViewAndData(paramView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llButton:
			// The read-only check guards only the main button; the warning button below goes ahead
			// regardless of isWritable.
			if ("0".equals(isWritable)) {
				showToast("当前监控点不可更改");
				return;
			}
			boolean ishadgspTemp = SysSpUtil.getImsLoginInfoBean(getActivity())
					.getData().isHadGsp();
			long cachetime = SysSpUtil.getImsLoginInfoBean(getActivity())
					.getData().getHadGspTime();
			long nowtime = System.currentTimeMillis();
			// The cached check expires after 5 * 60 * 1000 = 300000 ms, so a check stored 299999
			// ms ago still counts while one stored 300001 ms ago forces a new prompt.
			boolean bigThan5m = nowtime - cachetime > 5 * 60 * 1000;
			if (bigThan5m) {// 超过5分钟
				ishadgspTemp = false;
			}
			boolean needshowCheckPwd = !ishadgspTemp;
			// The password prompt appears only when isSecondConfirm is "1"; otherwise the dialogs
			// open even if the user was never verified.
			if ("1".equals(isSecondConfirm) && needshowCheckPwd) {
				checkisNeedPwd();
				return;
			}
			// 物联网直接下发
			if ("100001".equals(mDataType)) {
				showSetOpenAndCloseDialog(mSpid, mDataType);
			} else if ("100004".equals(mDataType)) {
				showSetEnumDialog();
			}
			break;
		// Warning-value button: same five-minute check as above, but success leads to the warning
		// screen instead of a send dialog.
		case R.id.llButton1:
			boolean ishadgspTemp1 = SysSpUtil.getImsLoginInfoBean(getActivity())
					.getData().isHadGsp();
			long cachetime1 = SysSpUtil.getImsLoginInfoBean(getActivity())
					.getData().getHadGspTime();
			long nowtime1 = System.currentTimeMillis();
			boolean bigThan5m1 = nowtime1 - cachetime1 > 5 * 60 * 1000;
			if (bigThan5m1) {// 超过5分钟
				ishadgspTemp1 = false;
			}
			boolean needshowCheckPwd1 = !ishadgspTemp1;
			if ("1".equals(isSecondConfirm) && needshowCheckPwd1) {
				checkisNeedPwdWarn();
				return;
			} else {
				toSetFragment();
			}
			break;
		}
	}

	/**
	 * 需要GSP验证时，弹窗输入账号密码，验证后去设置预警值
	 */
	public void checkisNeedPwdWarn() {
		// 弹出Hint 用来输入密码
		final HintDialogChangePhoneNum hintDialog = new HintDialogChangePhoneNum(
				getActivity(), R.style.HintDialog);
		// The dialog is shown before its header, hint and listeners are set, so these calls act on
		// a dialog that is already visible.
		hintDialog.show();
		hintDialog.setTvHeader("GSP验证");
		hintDialog.setTvHint("修改设置需验证您的账号密码方可操作");
		hintDialog.mTvDialogLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hintDialog.dismiss();
			}
		});
		hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty input only shows a toast and leaves the dialog open so the user can type
				// again.
				if (TextUtils.isEmpty(hintDialog.edPassword.getText().toString())) {
					Toast.makeText(getActivity(), "请输入完成后再点击确定", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				String password = hintDialog.edPassword.getText().toString();
				requestVerifyWarn(password);
				// The dialog closes right after the request is started; the result arrives later
				// in requestVerifyWarn's observer.
				hintDialog.dismiss();
			}
		});
	}

	/**
	 * 需要GSP验证时，弹窗输入账号密码，验证后去修改设备
	 */
	public void checkisNeedPwd() {
		// 弹出Hint 用来输入密码
		final HintDialogChangePhoneNum hintDialog = new HintDialogChangePhoneNum(
				getActivity(), R.style.HintDialog);
		// Same password dialog as checkisNeedPwdWarn, but a confirmed password continues through
		// requestVerify to the send dialogs.
		hintDialog.show();
		hintDialog.setTvHeader("GSP验证");
		hintDialog.setTvHint("修改设置需验证您的账号密码方可操作");
		hintDialog.mTvDialogLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hintDialog.dismiss();
			}
		});
		hintDialog.mTvDialogRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(hintDialog.edPassword.getText().toString())) {
					Toast.makeText(getActivity(), "请输入完成后再点击确定", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				String password = hintDialog.edPassword.getText().toString();
				requestVerify(password);
				hintDialog.dismiss();
			}
		});
	}

	/**
	 * 去新建预警的fragment，去设置预警值
	 */
	void toSetFragment() {
		// Passes the point id and data type in a bundle and opens ImsWarnSetValueFragment inside
		// CommonFragmentActivity.
		Bundle bundle = new Bundle();
		bundle.putString("spId", mSpid);
		bundle.putString("dataType", mDataType);
		CommonFragmentActivity.startCommonActivity(getActivity(),
				ImsWarnSetValueFragment.class, true, bundle);
	}

	/**
	 * 请求验证 预警设置 验证修改设备 需要GSP验证时
	 */
	void requestVerifyWarn(String password) {
		showLoading();
		String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData()
				.getToken();
		// Sends the login token and the typed password; the request runs on the io scheduler and
		// its result is handled on the main thread.
		SysNetService.getImsRequestVertifyPasswordAPI().getData(token, password)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseBean>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						stopLoading();
						showToast("请求错误，请稍后重试");
					}

					@Override
					public void onNext(BaseBean baseBean) {
						stopLoading();
						if (baseBean != null && baseBean.getStatus() == 0) {
							ImsLoginInfoBean templogin = SysSpUtil
									.getImsLoginInfoBean(getActivity());
							ImsLoginInfoBean.DataBean data = templogin.getData();
							// Status 0 marks the user as verified with the current time and writes
							// the login info back as JSON, which is what onClick reads for the
							// five-minute window.
							data.setHadGsp(true);
							data.setHadGspTime(System.currentTimeMillis());
							// 替换信息
							SysSpUtil.saveImsLoginInfoBean(getActivity(),
									JSON.toJSONString(templogin));
							// 去设置下发的fragment
							toSetFragment();

						} else {
							// A non-zero status shows the server's message and opens nothing.
							showToast(baseBean.getMsg());
						}
					}
				});
	}

	/**
	 * 请求验证 改变设备 验证修改设备 需要GSP验证时
	 */
	void requestVerify(String password) {
		showLoading();
		String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData()
				.getToken();
		// Same verification as requestVerifyWarn; only the step after success differs.
		SysNetService.getImsRequestVertifyPasswordAPI().getData(token, password)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseBean>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						stopLoading();
						showToast("请求错误，请稍后重试");
					}

					@Override
					public void onNext(BaseBean baseBean) {
						stopLoading();
						if (baseBean != null && baseBean.getStatus() == 0) {
							ImsLoginInfoBean templogin = SysSpUtil
									.getImsLoginInfoBean(getActivity());
							ImsLoginInfoBean.DataBean data = templogin.getData();
							data.setHadGsp(true);
							data.setHadGspTime(System.currentTimeMillis());
							// 替换信息
							SysSpUtil.saveImsLoginInfoBean(getActivity(),
									JSON.toJSONString(templogin));
							// 物联网直接下发
							if ("100001".equals(mDataType)) {
								showSetOpenAndCloseDialog(mSpid, mDataType);
							} else if ("100004".equals(mDataType)) {
								showSetEnumDialog();
							}
						} else {
							showToast(baseBean.getMsg());
						}
					}
				});
	}

	/**
	 * Target value for the toggle dialog, cleared each time that dialog opens.
	 */
	private String mValueSet = "";

	/**
	 * 显示启动/关闭的dialog
	 */
	public void showSetOpenAndCloseDialog(final String spid, final String dataType) {
		// 先清空，每次打开都是选择，在点击选择后，设置真实值
		mValueSet = "";
		// The target value is not picked by the user: an original value of "1" sends "0" and "0"
		// sends "1"; any other original leaves it empty and confirm stops with a toast.
		final HintDialogSetValue hintDialog = new HintDialogSetValue(getActivity(),
				R.style.HintDialog);
		hintDialog.show();
		// Hides the current-value, set-value, enum and control panels, leaving only the delay-time
		// part of the dialog.
		hintDialog.llNowValue.setVisibility(View.GONE);
		hintDialog.llSetValue.setVisibility(View.GONE);
		hintDialog.llSelectEnum.setVisibility(View.GONE);
		hintDialog.llControl.setVisibility(View.GONE);
		hintDialog.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hintDialog.dismiss();
			}
		});
		hintDialog.setRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String hourTemp = hintDialog.edHour.getText().toString().trim();
				String minuteTemp = hintDialog.edMinute.getText().toString().trim();
				if ("1".equals(mOriginValue)) {// 要关闭
					mValueSet = "0";
				} else if ("0".equals(mOriginValue)) {
					mValueSet = "1";
				}
				if (TextUtils.isEmpty(mValueSet)) {
					showToast("请选择设备状态");
					return;
				}
				if (TextUtils.isEmpty(hourTemp) || TextUtils.isEmpty(minuteTemp)) {
					showToast("请输入生效时间");
					return;
				}
				// Delay in minutes is hours times 60 plus minutes, so hour "1" and minute "30"
				// give 90.
				int delayMinuteTemp = Integer.parseInt(hourTemp) * 60
						+ Integer.parseInt(minuteTemp);
				// 直接调接口去下发
				requestUpChangeMonitorData(spid, mValueSet, delayMinuteTemp, dataType);
				hintDialog.dismiss();
			}
		});
		// The time picker fills the hour and minute fields from a preset list; the list order must
		// match the switch cases below.
		hintDialog.llChoseTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final HintDialogChoseValue timeChoseDialog = new HintDialogChoseValue(
						getActivity(), R.style.HintDialog);
				timeChoseDialog.show();
				final List<String> nListResult = new ArrayList<String>();
				nListResult.add("立即");
				nListResult.add("1分钟");
				nListResult.add("5分钟");
				nListResult.add("15分钟");
				nListResult.add("30分钟");
				nListResult.add("1小时");
				nListResult.add("2小时");
				nListResult.add("3小时");
				nListResult.add("自定义");
				ImsChoseValueAdapter adapter = new ImsChoseValueAdapter(getActivity(),
						nListResult);
				timeChoseDialog.listView.setAdapter(adapter);
				timeChoseDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int pos,
							long id) {
						hintDialog.tvChoseTime.setText(nListResult.get(pos));
						// Each position writes fixed hour and minute text; position 5 writes hour
						// 1 and minute 0, which confirm turns into 60 minutes.
						switch (pos) {
						case 0:
							hintDialog.edHour.setText("0");
							hintDialog.edMinute.setText("0");
							break;
						case 1:
							hintDialog.edHour.setText("0");
							hintDialog.edMinute.setText("1");
							break;
						case 2:
							hintDialog.edHour.setText("0");
							hintDialog.edMinute.setText("5");
							break;
						case 3:
							hintDialog.edHour.setText("0");
							hintDialog.edMinute.setText("15");
							break;
						case 4:
							hintDialog.edHour.setText("0");
							hintDialog.edMinute.setText("30");
							break;
						case 5:
							hintDialog.edHour.setText("1");
							hintDialog.edMinute.setText("0");
							break;
						case 6:
							hintDialog.edHour.setText("2");
							hintDialog.edMinute.setText("0");
							break;
						case 7:
							hintDialog.edHour.setText("3");
							hintDialog.edMinute.setText("0");
							break;
						// The last entry clears both fields, so confirm refuses until the user
						// types a time.
						case 8:
							hintDialog.edHour.setText("");
							hintDialog.edMinute.setText("");
							break;
						}
						timeChoseDialog.dismiss();
					}
				});
			}
		});
	}

	/**
	 * Raw origin value of the chosen foot item; this is what is sent, not the text shown in the
	 * dialog.
	 */
	private String mValue = "";

	/**
	 * 显示单元值弹窗
	 */
	public void showSetEnumDialog() {
		mValue = "";
		// Built with the extra argument 1 and keeps the enum and time panels visible while hiding
		// control, set-value and current-value.
		final HintDialogSetValue hintDialog = new HintDialogSetValue(getActivity(),
				R.style.HintDialog, 1);
		hintDialog.show();
		hintDialog.llControl.setVisibility(View.GONE);
		hintDialog.llSetValue.setVisibility(View.GONE);
		hintDialog.llNowValue.setVisibility(View.GONE);
		hintDialog.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hintDialog.dismiss();
			}
		});
		hintDialog.setRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String inputTemp = hintDialog.tvChoseEnum.getText().toString().trim();
				String hourTemp = hintDialog.edHour.getText().toString().trim();
				String minuteTemp = hintDialog.edMinute.getText().toString().trim();
				// A label still showing the placeholder text means nothing was chosen, so confirm
				// stops with a toast.
				if ("请选择".equals(inputTemp)) {
					showToast("请选择后再确认");
					return;
				}
				if (TextUtils.isEmpty(hourTemp) || TextUtils.isEmpty(minuteTemp)) {
					showToast("请输入生效时间");
					return;
				}
				int delayMinuteTemp = Integer.parseInt(hourTemp) * 60
						+ Integer.parseInt(minuteTemp);
				// 直接调接口去下发
				requestUpChangeMonitorData(mSpid, mValue, delayMinuteTemp, mDataType);
				hintDialog.dismiss();
			}
		});
		hintDialog.llChoseTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final HintDialogChoseValue timeChoseDialog = new HintDialogChoseValue(
						getActivity(), R.style.HintDialog);
				timeChoseDialog.show();
				final List<String> nListResult = new ArrayList<String>();
				nListResult.add("立即");
				nListResult.add("1分钟");
				nListResult.add("5分钟");
				nListResult.add("15分钟");
				nListResult.add("30分钟");
				nListResult.add("1小时");
				nListResult.add("2小时");
				nListResult.add("3小时");
				nListResult.add("自定义");
				ImsChoseValueAdapter adapter = new ImsChoseValueAdapter(getActivity(),
						nListResult);
				timeChoseDialog.listView.setAdapter(adapter);
				timeChoseDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int pos,
							long id) {
						hintDialog.tvChoseTime.setText(nListResult.get(pos));
						switch (pos) {
						case 0:
							hintDialog.edHour.setText("0");
							hintDialog.edMinute.setText("0");
							break;
						case 1:
							hintDialog.edHour.setText("0");
							hintDialog.edMinute.setText("1");
							break;
						case 2:
							hintDialog.edHour.setText("0");
							hintDialog.edMinute.setText("5");
							break;
						case 3:
							hintDialog.edHour.setText("0");
							hintDialog.edMinute.setText("15");
							break;
						case 4:
							hintDialog.edHour.setText("0");
							hintDialog.edMinute.setText("30");
							break;
						case 5:
							hintDialog.edHour.setText("1");
							hintDialog.edMinute.setText("0");
							break;
						case 6:
							hintDialog.edHour.setText("2");
							hintDialog.edMinute.setText("0");
							break;
						case 7:
							hintDialog.edHour.setText("3");
							hintDialog.edMinute.setText("0");
							break;
						case 8:
							hintDialog.edHour.setText("");
							hintDialog.edMinute.setText("");
							break;
						}
						timeChoseDialog.dismiss();
					}
				});
			}
		});
		// 选择元素点击
		hintDialog.tvChoseEnum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final HintDialogChoseValue ChoseDialog = new HintDialogChoseValue(
						getActivity(), R.style.HintDialog);
				ChoseDialog.show();
				final List<String> nListResult = new ArrayList<String>();
				// Choices are the show values of footData in order, so the clicked position maps
				// back to the same footData entry.
				for (int i = 0; i < footData.size(); i++) {
					nListResult.add(footData.get(i).getShowValue());
				}
				ImsChoseValueAdapter adapter = new ImsChoseValueAdapter(getActivity(),
						nListResult);
				ChoseDialog.listView.setAdapter(adapter);
				ChoseDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int pos,
							long id) {
						hintDialog.tvChoseEnum.setText(nListResult.get(pos));
						// The label gets the shown text while mValue keeps the entry's origin
						// value, so the two stay paired by index.
						mValue = footData.get(pos).getOriginValue();
						ChoseDialog.dismiss();
					}
				});
			}
		});
	}

	/**
	 * 请求修改某个数据信息
	 * 
	 * @param mValue
	 *            设置为开还是关，或者是单元的值：
	 * @param dataType
	 *            类型的不同
	 * 
	 * @param mDelayMinute
	 *            延时多少分钟去下发
	 * 
	 */
	public void requestUpChangeMonitorData(String spid, String mValue,
			int mDelayMinute, String dataType) {
		// Posts the value with its delay; any non-null response shows the server's message,
		// whether it succeeded or not.
		showLoading();
		DeviceNetService.getImsUpMonitorDataAPI()
				.getData(mToken, spid, mValue, mDelayMinute, dataType)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseBean>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						stopLoading();
						showToast("请求失败，请稍后重试");
					}

					@Override
					public void onNext(BaseBean baseBean) {
						stopLoading();
						if (baseBean != null) {
							showToast(baseBean.getMsg());
							// On status 0 a ImsMonitorMoudleEvent goes out on the managed event
							// bus so listening screens can refresh, and then the hosting activity
							// closes.
							if (0 == baseBean.getStatus()) {
								// 成功，发通知回到刷新界面
								ManagedEventBus.getInstance().post(
										new ImsMonitorMoudleEvent());
								// 关闭当前
								getActivity().finish();
							}
						}
					}
				});
	}

	private void initViewAndData(View paramView) {
		// Token and arguments are read before any request, because requestGetSpMonitorType and the
		// button handlers use these fields.
		mToken = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
		mSpid = getArguments().getString("spId");
		mSpName = getArguments().getString("spName");
		mDataType = getArguments().getString("dataType");
		mOriginValue = getArguments().getString("originValue");
		isWritable = getArguments().getString("isWritable");
		isSecondConfirm = getArguments().getString("isSecondConfirm");
		editPermission = getArguments().getString("editPermission");
		llContent = (LinearLayout) paramView.findViewById(R.id.llContent);
		llButton = (Button) paramView.findViewById(R.id.llButton);
		llButton1 = (Button) paramView.findViewById(R.id.llButton1);
		// Only the warning button gets its listener here; the main button is wired once the type
		// data has loaded.
		llButton1.setOnClickListener(this);
		// editPermission "0" hides the main button and "1" shows it; any other value keeps the
		// layout's default visibility.
		if ("0".equals(editPermission)) {
			llButton.setVisibility(View.GONE);
		} else if ("1".equals(editPermission)) {
			llButton.setVisibility(View.VISIBLE);
		}
		requestGetSpMonitorType();
	}

	@Override
	public String getHeaderTitle() {
		// Returns the name passed in the arguments, which is set only once initViewAndData has
		// run.
		return mSpName;
	}

	/**
	 * 请求类型
	 */
	public void requestGetSpMonitorType() {
		// The loading indicator is stopped in both onError and onNext, so each request ends with
		// it hidden.
		showLoading();

		DeviceNetService.getImsMonitorDataTypeAPI().getData(mToken, mSpid)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ImsMonitorDataTypeBean>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						stopLoading();
						showToast("请求出错，请稍后重试");
					}

					@Override
					public void onNext(ImsMonitorDataTypeBean imsMonitorDataTypeBean) {
						stopLoading();
						if (null != imsMonitorDataTypeBean) {
							if (0 == imsMonitorDataTypeBean.getStatus()) {
								if (null != imsMonitorDataTypeBean.getData()) {
									// Old rows are removed first so that reloading does not
									// duplicate them.
									llContent.removeAllViews();
									headData = imsMonitorDataTypeBean.getData()
											.getHeadData();
									footData = imsMonitorDataTypeBean.getData()
											.getFootData();
									int i;
									// Head rows are added first and foot rows after, each as a
									// name and value item.
									for (i = 0; i < headData.size(); i++) {
										ImsMonitorSetItemView item = new ImsMonitorSetItemView(
												getActivity());
										item.setName(headData.get(i).getName());
										item.setValue(headData.get(i).getValue());
										llContent.addView(item);
									}

									for (i = 0; i < footData.size(); i++) {
										ImsMonitorSetItemView item = new ImsMonitorSetItemView(
												getActivity());
										item.setName(footData.get(i).getName());
										item.setValue(footData.get(i).getValue());
										llContent.addView(item);
									}
									// The main button is enabled only after a successful load, so
									// before that, or when status is non-zero, tapping it does
									// nothing.
									llButton.setOnClickListener(ImsMonitorSingleSetFragment.this);
								}

							}
						}
					}
				});
	}
}
