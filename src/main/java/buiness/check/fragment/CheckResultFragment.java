/*
 * Shows the result of one maintenance job and offers three actions: reject it, go on to the
 * assessment screen, or fetch its report. initViews reads the job's identifiers from the fragment
 * arguments, caches the user token and login id, and calls requsetCheckResult, which fills the
 * count, score and risk views and makes the three risk rows open CheckRiskDetialFragment. onClick
 * routes taps by button label, user type, mFlag, mCanioer, confirmtype and isChecking. A tap can
 * open a dialog, call requetGetisCheckingState (which opens NewAssessmentFragment on success), or
 * call requestCallBackOrder (which posts refresh events and leaves the screen). The identifier
 * fields are set once in initViews and then shared by every request and outgoing bundle.
 */
package buiness.check.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.check.model.bean.CheckResultBean;
import buiness.check.model.bean.CheckResultBeans;
import buiness.check.model.callback.OnEventCheckRefresh;
import buiness.check.net.CheckHttpApi;
import buiness.repair.net.RepairHttpApi;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.fragment.NewAssessmentFragment;
import buiness.system.model.bean.EwayEventFinishBean;
import buiness.system.model.callback.OnCommonCallBack;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ec.asynchttp.json.JsonUtils;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import common.util.OkHttpDownUtil;

import core.bean.BaseBeans;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.File;

/**
 * 保养结果
 * 
 */
public class CheckResultFragment extends EWayBaseFragment implements OnClickListener {

	private Button mBtnAccept;
	private String ewayToken;
	private String loginid;
	/**
	 * Stays "" when the arguments carry no "checkid", so every request would then send an empty
	 * job id.
	 */
	private String checkid = "";
	private String checkno = "";
	private ImageView ivFace;
	private DisplayImageOptions mDisplayImageOptions = null;
	private CheckResultBean mCheckResultBean;
	private LinearLayout llReport;
	private RelativeLayout rlProjectNum4, rlProjectNum5, rlProjectNum6;
	private TextView tvProject1, tvProject2, tvProject3, tvProject4, tvProject5, tvProject6, tvScore, tvLevel, tvExplain,tvFileReortName;
	/**
	 * Filled from the "canoperOrder" argument; onClick tests it for "0" only when the user type is
	 * 1401 and mFlag is 2009.
	 */
	private String mCanioer;// 工单被其他维修原因不能操作
	private Button btnSendOrder;
	/**
	 * Read by downAndOpenFile; the text after its last "/" becomes the local file name.
	 */
	private String reportFileUrl;
	private String mNetpointid;
	/**
	 * Defaults to 0 because getInt returns 0 for a missing key. 2010 hides the accept button, and
	 * 2009 is the only value that lets type-1401 users go on to the assessment.
	 */
	private int mFlag = 0;// 2009，被指派到该人，2010,被暂存
	/**
	 * The value "1" makes the type-1401 accept path stop at a dialog instead of asking the server.
	 */
	private String confirmtype = "";

	@Override
	protected int getContainerView() {
		return R.layout.eway_fragment_checkresult;
	}

	@Override
	protected void initViews(View paramView) {
		super.initViews(paramView);
		llReport = (LinearLayout) paramView.findViewById(R.id.llReport);
		tvFileReortName = (TextView) paramView.findViewById(R.id.tvFileReortName);
		tvFileReortName.setText("保养报告查看");
		llReport.setOnClickListener(this);
		rlProjectNum4 = (RelativeLayout) paramView.findViewById(R.id.rlProjectNum4);
		rlProjectNum5 = (RelativeLayout) paramView.findViewById(R.id.rlProjectNum5);
		rlProjectNum6 = (RelativeLayout) paramView.findViewById(R.id.rlProjectNum6);
		tvProject1 = (TextView) paramView.findViewById(R.id.tvProject1);
		tvProject2 = (TextView) paramView.findViewById(R.id.tvProject2);
		tvProject3 = (TextView) paramView.findViewById(R.id.tvProject3);
		tvProject4 = (TextView) paramView.findViewById(R.id.tvProject4);
		tvProject5 = (TextView) paramView.findViewById(R.id.tvProject5);
		tvProject6 = (TextView) paramView.findViewById(R.id.tvProject6);
		tvScore = (TextView) paramView.findViewById(R.id.tvScore);
		tvLevel = (TextView) paramView.findViewById(R.id.tvLevel);
		tvExplain = (TextView) paramView.findViewById(R.id.tvExplain);
		mBtnAccept = (Button) paramView.findViewById(R.id.btnAccept);
		btnSendOrder = (Button) paramView.findViewById(R.id.btnSendOrder);
		btnSendOrder.setOnClickListener(this);
		mBtnAccept.setOnClickListener(this);
		ivFace = (ImageView) paramView.findViewById(R.id.ivFace);
		// The token and login id are cached here for requsetCheckResult, requetGetisCheckingState
		// and requestCallBackOrder.
		ewayToken = UserManager.getInstance(getActivity()).getUserToken();
		loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
		if (getArguments() != null) {
			// Every job argument is read only when "checkid" is present; otherwise isChecking
			// stays null, which onClick treats the same as "0".
			if (getArguments().getString("checkid", null) != null) {
				mNetpointid = getArguments().getString("netpointid");
				checkid = getArguments().getString("checkid");
				checkno = getArguments().getString("checkno");
				mCanioer = getArguments().getString("canoperOrder");
				mFlag = getArguments().getInt("jobFlag");
				confirmtype = getArguments().getString("confirmtype");
				isChecking = getArguments().getString("isChecking", "0");
			}

		}
		if (mFlag == 2010) {// 已暂存
			mBtnAccept.setVisibility(View.GONE);
		}
		mDisplayImageOptions =
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		// Issued after the arguments are read, because the request sends checkid.
		requsetCheckResult();
		// 如果为自维用户，且用户账号是被其他人指派
		if (1402 == UserManager.getInstance(getActivity()).getUserInfo().getUsertype()) {
			// The "驳回" label is what onClick checks for; with any other label btnSendOrder just
			// navigates back.
			if (mFlag == 2009) {
				btnSendOrder.setText("驳回");
			}
		}
	}

	/**
	 * 下载报告文件
	 */
	public void requsetReportFile() {
		// The spinner is stopped in onSuccess, onFinsh and onFail, so it stops whichever callback
		// arrives.
		showLoading();
		String ewayToken = UserManager.getInstance(getActivity()).getUserToken();
		String loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
		RepairHttpApi.requestAssessmentReportFile(getActivity(), ewayToken, loginid, checkid, "1",
				new OnCommonCallBack<BaseBeans>() {

					@Override
					public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
						stopLoading();
						if (baseBeans != null && baseBeans.isOptag()) {
						} else {
							// Toasts are posted through runOnUiThread so they are shown on the
							// main thread whichever thread delivers the callback.
							getActivity().runOnUiThread(new Runnable() {

								@Override
								public void run() {
									showToast("下载失败！");
								}
							});
						}
					}

					@Override
					public void onFinsh() {
						stopLoading();
					}

					@Override
					public void onFail(int statusCode, String msg) {
						stopLoading();
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								showToast("下载失败！");
							}
						});
					}
				});
	}

	/**
	 * 请求保养结果
	 */
	private void requsetCheckResult() {
		// No spinner is shown here, and onFinsh and onFail do nothing, so a failed request leaves
		// the views with their layout defaults.
		CheckHttpApi.requestCheckResult(getActivity(), ewayToken, loginid, checkid,
				new OnCommonCallBack<CheckResultBeans>() {

					@Override
					public void onSuccess(int statusCode, String msg, CheckResultBeans t) {
						// isAdded is checked first, so getActivity() is non-null when isFinishing
						// is called and nothing is written into a detached view.
						if (!isAdded() || getActivity().isFinishing()) {
							return;
						}
						// A non-null resultid marks a real result; without one, msg is parsed as a
						// BaseBeans so the server's message can be shown.
						if (t != null && t.getOpjson() != null && t.getOpjson().getResultid() != null) {
							mCheckResultBean = t.getOpjson();
							tvProject1.setText(mCheckResultBean.getProjectcount());
							tvProject2.setText(mCheckResultBean.getPositioncount());
							tvProject3.setText(mCheckResultBean.getContentcount());
							tvProject4.setText(mCheckResultBean.getDfxcount());
							tvProject5.setText(mCheckResultBean.getZfxcount());
							tvProject6.setText(mCheckResultBean.getGfxcount());
							tvScore.setText(mCheckResultBean.getScore());
							tvLevel.setText(mCheckResultBean.getRisktype());
							tvExplain.setText(mCheckResultBean.getRiskdesc());

							// Risk letters are compared case-insensitively: A/B gives the smile
							// image, C/D the normal one and E/F the crying one. Any other value,
							// including null, leaves the background unchanged.
							if ("A".equalsIgnoreCase(mCheckResultBean.getRisktype())
									|| "B".equalsIgnoreCase(mCheckResultBean.getRisktype())) {
								ivFace.setBackgroundResource(R.drawable.eway_img_smile_1);
							}

							if ("C".equalsIgnoreCase(mCheckResultBean.getRisktype())
									|| "D".equalsIgnoreCase(mCheckResultBean.getRisktype())) {
								ivFace.setBackgroundResource(R.drawable.eway_img_normal);
							}

							if ("E".equalsIgnoreCase(mCheckResultBean.getRisktype())
									|| "F".equalsIgnoreCase(mCheckResultBean.getRisktype())) {
								ivFace.setBackgroundResource(R.drawable.eway_img_cry);
							}

							// The row listeners are set only after a result arrives, so tapping a
							// row before loading does nothing. Rows 4, 5 and 6 pass risk codes
							// 2902, 2903 and 2904 with checkid to the detail screen.
							rlProjectNum4.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Bundle mbundle = new Bundle();
									mbundle.putString("risktype", "2902");
									mbundle.putString("checkid", checkid);
									CommonFragmentActivity.startCommonActivity(getActivity(), CheckRiskDetialFragment.class, true,
											mbundle);

								}
							});

							rlProjectNum5.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Bundle mbundle = new Bundle();
									mbundle.putString("risktype", "2903");
									mbundle.putString("checkid", checkid);
									CommonFragmentActivity.startCommonActivity(getActivity(), CheckRiskDetialFragment.class, true,
											mbundle);

								}
							});

							rlProjectNum6.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Bundle mbundle = new Bundle();
									mbundle.putString("risktype", "2904");
									mbundle.putString("checkid", checkid);
									CommonFragmentActivity.startCommonActivity(getActivity(), CheckRiskDetialFragment.class, true,
											mbundle);

								}
							});
						} else {
							if (msg != null) {
								// If msg is null or does not parse, no message is shown.
								BaseBeans baseBeans = JsonUtils.shareJsonUtils().parseJson2Obj(msg, BaseBeans.class);
								if (baseBeans != null) {
									showToast(baseBeans.getOpmsg());
								}
							}
						}
					}

					@Override
					public void onFinsh() {

					}

					@Override
					public void onFail(int statusCode, String msg) {

					}
				});
	}

	@Override
	public String getHeaderTitle() {

		return "保养结果";
	}

	/**
	 * Filled in initViews from the "isChecking" argument, with "0" as the default.
	 */
	private String isChecking;// 工单是否在评估状态1是，0否

	public void requetGetisCheckingState() {
		showLoading();
		// Asks the server, under the "check" type and checkid, whether the assessment may start.
		// If optag is true, NewAssessmentFragment opens with TAG_CHECK and this job's ids; if it
		// is false, the server's opmsg is shown in a dialog.
		EWayCommonHttpApi.requestGetisCheckingState(getActivity(), ewayToken, loginid, "check", checkid,
				new OnCommonCallBack<BaseBeans>() {

					@Override
					public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
						stopLoading();
						if (baseBeans != null) {
							if (baseBeans.isOptag()) {
								Bundle bundle = new Bundle();
								bundle.putString("jobid", checkid);
								bundle.putString("jobcode", checkno);
								bundle.putInt("Assessment", NewAssessmentFragment.TAG_CHECK);
								bundle.putString("confirmtype", confirmtype);
								bundle.putString("netpointid", mNetpointid);
								CommonFragmentActivity.startCommonActivity(getActivity(), NewAssessmentFragment.class, true, bundle);
								// Finishing the activity means that backing out of the assessment
								// does not return to this result screen.
								getActivity().finish();
							} else {
								showOkDialog(baseBeans.getOpmsg());
							}
						}

					}

					@Override
					public void onFinsh() {

					}

					@Override
					public void onFail(int statusCode, String msg) {
						stopLoading();
						if (msg != null) {
							showToast(msg);
						}
					}
				});
	}

	/**
	 * The left "退出" button is hidden, so only "确定" is visible; both buttons just dismiss the
	 * dialog.
	 */
	private void showOkDialog(String text) {
		final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog);
		hintDialog.show();
		hintDialog.setDialogHint(text);
		hintDialog.setLeftText("退出");
		hintDialog.getmTvDialogLeft().setVisibility(View.GONE);
		hintDialog.setRightText("确定");
		hintDialog.setLeftOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hintDialog.dismiss();
			}
		});
		hintDialog.setRightOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hintDialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// btnSendOrder acts on its label: "驳回" starts a rejection, and any other label works as a
		// back button.
		if (id == R.id.btnSendOrder) {// 点击驳回单号
			// 如果工单为评估中状态，则不能驳回工单
			if ("驳回".equals(btnSendOrder.getText().toString())) {
				// A rejection can start only while isChecking is not "1"; a null value also
				// passes.
				if (!"1".equals(isChecking)) {
					showDialogBoHui("确认是否驳回此单？");
				} else {
					showOkDialog("工单需在驳回状态方可修改!");
				}
			} else {
				// Pops this fragment if the back stack has entries; otherwise it closes the
				// hosting activity.
				if (getFragmentManager().getBackStackEntryCount() > 0) {
					getFragmentManager().popBackStackImmediate();
				} else {
					getActivity().finish();
				}
			}
		} else if (id == R.id.btnAccept) {// 点击填写保养结果
			// For type-1401 users the gates run in order: mFlag must be 2009, then mCanioer must
			// not be "0", then confirmtype must not be "1". Example: mFlag 2009, mCanioer "1" and
			// confirmtype "0" reach requetGetisCheckingState.
			if (UserManager.getInstance(getActivity()).getUserInfo().getUsertype() == 1401) {
				if (2009 == mFlag) {
					if (mCanioer.equals("0")) {
						showOkDialog("该单已指派给其他维修员处理");
					} else {
						if ("1".equals(confirmtype)) {
							showOkDialog("本单不能采用短信验证码确认，请联系报修用户通过对方的APP账号完成确认");
						} else {
							requetGetisCheckingState();
						}
					}
				} else {
					showOkDialog("工单需在驳回状态方可修改!");
				}
			} else {
				// 如果工单为评估中状态，则不能填写评估结果
				if ("1".equals(isChecking)) {
					// Other user types skip the server check and rely only on the isChecking value
					// passed in the arguments.
					showOkDialog("工单需在驳回状态方可修改!");
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("jobid", checkid);
					bundle.putString("jobcode", checkno);
					if (UserManager.getInstance(getActivity()).getUserInfo().getUsertype() == 1401) {
						bundle.putInt("Assessment", NewAssessmentFragment.TAG_CHECK);
					} else {
						bundle.putInt("Assessment", NewAssessmentFragment.TAG_CHECK_USER);
					}
					bundle.putString("netpointid", mNetpointid);
					CommonFragmentActivity.startCommonActivity(getActivity(), NewAssessmentFragment.class, true, bundle);
					// Finishing the activity removes this screen from the back path once the
					// assessment opens.
					getActivity().finish();

				}
			}

		} else if (id == R.id.llReport) {// 点击保养报告查看
			requsetReportFile();
		}
	}

	private void showDialogBoHui(String text) {
		// The right button sends the rejection and the left one only closes the dialog. Both check
		// isAdded and isFinishing so that nothing acts on a detached fragment.
		final HintDialog hintDialog = new HintDialog(getActivity(), R.style.HintDialog, false, true);
		hintDialog.show();

		hintDialog.setDialogHint(text);

		hintDialog.setLeftOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isAdded() && !getActivity().isFinishing()) {
					hintDialog.dismiss();
				}
			}
		});
		hintDialog.setRightOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isAdded() && !getActivity().isFinishing()) {
					String tempRemark = hintDialog.mEtDialogEdit.getText().toString();
					// An empty reason keeps the dialog open and shows a toast instead of sending
					// the request.
					if (TextUtils.isEmpty(tempRemark)) {
						showToast("请输入驳回原因再提交");
						return;
					}
					requestCallBackOrder(tempRemark);
					// The dialog closes as soon as the request is sent, not when the result
					// arrives.
					hintDialog.dismiss();
				}
			}
		});

	}

	/**
	 * 驳回工单
	 * 
	 * @param remark
	 */
	public void requestCallBackOrder(String remark) {
		showLoading();
		// Sends checkid with the typed reason. When optag is true, it posts a finish event
		// carrying "BoxCheckJobMainActivity" and a check-refresh event for subscribers, then
		// leaves the screen the same way as the back button.
		EWayCommonHttpApi.requestCheckReback(getActivity(), ewayToken, loginid, checkid, remark,
				new OnCommonCallBack<BaseBeans>() {

					@Override
					public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
						stopLoading();
						if (baseBeans != null) {
							if (baseBeans.isOptag()) {
								ManagedEventBus.getInstance().post(new EwayEventFinishBean("BoxCheckJobMainActivity"));
								ManagedEventBus.getInstance().post(new OnEventCheckRefresh());
								if (getFragmentManager().getBackStackEntryCount() > 0) {
									getFragmentManager().popBackStackImmediate();
								} else {
									getActivity().finish();
								}
							} else {
								// When the server refuses, its opmsg is shown and the screen stays
								// open.
								showToast(baseBeans.getOpmsg());
							}
						}
					}

					@Override
					public void onFail(int statusCode, String msg) {
						stopLoading();
						if (!TextUtils.isEmpty(msg)) {
							showToast(msg);
						}
					}

					@Override
					public void onFinsh() {
						stopLoading();
					}
				});
	}

	/**
	 * 下载文件，并打开
	 */
	private void downAndOpenFile() {
		if (TextUtils.isEmpty(reportFileUrl)) {
			showToast("下载地址错误");
			return;
		}
		// The file lives under external storage in "ewaycloud", named by the URL's last segment;
		// for example, "a/b/report.pdf" gives "/ewaycloud/report.pdf".
		final File tempfile =
				new File(Environment.getExternalStorageDirectory() + "/ewaycloud/"
						+ reportFileUrl.substring(reportFileUrl.lastIndexOf("/") + 1));
		showLoading();
		// The listener does not pass back the file, so success is judged by whether tempfile
		// exists and is non-empty.
		OkHttpDownUtil.get().download(reportFileUrl, "ewaycloud", new OkHttpDownUtil.OnDownloadListener() {

			@Override
			public void onDownloadSuccess() {
				stopLoading();
				if (tempfile.exists() && tempfile.length() > 0) {
					// Opens the file in any app that handles PDF. FLAG_ACTIVITY_NEW_TASK starts it
					// as a separate task.
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.addCategory(Intent.CATEGORY_DEFAULT);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Uri uri = Uri.fromFile(tempfile);
					i.setDataAndType(uri, "application/pdf");
					getActivity().startActivity(i);
				} else {
					showToast("下载失败！请稍后重试");
				}
			}

			@Override
			public void onDownloading(int progress) {
			}

			@Override
			public void onDownloadFailed() {
				stopLoading();
				showToast("下载失败！");
			}
		});
	}
}
