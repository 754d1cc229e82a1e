/*
 * Shows a complaint/suggestion form for one repair order, lets the user attach up to three photos,
 * and submits the form with the uploaded photo addresses. initViews reads the order number, id and
 * type from the fragment arguments, fills in the contact name and phone from the logged-in user,
 * and requests the complaint-type dictionary; that request fills the parallel name and code lists
 * used by the type picker. Each photo slot starts a gallery or camera pick whose request code is
 * the slot index. onActivityResult compresses the picked image, and requestUpPhoto uploads it and,
 * on success, stores the remote and local addresses under that index. Deletes shift later entries
 * down so the keys stay packed from "0", setPictureView redraws the three slots from the local
 * map's size, and submintData validates the fields and joins the remote addresses in key order for
 * the request.
 */
package buiness.user.repair.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import buiness.system.fragment.EWayBaseFragment;
import buiness.system.model.callback.OnCommonCallBack;
import net.lorrilio.ewaycloudims.work.order.widget.PickDialog;
import buiness.user.repair.model.bean.ComplainDataBean;
import buiness.user.repair.net.UserRepairHttpApi;

import com.ec.asynchttp.json.JsonUtils;
import com.ewaycloudapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import common.util.ImageUtil;
import common.util.RegexUtil;

import core.bean.BaseBeans;
import core.bean.UploadingBean;
import core.manager.UserManager;
import core.net.EWayCommonHttpApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.lorrilio.ewaycloudims.sys.SysNetService;
import net.lorrilio.ewaycloudims.sys.bean.ImsBaseCodeDictionary;
import net.lorrilio.ewaycloudims.sys.util.PhotoUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的投诉/建议
 */
public class UserComplainFragment extends EWayBaseFragment implements OnClickListener {
    private Button btnCancel;
    private Button btnSumbit;
    private TextView tvOrder;         // 对应工单
    private EditText tvPeple;        // 联系人
    private EditText tvPhoneNumber; // 联系电话
    private TextView tvType;            // 投诉类型
    private EditText edDesc;          // 投诉说明

    private RelativeLayout reLative1;//第一张照片布局
    private ImageView imgDisplay1;
    private ImageView delete_image_view1;// 删除图片按钮
    private RelativeLayout reLative2;//第二张照片布局
    private ImageView imgDisplay2;
    private ImageView delete_image_view2;// 删除图片按钮
    private RelativeLayout reLative3;//第三张照片布局
    private ImageView imgDisplay3;
    private ImageView delete_image_view3;// 删除图片按钮

    /**
     * Defaults to an empty string and is overwritten from the arguments when they exist;
     * Bundle.getString returns null for a missing key, so an absent "id", "number" or "type"
     * becomes null rather than "".
     */
    private String orderid = "";//对应的报修单id，供上传用。
    private String ordercode = "";//对应的报修单号，供上传用。
    private String ordertype = ""; //对应的报修单的类型
    /**
     * Keyed by slot index "0" to "2". The TreeMap orders these single-digit keys ascending, so
     * values() yields photos in slot order, which both submission and setPictureView rely on.
     */
    private Map<String, String> pathlist = new TreeMap<String, String>();// 装载图片请求地址
    private Map<String, String> pathlocallist = new TreeMap<String, String>();// 装载图片本地地址
    /**
     * Created in initViews if missing; compressPic and the camera branch of onActivityResult build
     * their paths from the same directory.
     */
    private File dir = new File(Environment.getExternalStorageDirectory(), "ewaycloud/");//图片缓存目录
    /**
     * Type names shown in the picker. The array stays empty until getComplainType succeeds, and
     * onClick refuses to open the picker while it is empty.
     */
    private String[] content = {};
    /**
     * Index of the chosen type into content, typenamelist and typecodelist; -1 means nothing has
     * been chosen, and submintData rejects the form in that case.
     */
    private int typeposition = -1;
    /**
     * Filled in step with typecodelist from the same dictionary entries, so one index selects a
     * matching name and code.
     */
    private List<String> typenamelist = new ArrayList<String>();//投诉的类型名称
    private List<String> typecodelist = new ArrayList<String>();//投诉的类型对应编码

    @Override
    protected int getContainerView() {
        return R.layout.user_complain_fragment;
    }

    @Override
    protected void initViews(View paramView) {
        btnCancel = (Button) paramView.findViewById(R.id.btnCancel);
        btnSumbit = (Button) paramView.findViewById(R.id.btnSumbit);
        tvOrder = (TextView) paramView.findViewById(R.id.tvOrder);
        tvPeple = (EditText) paramView.findViewById(R.id.tvPeple);
        tvPhoneNumber = (EditText) paramView.findViewById(R.id.tvPhoneNumber);
        tvType = (TextView) paramView.findViewById(R.id.tvType);
        edDesc = (EditText) paramView.findViewById(R.id.edDesc);
        reLative1 = (RelativeLayout) paramView.findViewById(R.id.reLative1);
        delete_image_view1 = (ImageView) paramView.findViewById(R.id.delete_image_view1);
        imgDisplay1 = (ImageView) paramView.findViewById(R.id.imgDisplay1);
        reLative2 = (RelativeLayout) paramView.findViewById(R.id.reLative2);
        delete_image_view2 = (ImageView) paramView.findViewById(R.id.delete_image_view2);
        imgDisplay2 = (ImageView) paramView.findViewById(R.id.imgDisplay2);
        reLative3 = (RelativeLayout) paramView.findViewById(R.id.reLative3);
        delete_image_view3 = (ImageView) paramView.findViewById(R.id.delete_image_view3);
        imgDisplay3 = (ImageView) paramView.findViewById(R.id.imgDisplay3);

        btnCancel.setOnClickListener(this);
        btnSumbit.setOnClickListener(this);
        tvType.setOnClickListener(this);
        imgDisplay1.setOnClickListener(this);
        imgDisplay2.setOnClickListener(this);
        imgDisplay3.setOnClickListener(this);
        delete_image_view3.setOnClickListener(this);
        delete_image_view2.setOnClickListener(this);
        delete_image_view1.setOnClickListener(this);

        // The directory must exist before compressPic opens an output stream in it; otherwise that
        // write throws and compressPic returns "".
        if (!dir.exists()) {//判断文件是否存在
            dir.mkdirs();//不存在创建
        }

        //设置默认
        if (getArguments() != null) {
            // With a missing "number" key the order line reads "单号：null".
            ordercode = getArguments().getString("number");
            tvOrder.setText("单号：" + ordercode);
            orderid = getArguments().getString("id");
            ordertype = getArguments().getString("type");
        }
        tvPeple.setText(UserManager.getInstance(getActivity()).getUserInfo().getNickname());
        tvPhoneNumber.setText(UserManager.getInstance(getActivity()).getUserInfo().getMobile());
        // Started once per view creation. If it fails, content stays empty and the type picker
        // stays blocked.
        getComplainType();
    }

    @Override
    public void onClick(View v) {
        // Each photo slot passes its index 0–2 as the pick flag, which comes back as the request
        // code in onActivityResult.
        int i = v.getId();
        if (i == R.id.imgDisplay1) {//第一张照片选取
            showPickDialog(0);
        } else if (i == R.id.imgDisplay2) {//第二张照片选取
            showPickDialog(1);
        } else if (i == R.id.imgDisplay3) {//第三张照片选取
            showPickDialog(2);
        } else if (i == R.id.delete_image_view1) { // 删除第一张照片
            // Slots are kept packed: deleting slot 0 moves the later entries down one key and
            // removes the highest key, so keys stay "0".."n-1" and setPictureView can display them
            // by position.
            if (pathlocallist.size() == 1) {//有1张
                pathlist.remove("0");
                pathlocallist.remove("0");
                setPictureView();
            } else if (pathlocallist.size() == 2) {//有2张
                String localvalue1 = pathlocallist.get("1");
                String urlvalue1 = pathlist.get("1");

                pathlocallist.put("0", localvalue1);
                pathlist.put("0", urlvalue1);
                pathlist.remove("1");
                pathlocallist.remove("1");
                setPictureView();
            } else if (pathlocallist.size() == 3) {//有3张
                String localvalue1 = pathlocallist.get("1");
                String urlvalue1 = pathlist.get("1");

                String localvalue2 = pathlocallist.get("2");
                String urlvalue2 = pathlist.get("2");


                pathlocallist.put("0", localvalue1);
                pathlist.put("0", urlvalue1);

                pathlocallist.put("1", localvalue2);
                pathlist.put("1", urlvalue2);
                pathlist.remove("2");
                pathlocallist.remove("2");
                setPictureView();
            }
        } else if (i == R.id.delete_image_view2) {//删除第二张照片
            // With only one photo this button is hidden by setPictureView, so only the two- and
            // three-photo cases are handled here.
            if (pathlocallist.size() == 2) {//有2张
                pathlist.remove("1");
                pathlocallist.remove("1");
                setPictureView();
            } else if (pathlocallist.size() == 3) {//有3张
                String localvalue2 = pathlocallist.get("2");
                String urlvalue2 = pathlist.get("2");


                pathlocallist.put("1", localvalue2);
                pathlist.put("1", urlvalue2);
                pathlist.remove("2");
                pathlocallist.remove("2");
                setPictureView();
            }
        } else if (i == R.id.delete_image_view3) {//删除第三张照片
            // setPictureView shows this button only when three photos exist, so removing key "2"
            // leaves keys "0" and "1" intact.
            pathlist.remove("2");
            pathlocallist.remove("2");
            setPictureView();
        } else if (i == R.id.tvType) {
            // content is empty while the dictionary request is pending or after it failed or
            // returned a non-zero status.
            if (content.length == 0) {
                showToast("投诉类型为空，请重新进入本页面！");
            } else {
                showTypeDialog();
            }
        } else if (i == R.id.btnSumbit) {
            submintData();
        } else if (i == R.id.btnCancel) {
            getActivity().finish();
        }
    }

    private void submintData() {
        String namestr = tvPeple.getText().toString().trim();
        String numberstr = tvPhoneNumber.getText().toString().trim();
        String edDescstr = edDesc.getText().toString().trim();

        // Checks run in order: name, then phone (empty or failing RegexUtil.isPhoneNum), then
        // type. The first failure shows a toast and stops; the description may be empty.
        boolean isPhonenum0 = RegexUtil.isPhoneNum(numberstr);
        if (TextUtils.isEmpty(namestr)) {
            showToast("请先输入联系人再进行提交！");
        } else if (TextUtils.isEmpty(numberstr) || !isPhonenum0) {
            showToast("请先输入正确的联系电话再进行提交！");
        } else if (typeposition == -1) {
            showToast("请先选择投诉类型再进行提交！");
        } else {

            // Joins the remote addresses in key order with commas, then drops the trailing comma.
            // For example, {"0": u1, "1": u2} gives "u1,u2"; with no photos the string stays ""
            // and no substring is taken.
            String photoupurl = "";
            Collection<String> c = pathlist.values();
            Iterator<String> iter = c.iterator();
            while (iter.hasNext()) {
                photoupurl += iter.next() + ",";
            }
            if (pathlist.size() > 0) {
                photoupurl = photoupurl.substring(0, photoupurl.length() - 1);
            }
            //下面写传参
            ComplainDataBean mComplainDataBean = new ComplainDataBean(namestr, UserManager.getInstance(getActivity()).getUserInfo().getUserid(), numberstr, orderid, ordercode, typenamelist.get(typeposition), typecodelist.get(typeposition), edDescstr, photoupurl);
            UploadingBean bean = new UploadingBean(UserManager.getInstance(getActivity()).getUserToken(), UserManager.getInstance(getActivity()).getLoginid(), mComplainDataBean);

            // Both beans are passed on: the wrapper is serialised to JSON, and the data bean goes
            // to the API alongside it.
            requestSubmitComplain(bean, mComplainDataBean);
        }
    }

    //获取投诉建议的类型
    private void getComplainType() {
        showLoading();
        // Fetches the dictionary for key "COMPLAINTYPE" on an io thread and delivers the result on
        // the main thread, where the lists and the loading indicator can be touched.
        SysNetService.getImsGetBaseCodeDictionaryAPI().getData(UserManager.getInstance(getActivity()).getUserToken(), "COMPLAINTYPE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsBaseCodeDictionary>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败");
                    }

                    @Override
                    public void onNext(ImsBaseCodeDictionary imsBaseCodeDictionary) {
                        stopLoading();
                        // A status of 0 counts as success; any other status shows the server
                        // message and leaves the lists empty.
                        if (imsBaseCodeDictionary.getStatus() == 0) {
                            // Appends without clearing, so the lists rely on this request running
                            // once per view creation.
                            for (int i = 0; i < imsBaseCodeDictionary.getData().size(); i++) {
                                typenamelist.add(imsBaseCodeDictionary.getData().get(i).getName());
                                typecodelist.add(imsBaseCodeDictionary.getData().get(i).getValue());
                            }
                            // content snapshots the names in dictionary order, so a picker
                            // position is also a valid index into typenamelist and typecodelist.
                            content = typenamelist.toArray(new String[typenamelist.size()]);
                        } else {
                            showToast(imsBaseCodeDictionary.getMsg());
                        }
                    }
                });
    }


    //提交投诉/建议请求
    private void requestSubmitComplain(UploadingBean bean, ComplainDataBean mComplainDataBean) {
        showLoading();
        // The whole wrapper, including token, login id and form data, is serialised to JSON. The
        // token is also passed separately as the first argument.
        String datajson = JsonUtils.shareJsonUtils().parseObj2Json(bean);
        UserRepairHttpApi.requestSubmitComplain(getActivity(), bean.getEwaytoken(), datajson, ordertype, mComplainDataBean, new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
                // The activity closes only when the server reports success. On failure the toast
                // shows the server message and the form stays filled, so the user can retry.
                if (baseBeans.isOptag()) {//成功
                    showToast(baseBeans.getOpmsg());
                    getActivity().finish();
                } else {//失败
                    showToast(baseBeans.getOpmsg());
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinsh() {
                // Stops the loading indicator after both success and failure.
                stopLoading();
            }
        });

    }

    @Override
    public String getHeaderTitle() {
        return "投诉建议";
    }

    private void showTypeDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // The window is configured after show(): padding cleared, full width, wrap-content height,
        // custom layout, and anchored to the bottom of the screen.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setContentView(R.layout.eway_complain_chosetype);
        window.setGravity(Gravity.BOTTOM);

        ImageView closeDialog = (ImageView) window.findViewById(R.id.closeDialog);
        GridView gridView = (GridView) window.findViewById(R.id.gridView);
        List<Map<String, Object>> listems = new ArrayList<Map<String, Object>>();
        // Each name is wrapped in a map under "contentss", the key SimpleAdapter binds to
        // tvContent in each grid cell.
        for (int i = 0; i < content.length; i++) {
            Map<String, Object> listem = new HashMap<String, Object>();
            listem.put("contentss", content[i]);
            listems.add(listem);
        }
        SimpleAdapter simplead = new SimpleAdapter(getActivity(), listems, R.layout.eway_gridview_complain_item, new String[]{"contentss"}, new int[]{R.id.tvContent});
        gridView.setAdapter(simplead);
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid was built from content in order, so position is also the index into the
                // type name and code lists.
                tvType.setText(content[position]);
                typeposition = position;
                alertDialog.dismiss();
            }
        });
        closeDialog.setOnClickListener(new OnClickListener() {//关闭弹窗
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
    }

    /**
     * 弹窗
     *
     * @param flag
     */
    private void showPickDialog(final int flag) {

        // Index 0 opens the gallery and index 1 the camera; flag carries the slot index through to
        // the chosen picker.
        final String[] list = {"本地相册", "拍照"};
        final PickDialog pickDialog = new PickDialog(getActivity(), R.style.HintDialog, R.style.HintDialog, list);
        pickDialog.show();
        pickDialog.setDialogTitle("选择图片");
        pickDialog.setOnItemListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                if (position == 0) {
                    pickLocalImage(flag);
                } else if (position == 1) {
                    pickImage(flag);
                }
                pickDialog.dismiss();
            }
        });

    }

    /**
     * 获取本地相片
     *
     * @param flag
     */
    public void pickLocalImage(int flag) {
        // Uses the slot index as the request code. The result comes back with a data URI, which
        // sends it down the gallery branch of onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, flag);
    }

    /**
     * 获取相机照片
     *
     * @param flag
     */
    private void pickImage(int flag) {
        PhotoUtil photoUtil = new PhotoUtil(getActivity());
        // The file name embeds the slot, e.g. slot 1 gives "ewaycomplainphoto1.png";
        // onActivityResult rebuilds the same name from requestCode to find the shot.
        String url = "ewaycomplainphoto" + flag + ".png";
        photoUtil.takePhotoeway(url, flag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "=|||=" + requestCode);
        // A result carrying a data URI is treated as a gallery pick. Otherwise only RESULT_OK is
        // handled, as a camera shot read from the fixed per-slot file.
        if (data != null && data.getData() != null) {//如果是相册
            Log.e("onActivityResult", "=相册=" + requestCode);
            Uri uri = data.getData();
            // Resolves the content URI to a file path so the image can be read as a plain file for
            // compression.
            String currentFilePath = ImageUtil.getImageAbsolutePath(getActivity(), uri);
            final File file = new File(currentFilePath);
            String uppath = compressPic(file);
            String imageUrl = Scheme.FILE.wrap(uppath);
            // Request codes 0–2 map to the three slots; any other code is ignored.
            switch (requestCode) {
                case 0:
                    requestUpPhoto(uppath, imageUrl, imgDisplay1, 0);
                    break;
                case 1:
                    requestUpPhoto(uppath, imageUrl, imgDisplay2, 1);
                    break;
                case 2:
                    requestUpPhoto(uppath, imageUrl, imgDisplay3, 2);
                    break;
                default:
                    break;
            }
        } else if (resultCode == getActivity().RESULT_OK) {
            Log.e("onActivityResult", "=拍照=" + requestCode);
            // For example, requestCode 2 reads "ewaycomplainphoto2.png" from the cache directory,
            // the name pickImage passed to the camera for slot 2.
            String path = Environment.getExternalStorageDirectory() + "/ewaycloud/" + "ewaycomplainphoto" + requestCode + ".png";
            final File file = new File(path);
            String uppath = compressPic(file);
            String imageUrl = Scheme.FILE.wrap(uppath);
            switch (requestCode) {
                case 0:
                    requestUpPhoto(uppath, imageUrl, imgDisplay1, 0);
                    break;
                case 1:
                    requestUpPhoto(uppath, imageUrl, imgDisplay2, 1);
                    break;
                case 2:
                    requestUpPhoto(uppath, imageUrl, imgDisplay3, 2);
                    break;
                default:
                    break;
            }
        }
    }

    //保存图片到指定file，失败时返回空字符串
    public String compressPic(File filepath) {
        String s = "";
        try {
            // The output name uses the current time in milliseconds, so each call writes a new
            // file and does not overwrite the fixed-name camera file it may be reading.
            s = Environment.getExternalStorageDirectory() + "/ewaycloud/" + "ewaycomplainphoto" + System.currentTimeMillis() + ".png";

            File file = new File(s);
            FileInputStream is = new FileInputStream(filepath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            //按1/3采样缩小
            options.inSampleSize = 3;
            // decodeStream returns null for data it cannot decode. The compress call below then
            // throws, which the catch turns into an empty path.
            Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
            FileOutputStream fos = new FileOutputStream(file);
            // Writes JPEG data at quality 70, which further shrinks the upload.
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing source file or an undecodable image, makes the method
            // return "", which the caller passes on unchecked.
            s = "";
        }
        return s;
    }

    /**
     * 上传照片
     */
    private void requestUpPhoto(String localPath, String imgurl, final ImageView img, final int position) {

        showLoading();
        EWayCommonHttpApi.requestUpPhoto(getActivity(), UserManager.getInstance(getActivity()).getUserToken(), UserManager.getInstance(getActivity()).getLoginid(), localPath, "0", new OnCommonCallBack<BaseBeans>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseBeans baseBeans) {
                // On success the server returns the remote image address in opjson, which is cast
                // to String here.
                if (baseBeans.isOptag()) {//该接口返回的 opjson(object类型)为云端图片地址；
                    String fileurl = (String) baseBeans.getOpjson();
                    if (fileurl != null && !fileurl.equals("")) {
                        ImageLoader.getInstance().displayImage(imgurl, img);
                        // Stored under the slot that was tapped. setPictureView then redraws all
                        // slots from the map, in key order.
                        pathlist.put("" + position, fileurl);
                        pathlocallist.put("" + position, imgurl);
                        setPictureView();
                    } else {
                        // An empty address counts as a failed upload: the compressed local copy is
                        // deleted and the slots are redrawn unchanged.
                        showToast("图片地址返回错误！请重试！");
                        File file = new File(localPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        setPictureView();
                    }
                } else {
                    // When the server reports failure, nothing is stored, the local copy is kept,
                    // and the slots are not redrawn.
                    showToast(baseBeans.getOpmsg());
                }

            }

            @Override
            public void onFail(int statusCode, String msg) {
                showToast(msg);
                // A transport failure also deletes the compressed local copy before redrawing.
                File file = new File(localPath);
                if (file.exists()) {
                    file.delete();
                }
                setPictureView();
            }

            @Override
            public void onFinsh() {
                // Runs after both outcomes, so the loading indicator shown at the start of the
                // upload is always cleared here.
                stopLoading();
            }
        });
    }

    /**
     * 重新绘制图片状态 0 1  2 3
     */
    public void setPictureView() {
        Log.d("EWayHttp", pathlocallist.toString());
        // n photos show slots 1..n with their images and delete buttons, and slot n+1 as the add
        // placeholder loaded from assets. With three photos no placeholder is shown. The map never
        // exceeds three entries, because keys only come from slot indices 0–2.
        if (pathlocallist.size() == 0) {//如果无图片
            reLative1.setVisibility(View.VISIBLE);
            delete_image_view1.setVisibility(View.INVISIBLE);
            imgDisplay1.setVisibility(View.VISIBLE);
            reLative2.setVisibility(View.INVISIBLE);
            delete_image_view2.setVisibility(View.INVISIBLE);
            imgDisplay2.setVisibility(View.INVISIBLE);
            reLative3.setVisibility(View.INVISIBLE);
            delete_image_view3.setVisibility(View.INVISIBLE);
            imgDisplay3.setVisibility(View.INVISIBLE);
            String imageUrl = Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
            ImageLoader.getInstance().displayImage(imageUrl, imgDisplay1);
        } else if (pathlocallist.size() == 1) {//如果有一张图片
            reLative1.setVisibility(View.VISIBLE);
            delete_image_view1.setVisibility(View.VISIBLE);
            imgDisplay1.setVisibility(View.VISIBLE);
            reLative2.setVisibility(View.VISIBLE);
            delete_image_view2.setVisibility(View.INVISIBLE);
            imgDisplay2.setVisibility(View.VISIBLE);
            reLative3.setVisibility(View.INVISIBLE);
            delete_image_view3.setVisibility(View.INVISIBLE);
            imgDisplay3.setVisibility(View.INVISIBLE);
            Collection<String> c = pathlocallist.values();
            Iterator<String> iter = c.iterator();
            // With one entry this loop runs once and shows that photo in the first slot.
            while (iter.hasNext()) {
                ImageLoader.getInstance().displayImage(iter.next(), imgDisplay1);
            }
            String imageUrl = Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
            ImageLoader.getInstance().displayImage(imageUrl, imgDisplay2);
        } else if (pathlocallist.size() == 2) {//如果有2张图片
            reLative1.setVisibility(View.VISIBLE);
            delete_image_view1.setVisibility(View.VISIBLE);
            imgDisplay1.setVisibility(View.VISIBLE);
            reLative2.setVisibility(View.VISIBLE);
            delete_image_view2.setVisibility(View.VISIBLE);
            imgDisplay2.setVisibility(View.VISIBLE);
            reLative3.setVisibility(View.VISIBLE);
            delete_image_view3.setVisibility(View.INVISIBLE);
            imgDisplay3.setVisibility(View.VISIBLE);
            // Copies the values into a list in key order so each photo can be placed by position.
            List<String> templist = new ArrayList<String>();
            Collection<String> c = pathlocallist.values();
            Iterator<String> iter = c.iterator();
            while (iter.hasNext()) {
                templist.add(iter.next());
            }
            ImageLoader.getInstance().displayImage(templist.get(0), imgDisplay1);
            ImageLoader.getInstance().displayImage(templist.get(1), imgDisplay2);
            String imageUrl = Scheme.ASSETS.wrap("eway_plus_pic_complain.png");
            ImageLoader.getInstance().displayImage(imageUrl, imgDisplay3);
        } else if (pathlocallist.size() == 3) {//如果有3张图片
            reLative1.setVisibility(View.VISIBLE);
            delete_image_view1.setVisibility(View.VISIBLE);
            imgDisplay1.setVisibility(View.VISIBLE);
            reLative2.setVisibility(View.VISIBLE);
            delete_image_view2.setVisibility(View.VISIBLE);
            imgDisplay2.setVisibility(View.VISIBLE);
            reLative3.setVisibility(View.VISIBLE);
            delete_image_view3.setVisibility(View.VISIBLE);
            imgDisplay3.setVisibility(View.VISIBLE);
            List<String> templist = new ArrayList<String>();
            Collection<String> c = pathlocallist.values();
            Iterator<String> iter = c.iterator();
            while (iter.hasNext()) {
                templist.add(iter.next());
            }
            ImageLoader.getInstance().displayImage(templist.get(0), imgDisplay1);
            ImageLoader.getInstance().displayImage(templist.get(1), imgDisplay2);
            ImageLoader.getInstance().displayImage(templist.get(2), imgDisplay3);
        }

    }
}
