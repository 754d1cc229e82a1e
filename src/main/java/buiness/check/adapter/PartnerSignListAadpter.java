/*
 * Lists partners with their names and signature images, each loaded from the user's file server
 * address plus the bean's signurl. Delete removes the row from the shared list, posts an
 * OnEventDeletePair on the event bus and refreshes. showSignDialog is called from outside with a
 * title and row position. It opens a drawing dialog whose save writes a PNG under external
 * storage, uploads it through requestUp, and on success puts the returned URL into that row's
 * bean. The user type read once at construction decides whether delete is shown.
 */
package buiness.check.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import buiness.check.callback.OnEventDeletePair;
import buiness.repair.model.bean.RepairPeoplesBean;
import buiness.system.model.callback.OnCommonCallBack;
import buiness.system.ui.LinePathView;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.bean.BaseBeans;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PartnerSignListAadpter  extends BaseAdapter{

    private FragmentActivity context;
    /**
     * Same list the caller passed in; delete and upload results change it in place, so the caller
     * sees those changes.
     */
    List<RepairPeoplesBean> mPeoplesDetailList;
    private LayoutInflater mLayoutInflater;
    private DisplayImageOptions mDisplayImageOptions = null;
    /**
     * Read once in the constructor; a later change of user type is not seen by rows bound
     * afterwards.
     */
    private int userType=0;

    public PartnerSignListAadpter(FragmentActivity context, List<RepairPeoplesBean> mPeoplesDetailList)
    {
        this.context = context;
        userType = UserManager.getInstance(context).getUserInfo().getUsertype();
        this.mPeoplesDetailList = mPeoplesDetailList;
        mLayoutInflater = LayoutInflater.from(context);
        // Caching on both levels is keyed by URL, so a new signurl after upload loads as a new
        // image, not a cached one.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.eway_icon_photo_1)
                .showImageForEmptyUri(R.drawable.eway_icon_photo_1)
                .showImageOnFail(R.drawable.eway_icon_photo_1)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();
    }

    @Override
    public int getCount() {
        return mPeoplesDetailList == null ? 0 : mPeoplesDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewholder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.eway_common_partsignlist_item,
                    null);
            viewholder = new ViewHolder();

            viewholder.mySign = (ImageView)convertView.findViewById(R.id.mySign);
            viewholder.tvName = (TextView)convertView.findViewById(R.id.tvName);
            viewholder.tvAgainSign = (TextView)convertView.findViewById(R.id.tvAgainSign);
            viewholder.tvDelete = (TextView)convertView.findViewById(R.id.tvDelete);

            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        RepairPeoplesBean tempbean = mPeoplesDetailList.get(position);
        viewholder.tvName.setText(tempbean.getEmployeename());
        // The URL is the server address joined directly to signurl, e.g. server "S" and signurl
        // "/a.png" give "S/a.png".
        ImageLoader.getInstance().displayImage(
            UserManager.getInstance(context)
                       .getUserInfo().getFileserver()
                    + tempbean.getSignurl(), viewholder.mySign, mDisplayImageOptions);

        // For any user type other than 1401 or 1402 visibility is not set here, so it stays as
        // inflated or as the recycled row last left it.
        if(userType==1401){
            viewholder.tvDelete.setVisibility(View.VISIBLE);
        }else if(userType==1402){
            viewholder.tvDelete.setVisibility(View.GONE);
        }

        // Removes by the position captured at bind time; notifyDataSetChanged then rebinds every
        // row, so each listener gets its new index.
        viewholder.tvDelete.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mPeoplesDetailList.remove(position);
                OnEventDeletePair event=new OnEventDeletePair();
                ManagedEventBus.getInstance().post(event);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder{
        ImageView mySign;
        TextView tvName,tvAgainSign,tvDelete;
    }
    
    /**
     * 
     * @param tittle 弹出框的标题
     * @param position 适配器条目位置
     */
    public void showSignDialog(String tittle, final int position  ) {
        // show() comes before window.setContentView so the custom layout replaces the content
        // AlertDialog installs when first shown.
        final Dialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.eway_mysign_dialog);
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = 1026;
        window.setAttributes(p); 
        TextView tv_title = (TextView)window.findViewById(com.ec.R.id.tv_dialog_title);
        tv_title.setText(tittle);
        
        
        TextView btnReset=(TextView)window.findViewById(R.id.btnReset);
        TextView btnSave=(TextView)window.findViewById(R.id.btnSave);
        final ImageView viewShaw=(ImageView)window.findViewById(R.id.viewShaw);
        final  LinePathView mPathView=(LinePathView)window.findViewById(R.id.view);
        
        // Named once per dialog from the current milliseconds, e.g. 123456 gives "sign123456.png".
        final String fileName = "sign" + System.currentTimeMillis() + ".png";
        
        viewShaw.setVisibility(View.GONE);
        mPathView.setVisibility(View.VISIBLE);
        // Reset clears the strokes and keeps the drawing view visible, with the preview image
        // hidden.
        btnReset.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {

                viewShaw.setVisibility(View.GONE);
                mPathView.setVisibility(View.VISIBLE);
                mPathView.clear();
            }
        });
        
        btnSave.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Only a signature that was drawn on is saved and uploaded; the dialog is
                // dismissed in every case, including after an IOException.
                if(mPathView.getTouched()){
                    try {                                     
                        // mkdir creates only this last directory level under external storage.
                        File appDir = new File(Environment.getExternalStorageDirectory(), "ewaycloud");
                        if (!appDir.exists()) {
                            appDir.mkdir(); 
                        }
                        File file = new File(appDir, fileName); 
                        // The file must be fully written here, because requestUp reads it from
                        // this path right away.
                        mPathView.save(file.getAbsolutePath(), true, 10); 
                        requestUp(file.getAbsolutePath(), position);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(context, "签名状态未更改~", Toast.LENGTH_SHORT).show(); 
                }
                alertDialog.dismiss();
            }
        });
        
    }
    
    /**
     * Uploads the file with the user's token and login id. Only a response with optag true and a
     * non-null opjson changes anything: that value becomes the row's signurl and the list
     * refreshes. Failure and finish do nothing.
     */
    private void requestUp(String path , final int positon){
        String ewayToken = UserManager.getInstance(context).getUserToken();
        String loginid =UserManager.getInstance(context).getUserInfo().getLoginid();
        EWayCommonHttpApi.requestUpPhoto(context, ewayToken, loginid, path, "0", new OnCommonCallBack<BaseBeans>() {

            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans t) {
                if(t.isOptag()&&t.getOpjson()!=null){
                    String signurl = (String)t.getOpjson();
                    mPeoplesDetailList.get(positon).setSignurl(signurl);
                    notifyDataSetChanged();
                }
                
            }

            @Override
            public void onFail(int statusCode, String msg) {

                
            }

            @Override
            public void onFinsh() {

                
            }
        });
    }
}
