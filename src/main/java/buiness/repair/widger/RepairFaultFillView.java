/*
 * Builds one collapsible repair-project card in a repair order. The card collects device name,
 * model and number, fault part, symptom, cause, measure, repair class, labour charge, spare parts
 * and photos. The card's parts cart and photo list live in SharedPreferences under a key made of
 * the job id followed by the card's tag, so other screens that edit parts or photos share data
 * with the card through those stores. Pickers and the QR scanner open as separate activities, and
 * public setters such as setQrcodeResult, setPartText, setShowText and setPhotoRefresh let their
 * results be written back into the card. getProjectsData reloads parts and photos from the stores,
 * validates the fields for user type 1401, and returns a RepairProjectsBean or null.
 */
package buiness.repair.widger;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import buiness.device.activity.RecycleCartInsureActivity;
import buiness.device.adapter.CheckCartAdapter;
import buiness.device.fragment.DevicePartFragment;
import buiness.device.model.DevicePartBean;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import buiness.repair.adapter.RepairPhotoAdapter;
import buiness.repair.frament.RepairPickDataFragment;
import buiness.repair.model.bean.PhotoDetailBean;
import buiness.repair.model.bean.RepairProjectsBean;
import buiness.repair.model.callback.OnEventRemoveView;
import buiness.system.activity.CommonFragmentActivity;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;
import buiness.system.model.callback.OnCommonCallBack;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import buiness.user.repair.model.bean.RepairMessBean;
import buiness.user.repair.model.bean.RepairMessInfoBean;
import buiness.user.repair.net.UserRepairHttpApi;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ec.asynchttp.json.JsonUtils;
import core.forconvert.LogCatUtil;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import common.util.AllCommonSpUtil;
import common.util.MyTextWatcher;

import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.work.device.activity.ImsDeviceMainActivity;
import net.lorrilio.ewaycloudims.work.order.activity.ImsOrderChoseAllDataActivity;

/**
 * One card per repair project. mTag is the card's zero-based position and appears in the title, in
 * every SharedPreferences key and in the extras sent to the pickers.
 */
public class RepairFaultFillView extends LinearLayout {

    /**
     * Must be an Activity rather than a plain Context, because toQrcode calls
     * startActivityForResult on it.
     */
    public Activity mContext;
    /**
     * Root of the inflated layout; initUI looks up every child view from it, and initView then
     * adds it to this LinearLayout.
     */
    public View mView;
    /*图片布局*/
    private NestedGridView gridView;
    private RepairPhotoAdapter mRepairPhotoAdapter;
    /*维修项目布局*/
    public ImageView mImgOpen;//展开/折叠
    public ImageView mImgRemove;//删除
    public LinearLayout mLlDetail;//折叠
    public TextView mTvTitle;//项目1
    public TextView mTvAddParts;//添加配件
    public TextView tvTextPartsNote;//注释
    private RadioButton rbNo;//否
    private RadioButton rbYes;//是
    private RadioGroup rgState;
    public RelativeLayout mRlPartClass;
    public TextView mTvPartClass;//维修分类(结果)
    public TextView mImgShow;
    public TextView mImgCause;
    public TextView mImgDispose;
    public EditText mEtDeviceName, mEtDeviceModel, mEtDeviceNum;//右部分输入
    public HintDialog mEditDialog;
    public HintDialog mEditDialog2;
    public ImageView mImgQrcode;
    public TextView ivQrcodeText;
    public TextView tvChoseDevice;
    public TextView tvAddPhoto;

    /**
     * Zero-based project index. Tag 0 is titled 维修项目1 and has no remove button; tag 2 is titled
     * 维修项目3. With job "J8" and tag 2 the store key is "J82".
     */
    public int mTag = 0;
    public TextView mTvShow, mTvCause, mTvCausePart, mTvDispose;
    private ListView lvCart;
    /**
     * Labour-charge value sent in the bean. It stays "-1" until a radio button is picked or
     * setData loads "0" or "1", and getProjectsData rejects "-1" for user type 1401.
     */
    private String mRcastFlag = "-1";
    private boolean isPeoplesCharge = false;
    private String mJobid = null;
    private String mDevicetypeid = "";
    private String mDevicetypecode = "";
    private String mDevceTypeName;
    private String customername;
    private String netpoint;
    private final String PHOTO_PATH = "ewaycloud";
    private final String PHOTO_NAME = "ewaycloud";
    private final String SUFFIXES = ".png";
    /**
     * Server id of the chosen device. It is set by a four-part QR code, by the device lookup or by
     * setData, and passed as the first bean field; it stays empty otherwise.
     */
    String mDeviceid = "";
    private DisplayImageOptions mDisplayImageOptions;
    private int mFlag = 0;
    private final int PHOTO_CODE = 117;
    private String mBelongcompanyid;
    /**
     * Assigned from outside; when it equals "1", getProjectsData requires at least one photo with
     * a date.
     */
    public String repairphotoflag;

    /**
     * Parts of this project, refilled from the "ShoppingCart" store under mJobid + mTag and shown
     * through checkCartAdapter. The list is only cleared and refilled, never reassigned.
     */
    List<DevicePartBean> mPartsList = new ArrayList<>();
    /**
     * Handed to RepairPhotoAdapter in initUI, so every reload clears and refills this same list
     * and then calls notifyDataSetChanged instead of assigning a new list.
     */
    List<PhotoDetailBean> mPhotosList = new ArrayList<>();
    private CheckCartAdapter checkCartAdapter;

    /**
     * Delegates all setup to initView; the card is fully built and attached to itself when the
     * constructor returns.
     */
    public RepairFaultFillView(Activity context,
                               int tag,
                               String jobid,
                               String devicetypeid,
                               String devicetypecode,
                               int flag,
                               String belongcompanyid,
                               String customername,
                               String netpoint,
                               String devceTypeName) {
        super(context);

        initView(context, tag, jobid, devicetypeid, devicetypecode, flag, belongcompanyid, customername, netpoint, devceTypeName);
    }

    /**
     * Stores the arguments, inflates and binds the layout, then picks a mode. Only user type 1401
     * with flag 2007, 2008 or 2009 gets click listeners through repairSetting. Every other
     * combination disables the three device inputs, lets the four text fields wrap, blanks the
     * parts label and clears the charge listener.
     */
    public void initView(Activity context,
                         int tag,
                         String jobid,
                         String devicetypeid,
                         String devicetypecode,
                         int flag,
                         String belongcompanyid,
                         String customername,
                         String netpoint,
                         String devceTypeName) {
        this.mContext = context;
        this.customername = customername;
        this.netpoint = netpoint;
        mTag = tag;
        mJobid = jobid;
        mDevicetypeid = devicetypeid;
        mDevicetypecode = devicetypecode;
        mDevceTypeName = devceTypeName;
        mFlag = flag;
        mBelongcompanyid = belongcompanyid;
        // Inflated with a null parent, so the XML root's layout params are dropped; explicit
        // MATCH_PARENT by WRAP_CONTENT params are supplied in addView at the end instead.
        mView = LayoutInflater.from(context).inflate(R.layout.eway_widget_repair_faultfillview, null);
        // Must run before the setId below, because initUI finds the repair-class field by its
        // layout id.
        initUI();

        // Replaces the field's layout id with the project index. After this line the field can no
        // longer be found through R.id.tvPartClass.
        mTvPartClass.setId(mTag);
        int userType = UserManager.getInstance(mContext).getUserInfo().getUsertype();
        if (userType == 1401 && (flag == 2009 || flag == 2008 || flag == 2007)) {
            repairSetting();
        } else {
            mEtDeviceName.setEnabled(false);
            mEtDeviceModel.setEnabled(false);
            mEtDeviceNum.setEnabled(false);
            mTvCause.setSingleLine(false);
            mTvCausePart.setSingleLine(false);
            mTvShow.setSingleLine(false);
            mTvDispose.setSingleLine(false);
            mTvAddParts.setText("");
            rgState.setOnCheckedChangeListener(null);
            rgState.setOnTouchListener(null);
        }
        // Titles are one-based. Only the first card hides the remove button here, so at least one
        // project always stays.
        if (tag == 0) {
            mTvTitle.setText("维修项目1");
            mImgRemove.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("维修项目" + (tag + 1));
            mImgRemove.setVisibility(View.VISIBLE);
        }
        // Flag 2010 or user type 1402 overrides both branches above: pickers, QR button and remove
        // button are hidden, and the photo section is relabelled 现场照片.
        if (flag == 2010 || userType == 1402) {
            mImgRemove.setVisibility(View.GONE);
            tvChoseDevice.setVisibility(View.GONE);
            ivQrcodeText.setVisibility(View.GONE);
            mImgQrcode.setVisibility(View.GONE);
            mImgShow.setVisibility(View.GONE);
            mImgCause.setVisibility(View.GONE);
            mImgDispose.setVisibility(View.GONE);
            tvAddPhoto.setText("现场照片");
        }

        addView(mView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Binds the views, builds the image options for the parts cart and attaches the photo adapter.
     * It reads mJobid, mTag, mFlag, customername and netpoint, so initView has to assign those
     * first.
     */
    private void initUI() {
        gridView = (NestedGridView) mView.findViewById(R.id.gridView);

        //维修项目布局
        rbNo = (RadioButton) mView.findViewById(R.id.rbNo);
        rbYes = (RadioButton) mView.findViewById(R.id.rbYes);
        rgState = (RadioGroup) mView.findViewById(R.id.rgState);
        mTvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        mImgOpen = (ImageView) mView.findViewById(R.id.imgOpen);
        mImgRemove = (ImageView) mView.findViewById(R.id.imgRemove);
        mLlDetail = (LinearLayout) mView.findViewById(R.id.llDetail);
        mTvAddParts = (TextView) mView.findViewById(R.id.tvAddParts);
        tvTextPartsNote = (TextView) mView.findViewById(R.id.tvTextPartsNote);
        mRlPartClass = (RelativeLayout) mView.findViewById(R.id.rlPartClass);
        mTvShow = (TextView) mView.findViewById(R.id.tvShow);
        mTvCause = (TextView) mView.findViewById(R.id.tvCause);
        mTvCausePart = (TextView) mView.findViewById(R.id.tvCausePart);
        mTvDispose = (TextView) mView.findViewById(R.id.tvDispose);
        mTvPartClass = (TextView) mView.findViewById(R.id.tvPartClass);
        mEtDeviceName = (EditText) mView.findViewById(R.id.etDeviceName);
        mEtDeviceModel = (EditText) mView.findViewById(R.id.etDeviceModel);
        mEtDeviceNum = (EditText) mView.findViewById(R.id.etDeviceNum);
        mImgQrcode = (ImageView) mView.findViewById(R.id.imgQrcode);
        ivQrcodeText = (TextView) mView.findViewById(R.id.ivQrcodeText);
        tvAddPhoto = (TextView) mView.findViewById(R.id.tvAddPhoto);

        mImgShow = (TextView) mView.findViewById(R.id.imgShow);
        tvChoseDevice = (TextView) mView.findViewById(R.id.tvChoseDevice);
        mImgCause = (TextView) mView.findViewById(R.id.imgCause);
        mImgDispose = (TextView) mView.findViewById(R.id.imgDispose);
        lvCart = (ListView) mView.findViewById(R.id.lvCart);
        // One placeholder drawable covers loading, empty URIs and failures. Memory and disk
        // caching are off, and EXIF orientation is honoured.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_accessories_img)
                .showImageForEmptyUri(R.drawable.eway_accessories_img)
                .showImageOnFail(R.drawable.eway_accessories_img)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();
        // The adapter receives this view and the shared mPhotosList together with the job id and
        // tag that form the photo store key.
        mRepairPhotoAdapter = new RepairPhotoAdapter(mContext, this, mPhotosList, mJobid, mTag, mFlag, customername, netpoint);
        gridView.setAdapter(mRepairPhotoAdapter);

        mEtDeviceName.addTextChangedListener(new MyTextWatcher(mContext, mEtDeviceName, 32));
        mEtDeviceModel.addTextChangedListener(new MyTextWatcher(mContext, mEtDeviceModel, 32));
        mEtDeviceNum.addTextChangedListener(new MyTextWatcher(mContext, mEtDeviceNum, 20));
    }

    /**
     * Connects every interactive view to the shared mClickListener, which dispatches on view id,
     * and connects the radio group to mOnCheckedChangeListener. It is called only in editable
     * mode.
     */
    private void repairSetting() {
        //设置监听器
        mImgShow.setOnClickListener(mClickListener);
        mImgCause.setOnClickListener(mClickListener);
        mImgDispose.setOnClickListener(mClickListener);
        tvChoseDevice.setOnClickListener(mClickListener);

        mTvShow.setOnClickListener(mClickListener);
        mTvCause.setOnClickListener(mClickListener);
        mTvCausePart.setOnClickListener(mClickListener);
        mTvDispose.setOnClickListener(mClickListener);
        mRlPartClass.setOnClickListener(mClickListener);
        mImgRemove.setOnClickListener(mClickListener);
        mImgOpen.setOnClickListener(mClickListener);
        rgState.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mImgQrcode.setOnClickListener(mClickListener);
        mTvAddParts.setOnClickListener(mClickListener);

        // The label 编辑 (edit) marks an existing cart; addParts and showParts branch on this exact
        // text.
        if (mPartsList != null && mPartsList.size() > 0) {
            mTvAddParts.setText("编辑");
        }
    }

    /**
     * Dispatches on the clicked view's id. The repair-class tap arrives through the rlPartClass
     * row, which keeps its layout id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.imgOpen) {
                setDetailOpen();
            } else if (id == R.id.imgRemove) {
                removeView();
            } else if (id == R.id.tvShow) {
                showDialog(mTvShow);
            } else if (id == R.id.tvCause) {
                showDialog(mTvCause);
            } else if (id == R.id.tvCausePart) {
                showDialog2(mTvCausePart);
            } else if (id == R.id.tvDispose) {
                showDialog(mTvDispose);
            } else if (id == R.id.tvAddParts) {
                addParts();
            } else if (id == R.id.imgQrcode) {
                toQrcode();
            } else if (id == R.id.imgShow) {
                // Codes 1161, 1162 and 1163 pick the symptom, cause and measure lists in
                // toFailtPickActivity.
                toFailtPickActivity(1161);
            } else if (id == R.id.imgCause) {
                toFailtPickActivity(1162);
            } else if (id == R.id.imgDispose) {
                toFailtPickActivity(1163);
            } else if (id == R.id.rlPartClass) {
                toRepairClass();
            } else if (id == R.id.tvChoseDevice) {
                toChoseDevice();
            }
        }
    };

    //选择设备
    private void toChoseDevice() {
        // Stores this card's tag as a string before opening the device list in
        // "choseDeviceToRepair" mode, filtered by mDevicetypeid. No result code is requested.
        AllCommonSpUtil.saveChoseDeviceInfo(mContext, "" + mTag);
        Intent intent = new Intent();
        intent.setClass(mContext, ImsDeviceMainActivity.class);
        intent.putExtra("belongcompanyid", mBelongcompanyid);
        intent.putExtra("type", "choseDeviceToRepair");
        intent.putExtra("specialtyId", mDevicetypeid);
        mContext.startActivity(intent);
    }

    //跳转报开单或检修单选项
    private void toFailtPickActivity(int type) {
        // Maps the code to list type 现象 (symptom), 原因 (cause) or 措施 (measure), passing this card's
        // position and the specialty id in each case. Any other code opens nothing.
        Intent intent3 = new Intent(mContext, ImsOrderChoseAllDataActivity.class);
        switch (type) {
            case 1161:
                intent3.putExtra("position", mTag);
                intent3.putExtra("Type", "现象");
                intent3.putExtra("specialtyId", mDevicetypeid);
                mContext.startActivity(intent3);
                break;
            case 1162:
                intent3.putExtra("position", mTag);
                intent3.putExtra("Type", "原因");
                intent3.putExtra("specialtyId", mDevicetypeid);
                mContext.startActivity(intent3);
                break;
            case 1163:
                intent3.putExtra("position", mTag);
                intent3.putExtra("Type", "措施");
                intent3.putExtra("specialtyId", mDevicetypeid);
                mContext.startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the repair-class picker with this card's tag as "classifyView" and the fixed classify
     * value 1140.
     */
    private void toRepairClass() {
        Bundle bundle = new Bundle();
        bundle.putInt("classifyView", mTag);
        bundle.putInt("classify", 1140);
        CommonFragmentActivity.startCommonActivity(mContext, RepairPickDataFragment.class, true, bundle);
    }

    /**
     * Uses request code 1159, so the scan result goes to the host Activity's onActivityResult, not
     * to this view. qrcodeTag carries this card's tag along with the scan.
     */
    private void toQrcode() {
        Intent intent = new Intent(mContext, SweepActivity.class);
        intent.putExtra("orderKey", mJobid + mTag);
        intent.putExtra("devicetypecode", mDevicetypecode);
        intent.putExtra("qrcode", 1151);
        intent.putExtra("qrcodeTag", mTag);
        mContext.startActivityForResult(intent, 1159);
    }

    /**
     * Does nothing for an empty cart. Otherwise it makes the cart visible, shows the price note
     * when the rule holds, creates or updates checkCartAdapter, and stretches the ListView to the
     * full height of its rows.
     */
    private void showParts() {
        Bundle bundle = new Bundle();
        String orderKey = mJobid + mTag;
        bundle.putString("orderKey", orderKey);
        bundle.putInt("jobFlag", mFlag);
        bundle.putInt("partsTag", mTag);
        int userType = UserManager.getInstance(mContext).getUserInfo().getUsertype();
        if (mTvAddParts.getText().toString().equals("编辑") && userType == 1401 && (mFlag == 2007 || mFlag == 2008 || mFlag == 2009)) {
            if (mPartsList.size() > 0) {
                lvCart.setVisibility(VISIBLE);
                // Price note rule: the first part's isShowPrice must be "1", and at least one part
                // must have a price other than "0.00" together with pcastflag "1". Example: prices
                // "0.00" and "15.00" with pcastflags "0" and "1" show the note. The note is hidden
                // again only by setPartText when the cart is empty.
                String isshawPrice = mPartsList.get(0).getIsShowPrice();
                boolean isshaw = false;
                if ("1".equals(isshawPrice)) {
                    for (int i = 0; i < mPartsList.size(); i++) {
                        if (!"0.00".equals(mPartsList.get(i).getPrice()) && "1".equals(mPartsList.get(i).getPcastflag())) {
                            isshaw = true;
                        }
                    }
                    if (isshaw) {
                        tvTextPartsNote.setVisibility(VISIBLE);
                    }
                }

                // The adapter is created on the first call; later calls pass the refilled list to
                // setmDevicePartBeanList.
                if (checkCartAdapter == null) {
                    checkCartAdapter = new CheckCartAdapter(mContext, mPartsList, mDisplayImageOptions);
                    lvCart.setAdapter(checkCartAdapter);
                    setListViewHeightBasedOnChildren(lvCart);
                } else {
                    checkCartAdapter.setmDevicePartBeanList(mPartsList);
                    setListViewHeightBasedOnChildren(lvCart);
                }
            }
        } else {
            if (mPartsList.size() > 0) {
                lvCart.setVisibility(VISIBLE);
                String isshawPrice = mPartsList.get(0).getIsShowPrice();
                boolean isshaw = false;
                if ("1".equals(isshawPrice)) {
                    for (int i = 0; i < mPartsList.size(); i++) {
                        if (!"0.00".equals(mPartsList.get(i).getPrice()) && "1".equals(mPartsList.get(i).getPcastflag())) {
                            isshaw = true;
                        }
                    }
                    if (isshaw) {
                        tvTextPartsNote.setVisibility(VISIBLE);
                    }
                }

                if (checkCartAdapter == null) {
                    checkCartAdapter = new CheckCartAdapter(mContext, mPartsList, mDisplayImageOptions);
                    lvCart.setAdapter(checkCartAdapter);
                    setListViewHeightBasedOnChildren(lvCart);
                } else {
                    checkCartAdapter.setmDevicePartBeanList(mPartsList);
                    setListViewHeightBasedOnChildren(lvCart);
                }
            }
        }
    }

    /**
     * Gives a ListView a fixed height equal to the total height of its rows, so all rows show
     * without the list scrolling. Each row is built with getView and measured with unspecified
     * width and height, so rows that wrap text can measure shorter than they draw. A null list or
     * a list without an adapter is left alone.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        if (listView != null) {
            ListAdapter listAdapter = listView.getAdapter();

            if (listAdapter != null) {
                int totalHeight = 0;
                for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
                    View listItem = listAdapter.getView(i, null, listView);
                    listItem.measure(0, 0); // 计算子项View 的宽高
                    totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                // Dividers sit only between rows, hence count minus one. Example: three rows of
                // 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
                params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
                listView.setLayoutParams(params);
            }
        }
    }

    /**
     * The label 添加 (add) opens the parts picker. The label 编辑 opens the cart confirmation, but
     * only for user type 1401 with flag 2007 to 2009 and a non-empty cart. Any other label, such
     * as the blank or 无 of read-only cards, does nothing. Both screens get orderKey = mJobid +
     * mTag, the same key under which the cart is stored.
     */
    private void addParts() {
        Bundle bundle = new Bundle();
        String orderKey = mJobid + mTag;
        bundle.putString("orderKey", orderKey);
        bundle.putInt("jobFlag", mFlag);
        bundle.putInt("partsTag", mTag);
        bundle.putString("mBelongcompanyid", mBelongcompanyid);
        bundle.putString("devicetypecode", mDevicetypecode);
        int userType = UserManager.getInstance(mContext).getUserInfo().getUsertype();

        LogCatUtil.ewayLog("传入的devicetypecode:" + mDevicetypecode);

        if (mTvAddParts.getText().toString().equals("添加")) {
            CommonFragmentActivity.startCommonActivity(mContext, DevicePartFragment.class, true, bundle);
        } else if (mTvAddParts.getText().toString().equals("编辑") && userType == 1401 && (mFlag == 2007 || mFlag == 2008 || mFlag == 2009)) {
            if (mPartsList.size() > 0) {
                Intent intenttemp = new Intent(mContext, RecycleCartInsureActivity.class);
                intenttemp.putExtras(bundle);
                mContext.startActivity(intenttemp);
            }
        }
    }

    /**
     * Reloads photos from the store so the grid matches the current contents of the photo store
     * for this card.
     */
    public void setPhotoRefresh() {
        loadPhotoData();
    }

    /**
     * Reads the cart stored in "ShoppingCart" under key d, which the caller supplies. A non-empty
     * cart sets the label to 编辑 and shows it; an empty or missing one sets 添加 and hides both the
     * cart and the price note. A null d only clears mPartsList and leaves the label and the
     * visibility as they were.
     */
    public void setPartText(String d) {
        mPartsList.clear();
        if (d != null) {
            SharedPreferences msp = mContext.getSharedPreferences("ShoppingCart", 0);
            String json = msp.getString(d, null);
            List<DevicePartBean> DevicePartBeanList = JSON.parseArray(json, DevicePartBean.class);
            if (DevicePartBeanList != null && DevicePartBeanList.size() != 0) {
                mTvAddParts.setText("编辑");
                mPartsList.addAll(DevicePartBeanList);
                showParts();
            } else {
                mTvAddParts.setText("添加");
                lvCart.setVisibility(GONE);
                tvTextPartsNote.setVisibility(GONE);
            }
        }
    }

    public void setCauseText(String text) {
        mTvCause.setText(text);
    }

    public void setDisposeText(String text) {
        mTvDispose.setText(text);
    }

    public void setShowText(String text) {
        mTvShow.setText(text);
    }

    /**
     * Splits the scan on "_". Five parts fill name, model and number from parts 2 to 4. Four parts
     * fill them from parts 1 to 3 and also take part 0 as the device id. Two parts trigger a
     * server lookup by part 1, and any other count shows a read error. For five and four parts,
     * the first two characters of the last part must equal mDevicetypecode. Example:
     * "D1_Pump_P20_AB001" has four parts, "AB" is compared, and D1 becomes mDeviceid. Null or
     * empty data is ignored without a message.
     */
    public void setQrcodeResult(String data) {
        if (data != null && !data.equals("")) {
            LogCatUtil.ewayLog("----" + data);
            String str[] = data.split("_");
            // The five-part form does not touch mDeviceid, so any earlier value stays.
            if (str.length == 5) {
                String code = str[4];
                // A last part shorter than two characters yields null and counts as a type
                // mismatch.
                code = code.length() >= 2 ? code.substring(0, 2) : null;
                if (code != null && code.equals(mDevicetypecode)) {
                    mEtDeviceName.setText(str[2]);
                    mEtDeviceModel.setText(str[3]);
                    mEtDeviceNum.setText(str[4]);
                } else {
                    Toast.makeText(mContext, "二维码读取的设备类型和报修专业不符！", Toast.LENGTH_SHORT).show();
                }
            } else if (str.length == 4) {
                String code = str[3];
                code = code.length() >= 2 ? code.substring(0, 2) : null;
                if (code != null && code.equals(mDevicetypecode)) {
                    mEtDeviceName.setText(str[1]);
                    mEtDeviceModel.setText(str[2]);
                    mEtDeviceNum.setText(str[3]);
                    mDeviceid = str[0];
                } else {
                    Toast.makeText(mContext, "二维码读取的设备类型和报修专业不符！", Toast.LENGTH_SHORT).show();
                }
            } else if (str.length == 2) {
                String totalid = str[1];//设备id
                requestDeviceInfo(totalid);
            } else {
                Toast.makeText(mContext, "读取二维码错误！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches device details by id with the user's token. The result is accepted only when its
     * device type code is non-empty and equals mDevicetypecode, and the fields are filled only if
     * the returned device id is non-empty. A null result or a type mismatch shows the mismatch
     * toast; a failed request asks the user to retry.
     */
    private void requestDeviceInfo(final String deviceidTemp) {
        String ewayToken = UserManager.getInstance(mContext).getUserToken();
        UserRepairHttpApi.requestRepairMessDetail(mContext, ewayToken, "", "", "", "", deviceidTemp, new
                OnCommonCallBack<RepairMessInfoBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, RepairMessInfoBean tempresult) {
                        if (tempresult != null && tempresult.getOpjson() != null && !TextUtils.isEmpty(tempresult
                                .getOpjson().getDevicetypecode()) && tempresult.getOpjson().getDevicetypecode().equals(mDevicetypecode)) {
                            RepairMessBean tempResultdevicebean = tempresult.getOpjson();
                            if (!TextUtils.isEmpty(tempResultdevicebean.getDeviceid())) {
                                mEtDeviceName.setText(tempResultdevicebean.getDevicename());
                                mEtDeviceModel.setText(tempResultdevicebean.getDevicemodel());
                                mEtDeviceNum.setText(tempResultdevicebean.getDevicecode());
                                mDeviceid = tempResultdevicebean.getDeviceid();
                            }
                        } else {
                            Toast.makeText(mContext, "二维码读取的设备类型和报修专业不符！", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                        Toast.makeText(mContext, "查询设备信息失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinsh() {

                    }
                });
    }

    public void setTvPartClassText(String str) {
        mTvPartClass.setText(str);
    }

    /**
     * Opens the shared edit dialog prefilled with tv's text. Confirm copies the edited text into
     * tv and cancel discards it; both clear the editor and dismiss. The dialog is created on first
     * use and reused afterwards, and its listeners are bound again on every opening so they write
     * into the field that was tapped. A tap while the dialog is showing does nothing.
     */
    private void showDialog(final TextView tv) {
        if (mEditDialog != null) {
            if (!mEditDialog.isShowing()) {
                mEditDialog.show();
                mEditDialog.setEdit();
                mEditDialog.setEditContent(tv.getText().toString());
                mEditDialog.setRightOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv.setText(mEditDialog.getEdit());
                        mEditDialog.clearEdit();
                        mEditDialog.dismiss();
                    }
                });
                mEditDialog.setLeftOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEditDialog.clearEdit();
                        mEditDialog.dismiss();
                    }
                });
            }
        } else {
            mEditDialog = new HintDialog(mContext, R.style.HintDialog, true);
            mEditDialog.show();
            mEditDialog.setEdit();
            mEditDialog.setEditContent(tv.getText().toString());
            mEditDialog.setRightOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    tv.setText(mEditDialog.getEdit());
                    mEditDialog.clearEdit();
                    mEditDialog.dismiss();
                }
            });
            mEditDialog.setLeftOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditDialog.clearEdit();
                    mEditDialog.dismiss();
                }
            });
        }
    }

    /**
     * Same flow on a second dialog, created with an extra argument of 4 and used only for the
     * fault-part field, so its setup stays apart from mEditDialog.
     */
    private void showDialog2(final TextView tv) {
        if (mEditDialog2 != null) {
            if (!mEditDialog2.isShowing()) {
                mEditDialog2.show();
                mEditDialog2.setEdit();
                mEditDialog2.setEditContent(tv.getText().toString());
                mEditDialog2.setRightOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv.setText(mEditDialog2.getEdit());
                        mEditDialog2.clearEdit();
                        mEditDialog2.dismiss();
                    }
                });
                mEditDialog2.setLeftOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEditDialog2.clearEdit();
                        mEditDialog2.dismiss();
                    }
                });
            }
        } else {
            mEditDialog2 = new HintDialog(mContext, R.style.HintDialog, true, 4);
            mEditDialog2.show();
            mEditDialog2.setEdit();
            mEditDialog2.setEditContent(tv.getText().toString());
            mEditDialog2.setRightOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv.setText(mEditDialog2.getEdit());
                    mEditDialog2.clearEdit();
                    mEditDialog2.dismiss();
                }
            });
            mEditDialog2.setLeftOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditDialog2.clearEdit();
                    mEditDialog2.dismiss();
                }
            });
        }
    }

    /**
     * Toggles the detail section; the icon is eway_list_open while expanded and eway_list_take
     * while collapsed.
     */
    private void setDetailOpen() {
        if (mLlDetail.getVisibility() == View.GONE) {
            mLlDetail.setVisibility(View.VISIBLE);
            mImgOpen.setBackgroundResource(R.drawable.eway_list_open);
        } else {
            mLlDetail.setVisibility(View.GONE);
            mImgOpen.setBackgroundResource(R.drawable.eway_list_take);
        }
    }

    /**
     * Posts an OnEventRemoveView carrying mTag on the managed event bus instead of detaching
     * itself, so a subscriber has to do the removal. The button is visible and wired only for tags
     * above 0 in editable mode.
     */
    private void removeView() {
        OnEventRemoveView eventRemoveView = new OnEventRemoveView();
        eventRemoveView.setTag(mTag);
        ManagedEventBus.getInstance().post(eventRemoveView);
        Log.e("EWayHttp", "RepairFaultFillView=======发送移除操作到RepairFaultFillFragment");
    }

    /**
     * Reads all text fields, then reloads parts and photos from their stores, replacing what is in
     * memory; parts or photos not saved under mJobid + mTag are dropped from the result. For user
     * type 1401 it checks, in order, fault part, device name, model, number, symptom, cause,
     * measure, repair class, labour charge and photos, and it returns null after toasting the
     * first gap. Other user types skip every check.
     */
    public RepairProjectsBean getProjectsData() {
        String devicename = mEtDeviceName.getText().toString();
        String devicemodule = mEtDeviceModel.getText().toString();
        String devicecode = mEtDeviceNum.getText().toString();
        String repairtype = mTvPartClass.getText().toString();
        String faultdesc = mTvShow.getText().toString();
        String faultcause = mTvCause.getText().toString();
        String faultcausePart = mTvCausePart.getText().toString();
        String doresult = mTvDispose.getText().toString();

        int userType = UserManager.getInstance(mContext).getUserInfo().getUsertype();
        loadDevicePart();
        loadPhotoData();


        if (userType == 1401) {
            if (faultcausePart == null || faultcausePart.equals("")) {
                Toast.makeText(mContext, "请输入故障部位", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (devicename == null || devicename.equals("")) {
                Toast.makeText(mContext, "请输入设备名称", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (devicemodule == null || devicemodule.equals("")) {
                Toast.makeText(mContext, "请输入设备型号", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (devicecode == null || devicecode.equals("")) {
                Toast.makeText(mContext, "请输入设备编号", Toast.LENGTH_SHORT).show();
                return null;
            }

            if (faultdesc == null || faultdesc.equals("")) {
                Toast.makeText(mContext, "请输入故障现象", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (faultcause == null || faultcause.equals("")) {
                Toast.makeText(mContext, "请输入故障原因", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (doresult == null || doresult.equals("")) {
                Toast.makeText(mContext, "请输入处理措施", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (repairtype == null || repairtype.equals("")) {
                Toast.makeText(mContext, "请选择维修分类", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (mRcastFlag.equals("-1")) {
                Toast.makeText(mContext, "请选择人工是否收费", Toast.LENGTH_SHORT).show();
                return null;
            }
            // With photos required, an empty list fails, and so does a single entry whose
            // photodate is empty. Two or more entries always pass; one entry with a date passes.
            if (!TextUtils.isEmpty(repairphotoflag) && "1".equals(repairphotoflag)) {
                boolean hasPhoto = true;
                if (mPhotosList.size() == 0) {
                    hasPhoto = false;
                } else if (mPhotosList.size() == 1) {
                    PhotoDetailBean tempPhotoDetailBean = mPhotosList.get(0);
                    if (tempPhotoDetailBean != null && TextUtils.isEmpty(tempPhotoDetailBean.getPhotodate())) {
                        hasPhoto = false;
                    }
                }
                if (mPhotosList != null && !hasPhoto) {
                    Toast.makeText(mContext, "请每项拍照完成后再提交", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
        }
        RepairProjectsBean repairProjectsBean = new RepairProjectsBean(
                mDeviceid,
                devicename,
                devicemodule,
                devicecode,
                repairtype,
                faultdesc,
                faultcause,
                faultcausePart,
                doresult,
                mRcastFlag,
                "1",
                mPartsList,
                mPhotosList
        );
        return repairProjectsBean;
    }

    /**
     * Builds the same bean as getProjectsData with no checks, so blank fields and a labour flag of
     * "-1" can come back.
     */
    public RepairProjectsBean getTempProjectsData() {
        String devicename = mEtDeviceName.getText().toString();
        String devicemodule = mEtDeviceModel.getText().toString();
        String devicecode = mEtDeviceNum.getText().toString();
        String repairtype = mTvPartClass.getText().toString();
        String faultdesc = mTvShow.getText().toString();
        String faultcause = mTvCause.getText().toString();
        String faultcausePart = mTvCausePart.getText().toString();
        String doresult = mTvDispose.getText().toString();
        loadDevicePart();
        loadPhotoData();
        RepairProjectsBean projectsBean = new RepairProjectsBean(
                mDeviceid,
                devicename,
                devicemodule,
                devicecode,
                repairtype,
                faultdesc,
                faultcause,
                faultcausePart,
                doresult,
                mRcastFlag,
                "1",
                mPartsList,
                mPhotosList
        );
        return projectsBean;
    }

    /**
     * Clears the photos and refills them from "photoDetailBean" under mJobid + tag. A missing key
     * reads as "", which leaves the list empty. The adapter, when present, is then notified.
     */
    public void loadPhotoData() {
        if (mPhotosList != null) {
            mPhotosList.clear();
        }
        SharedPreferences sp = mContext.getSharedPreferences("photoDetailBean", 0);
        String key = mJobid + String.valueOf(mTag);
        String photoData = sp.getString(key, "");
        if (photoData != null && !photoData.equals("")) {
            List<PhotoDetailBean> tempphotoDetailBeanList = JsonUtils.shareJsonUtils().parseJson2List(photoData,
                    PhotoDetailBean.class);
            mPhotosList.addAll(tempphotoDetailBeanList);
        }
        LogCatUtil.ewayLog("拿取图片信息==" + JSON.toJSONString(mPhotosList));
        if (mRepairPhotoAdapter != null) {
            mRepairPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same reload for parts from "ShoppingCart"; a null or empty parse result leaves the cart
     * empty.
     */
    private void loadDevicePart() {
        if (mPartsList != null) {
            mPartsList.clear();
        }
        SharedPreferences msp = mContext.getSharedPreferences("ShoppingCart", 0);
        String json = msp.getString(mJobid + mTag, null);
        List<DevicePartBean> DevicePartBeanList = JSON.parseArray(json, DevicePartBean.class);
        if (DevicePartBeanList != null && DevicePartBeanList.size() > 0) {
            mPartsList.addAll(DevicePartBeanList);
        }
    }

    /**
     * Fills the card from a saved project. The labour flag also checks the matching radio button,
     * and in read-only cases (flag 2010 or user type 1402) the other button is disabled and hidden
     * so only the stored answer shows. Parts and photos are written to their stores under mJobid +
     * mTag, so the reload in getProjectsData finds them again.
     */
    public void setData(RepairProjectsBean repairProjectsBean) {
        mDeviceid = repairProjectsBean.getDeviceid();
        mEtDeviceName.setText(repairProjectsBean.getDevicename());
        mEtDeviceModel.setText(repairProjectsBean.getDevicemodel());
        mEtDeviceNum.setText(repairProjectsBean.getDevicecode());
        mTvPartClass.setText(repairProjectsBean.getRepairtype());
        mTvShow.setText(repairProjectsBean.getFaultdesc());
        mTvCause.setText(repairProjectsBean.getFaultcause());
        mTvCausePart.setText(repairProjectsBean.getFaultpart());
        mTvDispose.setText(repairProjectsBean.getDoresult());
        String rcastflag = repairProjectsBean.getRcastflag();
        repairProjectsBean.getPcastflag();
        // Any value other than "0" or "1" leaves mRcastFlag and the radio group unchanged.
        if (rcastflag.equals("0")) {
            rbNo.setChecked(true);
            mRcastFlag = "0";
            isPeoplesCharge = false;
            if (mFlag == 2010 || UserManager.getInstance(mContext).getUserInfo()
                    .getUsertype() == 1402) {
                rbYes.setEnabled(false);
                rbYes.setVisibility(GONE);
            }
        } else if (rcastflag.equals("1")) {
            mRcastFlag = "1";
            isPeoplesCharge = true;
            rbYes.setChecked(true);
            if (mFlag == 2010 || UserManager.getInstance(mContext).getUserInfo()
                    .getUsertype() == 1402) {
                rbNo.setEnabled(false);
                rbNo.setVisibility(GONE);
            }
        }

        if (mPartsList != null) {
            mPartsList.clear();
            // The store is written only when the project has parts; with no parts, whatever is
            // already stored under this key is kept.
            if (repairProjectsBean.getParts() != null && repairProjectsBean.getParts().size() > 0) {
                mPartsList.addAll(repairProjectsBean.getParts());
                mTvAddParts.setText("编辑");
                String orderKey = mJobid + mTag;
                SharedPreferences msp = mContext.getSharedPreferences("ShoppingCart", 0);
                // commit() writes synchronously, so a later loadDevicePart reads this cart.
                msp.edit().putString(orderKey, JSON.toJSONString(mPartsList)).commit();
                showParts();
            }

            int userType = UserManager.getInstance(mContext).getUserInfo().getUsertype();
            if (mFlag == 2010 || userType == 1402) {
                if (repairProjectsBean.getParts() != null && repairProjectsBean.getParts().size() > 0) {
                    // Read-only cards show no label when parts exist and 无 (none) otherwise.
                    // Neither text matches a branch in addParts, so tapping does nothing.
                    mTvAddParts.setText("");
                } else {
                    mTvAddParts.setText("无");
                }
            }
        }

        if (mPhotosList != null) {
            mPhotosList.clear();
            if (repairProjectsBean.getPhotos() != null && repairProjectsBean.getPhotos().size() > 0) {
                mPhotosList.addAll(repairProjectsBean.getPhotos());
                String data = JsonUtils.shareJsonUtils().parseObj2Json(mPhotosList);
                // Uses the application context, but SharedPreferences are shared by name across
                // the app, so loadPhotoData reads this same store through the Activity.
                SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences("photoDetailBean", 0);
                sp.edit().putString(mJobid + mTag, data).commit();
                if (mRepairPhotoAdapter != null) {
                    mRepairPhotoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Keeps mRcastFlag in step with the radio choice: rbNo gives "0" and rbYes gives "1". In
     * editable mode, setData's setChecked calls also fire this listener with the same values.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup arg0, int checkedId) {
            if (checkedId == R.id.rbNo) {
                isPeoplesCharge = false;
                mRcastFlag = "0";
            } else if (checkedId == R.id.rbYes) {
                isPeoplesCharge = true;
                mRcastFlag = "1";
            }
        }
    };
}
