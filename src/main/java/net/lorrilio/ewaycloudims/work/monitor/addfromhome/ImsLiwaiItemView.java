/*
 * Builds one editable row for an extra alarm condition: a tappable origin name, a pair of radio
 * buttons for the alarm value, and add and delete icons. The row edits the OtherConditionBean it
 * was given in place, so whoever holds that bean sees each change without a callback. Add and
 * delete clicks go out on ManagedEventBus as DeleteOrAddEvent, carrying the row's position.
 * Tapping the name opens a drop-down of allowed origins through ImsWarnLiwaiAdapter, which calls
 * back handleListViewItemClick. That method either rejects an origin already used (posting
 * CanNotAddEvent) or copies the chosen origin into the bean.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lorrilio.ewaycloudims.R;

/**
 * 异常
 */
public class ImsLiwaiItemView extends LinearLayout {
    TextView edLiwaiValue;//原点选择,弹窗形式
    String originId;//监测原点id
    private ImageView ivAdd,ivDelete;//添加，删除
    RadioGroup mRadioGroupLiwai;
    RadioButton rbLiwai1,rbLiwai2;
    /**
     * List of the conditions already in the form; here it is only read, to find duplicate origins.
     */
    private List<ImsWarnGetData.DataBean.OtherConditionBean> otherConditionGet; //已经选中的原点信息

    String alarmValue;//是否异常 true or false
    private int mPositon;//点击条目的下标
    /**
     * Written by the radio group and by origin selection, so the caller's list entry stays
     * current.
     */
    ImsWarnGetData.DataBean.OtherConditionBean mdata;//数据源，指向监控详情里的数据
    /**
     * Set by showChoseWindow and dismissed in handleListViewItemClick, so an item click is only
     * expected after the window has been shown.
     */
    CustomPopWindow mListPopWindow;
    Context context;
    private ImsAllowConditiaonSpData mImsAllowConditiaonSpData;

    /**
     * positon is used only as the payload of DeleteOrAddEvent; it is fixed here and not updated
     * later.
     */
    public ImsLiwaiItemView(Context context, List<ImsWarnGetData.DataBean.OtherConditionBean> otherConditionGet, ImsWarnGetData.DataBean.OtherConditionBean data, ImsAllowConditiaonSpData imsAllowConditiaonSpData, int positon) {
        super(context);
        this.context = context;
        this.otherConditionGet = otherConditionGet;
        mdata = data;
        mImsAllowConditiaonSpData = imsAllowConditiaonSpData;
        mPositon = positon;
        initView();
    }

    /**
     * 描述：控件初始化
     */
    void initView() {
        // Inflated without a parent, then attached at the end of this method with MATCH_PARENT in
        // both directions.
        View view = LayoutInflater.from(context).inflate(R.layout.ims_liwai_itemview, null);
        edLiwaiValue=(TextView)view.findViewById(R.id.edLiwaiValue);
        rbLiwai1=(RadioButton)view.findViewById(R.id.rbLiwai1) ;
        rbLiwai2=(RadioButton)view.findViewById(R.id.rbLiwai2) ;
        ivDelete=(ImageView)view.findViewById(R.id.ivDelete);
        ivAdd=(ImageView)view.findViewById(R.id.ivAdd);

        edLiwaiValue.setText(mdata.getOriginName());
        originId = mdata.getOriginId();
        mRadioGroupLiwai=(RadioGroup)view.findViewById(R.id.mRadioGroupLiwai) ;
        String tempvalue =mdata. getAlarmValue();//是否异常true or false
        alarmValue = mdata.getAlarmValue();
        // Maps "true" to "0" and "false" to "1", matching the button labels "0：" and "1："; any
        // other value, null included, leaves key empty, which matches no case, so neither button
        // is checked.
        String key = "";
        if ("true".equals(tempvalue)) {  //异常
            key = "0";
        } else if ("false".equals(tempvalue)) {//正常
            key = "1";
        }
        switch (key) {
            case "0":
                rbLiwai1.setChecked(true);
                break;
            case "1":
                rbLiwai2.setChecked(true);
                break;
        }
        // With no value map the group is hidden with INVISIBLE, which keeps its space in the
        // layout, unlike GONE.
        if (mdata.getSpValueMap() == null) {  //没有取值说明时隐藏选项
            mRadioGroupLiwai.setVisibility(INVISIBLE);
        } else {
            mRadioGroupLiwai.setVisibility(View.VISIBLE);
            // A map {"0":"A","1":"B"} gives the labels "0：A" and "1：B"; a missing key shows as
            // "0：null".
            rbLiwai1.setText("0：" + mdata.getSpValueMap().get("0"));
            rbLiwai2.setText("1：" + mdata.getSpValueMap().get("1"));
        }
        edLiwaiValue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the allowed list is empty, no popup opens and the tap does nothing.
                if (mImsAllowConditiaonSpData.getData().size()>0){//没有可选的监测原点即使所有监测原点均已被选中的条件下 不能弹窗
                    showChoseWindow();
                }
            }
        });
        // Registered after the initial setChecked calls above, so loading the saved state does not
        // write back to mdata.
        mRadioGroupLiwai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbLiwai1:
                        alarmValue = "true";
                        //把选中的数据更新至此条记录的源
                        mdata.setAlarmValue("true");
                        break;
                    case R.id.rbLiwai2:
                        alarmValue = "false";
                        //把选中的数据更新至此条记录的源
                        mdata.setAlarmValue("false");
                        break;
                }
            }
        });
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 0 asks the receiver to delete the row at mPositon; flag 1 (below) asks to
                // add one.
                ManagedEventBus.getInstance().post(new DeleteOrAddEvent(0,mPositon));
            }
        });
        ivAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagedEventBus.getInstance().post(new DeleteOrAddEvent(1,mPositon));
            }
        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    /**
     * 描述：显示监测原点选择框
     */
    void showChoseWindow() {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.ims_set_warn_liwai, null);
        List<String> templist = new ArrayList<>();
        // Names keep the order of getData(), so list index i selects getData().get(i) in
        // handleListViewItemClick.
        for (int i = 0; i < mImsAllowConditiaonSpData.getData().size(); i++) {
            templist.add(mImsAllowConditiaonSpData.getData().get(i).getOriginName());
        }
        //设置listview
        handleListView(contentView, templist);
        //创建并显示popWindow
       mListPopWindow =
                new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(contentView)
                        .enableBackgroundDark(true)
                        .setBgDarkAlpha(0.7f) // 控制亮度
                        .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create()
                        .showAsDropDown(edLiwaiValue, 0,0);
    }

    /**
     * ListView 初始化
     * @param contentView
     * @param templist
     */
    void handleListView(View contentView,List<String> templist) {
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        // The adapter keeps this view, so taps on items come straight back to
        // handleListViewItemClick.
        ImsWarnLiwaiAdapter tempadpter = new ImsWarnLiwaiAdapter(context, templist,this);
        listView.setAdapter(tempadpter);
    }

    /**
     * 描述：ListView条目点击后，把相关的数据写入，包括原点id，名称，以及多选按钮的名称，同时在点击后把弹窗消失掉
     * @param i
     */
    public void handleListViewItemClick(int i) {
        //消失
        mListPopWindow.dissmiss();
        //更新数据内容
        ImsAllowConditiaonSpData.DataBean tempdata = mImsAllowConditiaonSpData.getData().get(i);//选中的某个点
        String tempdataid =tempdata.getOriginId() ;//监测原点id
        // The popup is already dismissed above, so a rejected choice closes it too.
        boolean canContinue = true;//是否可以添加
        // Checks every existing condition; if this row's own bean is in otherConditionGet, picking
        // its current origin again is rejected as well.
        for (int j=0;j<otherConditionGet.size();j++){
            ImsWarnGetData. DataBean.OtherConditionBean tempo = otherConditionGet.get(j);
            if (tempdataid.equals(tempo.getOriginId())){//不可添加
               canContinue = false;
            }
        }
        if (!canContinue){
            //提示不可选中
            ManagedEventBus.getInstance().post(new CanNotAddEvent());
        }else {
            // On acceptance the labels come from the new origin's value map, and the first button
            // is checked. Checking it fires the listener, which writes "true", the same value set
            // on mdata below.
            edLiwaiValue.setText(tempdata.getOriginName());
            originId = tempdata.getOriginId();
            Map<String, String> tempmap = tempdata.getSpValueMap();
            mRadioGroupLiwai.setVisibility(VISIBLE);
            rbLiwai1.setText("0："+tempmap.get("0"));
            rbLiwai2.setText("1："+tempmap.get("1"));
            rbLiwai1.setChecked(true);
            rbLiwai2.setChecked(false);
            // Copies the chosen origin's id, spId, name, value map, origin id and logic into the
            // shared bean, and marks it enabled with 1.
            mdata.setId(tempdata.getId());
            mdata.setEnabled(1);
            mdata.setSpId(tempdata.getSpId());
            mdata.setOriginName(tempdata.getOriginName());
            mdata.setSpValueMap(tempdata.getSpValueMap());
            mdata.setOriginId(tempdata.getOriginId());
            mdata.setAlarmValue("true");
            mdata.setLogic(tempdata.getLogic());
        }

    }
    /**
     * Posted by the row icons. flag 0 means delete the row at position and 1 means add a row; the
     * handler lives with the subscriber.
     */
    static class DeleteOrAddEvent {
        private int flag;//flag  0 是删除，1是添加
        private int position;

        public DeleteOrAddEvent(int flag, int position) {
            this.flag=flag;
            this.position = position;
        }


        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
    /**
     * Marker event with no data, posted when the chosen origin is already used by another
     * condition.
     */
    static class CanNotAddEvent {

    }
}
