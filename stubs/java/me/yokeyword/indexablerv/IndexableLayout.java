// Stand-in for indexablerecyclerview's IndexableLayout: a RecyclerView showing an IndexableAdapter's title and item
// rows, with a letter bar on the right; touching a letter scrolls to its title and, with the centre overlay style,
// shows the letter in the middle.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class IndexableLayout extends FrameLayout {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private TextView centerOverlay;
    private IndexableAdapter<? extends IndexableEntity> adapter;
    private final RowAdapter rowAdapter = new RowAdapter();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rowAdapter.notifyDataSetChanged();
            indexBar.update();
        }
    };
    private int compareMode;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library's layout, which keeps the current letter's title pinned at the top of
        // the list while scrolling, this stub shows a plain RecyclerView with no sticky title.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        int barWidth = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(indexBar, new LayoutParams(barWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.setCompareMode(compareMode);
        adapter.registerDataSetObserver(observer);
        recyclerView.setAdapter(rowAdapter);
        observer.onChanged();
    }

    /** Mode 0 orders items by their letter only; any other mode also by their full pinyin within a letter. */
    public void setCompareMode(int mode) {
        compareMode = mode;
        if (adapter != null) {
            adapter.setCompareMode(mode);
        }
    }

    public void setOverlayStyle_Center() {
        if (centerOverlay == null) {
            float density = getResources().getDisplayMetrics().density;
            centerOverlay = new TextView(getContext());
            centerOverlay.setTextSize(36);
            centerOverlay.setTextColor(Color.WHITE);
            centerOverlay.setGravity(Gravity.CENTER);
            centerOverlay.setBackgroundColor(0xAA000000);
            centerOverlay.setVisibility(GONE);
            int size = (int) (72 * density);
            addView(centerOverlay, new LayoutParams(size, size, Gravity.CENTER));
        }
    }

    private List<? extends EntityWrapper<? extends IndexableEntity>> rows() {
        if (adapter == null) {
            return new ArrayList<EntityWrapper<IndexableEntity>>();
        }
        return adapter.getRows();
    }

    private void scrollToIndex(String index) {
        List<? extends EntityWrapper<? extends IndexableEntity>> rows = rows();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isTitle() && rows.get(i).getIndex().equals(index)) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows().get(position).isTitle() ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final EntityWrapper row = rows().get(position);
            final IndexableAdapter raw = adapter;
            if (row.isTitle()) {
                raw.onBindTitleViewHolder(holder, row.getIndex());
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemTitleClickListener l = raw.getOnItemTitleClickListener();
                        if (l != null) {
                            l.onItemClick(v, holder.getAdapterPosition(), row.getIndex());
                        }
                    }
                });
            } else {
                raw.onBindContentViewHolder(holder, (IndexableEntity) row.getData());
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener l = raw.getOnItemContentClickListener();
                        if (l != null) {
                            l.onItemClick(v, row.getOriginalPosition(), holder.getAdapterPosition(), row.getData());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return rows().size();
        }
    }

    /** The column of letters that have items. */
    private class IndexBar extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<String> letters = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        void update() {
            letters.clear();
            for (EntityWrapper<? extends IndexableEntity> row : rows()) {
                if (row.isTitle()) {
                    letters.add(row.getIndex());
                }
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (letters.isEmpty()) {
                return;
            }
            float cell = (float) getHeight() / letters.size();
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            int i = (int) (event.getY() / getHeight() * letters.size());
            i = Math.max(0, Math.min(letters.size() - 1, i));
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    scrollToIndex(letters.get(i));
                    if (centerOverlay != null) {
                        centerOverlay.setText(letters.get(i));
                        centerOverlay.setVisibility(VISIBLE);
                    }
                    return true;
                default:
                    if (centerOverlay != null) {
                        centerOverlay.setVisibility(GONE);
                    }
                    return true;
            }
        }
    }
}
