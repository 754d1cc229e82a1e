/*
 * Shows one complaint as a read-only detail screen and lets the user withdraw it. initViews binds
 * every view, reads "complainid" from the arguments and builds the thumbnail options before
 * calling requestDetail, because the detail callback writes into those fields. The callback fills
 * in the order number, type, description and reply, then loads up to three comma-separated photo
 * paths from the user's file server into thumbnail slots; tapping a slot opens a full-screen
 * dialog. The bottom bar either withdraws the complaint, which posts a list-refresh event on
 * success and closes the activity, or just closes the activity.
 */
package buiness.sliding.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.sliding.model.ComplainDetail;
import buiness.sliding.model.ComplainDetailBean;
import buiness.sliding.model.ComplainListRefreshBean;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.bean.BaseBeans;
import core.callback.OnComplainMessCallback;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

public class MyComplainDetailFragment extends EWayBaseFragment {

	private EditText edDesc;
	private TextView tvOrder;
	private TextView tvType;
	private TextView tvReplay;
	private TextView tvReplaytime;
	private ImageView imgDisplay1;
	private ImageView imgDisplay2;
	private ImageView imgDisplay3;
	private Button btnCancel;
	private Button btnSubmit;
	private LinearLayout llbottom;
	private RelativeLayout reLative1;
	private RelativeLayout reLative2;
	private RelativeLayout reLative3;
	/**
	 * Complaint id sent unchanged by both requests; it is replaced in initViews only when the
	 * fragment has arguments.
	 */
	private String complainid = "";
	/**
	 * Holds the latest detail response; it is assigned in the requestDetail callback before the
	 * null checks.
	 */
	private ComplainDetailBean mPersonMessInfo;
	/**
	 * Thumbnail display options, built in initViews before requestDetail runs so the detail
	 * callback can use them.
	 */
	private DisplayImageOptions mDisplayImageOptions;
	private LinearLayout llcontactmess;
	private LinearLayout llreplaymess;

	@Override
	protected int getContainerView() {
		return R.layout.user_complain_fragment;
	}

	@Override
	protected void initViews(View paramView) {

		// Hides the contact block and shows the reply block, so this layout is used for the reply
		// side of a complaint.
		this.llcontactmess = (LinearLayout) paramView
				.findViewById(R.id.llcontactmess);
		this.llreplaymess = (LinearLayout) paramView
				.findViewById(R.id.llreplaymess);
		this.llcontactmess.setVisibility(View.GONE);
		this.llreplaymess.setVisibility(View.VISIBLE);

		this.tvOrder = (TextView) paramView.findViewById(R.id.tvOrder);
		this.tvType = (TextView) paramView.findViewById(R.id.tvType);
		this.tvReplay = (TextView) paramView.findViewById(R.id.tvReplay);
		this.tvReplaytime = (TextView) paramView.findViewById(R.id.tvReplaytime);
		this.imgDisplay1 = (ImageView) paramView.findViewById(R.id.imgDisplay1);
		this.imgDisplay2 = (ImageView) paramView.findViewById(R.id.imgDisplay2);
		this.imgDisplay3 = (ImageView) paramView.findViewById(R.id.imgDisplay3);
		this.reLative1 = (RelativeLayout) paramView
				.findViewById(R.id.reLative1);
		this.reLative2 = (RelativeLayout) paramView
				.findViewById(R.id.reLative2);
		this.reLative3 = (RelativeLayout) paramView
				.findViewById(R.id.reLative3);
		this.btnCancel = (Button) paramView.findViewById(R.id.btnCancel);
		this.btnSubmit = (Button) paramView.findViewById(R.id.btnSumbit);
		this.llbottom = (LinearLayout) paramView.findViewById(R.id.llbottom);
		// The whole bottom bar, with both buttons, is hidden when usertype equals 1401, so these
		// users can neither withdraw nor confirm from here.
		if (UserManager.getInstance(getActivity()).getUserInfo().getUsertype() == 1401) {
			llbottom.setVisibility(View.GONE);
		}
		this.btnCancel.setText("撤销投诉");
		this.btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View paramView) {
				requeestCancelComplain();
			}
		});
		this.btnSubmit.setText("确认");

		// Confirm sends no request; it only finishes the hosting activity.
		this.btnSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View paramView) {
				getActivity().finish();
			}
		});

		this.edDesc = (EditText) paramView.findViewById(R.id.edDesc);
		// Without arguments complainid keeps its default, and requestDetail below still runs with
		// it.
		if (getArguments() != null) {
			this.complainid = getArguments().getString("complainid");
		}
		// One placeholder drawable covers loading, empty URI and failure, and memory and disk
		// caching are both turned off for thumbnails.
		this.mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.eway_accessories_img)
				.showImageForEmptyUri(R.drawable.eway_accessories_img)
				.showImageOnFail(R.drawable.eway_accessories_img)
				.cacheInMemory(false).cacheOnDisk(false)
				.considerExifParams(true).build();
		requestDetail();
		// The description field is display-only; the detail callback fills it through setText or
		// setHint.
		this.edDesc.setEnabled(false);
	}

	/**
	 * Withdraws the complaint using the session token, login id and complainid, and shows the
	 * loading indicator until onFinsh stops it.
	 */
	private void requeestCancelComplain() {
		showLoading();
		EWayCommonHttpApi.requestCancleComplain(getActivity(), UserManager
				.getInstance(getActivity()).getUserToken(), UserManager
				.getInstance(getActivity()).getLoginid(), complainid,
				new OnCommonCallBack<BaseBeans>() {

					@Override
					public void onSuccess(int statusCode, String msg,
							BaseBeans baseBeans) {
						// The activity closes only when the body is non-null and optag is true; a
						// false optag leaves the screen open with no toast.
						if (baseBeans != null && baseBeans.isOptag()) {
							showToast(baseBeans.getOpmsg());
							// Posting ComplainListRefreshBean lets any subscribed complaint list
							// reload before this activity finishes.
							ManagedEventBus.getInstance().post(
									new ComplainListRefreshBean());
							getActivity().finish();
						}
					}

					@Override
					public void onFail(int statusCode, String msg) {
						// On failure the message is toasted and the screen stays open, so the user
						// can retry.
						showToast(msg);
					}

					@Override
					public void onFinsh() {
						stopLoading();
					}
				});

	}

	@Override
	public String getHeaderTitle() {
		return "投诉详情";
	}

	/**
	 * Fetches the complaint detail without a loading indicator. A null bean or a null opjson
	 * leaves every view as the layout set it.
	 */
	private void requestDetail() {
		EWayCommonHttpApi.requestComplainDetailMess(getActivity(), UserManager
				.getInstance(getActivity()).getUserToken(), UserManager
				.getInstance(getActivity()).getLoginid(), complainid,
				new OnComplainMessCallback() {

					@Override
					public void onSuccess(ComplainDetailBean detailBean2) {
						mPersonMessInfo = detailBean2;
						if (mPersonMessInfo != null
								&& mPersonMessInfo.getOpjson() != null) {
							ComplainDetail mComplainDetail = mPersonMessInfo
									.getOpjson();
							tvOrder.setText("单号：" + mComplainDetail.getJobcode());
							tvType.setText(mComplainDetail.getComplaintypename());

							// An empty or null description shows a placeholder hint instead of
							// text.
							if (TextUtils.isEmpty(mComplainDetail.getDescstr())) {
								edDesc.setHint("无信息");
							} else {
								edDesc.setText(mComplainDetail.getDescstr());
							}
							tvReplay.setText(mComplainDetail.getDonote());
							// The reply time row is shown only when dodate is non-empty; otherwise
							// it is removed from the layout.
							if (!TextUtils.isEmpty(mComplainDetail.getDodate())) {
								tvReplaytime.setText("回复时间："
										+ mComplainDetail.getDodate());
								tvReplaytime.setVisibility(View.VISIBLE);
							} else {
								tvReplaytime.setVisibility(View.GONE);
							}

							// pictureurl is a comma-separated list of relative paths. For example,
							// "a.jpg,b.jpg" splits into two entries: slot 2 becomes visible and
							// the loop fills imgDisplay1 and imgDisplay2.
							String photourl = mComplainDetail.getPictureurl();
							if (!TextUtils.isEmpty(photourl)) {
								String[] photo = photourl.split(",");

								// Only slots 2 and 3 have their visibility changed here; slot 1
								// keeps its layout visibility.
								if (photo.length == 1) {
									// a single photo only uses the first slot
								} else if (photo.length == 2) {
									reLative2.setVisibility(View.VISIBLE);
								} else if (photo.length == 3) {
									reLative2.setVisibility(View.VISIBLE);
									reLative3.setVisibility(View.VISIBLE);
								}
								// The index picks the slot. tempurl is final so that each click
								// listener keeps its own path.
								for (int i = 0; i < photo.length; i++) {
									final String tempurl = photo[i];
									if (i == 0) {
										// The full URL is the file server base from the user info
										// with the relative path appended directly, with no
										// separator added.
										ImageLoader
												.getInstance()
												.displayImage(
														UserManager
																.getInstance(
																		getActivity())
																.getUserInfo()
																.getFileserver()
																+ tempurl,
														imgDisplay1,
														mDisplayImageOptions);
										LogCatUtil.ewayLog(UserManager
												.getInstance(getActivity())
												.getUserInfo().getFileserver()
												+ tempurl);
										// Tapping the thumbnail opens the same full URL in the
										// full-screen viewer.
										imgDisplay1
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(
															View paramView) {
														// 大图查看
														openPhoto(UserManager
																.getInstance(
																		getActivity())
																.getUserInfo()
																.getFileserver()
																+ tempurl);
													}
												});
									} else if (i == 1) {
										// Second path, same handling as slot 1 but in imgDisplay2.
										ImageLoader
												.getInstance()
												.displayImage(
														UserManager
																.getInstance(
																		getActivity())
																.getUserInfo()
																.getFileserver()
																+ tempurl,
														imgDisplay2,
														mDisplayImageOptions);
										LogCatUtil.ewayLog(UserManager
												.getInstance(getActivity())
												.getUserInfo().getFileserver()
												+ tempurl);

										imgDisplay2
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(
															View paramView) {
														// 大图查看
														openPhoto(UserManager
																.getInstance(
																		getActivity())
																.getUserInfo()
																.getFileserver()
																+ tempurl);
													}
												});
									} else if (i == 2) {
										// Third path into imgDisplay3.
										ImageLoader
												.getInstance()
												.displayImage(
														UserManager
																.getInstance(
																		getActivity())
																.getUserInfo()
																.getFileserver()
																+ tempurl,
														imgDisplay3,
														mDisplayImageOptions);
										LogCatUtil.ewayLog(UserManager
												.getInstance(getActivity())
												.getUserInfo().getFileserver()
												+ tempurl);
										imgDisplay3
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(
															View paramView) {
														// 大图查看
														openPhoto(UserManager
																.getInstance(
																		getActivity())
																.getUserInfo()
																.getFileserver()
																+ tempurl);
													}
												});
									}
								}
							}

						}
					}

					@Override
					public void onFail(int errcode, String msg) {
						// The server message is toasted with a "Fail---" prefix, and the views
						// keep their layout state.
						showToast("Fail---" + msg);
					}
				});
	}

	/**
	 * 打开图片
	 * 
	 * @param photoUri
	 */
	private void openPhoto(String photoUri) {
		// Opens a full-screen, no-title dialog with an ImageView that fills it. Unlike the
		// thumbnails, the options here cache in memory and on disk, and RGB_565 decodes at 2 bytes
		// per pixel instead of 4.
		final Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Black_NoTitleBar);
		ImageView imgView = new ImageView(getActivity());
		imgView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.eway_icon_addphoto)
				.showImageOnLoading(R.drawable.eway_icon_addphoto)
				.showImageOnFail(R.drawable.eway_icon_addphoto)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(photoUri, imgView,
				displayImageOptions);
		dialog.setContentView(imgView);
		dialog.show();
		// Tapping the enlarged image dismisses the dialog.
		imgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

}
