/*
 * A dialog with a result row, a remark field and left and right buttons. Tapping the result row
 * opens a dropdown of two fixed labels, and the picked label is written into the result text.
 * Callers set and read both texts, lock either input, and attach their own button listeners. The
 * views are looked up only in onCreate, so every setter and getter needs the dialog to have been
 * created first; before that the view fields are still null.
 */
package net.lorrilio.ewaycloudims.work.check.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.MtitleListPopupWindow;

public class ImsCheckNoteDialog extends Dialog {

	public ImageView ivDivider;
	public TextView mTvDialogLeft;
	public TextView mTvDialogRight;
	public TextView mTvResult;
	public EditText mEtRemark;
	/**
	 * Dropdown that lists mList below the result row; it is built once per onCreate.
	 */
	private MtitleListPopupWindow mSpinerPopWindow;
	private List<String> mList = null;
	public RelativeLayout mRlResult;
	public Context mContext;

	public ImsCheckNoteDialog(Context context, int theme) {
		super(context, theme);		
		mContext = context;
	}

	public ImsCheckNoteDialog(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ims_check_note_item);
		this.ivDivider = (ImageView) findViewById(R.id.ivDivider);
		this.mTvDialogLeft = (TextView) findViewById(R.id.tvDialogLeft);
		this.mTvDialogRight = (TextView) findViewById(R.id.tvDialogRight);
		this.mTvResult = (TextView) findViewById(R.id.tvResult);
		this.mEtRemark = (EditText) findViewById(R.id.etRemark);
		this.mRlResult = (RelativeLayout) findViewById(R.id.rlResult);

		mList = new ArrayList<String>();
		mList.add("未处理");
		mList.add("已处理");
		// The popup is built with the stored context rather than getContext(), so it uses whatever
		// context the caller passed in.
		mSpinerPopWindow = new MtitleListPopupWindow(mContext);
		mSpinerPopWindow.changeData(mList);
		mSpinerPopWindow.setOnPopupWindowClickListener(new MtitleListPopupWindow.OnPopupWindowClickListener(){
			@Override
			public void onPopupWindowItemClick(int pos) {
				// Position 0 writes the first label and any other position writes the second, so
				// the list must keep exactly these two entries in this order.
				if (0 == pos) {
					mTvResult.setText("未处理");
				}else {
					mTvResult.setText("已处理");
				}
			}		
		});
		mRlResult.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showSpinWindow();
				
			}
		});
	}

	/**
	 * The divider is hidden along with the right button so no separator is left beside the lone
	 * left button.
	 */
	public void setRightButtonInvisible() {
		this.ivDivider.setVisibility(View.GONE);
		this.mTvDialogRight.setVisibility(View.GONE);
	}

	/**
	 * Clearing the row's listener stops the dropdown from ever opening, which leaves the result
	 * read-only.
	 */
	public void setmRlResultNotClick() {
		this.mRlResult.setOnClickListener(null);
		return;
	}

	public void setRemarkNoEditable() {
		this.mEtRemark.setEnabled(false);
	}

	public String getEditTextContent() {
		return this.mEtRemark.getText().toString();
	}

	public String getTextContent() {
		return mTvResult.getText().toString();
	}

	public void setEditTextContent(String str) {
		this.mEtRemark.setText(str);
	}

	public void setTextContent(String str) {
		mTvResult.setText(str);
	}

	public void setLeftOnClickListener(View.OnClickListener listener) {
		this.mTvDialogLeft.setOnClickListener(listener);
	}

	public void setRightOnClickListener(View.OnClickListener listener) {
		this.mTvDialogRight.setOnClickListener(listener);
	}

	public void setLeftText(String ms) {
		this.mTvDialogLeft.setText(ms);
	}

	public void setRightText(String ms) {
		this.mTvDialogRight.setText(ms);
	}
	
	private void showSpinWindow() {
		// Matching the popup width to the row makes the dropdown line up under it.
		mSpinerPopWindow.setWidth(mRlResult.getWidth());
		mSpinerPopWindow.showAsDropDown(mRlResult);
	}
}
