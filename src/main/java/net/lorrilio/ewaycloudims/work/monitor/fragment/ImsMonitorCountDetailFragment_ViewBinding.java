/*
 * Binds sixteen views of the detail fragment's layout into that fragment's fields and releases
 * them again. The constructor must run on the UI thread after the view hierarchy exists. It looks
 * up every view by id and casts it, and unbind() later nulls the same fields. Each binding object
 * can be unbound exactly once, because the second call finds no target and throws.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class ImsMonitorCountDetailFragment_ViewBinding<T extends ImsMonitorCountDetailFragment> implements Unbinder {
    /**
     * Holds the fragment whose fields get filled in. It is null once unbind() has run, and the
     * guard in unbind() checks for that.
     */
    protected T target;

    @UiThread
    public ImsMonitorCountDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup needs the id to exist in source and to have the requested class. If not, it
        // throws, and the quoted description names the field in the error message.
        target.tvSheBeiShu = Utils.findRequiredViewAsType(source, R.id.tvSheBeiShu, "field 'tvSheBeiShu'", TextView.class);
        target.tvWanHaoLv = Utils.findRequiredViewAsType(source, R.id.tvWanHaoLv, "field 'tvWanHaoLv'", TextView.class);
        target.tvGuZhangShijian = Utils.findRequiredViewAsType(source, R.id.tvGuZhangShijian, "field 'tvGuZhangShijian'", TextView.class);
        target.tvChiXuYunXing = Utils.findRequiredViewAsType(source, R.id.tvChiXuYunXing, "field 'tvChiXuYunXing'", TextView.class);

        target.tvSheBeiShuValue = Utils.findRequiredViewAsType(source, R.id.tvSheBeiShuValue, "field 'tvSheBeiShuValue'", TextView.class);
        target.tvWanHaoLvValue = Utils.findRequiredViewAsType(source, R.id.tvWanHaoLvValue, "field 'tvWanHaoLvValue'", TextView.class);
        target.tvGuZhangShijianValue = Utils.findRequiredViewAsType(source, R.id.tvGuZhangShijianValue, "field 'tvGuZhangShijianValue'", TextView.class);
        target.tvChiXuYunXingValue = Utils.findRequiredViewAsType(source, R.id.tvChiXuYunXingValue, "field 'tvChiXuYunXingValue'", TextView.class);

        // These are bound with the same required lookup as above, so a layout without any one of
        // these ids makes the whole constructor fail.
        target.leftinfo = Utils.findRequiredViewAsType(source, R.id.leftinfo, "field 'leftinfo'", TextView.class);
        target.rightinfo = Utils.findRequiredViewAsType(source, R.id.rightinfo, "field 'rightinfo'", TextView.class);
        target.tvdevide = Utils.findRequiredViewAsType(source, R.id.tvdevide, "field 'tvdevide'", TextView.class);
        target.llWebView = Utils.findRequiredViewAsType(source, R.id.llWebView, "field 'llWebView'", LinearLayout.class);

        target.tvUnitNum = Utils.findRequiredViewAsType(source, R.id.tvUnitNum, "field 'tvUnitNum'", TextView.class);
        // The two containers are cast to RelativeLayout, not TextView, so the layout must declare
        // them with that type.
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", RelativeLayout.class);
        target.llChoseUnit = Utils.findRequiredViewAsType(source, R.id.llChoseUnit, "field 'llChoseUnit'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind(). After the first call the target is already null and the
        // fields are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every field set in the constructor, so the fragment holds no reference to the
        // released views.
        target.tvSheBeiShu = null;
        target.tvWanHaoLv = null;
        target.tvGuZhangShijian = null;
        target.tvChiXuYunXing = null;

        target.tvSheBeiShuValue = null;
        target.tvWanHaoLvValue = null;
        target.tvGuZhangShijianValue = null;
        target.tvChiXuYunXingValue = null;


        target.leftinfo = null;
        target.rightinfo = null;
        target.tvdevide = null;
        target.llWebView = null;

        target.tvUnitNum = null;
        target.left = null;
        target.right = null;
        target.llChoseUnit = null;

        // Dropping the target last lets a repeated unbind() hit the guard above.
        this.target = null;
    }
}
