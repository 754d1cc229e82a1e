/*
 * Backs a RecyclerView for filling in a repair order: every list entry except the last is shown as
 * a repair item card, and the last entry is shown as a footer with the repair result, remark and
 * attachment row. Binding copies each ItemsBean into its card. Only when the order type is 处理中 and
 * isCanOperate is true does it attach click handlers and text watchers, which write edits straight
 * back into mList and usually refresh the whole list. Photo picking, device scanning, parts
 * choosing and fault-data choosing are handed to the hosting activity with request codes or extras
 * built from the item position. Fee edits recompute the item's sum as part price plus outsourcing
 * price plus other price.
 */
package net.lorrilio.ewaycloudims.work.order.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.ImsKeyConstants;
import net.lorrilio.ewaycloudims.sys.qrcode.activity.SweepActivity;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.HintDialog;
import net.lorrilio.ewaycloudims.sys.widget.MtitleListPopupWindow;
import net.lorrilio.ewaycloudims.work.order.activity.ImsFillOrderActivityNew;
import net.lorrilio.ewaycloudims.work.order.activity.ImsOrderChoseAllDataActivity;
import net.lorrilio.ewaycloudims.work.order.bean.ImsGetOrderPdfEvent;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderDetailBean;
import net.lorrilio.ewaycloudims.work.order.widget.LinearScanDeviceViewTwo;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;
import net.lorrilio.ewaycloudims.work.order.widget.NestedListView;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;
import net.lorrilio.ewaycloudims.work.partslib.activity.ImsPartsLibListActivity;

/**
 * The list given to this adapter must hold the footer entry as its last element. getItemViewType
 * treats the last index as the footer, and the add-item handler inserts new items just before it.
 */
public class ImsFillOrderAdapternew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as given, not copied, so additions, removals and field edits made here are seen by
     * anyone else holding the same list.
     */
    private List<ImsOrderDetailBean.DataBean.ItemsBean> mList;

    /**
     * Typed as the concrete activity so that startActivityForResult delivers scan and photo
     * results back to it. It also serves as the Context for dialogs, toasts, child adapters and
     * the scanned-device views.
     */
    private ImsFillOrderActivityNew context;

    /**
     * Joined with "ims" and the item position to form the id extra for the parts library. For
     * example, id "A7" and position 2 give "A7ims2".
     */
    private String id="";
    /**
     * Compared with 处理中 to decide whether anything is editable, and with 已完成 to decide whether the
     * attachment row is shown.
     */
    private String type="";     //单据状态
    /**
     * Copied into every item created by the footer's add button, together with sourceId.
     */
    private String sourceDesc="";
    /**
     * Also passed as the deviceid extra when choosing phenomenon, reason or measure. The category
     * chooser does not receive it.
     */
    private String sourceId="";

    /**
     * Editing is enabled only when this is true and type equals 处理中. Either condition alone is not
     * enough.
     */
    private boolean isCanOperate;
    /**
     * Created once per adapter. showPickDialog hands it the request flag for both the album and
     * camera paths.
     */
    private PhotoUtil photoUtil;

    public ImsFillOrderAdapternew(ImsFillOrderActivityNew context, List<ImsOrderDetailBean.DataBean.ItemsBean> list
                                , String id, String type, String sourceDesc, String sourceId, boolean isCanOperate) {
        this.context = context;
        mList = list;
        this.id=id;
        this.type=type;
        this.sourceDesc=sourceDesc;
        this.sourceId=sourceId;
        this.isCanOperate=isCanOperate;
        photoUtil=new PhotoUtil(context);
    }

    // 在Adapter中实现viewType的区分
    @Override
    public int getItemViewType(int position) {
        // The last index is the footer (type 1) and every other index is an item card (type 0).
        // With three entries, positions 0 and 1 are cards and 2 is the footer. With a single entry
        // there are no cards at all.
        if (position == mList.size()-1) {
            return 1;
        }else{
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Listeners and text watchers are added on every bind and never removed. Keeping this
        // holder out of the recycle pool stops watchers bound to one position from being reused
        // for another position's views.
        holder.setIsRecyclable(false);
        // 根据position，获取数据
        final ImsOrderDetailBean.DataBean.ItemsBean tempbean=mList.get(position);
        if(holder instanceof ViewHolder1){
            final ViewHolder1 mViewHolder=(ViewHolder1) holder;
            // Collapsed or expanded state comes from the bean's isShow flag, which the header
            // click toggles.
            mViewHolder.setVisibility(tempbean.isShow());
            // Index 0 never offers delete, so once one card exists at least one card always stays
            // ahead of the footer.
            if(position==0){        //第一项不可删除
                mViewHolder.ivDelete.setVisibility(View.GONE);
            }else{
                mViewHolder.ivDelete.setVisibility(View.VISIBLE);
            }

            // The label is 1-based: position 0 shows 维修项目1.
            mViewHolder.tvName.setText("维修项目"+(position+1));
            mViewHolder.tvObject.setText(mList.get(position).getSourceDesc());
            mViewHolder.tvPheno.setText(mList.get(position).getFaultTypeDesc());
            mViewHolder.tvReason.setText(mList.get(position).getFaultReasonDesc());
            mViewHolder.tvMeasure.setText(mList.get(position).getFaultProcessDesc());
            mViewHolder.tvCategory.setText(mList.get(position).getOrderTypeDesc());
            //格式化数字格式
            DecimalFormat df = new DecimalFormat("#.00");
            // String concatenation of a float zero gives "0.0", so a zero part price shows "0.00".
            // Other values go through "#.00": 12.5 becomes "12.50", while 0.5 becomes ".50"
            // because "#" drops the leading zero.
            if(TextUtils.isEmpty(""+mList.get(position).getPartPrice())||"0.0".equals(""+mList.get(position).getPartPrice())||"0.00".equals(""+mList.get(position).getPartPrice())){
                mViewHolder.tvItemPartFee.setText( "0.00");
            }else{
                mViewHolder.tvItemPartFee.setText( ""+df.format(mList.get(position).getPartPrice()));
            }
            // A zero outsourcing fee leaves the field empty rather than showing a zero the user
            // would have to delete. This setText runs before the watcher is attached, so it does
            // not write back into the bean.
            if(TextUtils.isEmpty(""+mList.get(position).getOutPrice())||"0.0".equals(""+mList.get(position).getOutPrice())||"0.00".equals(""+mList.get(position).getOutPrice())){
                mViewHolder.edItemOutFee.setText("");
            }else{
                mViewHolder.edItemOutFee.setText( ""+df.format(mList.get(position).getOutPrice()));
            }
            // Same zero handling as the outsourcing fee: an empty field for zero, otherwise two
            // decimals.
            if(TextUtils.isEmpty(""+mList.get(position).getOtherPrice())||"0.0".equals(""+mList.get(position).getOtherPrice())||"0.00".equals(""+mList.get(position).getOtherPrice())){
                mViewHolder.edItemOtherFee.setText("");
            }else{
                mViewHolder.edItemOtherFee.setText( ""+df.format(mList.get(position).getOtherPrice()));
            }
            // Unlike the two editable fees, a zero total is shown as "0.00" instead of being left
            // blank.
            if(TextUtils.isEmpty(""+mList.get(position).getSumPrice())||"0.0".equals(""+mList.get(position).getSumPrice())||"0.00".equals(""+mList.get(position).getSumPrice())){
                mViewHolder.tvItmeTotalFee.setText("0.00");
            }else{
                mViewHolder.tvItmeTotalFee.setText( ""+df.format(mList.get(position).getSumPrice()));
            }

            //配件信息
            if(mList.get(position).getParts()!=null&&mList.get(position).getParts().size()>0){
                //展示配件LIstview
                ImsPartsListAdapter temp = new ImsPartsListAdapter(context,mList.get(position).getParts(), null);
                mViewHolder.partsListView.setAdapter(temp);
                mViewHolder.tvParts.setText("配件信息如下");
            }else {
                //展示配件LIstview
                ImsPartsListAdapter temp = new ImsPartsListAdapter(context,null, "O");
                mViewHolder.partsListView.setAdapter(temp);
                mViewHolder.tvParts.setText("");
            }
//          维修前照片列表
            if (mList.get(position).getBeforeImgs() != null && mList.get(position).getBeforeImgs().size() >= 0) {
                //根据status来判断是否可以点击
                ImsPhotoAdapterNew temp = new ImsPhotoAdapterNew(context, mList.get(position).getBeforeImgs(), position, type, isCanOperate,"before");
                mViewHolder.gridViewBefore.setAdapter(temp);
            }
            //维修后照片列表
            if (mList.get(position).getImgs() != null &&mList.get(position).getImgs().size() >= 0) {
                //根据status来判断是否可以点击
                ImsPhotoAdapterNew temp = new ImsPhotoAdapterNew(context, mList.get(position).getImgs(), position, type, isCanOperate,"after");
                mViewHolder.gridViewAfter.setAdapter(temp);
            }

//          绑定设备板滑动展示信息
            List<ImsOrderDetailBean.DataBean.BindDeviceBean> tempBindlist=mList.get(position).getBindDevice();
            // Clearing first keeps repeated binds from stacking duplicate device views under the
            // card.
            mViewHolder.llAddDeviceListInfo.removeAllViews();
            if(tempBindlist!=null&&tempBindlist.size()>0){
                for (int i = 0; i < tempBindlist.size(); i++) {
                    // The first bound device is marked "0" and every later one "1". The flag is
                    // written into the shared bean itself, not only into the view.
                    if(i==0){
                        tempBindlist.get(i).setNeedShowTittle("0");
                    }else{
                        tempBindlist.get(i).setNeedShowTittle("1");
                    }
                    LinearScanDeviceViewTwo tempdevice=new LinearScanDeviceViewTwo(context,tempBindlist.get(i),true);
                    mViewHolder.llAddDeviceListInfo.addView(tempdevice,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
            /**
             * 增加点击事件
             */
            //处理中状态调用
            if ("处理中".equals(type)&&isCanOperate) {
                mViewHolder.ivAddPhotoBefore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entries whose URL is "takepos" are left out of the count, so only real
                        // photos count toward the limit of three.
                        boolean ishavaeTakepos=false;
                        int sizeTemp=tempbean.getBeforeImgs().size();
                        for (int i = 0; i <sizeTemp; i++) {
                            if("takepos".equals(tempbean.getBeforeImgs().get(i).getUrl())){
                                ishavaeTakepos=true;
                            }
                        }
                        if(ishavaeTakepos){
                            sizeTemp=sizeTemp-1;
                        }
                        if (sizeTemp == 3) {
                            Toast.makeText(context, "最多三张", Toast.LENGTH_SHORT).show();
                        } else {
                            // This is string concatenation, not addition. For position 2 with two
                            // photos it builds "1002" + "2", giving request flag 10022.
                            String tempNum = "" + (position + 1000) + sizeTemp;
                            showPickDialog(Integer.parseInt(tempNum));
                        }
                    }
                });

                // Same counting as the before-photos button, but over the after-photo list and
                // with a different flag base.
                mViewHolder.ivAddPhotoAfter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean ishavaeTakepos=false;
                        int sizeTemp=tempbean.getImgs().size();
                        for (int i = 0; i <sizeTemp; i++) {
                            if("takepos".equals(tempbean.getImgs().get(i).getUrl())){
                                ishavaeTakepos=true;
                            }
                        }
                        if(ishavaeTakepos){
                            sizeTemp=sizeTemp-1;
                        }
                        if (sizeTemp == 3) {
                            Toast.makeText(context, "最多三张", Toast.LENGTH_SHORT).show();
                        } else {
                            // This base is position + 100, so position 2 with one photo builds
                            // "102" + "1", giving flag 1021.
                            String tempNum = "" + (position + 100) + sizeTemp;
                            showPickDialog(Integer.parseInt(tempNum));
                        }
                    }
                });

                // 扫描绑定设备
                mViewHolder.llContactDevice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The scan request code is position + 1000, for example 1002 for position
                        // 2. That keeps it apart from the object scan, whose code is the bare
                        // position.
                        Intent intentd = new Intent(context, SweepActivity.class);
                        intentd.putExtra(ImsKeyConstants.KEY_QRCODE, ImsKeyConstants.KEY_ORDER_REPORT_POSITION);
                        context.startActivityForResult(intentd,position+1000);
                    }
                });
                //维修点击收展
                mViewHolder.llitemtop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flipping isShow and refreshing everything makes the next bind call
                        // setVisibility with the new state.
                        if (tempbean.isShow()){
                            tempbean.setShow(false);
                        }else{
                            tempbean.setShow(true);
                        }
                        notifyDataSetChanged();
                    }
                });

                //维修项目删除
                mViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time, then rebinds all cards.
                        // This renumbers the labels and recreates every listener with current
                        // positions.
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                });

                //跳转配件列表
                mViewHolder.llPartsArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the parts library in choose mode with no request code. The only
                        // link back to this card is the id extra, such as "A7ims2".
                        Intent intent3 = new Intent(context, ImsPartsLibListActivity.class);
                        intent3.putExtra("type", "chosepart");
                        intent3.putExtra("id", id+"ims"+position);
                        context.startActivity(intent3);
                    }
                });
                // The heading text opens the same parts library as the arrow row, with the same
                // extras.
                mViewHolder.tvParts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent3 = new Intent(context, ImsPartsLibListActivity.class);
                        intent3.putExtra("type", "chosepart");
                        intent3.putExtra("id", id+"ims"+position);
                        context.startActivity(intent3);
                    }
                });
                //带出：设备对象点击事件，此处无需存值，只对当前position赋值
                mViewHolder.llObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request code is the position itself, for example 2, while device
                        // binding uses 1002. The activity therefore receives the two scans under
                        // different codes.
                        Intent intent = new Intent(context, SweepActivity.class);
                        intent.putExtra(ImsKeyConstants.KEY_QRCODE, ImsKeyConstants.KEY_ORDER_REPORT_POSITION);
                        context.startActivityForResult(intent,position);
                    }
                });

                //维修项目跳转第二层级
                mViewHolder.llPheno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the fault-data chooser with the position, the kind (现象, 原因 or 措施)
                        // and the device id. It is started without a request code.
                        Intent intent3 = new Intent(context, ImsOrderChoseAllDataActivity.class);
                        intent3.putExtra("position", position);
                        intent3.putExtra("Type", "现象");
                        intent3.putExtra("deviceid",sourceId);
                        context.startActivity(intent3);
                    }
                });

                mViewHolder.llReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent3 = new Intent(context, ImsOrderChoseAllDataActivity.class);
                        intent3.putExtra("position", position);
                        intent3.putExtra("Type", "原因");
                        intent3.putExtra("deviceid",sourceId);
                        context.startActivity(intent3);
                    }
                });

                mViewHolder.llMeasure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent3 = new Intent(context, ImsOrderChoseAllDataActivity.class);
                        intent3.putExtra("position", position);
                        intent3.putExtra("Type", "措施");
                        intent3.putExtra("deviceid",sourceId);
                        context.startActivity(intent3);
                    }
                });

                mViewHolder.llCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The category chooser gets the position and kind only, without a deviceid
                        // extra.
                        Intent intent3 = new Intent(context, ImsOrderChoseAllDataActivity.class);
                        intent3.putExtra("position", position);
                        intent3.putExtra("Type", "分类");
                        context.startActivity(intent3);
                    }
                });

                // Tapping the text itself opens a free-text dialog instead of the chooser that the
                // surrounding row opens. Flag 0 makes the dialog write the phenomenon field.
                mViewHolder.tvPheno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEditDialog(mViewHolder.tvPheno,position,0);
                    }
                });

                mViewHolder.tvReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flag 1 makes the dialog write the reason field.
                        showEditDialog(mViewHolder.tvReason,position,1);
                    }
                });

                mViewHolder.tvMeasure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flag 2 makes the dialog write the measure field.
                        showEditDialog(mViewHolder.tvMeasure,position,2);
                    }
                });

                mViewHolder.tvCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The category text goes to the chooser, like its row, rather than to the
                        // edit dialog.
                        Intent intent3 = new Intent(context, ImsOrderChoseAllDataActivity.class);
                        intent3.putExtra("position", position);
                        intent3.putExtra("Type", "分类");
                        context.startActivity(intent3);
                    }
                });

                mViewHolder.tvObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flag 4 edits the device object by hand. A changed value clears the
                        // item's sourceId and deviceId.
                        showEditDialog(mViewHolder.tvObject,position,4);
                    }
                });
            }

            // 外协，带出
            TextWatcher textWatcherOut=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty or unparsable input leaves the value at 0. The sum is then recomputed
                    // from the bean's three prices: part 30, outsourcing "12.5" and other 5 give
                    // 47.5. The total text view is not touched here and shows the new sum on the
                    // next bind.
                    float tempout=0;
                    try {
                        tempout=Float.parseFloat(s.toString().trim());
                    }catch (Exception e){}

                    mList.get(position).setOutPrice(tempout);
                    float total=mList.get(position).getPartPrice()+mList.get(position).getOutPrice()+mList.get(position).getOtherPrice();
                    mList.get(position).setSumPrice(total);
                }
            };
            //杂费，带出
            TextWatcher textWatcherOther=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Mirrors the outsourcing watcher, but stores the other fee. Unparsable text
                    // again counts as 0 in the sum.
                    float tempOther=0;
                    try {
                         tempOther=Float.parseFloat(s.toString().trim());
                    }catch (Exception e){}

                    mList.get(position).setOtherPrice(tempOther);
                    float total=mList.get(position).getPartPrice()+mList.get(position).getOutPrice()+mList.get(position).getOtherPrice();
                    mList.get(position).setSumPrice(total);
                }
            };
              // Watchers are attached only after the fields have been filled above, so the initial
              // setText calls never reach them. In read-only mode the fields are disabled and no
              // watcher is added.
              if("处理中".equals(type)&&isCanOperate) {
                  mViewHolder.edItemOutFee.setEnabled(true);
                  mViewHolder.edItemOtherFee.setEnabled(true);
                  mViewHolder.edItemOutFee.addTextChangedListener(textWatcherOut);
                  mViewHolder.edItemOtherFee.addTextChangedListener(textWatcherOther);
              }else{
                  mViewHolder.edItemOutFee.setEnabled(false);
                  mViewHolder.edItemOtherFee.setEnabled(false);
              }


        }else if(holder instanceof ViewHolder2){
            final ViewHolder2 mViewHolder=(ViewHolder2) holder;
            // The footer reads its values from the last list entry, the same entry getItemViewType
            // marks as the footer.
            String repairResultTemp=mList.get(position).getRepairResult();
            int isForwardTemp=mList.get(position).getIsForward();
            String remarkTemp=mList.get(position).getRemark();
            // Only "0" and "1" change the label. Any other non-empty value leaves the layout's
            // default text.
            if(!TextUtils.isEmpty(repairResultTemp)){     //0.未修复   1 已修复 '
                if("0".equals(repairResultTemp)){
                    mViewHolder.tvResult.setText("未修复");
                }else if("1".equals(repairResultTemp)){
                    mViewHolder.tvResult.setText("已修复");
                }
            }
            // An empty remark leaves whatever text the layout already holds.
            if(!TextUtils.isEmpty(remarkTemp)){
                mViewHolder.edNote.setText(remarkTemp);
            }

            /**
             * 增加点击事件
             */
            //处理中状态
            if ("处理中".equals(type)&&isCanOperate) {
                //增加一项
                mViewHolder.lladdItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starting with empty photo lists keeps the photo buttons' size() calls
                        // from meeting null. Inserting at size - 1 keeps the footer last: with two
                        // cards and a footer, the new item goes to index 2 and the footer moves to
                        // index 3.
                        ImsOrderDetailBean.DataBean.ItemsBean temp1=new ImsOrderDetailBean.DataBean.ItemsBean();
                        List<ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX> tempphotobefore = new ArrayList<>();
                        List<ImsOrderDetailBean.DataBean.ItemsBean.ImgsBeanX> photos = new ArrayList<>();
                        temp1.setBeforeImgs(tempphotobefore);
                        temp1.setImgs(photos);

                        temp1.setSourceDesc(sourceDesc);
                        temp1.setSourceId(sourceId);

                        temp1.setDeviceId("");
                        mList.add(mList.size()-1,temp1);
                        notifyDataSetChanged();
                    }
                });

                //维修结果
                mViewHolder.llResult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup's entry order decides the stored code: index 0 stores "1"
                        // (已修复) and any other index stores "0" (未修复).
                        List<String> nListResult = new ArrayList<String>();
                        nListResult.add("已修复");
                        nListResult.add("未修复");

                        final MtitleListPopupWindow titleListPopupWindow = new MtitleListPopupWindow(context);
                        titleListPopupWindow.setOnPopupWindowClickListener(new MtitleListPopupWindow.OnPopupWindowClickListener() {
                            @Override
                            public void onPopupWindowItemClick(int pos) {
                                if (pos == 0) {
                                    mViewHolder.tvResult.setText("已修复");
                                    mList.get(position).setRepairResult("1");
                                } else {
                                    mViewHolder.tvResult.setText("未修复");
                                    mList.get(position).setRepairResult("0");

                                }
                                // The label is already set directly above. The full refresh
                                // rebinds the footer from the bean as well.
                                notifyDataSetChanged();
                            }
                        });
                        titleListPopupWindow.changeData(nListResult);
                        titleListPopupWindow.showAsDropDown(mViewHolder.tvResult,0,0);
                    }
                });
            }


            //备注赋值
            TextWatcher textWatcherRemark=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Only non-blank trimmed text is stored. Clearing the field therefore keeps
                    // the previous remark in the bean.
                    if(!TextUtils.isEmpty(s.toString().trim())) {
                        mList.get(position).setRemark(s.toString().trim());
                    }
                }
            };
            // Attached after the remark text has been set above, so filling the field during bind
            // does not trigger it.
            if("处理中".equals(type)&&isCanOperate) {
                mViewHolder.edNote.addTextChangedListener(textWatcherRemark);
            }
            // Disabled whenever either condition fails, which is exactly the case where no watcher
            // was attached.
            if(!"处理中".equals(type)||!isCanOperate){
                mViewHolder. edNote.setEnabled(false);
            }


//            绑定文档
            if("已完成".equals(type)){
                mViewHolder.llAttatch.setVisibility(View.VISIBLE);
                mViewHolder.llAttatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ManagedEventBus.getInstance().post(new ImsGetOrderPdfEvent());
                    }
                });
            }else{
                mViewHolder.llAttatch.setVisibility(View.GONE);
            }
        }
    }

    // 在onCreateViewHolder()方法中，获取不同的ViewHolder实例，同时加载不同的布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // getItemViewType only returns 0 or 1. Both layouts are scaled by
        // SupportMultipleScreensUtil before their views are looked up.
        switch(viewType){
            case 0:
                // Inflating with the parent but without attaching gives the item RecyclerView
                // layout params. ViewHolder1.setVisibility relies on that when it casts them.
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_fill_order_item_new, parent, false);    // 加载维修详情布局
                SupportMultipleScreensUtil.scale(view1);
                holder = new ViewHolder1(view1);
                break;
            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_fill_order_item_new_2, parent, false);    // 加载底部结果及备注布局
                SupportMultipleScreensUtil.scale(view2);
                ViewHolder2 mViewHolder2=new ViewHolder2(view2);
                holder = mViewHolder2;
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached for it.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the views of one repair item card. Each view is looked up once, when the holder is
     * created.
     */
    static class ViewHolder1 extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivIndicator;
        public ImageView ivDelete;
        public TextView tvObject;
        public TextView tvPheno;
        public TextView tvReason;
        public TextView tvMeasure;
        public TextView tvCategory;
        public TextView tvParts;
        public LinearLayout llitemtop;
        public LinearLayout llcontent;

        public LinearLayout llObject;    //设备对象
        public LinearLayout llPheno;    //现象
        public LinearLayout llReason;    //原因
        public LinearLayout llMeasure;    //措施
        public LinearLayout llCategory;    //维修项目分类
        public LinearLayout llPartsArrow;    //配件
        public TextView tvItemPartFee;    //配件 总计
        public TextView edItemOutFee;    //外协
        public TextView edItemOtherFee;    //其他
        public TextView tvItmeTotalFee;    //合计

        public NestedListView partsListView;    //配件
        public NestedGridView gridViewBefore;    //维修前
        public NestedGridView gridViewAfter;    //维修后
        public ImageView ivAddPhotoBefore;    //维修前照片添加按钮
        public ImageView ivAddPhotoAfter;    //维修后照片添加按钮

        public LinearLayout llContactDevice;    //关联设备
        public LinearLayout llAddDeviceListInfo;    //关联设备

        public ViewHolder1(View view) {
            super(view);
            tvName=(TextView) view.findViewById(R.id.tvName);
            ivIndicator=(ImageView) view.findViewById(R.id.ivIndicator);
            ivDelete=(ImageView) view.findViewById(R.id.ivDelete);
            tvObject=(TextView) view.findViewById(R.id.tvObject);
            tvPheno=(TextView) view.findViewById(R.id.tvPheno);
            tvReason=(TextView) view.findViewById(R.id.tvReason);
            tvMeasure=(TextView) view.findViewById(R.id.tvMeasure);
            tvCategory=(TextView) view.findViewById(R.id.tvCategory);
            tvParts=(TextView) view.findViewById(R.id.tvParts);
            llitemtop=(LinearLayout) view.findViewById(R.id.llitemtop);
            llcontent=(LinearLayout) view.findViewById(R.id.llcontent);


            llObject=(LinearLayout) view.findViewById(R.id.llObject);
            llPheno=(LinearLayout) view.findViewById(R.id.llPheno);
            llReason=(LinearLayout) view.findViewById(R.id.llReason);
            llMeasure=(LinearLayout) view.findViewById(R.id.llMeasure);
            llCategory=(LinearLayout) view.findViewById(R.id.llCategory);
            llPartsArrow=(LinearLayout) view.findViewById(R.id.llPartsArrow);
            tvItemPartFee=(TextView) view.findViewById(R.id.tvItemPartFee);
            edItemOutFee=(TextView) view.findViewById(R.id.edItemOutFee);
            edItemOtherFee=(TextView) view.findViewById(R.id.edItemOtherFee);
            tvItmeTotalFee=(TextView) view.findViewById(R.id.tvItmeTotalFee);

            partsListView=(NestedListView) view.findViewById(R.id.partsListView);//配件
            gridViewBefore=(NestedGridView) view.findViewById(R.id.gridViewBefore);
            gridViewAfter=(NestedGridView) view.findViewById(R.id.gridViewAfter);
            ivAddPhotoBefore=(ImageView) view.findViewById(R.id.ivAddPhotoBefore);
            ivAddPhotoAfter=(ImageView) view.findViewById(R.id.ivAddPhotoAfter);
            llContactDevice=(LinearLayout) view.findViewById(R.id.llContactDevice);
            llAddDeviceListInfo=(LinearLayout) view.findViewById(R.id.llAddDeviceListInfo);
        }
        /**
         * Collapsing copies the header row's layout width and height onto the whole item and hides
         * the content, so only the header remains. Expanding restores wrap-content height and full
         * width.
         */
        public void setVisibility(boolean isVisible){
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams)itemView.getLayoutParams();
            if(isVisible){
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                llcontent.setVisibility(View.VISIBLE);
            }else{
                param.height = llitemtop.getLayoutParams().height;
                param.width = llitemtop.getLayoutParams().width;
                llcontent.setVisibility(View.GONE);
            }
            // The modified params must be set back for the item's new size to take effect.
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Holds the footer's views: the result selector, the remark field, the add-item row and the
     * attachment row.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {

        public TextView tvNumEdleft;    //edittext字数总数
        public TextView tvResult;    //维修结果
        public EditText edNote;    //备注
        public LinearLayout lladdItem;
        public LinearLayout llResult; //维修结果
        public LinearLayout llAttatch;
        public TextView tvAtatchname;

        public ViewHolder2(View view) {
            super(view);
            tvNumEdleft=(TextView) view.findViewById(R.id.tvNumEdleft);
            tvResult=(TextView) view.findViewById(R.id.tvResult);
            edNote=(EditText) view.findViewById(R.id.edNote);
            lladdItem=(LinearLayout) view.findViewById(R.id.lladdItem);
            llResult=(LinearLayout) view.findViewById(R.id.llResult);
            llAttatch=(LinearLayout) view.findViewById(R.id.llAttatch);
            tvAtatchname=(TextView) view.findViewById(R.id.tvAtatchname);

        }
    }

    /**
     * The flag is both the photo request code and, for the camera, the file name stem. For
     * example, 10022 saves as "10022.png". Index 0 of the list opens the album and index 1 opens
     * the camera.
     */
    private void showPickDialog(final int flag){
        String[] list={"本地相册","拍照"};
        final PickDialog pickDialog=new PickDialog(context,R.style.HintDialog, 0, list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    photoUtil.openAlbum(flag);
                }else if(position==1){
                    photoUtil.takePhoto(flag+".png", flag);
                }
                pickDialog.dismiss();
            }
        });
    }

    /**
     * Opens a text dialog prefilled from tv. On confirm, the flag selects which field of the item
     * at the given position receives the entry. Callers in this class pass 0, 1, 2 or 4.
     */
    private void showEditDialog(final TextView tv,final int position,final int flag){
        final HintDialog mEditDialog = new HintDialog(context, R.style.HintDialog, false);
        mEditDialog.show();
        mEditDialog.setEdit();
//       0:现象     1:原因   2:措施    3:分类  4:设备对象  5:外协，  6其他
        if(flag==0||flag==1||flag==2||flag==3||flag==4){
            // Text flags open the default keyboard. Flags 5 and 6 request the "num" keyboard, and
            // a "0.0" value is shown as an empty field.
            mEditDialog.setEditContent(tv.getText().toString());
            mEditDialog.showKeyboard("");
        }else if(flag==5||flag==6){
            if("0.0".equals(tv.getText().toString())){
                mEditDialog.setEditContent("");
            }else{
                mEditDialog.setEditContent(tv.getText().toString());
            }
            mEditDialog.showKeyboard("num");
        }

        mEditDialog.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float tempout = 0;
                float tempOther = 0;
                if(flag==0) {    //0:现象     1:原因   2:措施    3:分类  4:设备对象
                    mList.get(position).setFaultTypeDesc(mEditDialog.getEdit());
                }else if(flag==1){
                    mList.get(position).setFaultReasonDesc(mEditDialog.getEdit());
                }else if(flag==2){
                    mList.get(position).setFaultProcessDesc(mEditDialog.getEdit());
                }else if(flag==3){
                    mList.get(position).setOrderTypeDesc(mEditDialog.getEdit());
                }else if(flag==4){
                    // Changes apply only when the trimmed entry differs from the current text. The
                    // stored text is the untrimmed entry.
                    if( !tv.getText().toString().equals(mEditDialog.getEdit().trim())){
                        mList.get(position).setSourceDesc(mEditDialog.getEdit());
                        mList.get(position).setSourceId("");
                        mList.get(position).setDeviceId("");
                    }
                }else if(flag==5){
                    // Unparsable entries store 0. The sum is then rebuilt from all three prices,
                    // just as the outsourcing text watcher does.
                    try {
                        tempout=Float.parseFloat(mEditDialog.getEdit());
                    }catch (Exception e){}
                    mList.get(position).setOutPrice(tempout);
                    float total=mList.get(position).getPartPrice()+mList.get(position).getOutPrice()+mList.get(position).getOtherPrice();
                    mList.get(position).setSumPrice(total);
                }else if(flag==6){
                    try {
                        tempOther=Float.parseFloat(mEditDialog.getEdit());
                    }catch (Exception e){}
                    mList.get(position).setOtherPrice(tempOther);
                    float total=mList.get(position).getPartPrice()+mList.get(position).getOutPrice()+mList.get(position).getOtherPrice();
                    mList.get(position).setSumPrice(total);
                }
                // The refresh after closing rebinds every card, so the edited field shows its new
                // value.
                mEditDialog.chanseInput();
                mEditDialog.clearEdit();
                mEditDialog.dismiss();
                notifyDataSetChanged();
            }
        });
        mEditDialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel runs the same closing steps as confirm but leaves the bean unchanged and
                // skips the refresh.
                mEditDialog.chanseInput();
                mEditDialog.clearEdit();
                mEditDialog.dismiss();
            }
        });
    }


}
