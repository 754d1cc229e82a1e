/*
 * Wraps a RatingBar, inflated from R.layout.view_myratingbar, inside a LinearLayout and passes
 * rating, listener and indicator calls on to it.
 */
package buiness.system.widget.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.ewaycloudapp.R;

/**
 * 这是评分的视图
 */
public class MyRatingBar extends LinearLayout {
    private RatingBar ratingBar;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    private void initView(Context context) {
        // The view is inflated with no root and then attached through addView; the cast below
        // needs the RatingBar's parent in that layout to be a LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_myratingbar, null);
        ratingBar = (RatingBar) view.findViewById(R.id.myRatingBar);
        //改成适应屏幕
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ratingBar.getLayoutParams();

        float scale = context.getResources().getDisplayMetrics().density;
        // Turns 24 dp into pixels, rounded to the nearest whole pixel: at density 2.0 this gives
        // 48.5, stored as 48.
        linearParams.height = (int) (24 * scale + 0.5f);

        ratingBar.setLayoutParams(linearParams);

        // The bar starts out editable; setIsIndicator can switch it to display-only later.
        ratingBar.setIsIndicator(false);
        addView(view);
    }

    public void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener onRatingBarChangeListener) {
        ratingBar.setOnRatingBarChangeListener(onRatingBarChangeListener);
    }

    public void setRating(float rating) {
        ratingBar.setRating(rating);
    }
    /**
     * The int overload widens its value to float before passing it on.
     */
    public void setRating(int rating) {
        ratingBar.setRating(rating);
    }

    public float getRating() {
        return ratingBar.getRating();
    }

    /**
     * 设置RatingBar是否为不可操作的指示状态
     */
    public void setIsIndicator(boolean isIndicator) {
        ratingBar.setIsIndicator(isIndicator);
    }

}
