/*
 * Renders a flat list of contact-directory rows (users, companies, regions, departments,
 * organisations, "more" links and dividers) in a RecyclerView, and turns taps into navigation or
 * selection events. Each row's type string picks both its look in onBindViewHolder and its tap
 * action in the listener attached once per holder in onCreateViewHolder. The comfrom string given
 * at construction steers both. It decides whether tapping a user opens that person's detail screen
 * or posts selection events on ManagedEventBus. In the "2"/"3"/"4" modes it grays out, and
 * refuses, users not marked as repairmen. Group rows open the next directory level, passing the
 * row as JSON together with the same comfrom.
 */
package net.lorrilio.ewaycloudims.contact.adaptermainflow;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import core.forconvert.ImsCommonHttpSetting;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.contact.activitymainflow.ImsNextContactActivity;
import net.lorrilio.ewaycloudims.contact.activitymainflow.ImsPeppleInfoActivity;
import net.lorrilio.ewaycloudims.contact.bean.ImsFlagFavoriteEventBean;
import net.lorrilio.ewaycloudims.contact.bean.ImsImContactBean;
import net.lorrilio.ewaycloudims.contact.bean.UserEntity;
import net.lorrilio.ewaycloudims.flow.bean.OnEventAddPeporCopyBean;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.order.bean.ImsChosePepleEvent;

public class ImsImMainFlowContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are held by the reference passed in and are not copied, so the list must be non-null
     * and later changes to it need the usual notify calls.
     */
    private List<ImsImContactBean.DataBean> mList;
    private FragmentActivity context;
    /**
     * Mode value read on every bind and click; the code tests "-1", "0", "1", "2", "3" and "4",
     * and any other value posts only the favourite-flag event when a user is tapped.
     */
    private String comfrom;
    /**
     * Square placeholder icon options, used for the asset images of the organisation-type rows.
     */
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Options for user avatars; RoundedBitmapDisplayer(180) applies a 180 px corner radius, so
     * avatars up to about 360 px across appear as circles.
     */
    private DisplayImageOptions mDisplayImageOptions2;

    public ImsImMainFlowContactAdapter(FragmentActivity context, List<ImsImContactBean.DataBean> mList, String comfrom) {
        this.mList = mList;
        this.context = context;
        this.comfrom = comfrom;
        this.mDisplayImageOptions=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ims_contact_icon)
                .showImageForEmptyUri(R.drawable.ims_contact_icon)
                .showImageOnFail(R.drawable.ims_contact_icon)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();

        //创建圆角的imgloader
        this.mDisplayImageOptions2 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ims_round_headbg).showImageForEmptyUri(R.drawable.ims_round_headbg).showImageOnFail(R.drawable.ims_round_headbg)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(180)).build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The scaling below runs once per inflated view, not on every bind, so a recycled holder
        // is not scaled again.
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ims_imcontact_item, parent, false);
        SupportMultipleScreensUtil.scale(view2);
        final ViewHolder holder = new ViewHolder(view2);
        // The listener is attached once per holder, so it must look up the row at click time
        // rather than capture one, since the holder is rebound to other positions.
        holder.allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the holder's current position, which stays correct
                // after inserts or moves that have not yet been laid out.
                int position = holder.getAdapterPosition();
                final ImsImContactBean.DataBean dataBean = mList.get(position);
                String tempType = dataBean.getType();
                if ("USER".equals(tempType)) {
                    if (!"-1".equals(comfrom)) {
                        //comfrom属性值为“-1”，代表是处于“联系人处理中的联系人主页面”，而值不为“-1”就是代表这个联系人是其他页面的一些选择器了
                        ManagedEventBus.getInstance().post(new ImsFlagFavoriteEventBean(dataBean.getId()));
                        // Modes "2", "3" and "4" only accept users whose isRepairman flag is "1";
                        // the same test grays out the name in onBindViewHolder, so the refused
                        // rows match the grayed ones.
                        if ("2".equals(comfrom) || "3".equals(comfrom) || "4".equals(comfrom)) {

                            //维修主管 分派人
                            if ("1".equals(dataBean.getIsRepairman())) {//参与维修
                                // The selected person is copied into a UserEntity and posted with
                                // comfrom, so the receiver can tell which of the three modes made
                                // the choice.
                                UserEntity entity = new UserEntity();
                                entity.setDept(dataBean.getDeptName());
                                entity.setNick(dataBean.getName());
                                entity.setHeadImg(dataBean.getHeadImg());
                                entity.setId(dataBean.getId());
                                entity.setMobile(dataBean.getPhone());
                                ManagedEventBus.getInstance().post(new ImsChosePepleEvent(entity, comfrom));
                            }
                            else {
                                // Toast text says the chosen person does not take part in repairs
                                // and asks for another choice; no event is posted in this case.
                                Toast.makeText(context,"所选人员不参与维修，请重新选择",Toast.LENGTH_SHORT).show();
                            }
                        }
                        else if("0".equals(comfrom) || "1".equals(comfrom)){
                            //负责人 抄送人
                            OnEventAddPeporCopyBean tempdata = new OnEventAddPeporCopyBean(comfrom,dataBean.getId(),dataBean.getName(),dataBean.getHeadImg());
                            // comfrom is sent inside the event so listeners can tell whether the
                            // pick was for "0" or "1".
                            ManagedEventBus.getInstance().post(tempdata);
                        }
                    }
                    else {
                        // In the "-1" mode the tap opens the person's detail screen, which is
                        // given only name and id.
                        Intent intent1 = new Intent();
                        intent1.putExtra("name", dataBean.getName());
                        intent1.putExtra("id", dataBean.getId());
                        intent1.setClass(context, ImsPeppleInfoActivity.class);
                        context.startActivity(intent1);
                    }

                } else if ("COMPANY".equals(tempType) || "DEPT".equals(tempType) || "REGION".equals(tempType) || "ORGN".equals(tempType) || "MORE".equals(tempType)) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("data", JSON.toJSONString(dataBean));
                    intent1.putExtra("comfrom", comfrom);
                    intent1.setClass(context, ImsNextContactActivity.class);
                    context.startActivity(intent1);
                } else if ("DIVIDE".equals(tempType)) {

                }
            }
        });
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ImsImContactBean.DataBean dataBean = mList.get(position);
        String typeTemp = dataBean.getType();
        String nameTemp = dataBean.getName();
        if (holder instanceof ViewHolder) {
            ViewHolder holderTemp = (ViewHolder) holder;
            holderTemp.tvName.setText(nameTemp);
            // Both branches set a colour explicitly because holders are recycled; a gray set for
            // one row would otherwise stay on the next row bound to that holder.
            if("2".equals(comfrom) || "3".equals(comfrom) || "4".equals(comfrom)){
                if(!"1".equals(dataBean.getIsRepairman()) && "USER".equals(typeTemp)){
                    holderTemp.tvName.setTextColor(context.getResources().getColor(R.color.ims_gray_light));
                }
                else {
                    holderTemp.tvName.setTextColor(context.getResources().getColor(R.color.defaulttextcolor));
                }
            }
            else {
                holderTemp.tvName.setTextColor(context.getResources().getColor(R.color.defaulttextcolor));
            }
            // Each type branch sets the visibility of all five child views for the same recycling
            // reason; the four organisation-type rows differ only in the bundled asset image.
            if ("COMPANY".equals(typeTemp)) {
                holderTemp.tvNameNickShort.setVisibility(View.GONE);
                holderTemp.tvMore.setVisibility(View.GONE);
                holderTemp.icon_iv.setVisibility(View.VISIBLE);
                holderTemp.viewDevider.setVisibility(View.GONE);
                holderTemp.llayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.ASSETS.wrap("contact_company@2x.png"), holderTemp.icon_iv, mDisplayImageOptions);
            } else if ("REGION".equals(typeTemp)) {
                holderTemp.tvNameNickShort.setVisibility(View.GONE);
                holderTemp.tvMore.setVisibility(View.GONE);
                holderTemp.viewDevider.setVisibility(View.GONE);
                holderTemp.icon_iv.setVisibility(View.VISIBLE);
                holderTemp.llayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.ASSETS.wrap("contact_area@2x.png"), holderTemp.icon_iv, mDisplayImageOptions);

            } else if ("DEPT".equals(typeTemp)) {
                holderTemp.tvNameNickShort.setVisibility(View.GONE);
                holderTemp.tvMore.setVisibility(View.GONE);
                holderTemp.viewDevider.setVisibility(View.GONE);
                holderTemp.icon_iv.setVisibility(View.VISIBLE);
                holderTemp.llayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.ASSETS.wrap("contact_depts@2x.png"), holderTemp.icon_iv, mDisplayImageOptions);
            } else if ("ORGN".equals(typeTemp)) {
                holderTemp.tvNameNickShort.setVisibility(View.GONE);
                holderTemp.tvMore.setVisibility(View.GONE);
                holderTemp.viewDevider.setVisibility(View.GONE);
                holderTemp.icon_iv.setVisibility(View.VISIBLE);
                holderTemp.llayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.ASSETS.wrap("contact_orgn@2x.png"), holderTemp.icon_iv, mDisplayImageOptions);
            } else if ("USER".equals(typeTemp)) {
                holderTemp.tvMore.setVisibility(View.GONE);
                holderTemp.viewDevider.setVisibility(View.GONE);
                holderTemp.icon_iv.setVisibility(View.VISIBLE);
                holderTemp.llayout.setVisibility(View.VISIBLE);
                // A user with a head image gets the rounded avatar loaded from IMS_PHOTO_IP plus
                // its relative path, and the initials view is hidden.
                if (!TextUtils.isEmpty(dataBean.getHeadImg())) {
                    holderTemp.tvNameNickShort.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + dataBean.getHeadImg(), holderTemp.icon_iv, mDisplayImageOptions2);
                } else {
                    // Without a head image the initials view is shown over the rounded avatar
                    // view.
                    holderTemp.tvNameNickShort.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(ImsCommonHttpSetting.IMS_PHOTO_IP + "null" , holderTemp.icon_iv , mDisplayImageOptions2);
                    if(!TextUtils.isEmpty(nameTemp)){
                        // Names of one or two characters are shown whole; longer names show their
                        // last two characters, so "ABCDE" gives substring(3, 5) = "DE". A null or
                        // empty name clears the text, since TextUtils.isEmpty treats null as
                        // empty.
                        if(nameTemp.length() == 2 || nameTemp.length() == 1){
                            holderTemp.tvNameNickShort.setText(nameTemp);
                        }
                        else {
                            if(nameTemp.length() > 2){
                                holderTemp.tvNameNickShort.setText(nameTemp.substring(nameTemp.length() - 2 , nameTemp.length()));
                            }
                        }
                    }
                    else {
                        holderTemp.tvNameNickShort.setText("");
                    }
                }
            } else if ("MORE".equals(typeTemp)) {
                // A "more" row hides the icon area and shows only the tvMore text; its tap still
                // opens the next level like the group rows.
                holderTemp.tvNameNickShort.setVisibility(View.GONE);
                holderTemp.tvMore.setVisibility(View.VISIBLE);
                holderTemp.llayout.setVisibility(View.GONE);
                holderTemp.icon_iv.setVisibility(View.GONE);
                holderTemp.viewDevider.setVisibility(View.GONE);
            } else if ("DIVIDE".equals(typeTemp)) {
                // A divider row shows only the divider view, and the click handler takes no action
                // for it.
                holderTemp.tvNameNickShort.setVisibility(View.GONE);
                holderTemp.tvMore.setVisibility(View.GONE);
                holderTemp.llayout.setVisibility(View.GONE);
                holderTemp.icon_iv.setVisibility(View.GONE);
                holderTemp.viewDevider.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count is simply the list size, so an empty list gives zero rows.
        return mList.size() == 0 ? 0 : mList.size();
    }

    /**
     * Caches the row's child views once, so binding avoids repeated findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View allView;
        ImageView icon_iv;
        TextView tvName, tvMore , tvNameNickShort;
        LinearLayout llayout;
        View viewDevider;


        /**
         * The root view is kept as allView because the whole row, not a single child, is the click
         * target.
         */
        public ViewHolder(View view) {
            super(view);
            allView = view;
            icon_iv = (ImageView) view.findViewById(R.id.icon_iv);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvMore = (TextView) view.findViewById(R.id.tvMore);
            llayout = (LinearLayout) view.findViewById(R.id.llayout);
            viewDevider = view.findViewById(R.id.viewDevider);

            tvNameNickShort = (TextView) view.findViewById(R.id.tvNameNickShort);

        }
    }

}
