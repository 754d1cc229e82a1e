/*
 * A fragment for editing the note on one check item: free text, one of four result labels picked
 * from a popup, and up to four photos shown in a grid. After it registers on the event bus it
 * posts a creation marker, and the CheckContentBean it edits arrives later through
 * onEventMainThread. That handler saves the bean's old values and fills the views and the photo
 * list. A camera result comes back through onActivityResult to compressPic, which fills the grid
 * slot whose index equals the request code. Confirm writes the edits into the same bean and
 * finishes the activity, while back and cancel put the saved values back first.
 */
package buiness.check.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.check.adapter.ImsCheckFillNotePhotoAdapter;
import buiness.check.model.bean.CheckContentBean;
import net.lorrilio.ewaycloudims.work.order.bean.PhotoNoteBean;
import net.lorrilio.ewaycloudims.sys.widget.MtitleListPopupWindow;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;
import buiness.system.fragment.EWayBaseFragment;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;

public class CheckAddContentNoteFragment extends EWayBaseFragment implements View.OnClickListener {

	private NestedGridView gridView;
	private Button btnCancel;
	private Button btnConfirm;
	private EditText etDesc;
	private LinearLayout llbootom;
	private LinearLayout llCause;
	private TextView tvType;
	private TextView tvHintToNote;

	private String isChecking;
	private String needPhotoFlag;
	private CheckContentBean mCheckContentBean;

	MtitleListPopupWindow mSpinerPopWindow;
	/**
	 * 照相
	 */
	private String localuri;
	private String path;
	/**
	 * Read from the arguments; 2010 makes the screen read-only and 2007 adds an extra confirm
	 * check, each compared below.
	 */
	private int mFlag;
	/**
	 * Values saved from the incoming bean so justGoBack can put them back; text and result stay
	 * null when the bean's value was empty.
	 */
	private String oldDescstr;
	private String oldType;
	private String oldRemarkImg;
	private String oldRemarkImagelocal;
	/**
	 * Grid entries. Outside read-only mode the list keeps at most one empty entry (both paths
	 * empty), which serves as the add-photo slot, and it grows no further once it holds four
	 * entries.
	 */
	private List<PhotoNoteBean> mPhotoList = new ArrayList<PhotoNoteBean>();
	private ImsCheckFillNotePhotoAdapter mAdapter ;
	/**
	 * The slot the last camera result belongs to; it is the request code, so the camera must be
	 * started with the slot index as its request code.
	 */
	private int gridviewposition;
	private String isedit;

	@Override
	protected int getContainerView() {
		return R.layout.eway_fragment_checkaddcontent_note;
	}

	@Override
	protected void initViews(View paramView) {
		super.initViews(paramView);
		mFlag = getArguments().getInt("mFlag");
		needPhotoFlag = getArguments().getString("needPhotoFlag");
		isChecking = getArguments().getString("isChecking");
		isedit = getArguments().getString("isedit");
		btnCancel = (Button) paramView.findViewById(com.ewaycloudapp.R.id.btnCancel);
		btnConfirm = (Button) paramView.findViewById(com.ewaycloudapp.R.id.btnConfirm);
		etDesc = (EditText) paramView.findViewById(com.ewaycloudapp.R.id.etDesc);
		llbootom = (LinearLayout) paramView.findViewById(com.ewaycloudapp.R.id.llbootom);;
		llCause = (LinearLayout) paramView.findViewById(com.ewaycloudapp.R.id.llCause);
		tvType = (TextView) paramView.findViewById(com.ewaycloudapp.R.id.tvType);
		tvHintToNote = (TextView) paramView.findViewById(R.id.tvHintToNote);

    	gridView = (NestedGridView) paramView.findViewById(com.ewaycloudapp.R.id.gridView);
    	mAdapter = new ImsCheckFillNotePhotoAdapter(this,mPhotoList,mFlag);
		gridView.setAdapter(mAdapter);
		
		if("1".equals(needPhotoFlag)){
			tvHintToNote.setVisibility(View.VISIBLE);
		}else{
			tvHintToNote.setVisibility(View.GONE);
		}
		
		// Registration comes before the post so that a CheckContentBean posted in reply to the
		// marker can already reach onEventMainThread.
		ManagedEventBus.getInstance().register(this);
		ManagedEventBus.getInstance().post(new HaseCheckItemNoteFgCreated());
	}

	@Override
	public void initHeader(View container) {
		super.initHeader(container);
		container.findViewById(com.ec.R.id.tvToolBarLeft).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				justGoBack();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ManagedEventBus.getInstance().unregister(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogCatUtil.ewayLog("onActivityResult=|||=" + requestCode);

			// This is set even when the result is not RESULT_OK, but compressPic only runs for
			// RESULT_OK.
			gridviewposition = requestCode;
			// add Pic
			getActivity();
			switch (resultCode) {
			case Activity.RESULT_OK:
				LogCatUtil.ewayLog("onActivityResult=拍照=" + requestCode);
				// The camera output is read from ewaycloud/<requestCode>.png under external
				// storage; for example, request code 2 reads ewaycloud/2.png and fills mPhotoList
				// entry 2.
				String pathTemp = Environment.getExternalStorageDirectory() + "/ewaycloud/" + requestCode + ".png";
				File file = new File(pathTemp);
				compressPic(file);
				break;
			default:
				break;
			}

	}

	 /**
     * 压缩并显示图片
     * @param filepath
     */

    public void compressPic(File filepath){
        /**
         *判断SD卡是否已挂载
         */
        if(Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)){
            // 创建文件夹，存放压缩后的图片
            File appDir = new File(Environment.getExternalStorageDirectory(), "ewaycloud/checknotepic");
            // If storage is not mounted the whole method does nothing, so the slot stays empty.
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            try {
                // 压缩后照片的文件名
                String fileName = "CheckContentNotepic" + System.currentTimeMillis() + ".jpg";
                File file = new File(appDir, fileName);
                // 根据路径得到Bitmap
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // A sample size of 1 decodes at full resolution; only the RGB_565 config and JPEG
                // quality 40 make the output smaller.
                options.inSampleSize = 1;
                Bitmap bmp = BitmapFactory.decodeFile(filepath.getAbsolutePath(),options);
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                fos.flush();
                fos.close();

                if (filepath != null) {
                    // The original png is deleted once the jpg is written, so only the compressed
                    // copy is kept.
                    filepath.delete();
                }
                localuri = file.getAbsolutePath();
                // The upload path reuses the local file name, so the local and server names match.
                path = "upload/sys/" + fileName;

                mPhotoList.get(gridviewposition).setLocalpath(localuri);
                mPhotoList.get(gridviewposition).setUrlpath(path);

                // This adds a new empty slot only if no empty slot is left and the list has not
                // reached four. Example: three entries whose last empty slot was just filled gives
                // size 3 with no empty, so one is added to make four.
                boolean isNeedAdd = true;
				for(int i=0;i<mPhotoList.size();i++){
					if(TextUtils.isEmpty(mPhotoList.get(i).getUrlpath()) && TextUtils.isEmpty(mPhotoList.get(i).getLocalpath())){
						isNeedAdd = false;
					}
				}
                
                if(mPhotoList.size() == 4){
                	isNeedAdd = false;
                }
                
                if(isNeedAdd){
                	PhotoNoteBean tempPhoto = new PhotoNoteBean();
                	tempPhoto.setUrlpath("");
                	tempPhoto.setLocalpath("");
                    mPhotoList.add(tempPhoto);
                }
                mAdapter.notifyDataSetChanged();

    
            } catch (Exception e) {
                // On any failure, such as a decode returning null, the error is logged and the
                // list and grid stay as they were.
                e.printStackTrace();
                LogCatUtil.ewayLog(e.toString());
            }

        }
    }

    /**
     * 照片操作后刷新Grid
     * @param gridPosition
     */

    public void refreshGridPhoto(int gridPosition){
    	// The removed entry's slot is not replaced; the same empty-slot rule as in compressPic
    	// runs next. Example: four photos, remove one, three left with no empty, so a placeholder
    	// is added back to give four.
    	mPhotoList.remove(gridPosition);
    	boolean isNeedAdd = true;
         for(int i=0;i<mPhotoList.size();i++){
         	if(TextUtils.isEmpty(mPhotoList.get(i).getUrlpath()) && TextUtils.isEmpty(mPhotoList.get(i).getLocalpath())){
         		isNeedAdd = false;
         	}
         }
         
         if(mPhotoList.size() == 4){
         	isNeedAdd = false;
         }
         
         if(isNeedAdd){
         	PhotoNoteBean tempPhoto = new PhotoNoteBean();
        	tempPhoto.setUrlpath("");
        	tempPhoto.setLocalpath("");
            mPhotoList.add(tempPhoto);
         }
         mAdapter.notifyDataSetChanged();
    }

	/**
	 * Runs once per bean posted on the bus; photo entries are added to mPhotoList without clearing
	 * it first.
	 */
	public void onEventMainThread(CheckContentBean event) {
		if (event != null) {
			mCheckContentBean = event;

			if (!TextUtils.isEmpty(mCheckContentBean.getDescstr())) {
				oldDescstr = mCheckContentBean.getDescstr();
				etDesc.setText(mCheckContentBean.getDescstr());
			}

			if (!TextUtils.isEmpty(mCheckContentBean.getDoresult())) {
				oldType = mCheckContentBean.getDoresult();
				tvType.setText(mCheckContentBean.getDoresult());
			}
			
			String mRemarkImg = mCheckContentBean.getRemarkphoto();
			// The photo strings are saved even when empty, unlike the text and result above.
			oldRemarkImg = mCheckContentBean.getRemarkphoto();
			String mRemarkImagLocal = mCheckContentBean.getRemarkphotolocal();
			oldRemarkImagelocal = mCheckContentBean.getRemarkphotolocal();

			if(!TextUtils.isEmpty(mRemarkImg)){
				String[] upimgs = mRemarkImg.split(",");
				if(upimgs.length > 0){
					// With no local paths, each server url gets the marker "takepos" as its local
					// path, which onClick later treats like an empty local path.
					if(TextUtils.isEmpty(mRemarkImagLocal)){
						for(int i=0;i<upimgs.length;i++){
							PhotoNoteBean tempPhoto = new PhotoNoteBean();
		                	tempPhoto.setUrlpath(upimgs[i]);
		                	tempPhoto.setLocalpath("takepos");
		                    mPhotoList.add(tempPhoto);
						}
					}

					if(!TextUtils.isEmpty(mRemarkImagLocal)){
						String[] imgslocal = mRemarkImagLocal.split(",");
						// The two comma lists are paired by position only when their counts match;
						// with different counts no photos are loaded.
						if(upimgs.length != 0 && imgslocal.length != 0 && upimgs.length == imgslocal.length){
							for(int i=0;i<upimgs.length;i++){
								PhotoNoteBean tempPhoto = new PhotoNoteBean();
			                	tempPhoto.setUrlpath(upimgs[i]);
			                	tempPhoto.setLocalpath(imgslocal[i]);
			                    mPhotoList.add(tempPhoto);
							}
						}
					}
				}
			}

			// Read-only mode hides the buttons, disables the text, attaches no listeners and adds
			// no empty slot.
			if (2010 == mFlag) {
				llbootom.setVisibility(View.GONE);
				etDesc.setEnabled(false);
			}else{

				// Between zero and three loaded photos get one trailing empty slot; four or more
				// get none.
				if(mPhotoList.size() == 0 || 
					mPhotoList.size() == 1 ||mPhotoList.size() == 2 ||mPhotoList.size() == 3){
					PhotoNoteBean tempPhoto = new PhotoNoteBean();
		        	tempPhoto.setUrlpath("");
		        	tempPhoto.setLocalpath("");
		            mPhotoList.add(tempPhoto);
				}

				btnCancel.setOnClickListener(this);
				btnConfirm.setOnClickListener(this);
				llCause.setOnClickListener(this);
			}
			
			mAdapter.notifyDataSetChanged();

			ArrayList<String> mListHandle = new ArrayList<>();
			mListHandle.add("需调整");
			mListHandle.add("未检查");
			mListHandle.add("需更换");
			mListHandle.add("已处理");
			mSpinerPopWindow = new MtitleListPopupWindow(getActivity());
			mSpinerPopWindow.changeData(mListHandle);
			mSpinerPopWindow.setOnPopupWindowClickListener(new MtitleListPopupWindow.OnPopupWindowClickListener() {

				@Override
				public void onPopupWindowItemClick(int pos) {
					// The index maps straight to the label at the same position in mListHandle;
					// any other index leaves tvType unchanged.
					if(pos == 0){
						tvType.setText("需调整");
					}else if(pos == 1){
						tvType.setText("未检查");
					}else if(pos == 2){
						tvType.setText("需更换");
					}else if(pos == 3){
						tvType.setText("已处理");
					}
				}
			});
		}
	}

	@Override
	public String getHeaderTitle() {
		return "备注";
	}

	/**
	 * Only the four saved fields are restored on the shared bean; photo files already written by
	 * compressPic stay on disk.
	 */
	public void justGoBack() {
		mCheckContentBean.setDescstr(oldDescstr);
		mCheckContentBean.setDoresult(oldType);
		mCheckContentBean.setRemarkphoto(oldRemarkImg);
		mCheckContentBean.setRemarkphotolocal(oldRemarkImagelocal);
		getActivity().finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == com.ewaycloudapp.R.id.llCause) {// 处理结果
			mSpinerPopWindow.setWidth(tvType.getWidth());
			mSpinerPopWindow.showAsDropDown(tvType);

		} else if (id == com.ewaycloudapp.R.id.btnCancel) {
			justGoBack();

		} else if (id == com.ewaycloudapp.R.id.btnConfirm) {// 确认
			
			// With mFlag 2007 and isChecking "1" the first message is shown, so the second check
			// only runs otherwise.
			if (2007 == mFlag && "1".equals(isChecking)) {
				showToast("工单在流程审批确认中!");
			} else {
			if("1".equals(isChecking) || "0".equals(isedit)){
				showToast("工单需在驳回状态方可修改!");
			}else {

				StringBuilder sb1 = new StringBuilder();
				StringBuilder sb2 = new StringBuilder();
				List<PhotoNoteBean> mPhotoListTemp = new ArrayList<PhotoNoteBean>();
				for(int i=0;i<mPhotoList.size();i++){
					// An entry is kept if it has a real local path (not empty and not "takepos"),
					// or else a non-empty url, so empty slots are dropped.
					if(!"takepos".equals(mPhotoList.get(i).getLocalpath()) && !TextUtils.isEmpty(mPhotoList.get(i).getLocalpath())){
						mPhotoListTemp.add(mPhotoList.get(i));
					}else{
						if(!TextUtils.isEmpty(mPhotoList.get(i).getUrlpath())){
							mPhotoListTemp.add(mPhotoList.get(i));
						}
					}
				}

				LogCatUtil.ewayLog("将要上传的图片========================" + mPhotoListTemp.toString());

				// The lists are joined with commas and no trailing comma. Example: urls a,b with
				// local paths x and takepos give "a,b" and "x,takepos", the same format
				// onEventMainThread splits.
				for(int i=0;i<mPhotoListTemp.size();i++){
					PhotoNoteBean tempPhotoNoteBean = mPhotoListTemp.get(i);
					if(i == mPhotoListTemp.size() - 1){
						sb1.append(tempPhotoNoteBean.getUrlpath());
						sb2.append(tempPhotoNoteBean.getLocalpath());
					}else{
						sb1.append(tempPhotoNoteBean.getUrlpath() + ",");
						sb2.append(tempPhotoNoteBean.getLocalpath() + ",");
					}
				}
			
				String tempurls = sb1.toString();
				String templocals = sb2.toString();
				LogCatUtil.ewayLog("将要上传的图片拼接后的地址========================" + tempurls + "==========" + templocals);

				// When photos are required and none are kept, a message is shown and the bean is
				// not changed.
				if(TextUtils.isEmpty(tempurls) && "1".equals(needPhotoFlag)){
					showToast(" 有风险请拍照后再确认!");
				}else{
					// The edited values go into the same bean object that arrived on the bus, then
					// the activity closes without putting anything back.
					mCheckContentBean.setDescstr(etDesc.getText().toString().trim());
					mCheckContentBean.setDoresult(tvType.getText().toString().trim());
					mCheckContentBean.setRemarkphoto(tempurls);
					mCheckContentBean.setRemarkphotolocal(templocals);
					getActivity().finish();
				}
			}
		}
	}
		}
	
	/**
	 * 当前Fragment创建完毕
	 * */
	public static class HaseCheckItemNoteFgCreated {
	}
}
