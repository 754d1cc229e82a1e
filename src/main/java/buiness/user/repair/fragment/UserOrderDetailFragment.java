/*
 * Shows one repair report's details: device fields, description, up to three photos, an optional
 * voice recording, and actions to cancel the order, show a sign-in code or open the device. The
 * report arrives either as a ReportOrderDetailBean in the arguments or is fetched by job code;
 * both paths end in initUI, which fills the views and sets mOrderDetail, the shared state every
 * click handler reads. The voice file is reused from external storage or downloaded there, then
 * played through one MediaPlayer that stopPlaying releases. An event-bus subscription, registered
 * in initViews and removed in onDestroy, lets an OnEventRefresh close the hosting activity.
 */
package buiness.user.repair.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.flow.fragment.DynamicQueryOrFlowMainFragment;
import buiness.my.helper.SignHelper;
import buiness.repair.frament.RepairCancelOrderFragment;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.user.device.fragment.NullDeviceInfoFragment;
import buiness.user.repair.model.bean.ReportOrderDetailBean;
import buiness.user.repair.model.callback.OnEventRefresh;
import buiness.user.repair.net.UserRepairHttpApi;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import common.util.AllCommonSpUtil;
import common.util.OkHttpDownUtil;

import core.bean.BaseBeans;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceDetialMainActivity;

/**
 * 报修详情查看
 *
 */
public class UserOrderDetailFragment extends EWayBaseFragment implements View.OnClickListener {

	private Button mBtnRepeal, mBtnSendOrder, mBtnAccept,
			btSpeck, btnReportCode;
	private ImageView mImgPhoto, mImgPhoto1, mImgPhoto2, imgSpeaker;

	private LinearLayout llCancleReason, llPicLayout, llCancleReasonContent, llVoiceLayout;
	private MediaPlayer mPlayer = null;
	private TextView mTvDeviceName, mTvDeviceModel, mTvDeviceNum, mTvRepairContent,tvCancleContent,tvTextTimeHint,
			mTvRepairExplain, mTvToolBarRight;
	private TextView tvHintNoPic,tvHintNoVoice;
	private ReportOrderDetailBean mOrderDetail;
	/**
	 * Non-null only when the screen was opened by job code instead of a passed bean; onClick and
	 * toRepairCancelOrderFragment treat a non-empty value as the push-notification path.
	 */
	private String mJobcode = null;
	private DisplayImageOptions mDisplayImageOptions;
	private Button btDeviceDetail;


	private AnimationDrawable animationDrawable;
	private RelativeLayout mRlHeader;
	//语音文件本地路径
	private String fileVoicePath = "";
	private String filename;//下载的文件名

    private String doFlow="false";//是否处理流程

	@Override
	protected int getContainerView() {
		return R.layout.eway_fragment_user_orderdetail;
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
        doFlow=AllCommonSpUtil.getJobFlowProcessInfo(getActivity(),"doFlow");
		llPicLayout = (LinearLayout) view.findViewById(R.id.llPicLayout);
		llVoiceLayout = (LinearLayout) view.findViewById(R.id.llVoiceLayout);
		mTvDeviceName = (TextView) view.findViewById(R.id.tvDeviceName);
		tvHintNoVoice=(TextView)view.findViewById(R.id.tvHintNoVoice);
		tvHintNoPic=(TextView)view.findViewById(R.id.tvHintNoPic);
		tvTextTimeHint=(TextView)view.findViewById(R.id.tvTextTimeHint);
		btDeviceDetail = (Button) view.findViewById(R.id.btDeviceDetail);
		mTvDeviceModel = (TextView) view.findViewById(R.id.tvDeviceModel);
		mTvDeviceNum = (TextView) view.findViewById(R.id.tvDeviceNum);
		mTvRepairContent = (TextView) view.findViewById(R.id.tvRepairContent);
		mTvRepairExplain = (TextView) view.findViewById(R.id.tvRepairExplain);
        llCancleReasonContent = (LinearLayout) view.findViewById(R.id.llCancleReasonContent);
        llCancleReason = (LinearLayout) view.findViewById(R.id.llCancleReason);
        tvCancleContent = (TextView) view.findViewById(R.id.tvCancleContent);
		mBtnRepeal = (Button) view.findViewById(R.id.btnRepeal);
        btnReportCode = (Button) view.findViewById(R.id.btnReportCode);
		mBtnSendOrder = (Button) view.findViewById(R.id.btnSendOrder);
		mBtnAccept = (Button) view.findViewById(R.id.btnAccept);
		mImgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
		mImgPhoto1 = (ImageView) view.findViewById(R.id.imgPhoto1);
		mImgPhoto2 = (ImageView) view.findViewById(R.id.imgPhoto2);
		imgSpeaker = (ImageView) view.findViewById(R.id.imgSpeaker);
		btSpeck = (Button) view.findViewById(R.id.btSpeck);
		mBtnSendOrder.setVisibility(View.GONE);
		mTvToolBarRight = (TextView) view.findViewById(com.ec.R.id.tvToolBarRight);
		mRlHeader = (RelativeLayout) view.findViewById(R.id.rlHeader);
		mTvToolBarRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.eway_nav_icon_more, 0, 0, 0);
		mTvToolBarRight.setOnClickListener(this);
		btDeviceDetail.setOnClickListener(this);
		mBtnAccept.setOnClickListener(this);
		mBtnRepeal.setOnClickListener(this);
		mImgPhoto.setOnClickListener(this);
		mImgPhoto1.setOnClickListener(this);
		mImgPhoto2.setOnClickListener(this);
		imgSpeaker.setOnClickListener(this);
		btSpeck.setOnClickListener(this);
        btnReportCode.setOnClickListener(this);

		//如果订单详情不为空就进行页面的填充
		if (getArguments().get("userDetail") != null) {
			// With a passed bean the views are filled at once and no request is made.
			mOrderDetail = (ReportOrderDetailBean) getArguments().get("userDetail");
			initUI();
		} else {

			// The job code is read from the "cancelType" argument; on this path mOrderDetail stays
			// null until requestOrderDetail succeeds.
			mJobcode = getArguments().getString("cancelType");
			if (mJobcode != null && !mJobcode.equals("")) {
				Log.e("MyJpushReceiver", "-----------请求撤单单详情"+mJobcode);
				requestOrderDetail(mJobcode);
			} else {
				showToast("获取工单ID失败");
			}
		}
		//注册订阅者
		ManagedEventBus.getInstance().register(this);
	}

	@Override
	public String getHeaderTitle() {
		return "报修详情";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			lowerVoice();
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			raiseVoice();
		}
		return true;
	}

	//调高音量
	public void raiseVoice() {
		AudioManager audio = (AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE);
		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
				AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
	}

	//调低音量
	public void lowerVoice() {
		AudioManager audio = (AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE);
		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
				AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
	}

	private void startPlaying(String mFileName){
		// Releasing any earlier player first means at most one recording plays at a time, so
		// repeated taps restart playback instead of stacking players.
		stopPlaying();
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setDataSource(mFileName);
			mPlayer.prepare();
			mPlayer.start();
			// On completion the speaker animation stops and its static image returns; callers must
			// have assigned animationDrawable before calling, as both play branches in onClick do.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					animationDrawable.stop();
					imgSpeaker.setBackgroundResource(R.drawable.eway_img_speaker);
				}
			});

		} catch (IOException e) {
			Log.e("tests", "prepare() failed");
		}
	}

	private void stopPlaying() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Every click reads mOrderDetail to build the bundle, so clicks other than accept are
		// ignored until the detail is set, either from arguments or from a finished request.
		if (mOrderDetail == null) {
			if (v.getId() == R.id.btnAccept) {
				getActivity().finish();
			}
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("jobid", mOrderDetail.getRepairid());
		int id = v.getId();
		// btSpeck and imgSpeaker run the same steps: switch the speaker background to the
		// animation, start it, then play the local file.
		if (id == R.id.btSpeck) {
			if (!"".equals(fileVoicePath)) {
				imgSpeaker.setBackgroundResource(R.drawable.eway_speaker_anim);
				animationDrawable = (AnimationDrawable) imgSpeaker.getBackground();
				animationDrawable.start();
				startPlaying(fileVoicePath);
			}
		} else if (id == R.id.btDeviceDetail) {
			requestDeviceDetail();
		} else if (id == R.id.imgSpeaker) {
			if (!"".equals(fileVoicePath)) {
				imgSpeaker.setBackgroundResource(R.drawable.eway_speaker_anim);
				animationDrawable = (AnimationDrawable) imgSpeaker.getBackground();
				animationDrawable.start();
				startPlaying(fileVoicePath);
			}
		} else if (id == R.id.btnRepeal) {
			// Opened from the list, the order's status name is checked before cancelling; already
			// cancelled or signed orders only show a toast.
			if (mJobcode == null) {
				if (mOrderDetail.getFlagname().equals("已撤单")) {
					showToast("该单已成功撤消");
				} else if (mOrderDetail.getFlagname().equals("已签到")) {
					showToast("已签单不能撤单");
				} else {
                    toRepairCancelOrderFragment(bundle);
				}
			} else {
				//不等于空 就是手机状态栏推送过来的
                toRepairCancelOrderFragment(bundle);
			}
		} else if (id == R.id.btnAccept) {
			getActivity().finish();
		} else if (id == R.id.imgPhoto) {
			// Each photo view opens only the list entry with its own index, so a tap on an empty
			// slot shows a toast instead of reading past the list.
			if (mOrderDetail.getPhotofiles() != null && mOrderDetail.getPhotofiles().size() > 0) {
				openPhoto(mOrderDetail.getPhotofiles().get(0));
			} else {
				showToast("没有图片！");
			}
		} else if (id == R.id.imgPhoto1) {
			if (mOrderDetail.getPhotofiles() != null && mOrderDetail.getPhotofiles().size() > 1) {
				openPhoto(mOrderDetail.getPhotofiles().get(1));
			} else {
				showToast("没有图片！");
			}
		} else if (id == R.id.imgPhoto2) {
			if (mOrderDetail.getPhotofiles() != null && mOrderDetail.getPhotofiles().size() > 2) {
				openPhoto(mOrderDetail.getPhotofiles().get(2));
			} else {
				showToast("没有图片！");
			}
		} else if (id == com.ec.R.id.tvToolBarRight) {
			CommonFragmentActivity.startCommonActivity(getActivity(),
					DynamicQueryOrFlowMainFragment.class, true, bundle);
		} else if (id == R.id.btnReportCode) {
			//签到码
			if(mOrderDetail.getFlagname().equals("已撤单")){
				showToast("该单已撤消");
			}else{
				requestSignCode();
			}
		}
	}
	//获取报修签到码
    private void requestSignCode(){
        // The loading indicator shown here is cleared only in onFinsh, whatever the outcome.
        showLoading();
        String ewaytoken= UserManager.getInstance(getActivity()).getUserToken();
        String loginid=UserManager.getInstance(getActivity()).getLoginid();
        EWayCommonHttpApi.requestGetReportCode(getActivity(), ewaytoken, loginid,
							   mOrderDetail.getRepairid(), "2", new OnCommonCallBack<BaseBeans>() {
				@Override
				public void onSuccess(int code, String message, BaseBeans result) {
					// A reply with optag set carries the code in opjson, which is passed as a
					// string to the sign dialog; otherwise the server's opmsg is shown, or the
					// callback message when the result is null.
					if(result!=null&&result.isOptag()){
						new SignHelper(getActivity()).showSignCodeDialog(result.getOpjson().toString());
					}else{
						showToast(result != null ? result.getOpmsg() : message);
					}
				}

				@Override
				public void onFail(int code, String message) {
					showToast(message);
				}

				@Override
				public void onFinsh() {
					stopLoading();
				}
		});

    }
	private void requestDeviceDetail() {
		// An empty device id opens a placeholder screen; otherwise the id goes to the device
		// activity as the "data" extra.
		if (TextUtils.isEmpty(mOrderDetail.getDeviceid())) {
			CommonFragmentActivity.startCommonActivity(getActivity(), NullDeviceInfoFragment.class, true, null);
		} else {
			Intent in = new Intent();
			in.putExtra("data", mOrderDetail.getDeviceid());
			in.setClass(getActivity(), ImsDeviceDetialMainActivity.class);
			startActivity(in);
		}
	}

    private void toRepairCancelOrderFragment(Bundle bundle){
        // The shared bundle already holds "jobid"; this adds the repair id again as
        // "cancelRepairid" and the numeric flag as "jobFlag".
        bundle.putString("cancelRepairid", mOrderDetail.getRepairid());
        bundle.putInt("jobFlag",mOrderDetail.getFlag());
        // "cancelType" is set to "push" only when a job code was given, telling the cancel screen
        // how this detail was opened.
        if(!TextUtils.isEmpty(mJobcode)){
            bundle.putString("cancelType","push");
        }
		CommonFragmentActivity.startCommonActivity(getActivity(),RepairCancelOrderFragment.class,true,bundle);
    }

	/**
	 * 报修详情展示
	 */
	private void initUI() {

		String devicename = mOrderDetail.getDevicename();
		// Null or empty device fields are shown as the placeholder text instead of left blank.
		if (devicename != null && !devicename.equals("")) {
			mTvDeviceName.setText(devicename);
		} else {
			mTvDeviceName.setText("空");
		}
		String devicemodel = mOrderDetail.getDevicemodel();
		if (devicemodel != null && !devicemodel.equals("")) {
			mTvDeviceModel.setText(devicemodel);
		} else {
			mTvDeviceModel.setText("空");
		}
		String devicecode = mOrderDetail.getDevicecode();
		if (devicecode != null && !devicecode.equals("")) {
			mTvDeviceNum.setText(devicecode);
		} else {
			mTvDeviceNum.setText("空");
		}

        // Only for flag 2001 are the cancel-reason rows made visible and the cancel button
        // relabelled; for other flags they keep the layout's visibility.
        if (mOrderDetail.getFlag() == 2001) {
            llCancleReasonContent.setVisibility(View.VISIBLE);
            llCancleReason.setVisibility(View.VISIBLE);
            tvCancleContent.setText(mOrderDetail.getRepaircanclereson());
            mBtnRepeal.setText("已撤单");

        }
		mTvRepairContent.setText(mOrderDetail.getRepairname());
		mTvRepairExplain.setText(mOrderDetail.getRepairdesc());

		// These options, with a placeholder for empty, loading and failed images and RGB_565
		// bitmaps, are reused by openPhoto, so enlarged photos need initUI to have run first.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.eway_icon_addphoto)
				.showImageOnLoading(R.drawable.eway_icon_addphoto)
				.showImageOnFail(R.drawable.eway_icon_addphoto).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	List<String> tempphotofilse = mOrderDetail.getPhotofiles();
	if (tempphotofilse != null && tempphotofilse.size() > 0) {
		tvHintNoPic.setVisibility(View.GONE);
      // Each photo path is appended to the user's file server address; only indexes 0 to 2 are
      // loaded because only three image views exist.
      for (int i = 0; i < tempphotofilse.size(); i++) {
          if (i == 0) {
              ImageLoader.getInstance().displayImage(UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + tempphotofilse.get(i), mImgPhoto, mDisplayImageOptions);
          } else if (i == 1) {
              ImageLoader.getInstance().displayImage(UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + tempphotofilse.get(i), mImgPhoto1, mDisplayImageOptions);
          } else if (i == 2) {
            ImageLoader.getInstance().displayImage(UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + tempphotofilse.get(i), mImgPhoto2, mDisplayImageOptions);
          }
      }
      // Visibility is set only for one, two or three photos; with more than three the views keep
      // the layout's visibility.
      if (tempphotofilse.size() == 1) {
          mImgPhoto.setVisibility(View.VISIBLE);
          mImgPhoto1.setVisibility(View.GONE);
          mImgPhoto2.setVisibility(View.GONE);
      } else if (tempphotofilse.size() == 2) {
          mImgPhoto.setVisibility(View.VISIBLE);
          mImgPhoto1.setVisibility(View.VISIBLE);
          mImgPhoto2.setVisibility(View.GONE);
      } else if (tempphotofilse.size() == 3) {
          mImgPhoto.setVisibility(View.VISIBLE);
          mImgPhoto1.setVisibility(View.VISIBLE);
          mImgPhoto2.setVisibility(View.VISIBLE);
      }
   	} else {
		mImgPhoto.setVisibility(View.GONE);
		mImgPhoto1.setVisibility(View.GONE);
		mImgPhoto2.setVisibility(View.GONE);
		tvHintNoPic.setVisibility(View.VISIBLE);
		llPicLayout.setVisibility(View.GONE);
	}
		String voiceUrlpath = mOrderDetail.getFilename();
		if (voiceUrlpath != null&&!"".equals(voiceUrlpath)) {
			tvHintNoVoice.setVisibility(View.GONE);
			// The local name is the last segment after "/": a stored name "voice/a/rec.amr" gives
			// "rec.amr", saved as "<external storage>/ewaycloud/rec.amr".
			voiceUrlpath = UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + voiceUrlpath;
			String[] parts = voiceUrlpath.split("/");
			filename = parts[parts.length - 1];
			fileVoicePath = Environment.getExternalStorageDirectory().getPath() + "/ewaycloud/" + filename;
			//本地已有语音文件就直接使用，否则下载
			File voicefile=new File(fileVoicePath);
			// A non-empty local file is reused; an empty or missing one triggers a download, so a
			// failed earlier download is retried on the next visit.
			if(voicefile.exists()&&voicefile.length()>0){
				imgSpeaker.setVisibility(View.VISIBLE);
				btSpeck.setVisibility(View.VISIBLE);
				try{
					MediaPlayer mediaPlayerTemp=new MediaPlayer();
					mediaPlayerTemp.setDataSource(fileVoicePath);
					mediaPlayerTemp.prepare();
					// The temporary player is used only to read the duration in milliseconds.
					int time=mediaPlayerTemp.getDuration();
					tvTextTimeHint.setVisibility(View.VISIBLE);
					DecimalFormat df=new DecimalFormat("#.00");
					// time/1000 is integer division, so whole seconds are formatted: 3500 ms gives
					// 3 and shows "3.00".
					tvTextTimeHint.setText(""+df.format((time/1000)));
				}catch (IOException e){
					LogCatUtil.ewayLog(e.toString());
				}

			}else{
				downLoadFile2(voiceUrlpath);
			}

		} else {
			imgSpeaker.setVisibility(View.GONE);
			btSpeck.setVisibility(View.GONE);
			tvTextTimeHint.setVisibility(View.GONE);
			tvHintNoVoice.setVisibility(View.VISIBLE);
			llVoiceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Called from initUI when the voice file is missing locally; the URL is the full file-server
	 * address, so an empty one only shows a toast.
	 */
	private void downLoadFile2(String url) {
		if (TextUtils.isEmpty(url)) {
			showToast("下载地址错误");
		} else {
			showLoading();
			// The file is saved under the "ewaycloud" directory, the same folder initUI builds
			// fileVoicePath from.
			OkHttpDownUtil.get().download(url, "ewaycloud", new OkHttpDownUtil.OnDownloadListener() {
				@Override
				public void onDownloadSuccess() {
					// Download callbacks are posted to the main looper with a 20 ms delay, so
					// stopLoading and view changes run on the UI thread.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							stopLoading();
							File voicefile=new File(fileVoicePath);
							// The file at fileVoicePath is checked again; the play controls and
							// duration appear only if it exists and is non-empty.
							if(voicefile.exists()&&voicefile.length()>0){
								imgSpeaker.setVisibility(View.VISIBLE);
								btSpeck.setVisibility(View.VISIBLE);
								try{
									MediaPlayer mediaPlayerTemp=new MediaPlayer();
									mediaPlayerTemp.setDataSource(fileVoicePath);
									mediaPlayerTemp.prepare();
									int time=mediaPlayerTemp.getDuration();
									tvTextTimeHint.setVisibility(View.VISIBLE);
									DecimalFormat df=new DecimalFormat("#.00");
									tvTextTimeHint.setText(""+df.format((time/1000)));
								}catch (IOException e){
									LogCatUtil.ewayLog(e.toString());
								}
							}
						}
					}, 20);

				}

				@Override
				public void onDownloading(int progress) {

				}

				@Override
				public void onDownloadFailed() {
					// On failure the play controls are hidden, so no playback is offered for a
					// file that does not exist.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							stopLoading();
							imgSpeaker.setVisibility(View.GONE);
							btSpeck.setVisibility(View.GONE);
						}
					}, 20);
				}
			});
		}
	}


	/**
	 * 显示大图的Dialog
	 *
	 * @param path
	 */
	private void openPhoto(String path) {
		// The full-screen dialog holds one ImageView; tapping the image dismisses it.
		final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);

		ImageView imgView = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		imgView.setLayoutParams(layoutparams);

		// 封装了异步加载和缓存的逻辑
		ImageLoader.getInstance().displayImage(UserManager.getInstance(getActivity()).getUserInfo().getFileserver() + path, imgView, mDisplayImageOptions);

		dialog.setContentView(imgView);
		dialog.show();
		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 请求用户的工单详情
	 *
	 * @param jobCode
	 */
	private void requestOrderDetail(String jobCode) {
		String ewayToken = UserManager.getInstance(
				getActivity()).getUserToken();
		String loginid = UserManager.getInstance(getActivity())
				.getLoginid();
		showLoading();
		UserRepairHttpApi.requestJobOrderDetail(getActivity(), ewayToken,
				loginid, jobCode, new OnCommonCallBack<ReportOrderDetailBean>() {

					@Override
					public void onFinsh() {
						// Each callback checks that the fragment is still attached and its
						// activity is not finishing before touching the UI.
						if (isAdded() && !getActivity().isFinishing()) {
							stopLoading();
						}
					}

					@Override
					public void onSuccess(int code, String message, ReportOrderDetailBean result) {
						stopLoading();
						if (isAdded() && !getActivity().isFinishing()) {
							// A null result leaves mOrderDetail unset, so onClick keeps ignoring
							// every click except accept.
							if (result == null) {
								return;
							}
							mOrderDetail = result;
							initUI();
						}
					}

					@Override
					public void onFail(int code, String message) {
						stopLoading();
						if (isAdded() && !getActivity().isFinishing()) {
							showToast(message);
						}

					}
				});
	}

	@Override
	public void onDestroy() {
		//解除注册订阅者
        ManagedEventBus.getInstance().unregister(this);
		stopPlaying();

		super.onDestroy();
	}


	/**
	 * Any non-null OnEventRefresh closes the hosting activity; the getActivity check skips a
	 * fragment that is no longer attached.
	 */
	public void onEventMainThread(OnEventRefresh event){
		if(event!=null&&getActivity()!=null){
			getActivity().finish();
		}
	}
}
