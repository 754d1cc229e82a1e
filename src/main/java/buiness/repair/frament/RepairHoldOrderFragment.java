/*
 * Lets a user pick a reason for putting a repair job on hold and add free-text notes, and keeps
 * both per job. initViews reads the "jobid" argument, opens a SharedPreferences file named from
 * it, and fills the cause label and note field with any saved values. Tapping the cause row opens
 * a drop-down of three fixed reasons, and onItemClick copies the chosen one into the label.
 * Confirm writes both trimmed values back to the same preferences and closes the activity, while
 * cancel closes it without saving.
 */
package buiness.repair.frament;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.system.fragment.EWayBaseFragment;
import buiness.system.widget.spiner.AbstractSpinerAdapter;
import buiness.system.widget.spiner.SpinerPopWindow;

import com.ewaycloudapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 挂单原因Fragment
 * 
 */
public class RepairHoldOrderFragment extends EWayBaseFragment implements View.OnClickListener,
		AbstractSpinerAdapter.IOnItemSelectListener {

	private RelativeLayout mRlCause;
	private TextView mTvCause;
	private EditText mEtDescstr;
	private Button mBtnCancel;
	private Button mBtnComfirm;

	private List<String> mList = null;
	private SpinerPopWindow mSpinerPopWindow;
	private TextView tvTittle;
	private TextView tvHint;

	private String mJobId = null;
	/**
	 * Per-job store whose file name is the job id plus "ishook", so each job keeps its own reason
	 * and note; initViews sets it, and onClick needs it set before confirm can save.
	 */
	private SharedPreferences mStrhooksp;

	@Override
	protected int getContainerView() {
		return R.layout.eway_fragment_repealorder;
	}

	@Override
	protected void initViews(View paramView) {
		super.initViews(paramView);
		// 读取该工单已保存的挂单原因
		mJobId = getArguments().getString("jobid");
		// Mode 0 is private mode; if the "jobid" argument is missing, Java string concatenation
		// makes the file name "nullishook".
		mStrhooksp = getActivity().getSharedPreferences(mJobId + "ishook", 0);
		String reason = mStrhooksp.getString("reason", null);
		String reasonDesc = mStrhooksp.getString("reasonDesc", null);

		mRlCause = (RelativeLayout) paramView.findViewById(R.id.rlCause);
		mTvCause = (TextView) paramView.findViewById(R.id.tvCause);
		// A hint is not text, so confirming without picking a reason stores an empty string rather
		// than this default reason.
		mTvCause.setHint("缺少配件,稍后处理");
		mEtDescstr = (EditText) paramView.findViewById(R.id.etDescstr);
		mEtDescstr.setHint("如有其他原因，请在此说明");
		mBtnCancel = (Button) paramView.findViewById(R.id.btnCancel);
		mBtnComfirm = (Button) paramView.findViewById(R.id.btnComfirm);
		tvTittle = (TextView) paramView.findViewById(com.ec.R.id.tvTittle);
		tvTittle.setText("挂单原因");
		tvHint = (TextView) paramView.findViewById(R.id.tvHint);
		tvHint.setVisibility(View.GONE);

		mRlCause.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mBtnComfirm.setOnClickListener(this);

		mList = new ArrayList<String>();
		mList.add("缺少配件,稍后处理");
		mList.add("已恢复正常,不需要处理");
		mList.add("其他原因");
		mSpinerPopWindow = new SpinerPopWindow(getActivity());
		mSpinerPopWindow.refreshData(mList, 0);
		mSpinerPopWindow.setItemListener(this);

		// 初始化原因和说明
		if (reason != null) {
			mTvCause.setText(reason);
		}
		if (reasonDesc != null) {
			mEtDescstr.setText(reasonDesc);
		}
	}

	@Override
	public String getHeaderTitle() {
		return "挂单";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rlCause) {
			showSpinWindow();
		} else if (id == R.id.btnCancel) {
			getActivity().finish();
		} else if (id == R.id.btnComfirm) {
			// The two separate commits write synchronously one after the other, so both values are
			// on disk before finish closes the screen.
			mStrhooksp.edit().putString("reason", mTvCause.getText().toString().trim()).commit();
			mStrhooksp.edit().putString("reasonDesc", mEtDescstr.getText().toString().trim())
					.commit();
			
			getActivity().finish();
		}
	}

	private void showSpinWindow() {
		mSpinerPopWindow.setWidth(mTvCause.getWidth());
		mSpinerPopWindow.showAsDropDown(mTvCause);
	}

	/**
	 * 下拉列表选中项回调
	 */
	@Override
	public void onItemClick(int pos) {
		// Ignores positions outside the three-item list and leaves the label unchanged.
		if (pos >= 0 && pos < mList.size()) {
			String value = mList.get(pos);
			mTvCause.setText(value);
		}
	}

}
