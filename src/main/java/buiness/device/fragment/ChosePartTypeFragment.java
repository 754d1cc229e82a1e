/*
 * Fetches the part types for the device type given in the arguments and lists their names. Tapping
 * a row posts a PartTypeSmall with that type's ID and name on the event bus and closes the
 * activity; AddDevicePartFragment receives it to fill its type field. The loading indicator is
 * shown before the request and hidden in onFinsh or onFail.
 */
package buiness.device.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import buiness.device.adapter.ChosePartUnitAdapter;
import buiness.device.model.PartTypeSmallBean;
import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;

import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 *选择添加配件的类型
 *
 */
public class ChosePartTypeFragment extends EWayBaseFragment {
	private ListView mListview;
	/**
	 * Names are added in the server's order, so a row position indexes the same entry in opjson.
	 */
	private List<String> mList = new ArrayList<>();
	private ChosePartUnitAdapter mChosePartUnitAdapter;
	
	
	private String devicetypecode;	
		
	@Override
	protected int getContainerView() {
		return R.layout.addunit_part_fragment;
	}

	@Override
	protected void initViews(View view) {
		mListview = (ListView) view.findViewById(R.id.listView);
		initDatas();
	}
	
	@Override
	public String getHeaderTitle() {
		return "配件类型";
	}

	private void initDatas() {
		devicetypecode=getArguments().getString("devicetypecode");
		requestData();
	}
	
	
	/**
	 * 请求接口数据
	 */
	public void requestData(){
		// 显示 正在加载的进度条
		showLoading();
		EWayCommonHttpApi.requestDevicePartsType(getActivity(), UserManager.getInstance(getActivity()).getUserToken(),
				UserManager.getInstance(getActivity()).getLoginid(),
				devicetypecode,new OnCommonCallBack<PartTypeSmallBean>() {
			@Override
			public void onSuccess(int statusCode, String msg, final PartTypeSmallBean  partTypeSmallBean) {
				// A null bean or empty opjson shows the bean's message, or the callback's message
				// when the bean is null, and the list stays empty.
				if (partTypeSmallBean!=null &&partTypeSmallBean.getOpjson().size() >0) {
					for (int i = 0; i < partTypeSmallBean.getOpjson().size(); i++) {
						mList.add(partTypeSmallBean.getOpjson().get(i).getPartName());
					}
					mChosePartUnitAdapter=new ChosePartUnitAdapter(ChosePartTypeFragment.this.getActivity(), mList);
					mListview.setAdapter(mChosePartUnitAdapter);
					mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Reads the tapped row from the captured response by position, so the
							// ID sent matches the name shown.
							ManagedEventBus.getInstance().post(new PartTypeSmallBean.PartTypeSmall(partTypeSmallBean.getOpjson().get(position).getPartId(),
									partTypeSmallBean.getOpjson().get(position).getPartName()));
							ChosePartTypeFragment.this.getActivity().finish();
						}
					});
				} else {
					showToast(partTypeSmallBean != null ? partTypeSmallBean.getOpmsg() : msg);
				}
			}

			@Override
			public void onFail(int statusCode, String msg) {
				stopLoading();
				showToast(msg);
			}

			@Override
			public void onFinsh() {
				stopLoading();
			}
		});
	}
}
