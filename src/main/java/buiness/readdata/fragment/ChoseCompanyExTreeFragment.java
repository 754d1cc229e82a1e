/*
 * Builds a tree of companies and their exception counts for a chosen month and meter and fee
 * filter, and lets the user narrow it by name. Picking a month (picker, then a confirm dialog) or
 * applying the sliding filter menu sets the filter fields and calls requestGetData, whose reply
 * replaces mNode and redraws the tree. The search box rebuilds the tree from mNode on each edit,
 * so mNode is the one copy of server data that both the reply handler and the search share. Each
 * tree node carries an ObjectToPostNode holding the filter used for the query, and when one is
 * posted on the event bus it opens the exception list for that company.
 */
package buiness.readdata.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import buiness.readdata.bean.InstrumentChosedClassExDataEvent;
import buiness.readdata.bean.InstrumentExTreeNode;
import buiness.readdata.bean.InstrumentUnitExceptionBean;
import buiness.readdata.net.ReadDataNetService;
import buiness.readdata.treeviewex.MyNodeViewEXFactory;
import buiness.system.activity.CommonFragmentActivity;
import buiness.system.fragment.EWayBaseFragment;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import buiness.system.widget.widget.DatePickDialog;
import buiness.system.widget.widget.OnSureLisener;
import buiness.system.widget.widget.bean.DateType;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import net.lorrilio.ewaycloudims.sys.widget.SlidingMenu;

import common.util.TimeUtil;

import core.manager.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import net.lorrilio.ewaycloudims.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives bus events through the two onEventMainThread methods once initViews has registered it,
 * and handles clicks on the count bar itself.
 */
public class ChoseCompanyExTreeFragment extends EWayBaseFragment implements OnClickListener {
	private ViewGroup viewGroup;
	private TreeNode root;
	private TreeView treeView;
	/**
	 * Top-level nodes of the last successful reply; the source for every rebuild, whether full or
	 * filtered.
	 */
	private List<InstrumentExTreeNode> mNode;
	/**
	 * Scratch list for a search: cleared and refilled on each non-empty edit, then used as the top
	 * level of the filtered tree.
	 */
	private List<InstrumentExTreeNode> mFilterList;
	private LinearLayout llcount;
	private LinearLayout llSearch;
	private LinearLayout llNoData;
	private SlidingMenu mMenu;
	private EditText mEdInput;
	/**
	 * Set in initMenu; the month dialogs act only while it is non-null, because each chosen month
	 * is also pushed into it.
	 */
	InstrumentFilterEXFragment mInstrumentFilterEXFragment;
	private String ewayToken;
	private String loginid;
	private DatePickDialog dialog;
	/**
	 * The latest query, kept so onDestroy can cancel it; each requestGetData overwrites it.
	 */
	private Call<InstrumentUnitExceptionBean> mCall;

	/**
	 * Both lists exist from construction, so a search before any reply walks empty lists and shows
	 * an empty tree rather than failing.
	 */
	public ChoseCompanyExTreeFragment() {
		mNode = new ArrayList<InstrumentExTreeNode>();
		mFilterList = new ArrayList<InstrumentExTreeNode>();
	}

	@Override
	protected int getContainerView() {
		return R.layout.eway_region_company_extreefragment;
	}

	@Override
	public String getHeaderTitle() {
		return "异常列表";
	}

	@Override
	protected void initViews(View view) {
		// Token and login id are read once here and reused by every later request.
		ewayToken = UserManager.getInstance(getActivity()).getUserToken();
		loginid = UserManager.getInstance(getActivity()).getUserInfo().getLoginid();
		llcount = (LinearLayout) view.findViewById(com.ewaycloudapp.R.id.llcount);
		llcount.setOnClickListener(this);
		viewGroup = (RelativeLayout) view.findViewById(com.ec.R.id.container);
		llSearch = (LinearLayout) view.findViewById(com.ewaycloudapp.R.id.llSearch);
		llNoData = (LinearLayout) view.findViewById(com.ewaycloudapp.R.id.llNoData);
		mEdInput = (EditText) view.findViewById(com.ewaycloudapp.R.id.edInput);
		mEdInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Each edit discards the current tree view and makes a new one. Empty text restores
			// the full tree expanded to its first level; other text puts every match at the top
			// level, unexpanded. A match keeps its own subtree, so with a matching parent and a
			// matching child, the child shows both on its own and under its parent.
			@Override
			public void afterTextChanged(Editable s) {
				String strTemp = s.toString();
				if (TextUtils.isEmpty(strTemp)) {
					viewGroup.removeAllViews();
					root = TreeNode.root();
					for (int i = 0; i < mNode.size(); i++) {
						buildTree(mNode.get(i), 0, null);
					}
					treeView = new TreeView(root, getActivity(), new MyNodeViewEXFactory());
					View view = treeView.getView();
					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
					viewGroup.addView(view);
					treeView.expandLevel(0);
				} else {
					viewGroup.removeAllViews();
					mFilterList.clear();
					for (int i = 0; i < mNode.size(); i++) {
						filterNode(mNode.get(i), strTemp);
					}
					root = TreeNode.root();
					for (int i = 0; i < mFilterList.size(); i++) {
						buildTree(mFilterList.get(i), 0, null);
					}
					treeView = new TreeView(root, getActivity(), new MyNodeViewEXFactory());
					View view = treeView.getView();
					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
					viewGroup.addView(view);
				}

			}
		});
		// initMenu must run before showDateChose: the dialog callbacks check
		// mInstrumentFilterEXFragment, which only initMenu sets, and a month pick with it null
		// would never query.
		initMenu();
		ManagedEventBus.getInstance().register(this);
		showDateChose();

	}

	/**
	 * Depth-first search that adds every type "1" node whose text contains searchName to
	 * mFilterList, in pre-order, and still descends below it. Type "2" nodes are never added, only
	 * searched through. Null nodes, a null type or any other type end that branch.
	 */
	private void filterNode(InstrumentExTreeNode tempData, String searchName) {
		if (tempData == null) {
			return;
		}
		if (tempData.getType() == null) {
			return;
		}
		if ("1".equals(tempData.getType())) {
			if (!TextUtils.isEmpty(searchName) && tempData.getText().contains(searchName)) {
				mFilterList.add(tempData);
			}
			if (tempData.getNodes() != null && tempData.getNodes().size() > 0) {
				for (int i = 0; i < tempData.getNodes().size(); i++) {
					filterNode(tempData.getNodes().get(i), searchName);
				}
			}
		} else if ("2".equals(tempData.getType())) {
			if (tempData.getNodes() == null || tempData.getNodes().size() <= 0) {
				return;
			}
			for (int i = 0; i < tempData.getNodes().size(); i++) {
				filterNode(tempData.getNodes().get(i), searchName);
			}
		}
	}

	/**
	 * Builds one TreeNode per data node, attaching it to the root at level 0 and to Treeparent
	 * deeper down; Treeparent is only read when level is above 0. Children are built and attached
	 * before the node joins its parent. Counts become strings by concatenation, so a count of 3 is
	 * stored as "3".
	 */
	private void buildTree(InstrumentExTreeNode tempData, int level, TreeNode Treeparent) {
		if (level == 0) {
			// The filter fields are copied as they stand now, so each node remembers the query
			// that produced the tree.
			ObjectToPostNode tempObjectToPostNode = new ObjectToPostNode(tempData.getText(), tempData.getId(), ""
					+ tempData.getParams().getExceptionCount(), "" + tempData.getParams().getTotalCount(),
					tempData.getType(),meterType,feeTypeCode,month,beginNumber,endNumber);

			TreeNode treeNode = new TreeNode(tempObjectToPostNode);
			treeNode.setLevel(level);
			for (int i = 0; i < tempData.getNodes().size(); i++) {
				buildTree(tempData.getNodes().get(i), level + 1, treeNode);
			}
			root.addChild(treeNode);
		} else {
			ObjectToPostNode tempObjectToPostNode = new ObjectToPostNode(tempData.getText(), tempData.getId(), ""
					+ tempData.getParams().getExceptionCount(), "" + tempData.getParams().getTotalCount(),
					tempData.getType(),meterType,feeTypeCode,month,beginNumber,endNumber);
			TreeNode treeNode = new TreeNode(tempObjectToPostNode);
			treeNode.setLevel(level);
			for (int i = 0; i < tempData.getNodes().size(); i++) {
				buildTree(tempData.getNodes().get(i), level + 1, treeNode);
			}
			Treeparent.addChild(treeNode);
		}
	}

	/**
	 * Makes a new year-month picker each time, so the "reselect" button of the confirm dialog
	 * replaces the dialog field. Cancel queries the current month right away. Confirm goes through
	 * showHintMonthDialog before anything is requested.
	 */
	public void showDateChose() {
		dialog = new DatePickDialog(getActivity(), true, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no filter fragment, cancel does nothing and the picker stays open.
				if (mInstrumentFilterEXFragment != null) {
					showToast("取消将默认选择当前月份查看");
					month = TimeUtil.getSSNowMonthTime();
					mInstrumentFilterEXFragment.setMonthData(month);
					requestGetData();
					dialog.dismiss();
				}

			}
		});
		dialog.setYearLimt(30);
		dialog.setTitle("选择查看月份");
		dialog.setType(DateType.TYPE_YM);
		dialog.setMessageFormat("yyyy-MM");
		dialog.setOnChangeLisener(null);
		dialog.setOnSureLisener(new OnSureLisener() {
			@Override
			public void onSure(Date date) {
				// Formatting as four-digit year, a dash and two-digit month makes split("-") yield
				// exactly the year and the month part.
				String timeTemp = new SimpleDateFormat("yyyy-MM").format(date);
				if (mInstrumentFilterEXFragment != null) {
					String[] strs = timeTemp.split("-");
					showHintMonthDialog(strs[0], strs[1]);
				}
			}
		});
		dialog.show();
	}

	/**
	 * Asks the user to confirm the picked month. The left button reopens the picker, and the right
	 * one rejoins year and month into the picker's "yyyy-MM" form, stores it in month and queries.
	 */
	private void showHintMonthDialog(final String yearTemp, final String monthTemp) {
		final HintDialog hintDialog = new HintDialog(getActivity(), com.ewaycloudapp.R.style.HintDialog);
		hintDialog.show();
		hintDialog.setDialogHint("本次查看月份为" + yearTemp + "年" + monthTemp + "月，无误请确认选择，否则请取消重新选择");
		hintDialog.setLeftText("取消重选");
		hintDialog.setRightText("确定");
		hintDialog.setLeftOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDateChose();
				hintDialog.dismiss();
			}
		});
		hintDialog.setRightOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String monthchosed = yearTemp + "-" + monthTemp;
				if (mInstrumentFilterEXFragment != null) {
					month = monthchosed;
					mInstrumentFilterEXFragment.setMonthData(monthchosed);
					requestGetData();
				}
				hintDialog.dismiss();
			}
		});
	}

	@Override
	public void onDestroy() {
		// Unregistering first stops bus events reaching a fragment whose screen is going away.
		ManagedEventBus.getInstance().unregister(this);
		// A query still loading is dropped with the screen; its reply would build a tree without
		// an activity.
		if (mCall != null) {
			mCall.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the count bar reacts; it slides the filter menu open.
		switch (v.getId()) {
		case com.ewaycloudapp.R.id.llcount:
			mMenu.showMenu();
			break;
		default:
			break;
		}
	}

	/**
	 * Makes a right-side sliding menu over the activity content and puts a new filter fragment
	 * into its frame; that fragment later posts InstrumentChosedClassExDataEvent back here.
	 */
	private void initMenu() {
		mInstrumentFilterEXFragment = new InstrumentFilterEXFragment();
		// configure the SlidingMenu
		mMenu = new SlidingMenu(getActivity());
		mMenu.setOffsetFadeDegree((float) 0.3);
		mMenu.setMode(SlidingMenu.RIGHT);
		mMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		mMenu.setShadowWidthRes(com.ewaycloudapp.R.dimen.shadow_width);
		mMenu.setShadowDrawable(com.ewaycloudapp.R.drawable.shadow);
		mMenu.setBehindOffsetRes(com.ewaycloudapp.R.dimen.slidingmenu_offset);
		mMenu.setFadeEnabled(true);
		mMenu.setFadeDegree(0.35f);
		mMenu.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
		mMenu.setMenu(com.ewaycloudapp.R.layout.sliding_menu_menu);
		getActivity().getSupportFragmentManager().beginTransaction()
				.replace(com.ewaycloudapp.R.id.menu_frame, mInstrumentFilterEXFragment).commit();
	}

	/**
	 * 关键信息的传输：
	 * 
	 * @param tempObjectToPostNode
	 */
	public void onEventMainThread(ObjectToPostNode tempObjectToPostNode) {
		// Opens the exception list for the company the node stands for, passing the filter stored
		// in the node rather than the current fields. The object type sent is always "1", whatever
		// the node's own type.
		if (tempObjectToPostNode != null) {
			tempObjectToPostNode.getmText();
			String tempUnitId = tempObjectToPostNode.getId();
			tempObjectToPostNode.getExcount();
			tempObjectToPostNode.getTotalcount();
			tempObjectToPostNode.getType();
			String tempmeterType = tempObjectToPostNode.getMeterType();
			String tempfeeTypeCode = tempObjectToPostNode.getFeeTypeCode();
			String tempmonth = tempObjectToPostNode.getMonth();
			String tempBegin = tempObjectToPostNode.getBeginNumber();
			String tempEnd = tempObjectToPostNode.getEndNumber();
			Bundle tempBundle = new Bundle();
			tempBundle.putString("meterType", tempmeterType);
			tempBundle.putString("feeType", tempfeeTypeCode);
			tempBundle.putString("month", tempmonth);
			tempBundle.putString("beginNumber", tempBegin);
			tempBundle.putString("endNumber", tempEnd);
			tempBundle.putString("objType", "1");	
			tempBundle.putString("companyId", tempUnitId);
			CommonFragmentActivity.startCommonActivity(getActivity(), InstrumentEXListFragment.class, true, tempBundle);
		}
	}

	/**
	 * Current query filter, empty until set by a month pick or a filter event; sent with each
	 * request and copied into each tree node.
	 */
	private String meterType = "";
	private String feeTypeCode = "";
	private String month = "";
	private String beginNumber = "";
	private String endNumber="";

	/**
	 * Applies the filter menu's choice: closes the menu, rebuilds the filter fields and queries
	 * again.
	 */
	public void onEventMainThread(InstrumentChosedClassExDataEvent event) {
		if (event != null) {
			mMenu.toggle();
			List<String> tempSetMeter = new ArrayList<String>();
			List<String> tempSetFee = new ArrayList<String>();
			Set<String> mConditions = event.getSet();
			Iterator iterator = mConditions.iterator();
			while (iterator.hasNext()) {
				// Entries are split by length: longer than two characters goes to meter types, up
				// to two to fee types, and empty ones are dropped. For a set holding "ABC", "01"
				// and "", meterType becomes "ABC" and feeTypeCode "01".
				String tempva = iterator.next().toString();
				if (!TextUtils.isEmpty(tempva)) {
					if (tempva.length() > 2) {
						tempSetMeter.add(tempva);
					} else {
						tempSetFee.add(tempva);
					}
				}
			}
			// Joins each list with commas and no trailing comma: ["ab1", "cd2"] gives "ab1,cd2",
			// and an empty list gives "". Order follows the set's iteration order.
			StringBuilder sbMeter = new StringBuilder();
			StringBuilder sbFee = new StringBuilder();

			for (int i = 0; i < tempSetMeter.size(); i++) {
				if (i == tempSetMeter.size() - 1) {
					sbMeter.append(tempSetMeter.get(i));
				} else {
					sbMeter.append(tempSetMeter.get(i) + ",");
				}
			}

			for (int i = 0; i < tempSetFee.size(); i++) {
				if (i == tempSetFee.size() - 1) {
					sbFee.append(tempSetFee.get(i));
				} else {
					sbFee.append(tempSetFee.get(i) + ",");
				}
			}
			meterType = sbMeter.toString();
			feeTypeCode = sbFee.toString();
			// Month and number range are taken from the event as given, replacing any month picked
			// in the dialogs.
			month = event.getMonth();
			beginNumber = event.getBeginNumber();
			endNumber = event.getEndNumber();
			requestGetData();
		}
	}

	/**
	 * Sends the current filter and keeps the call in mCall. On status 0 with data, mNode is
	 * replaced and the full tree redrawn. On status 0 with no data, the no-data view replaces the
	 * list and search. A non-zero status shows the server's message. A null body only stops the
	 * loading indicator.
	 */
	public void requestGetData() {
		showLoading();
		InstrumentSearchUpBean bean = new InstrumentSearchUpBean();
		bean.setMeterType(meterType);
		bean.setFeeType(feeTypeCode);
		bean.setMonth(month);
		bean.setBeginNumber(beginNumber);
		bean.setEndNumber(endNumber);
		mCall = ReadDataNetService.getRequestGetMeterExecptionUnitAPI().getData(
				ewayToken, loginid, mBasecompanyid, mBaseversionname, bean);
		mCall.enqueue(new retrofit2.Callback<InstrumentUnitExceptionBean>() {
			@Override
			public void onResponse(Call<InstrumentUnitExceptionBean> call,
					Response<InstrumentUnitExceptionBean> response) {
				stopLoading();
				InstrumentUnitExceptionBean tempbean = response.body();
				if (tempbean != null) {
					if (tempbean.getStatus() == 0) {
						if (tempbean.getData() != null && tempbean.getData().size() != 0) {
							llSearch.setVisibility(View.VISIBLE);
							viewGroup.setVisibility(View.VISIBLE);
							llNoData.setVisibility(View.GONE);
							// mNode is replaced rather than merged, so later searches run on this
							// reply only; text already in the search box is not applied to the new
							// tree.
							mNode.clear();
							mNode.addAll(tempbean.getData());
							viewGroup.removeAllViews();
							root = TreeNode.root();
							for (int i = 0; i < mNode.size(); i++) {
								buildTree(mNode.get(i), 0, null);
							}
							treeView = new TreeView(root, getActivity(), new MyNodeViewEXFactory());
							View view = treeView.getView();
							view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
									ViewGroup.LayoutParams.FILL_PARENT));
							viewGroup.addView(view);
							treeView.expandLevel(0);
						} else {
							llSearch.setVisibility(View.GONE);
							viewGroup.setVisibility(View.GONE);
							llNoData.setVisibility(View.VISIBLE);
						}
					} else {
						showToast(tempbean.getMsg());
					}
				}
			}

			@Override
			public void onFailure(Call<InstrumentUnitExceptionBean> call, Throwable t) {
				// A query cancelled in onDestroy ends here, with the screen gone.
				if (call.isCanceled()) {
					return;
				}
				// stopLoading is skipped for cancelled calls, since they reach this point only
				// after the screen is destroyed.
				stopLoading();
				showToast("请检查网络");
			}
		});

	}

	/**
	 * Payload of each tree node: display text, id, exception and total counts as strings, node
	 * type, and the filter the tree was loaded with, read back by onEventMainThread when the node
	 * is posted.
	 */
	public static class ObjectToPostNode {
		private String mText;
		private String id;
		private String excount;
		private String totalcount;
		private String type;
		private String meterType;
		private String feeTypeCode;
		private String month;
		private String beginNumber;
		private String endNumber;

		public ObjectToPostNode(String mText, String id, String excount, String totalcount, String type,String meterType,String feeTypeCode,String month,String beginNumber,String endNumber) {
			super();
			this.mText = mText;
			this.id = id;
			this.excount = excount;
			this.totalcount = totalcount;
			this.type = type;
			this.meterType = meterType;
			this.feeTypeCode = feeTypeCode;
			this.month = month;
			this.beginNumber = beginNumber;
			this.endNumber = endNumber;
		}

		public String getmText() {
			return mText;
		}

		public void setmText(String mText) {
			this.mText = mText;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getExcount() {
			return excount;
		}

		public void setExcount(String excount) {
			this.excount = excount;
		}

		public String getTotalcount() {
			return totalcount;
		}

		public void setTotalcount(String totalcount) {
			this.totalcount = totalcount;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getMeterType() {
			return meterType;
		}

		public void setMeterType(String meterType) {
			this.meterType = meterType;
		}

		public String getFeeTypeCode() {
			return feeTypeCode;
		}

		public void setFeeTypeCode(String feeTypeCode) {
			this.feeTypeCode = feeTypeCode;
		}

		public String getMonth() {
			return month;
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public String getBeginNumber() {
			return beginNumber;
		}

		public void setBeginNumber(String beginNumber) {
			this.beginNumber = beginNumber;
		}

		public String getEndNumber() {
			return endNumber;
		}

		public void setEndNumber(String endNumber) {
			this.endNumber = endNumber;
		}

	}

	/**
	 * Request body for the exception query; requestGetData fills the filter fields and leaves
	 * objType and companyId unset.
	 */
	public static class InstrumentSearchUpBean {
		private String meterType;
		private String feeType;
		private String month;
		private String beginNumber;
		private String endNumber;
		// Sent by the exception list (InstrumentEXListFragment): the object type and the company.
		private String objType;
		private String companyId;

		public String getObjType() {
			return objType;
		}

		public void setObjType(String objType) {
			this.objType = objType;
		}

		public String getCompanyId() {
			return companyId;
		}

		public void setCompanyId(String companyId) {
			this.companyId = companyId;
		}

		public String getMeterType() {
			return meterType;
		}

		public void setMeterType(String meterType) {
			this.meterType = meterType;
		}

		public String getFeeType() {
			return feeType;
		}

		public void setFeeType(String feeType) {
			this.feeType = feeType;
		}

		public String getMonth() {
			return month;
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public String getBeginNumber() {
			return beginNumber;
		}

		public void setBeginNumber(String beginNumber) {
			this.beginNumber = beginNumber;
		}

		public String getEndNumber() {
			return endNumber;
		}

		public void setEndNumber(String endNumber) {
			this.endNumber = endNumber;
		}

	}
}
