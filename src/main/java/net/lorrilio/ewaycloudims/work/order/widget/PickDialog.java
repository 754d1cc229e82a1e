/*
 * Shows a list of strings in a ListView through ImsPickDialogAdapter, above a title line. The
 * constructors only store the context, the list, a type number and a flag. The list view, the
 * title view and the adapter are set up in onCreate, so setDialogTitle and setOnItemListener need
 * the dialog to have been created first. Before that, mTvDialog and mList are still null. The type
 * number is not used for display; setOnItemListener only hands it back to the caller.
 */
package net.lorrilio.ewaycloudims.work.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.order.adapter.ImsPickDialogAdapter;

public class PickDialog extends Dialog {

	public Context mContext;
	public ImsPickDialogAdapter mPickDialogAdapter;
	public String[] mDataList;
	public ListView mList;
	/**
	 * Stays 0 for every constructor that takes no type.
	 */
	public int mType = 0;
    public TextView mTvDialog;
	private String mFlag;
	
	public PickDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public PickDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	public PickDialog(Context context, int theme, String content) {
		super(context, theme);
		this.mContext = context;
		// Wraps the single text in a one-item list.
		this.mDataList = new String[1];
		this.mDataList[0] = content;
	}

	public PickDialog(Context context, int theme, int type, String[] datalist) {
		super(context, theme);
		this.mContext = context;
		this.mType = type;
		this.mDataList = datalist;
	}

	public PickDialog(Context context, int theme, int type, String[] datalist,String flag) {
		super(context, theme);
		this.mContext = context;
		this.mType = type;
		this.mDataList = datalist;
		this.mFlag = flag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ims_widget_pickdialog);
		mList = (ListView) findViewById(R.id.list);
        mTvDialog=(TextView) findViewById(R.id.tvDialogTitle);
        // An adapter already assigned to this public field is kept, and in that case mFlag is not
        // passed to a new adapter.
        if (mPickDialogAdapter == null) {
            mPickDialogAdapter = new ImsPickDialogAdapter(mContext,mFlag);
        }
        mPickDialogAdapter.setData(mDataList);
		mList.setAdapter(mPickDialogAdapter);
	}

    /**
     * mTvDialog is set only in onCreate.
     */
    public void setDialogTitle(String name){
        mTvDialog.setText(name);
    }

	/**
	 * Needs onCreate to have run so that mList exists; returns mType unchanged.
	 */
	public int setOnItemListener(AdapterView.OnItemClickListener onItemClickListener) {
		mList.setOnItemClickListener(onItemClickListener);
		return mType;
	}
	
}
