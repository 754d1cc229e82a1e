// Stand-in for MagicIndicator's LinePagerIndicator: the line under the selected tab; keeps its colours, line height
// and the selected position (draws nothing itself).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private List<Integer> colors;
    private float lineHeight;
    private int selectedPosition;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        invalidate();
    }
}
