/*
 * Shows one reason as a tappable row holding a box image and the reason's name. Each tap flips the
 * chosen flag, swaps the box image to match, then posts the reason bean on the event bus.
 */
package net.lorrilio.ewaycloudims.contact.view;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.bean.ImsBaseCodeDictionary;

/**
 * 微信申请不同意原因列表布局
 * */
public class ImsWinxinReasonView extends LinearLayout{
View mView;
private FragmentActivity mContext;
private ImageView ivChosedBox;
private TextView tvReason;
/**
 * Starts unchosen, although the box image stays as the layout defines it until setChoseBoxBg runs.
 */
private boolean isChosed=false;//默认未选中
private ImsBaseCodeDictionary. DataBean mImsWinXinReasonBean;
    public ImsWinxinReasonView(FragmentActivity context, ImsBaseCodeDictionary.DataBean imsWinXinReasonBean) {
        super(context);
        this.mContext=context;
        this.mImsWinXinReasonBean=imsWinXinReasonBean;
        initView();
    }

    public void initView() {
        // Inflated without a parent, so the width and height are set explicitly when the row is
        // added below.
        mView = LayoutInflater.from(mContext).inflate(R.layout.ims_weixin_reason_view, null);
        ivChosedBox = (ImageView)mView.findViewById(R.id.ivChosedBox);
        tvReason = (TextView)mView.findViewById(R.id.tvReason);
        tvReason.setText(mImsWinXinReasonBean.getName());
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The listener covers the whole row, not just the box image.
        setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择操作
                    if (isChosed)//如果原来选中，则取消选中状态
                    {
                        isChosed=false;
                    }else//如果原来未选中，则设为选中状态
                    {
                        isChosed=true;
                    }
                    setChoseBoxBg();
                    // Posts the bean itself, not the new state; receivers read isChosed from the
                    // view.
                    ManagedEventBus.getInstance().post(mImsWinXinReasonBean);
                }
            });
    }

    public boolean isChosed()
    {
        return isChosed;
    }

    /**
     * Only stores the flag; call setChoseBoxBg afterwards to update the box image.
     */
    public void setChosed(boolean isChosed) {
        this.isChosed=isChosed;
    }

    public void setChoseBoxBg()
    {
        if (isChosed)
        {
            ivChosedBox.setBackgroundResource(R.drawable.ims_weixin_disagree_chosedbox );
        }else
        {
            ivChosedBox.setBackgroundResource(R.drawable.ims_weixin_disagree_unchosedbox );
        }
    }
}
