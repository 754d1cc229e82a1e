// Stand-in for indexablerecyclerview's IndexableAdapter: sorts its items by the pinyin of their index text under
// letter titles (A-Z, then "#" for the rest), makes the title and item rows through the subclass, and reports
// clicks on them.
package me.yokeyword.indexablerv;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.icu.text.Transliterator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int currentPosition, String indexTitle);
    }

    private final DataSetObservable observable = new DataSetObservable();
    private final List<EntityWrapper<T>> rows = new ArrayList<>();
    private OnItemContentClickListener<T> contentClickListener;
    private OnItemTitleClickListener titleClickListener;
    private int compareMode;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        contentClickListener = listener;
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        titleClickListener = listener;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return contentClickListener;
    }

    OnItemTitleClickListener getOnItemTitleClickListener() {
        return titleClickListener;
    }

    void setCompareMode(int mode) {
        compareMode = mode;
    }

    /**
     * Indexes the items: each is told its pinyin, then the rows are built (a title before each letter's items)
     * and shown; the callback gets the item rows in their new order.
     */
    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        // Here the pinyin and sort run at once on the calling thread, even with no layout
        // attached; in the library the layout does this work on a background thread and calls the
        // callback when it is done.
        List<EntityWrapper<T>> items = new ArrayList<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                T entity = datas.get(i);
                String pinyin = toPinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                items.add(new EntityWrapper<>(entity, indexOf(pinyin), pinyin, i));
            }
        }
        Collections.sort(items, new Comparator<EntityWrapper<T>>() {
            @Override
            public int compare(EntityWrapper<T> a, EntityWrapper<T> b) {
                int byIndex = indexOrder(a.getIndex()) - indexOrder(b.getIndex());
                if (byIndex != 0 || compareMode == 0) {
                    // Mode 0 orders by letter only and keeps the given order within a letter.
                    return byIndex;
                }
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
        rows.clear();
        String lastIndex = null;
        for (EntityWrapper<T> item : items) {
            if (!item.getIndex().equals(lastIndex)) {
                lastIndex = item.getIndex();
                rows.add(new EntityWrapper<T>(null, lastIndex, lastIndex, -1));
            }
            rows.add(item);
        }
        notifyDataSetChanged();
        if (callback != null) {
            callback.onFinished(items);
        }
    }

    /** The shown rows, titles and items, in order. */
    List<EntityWrapper<T>> getRows() {
        return rows;
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        String latin = text;
        try {
            latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text);
        } catch (RuntimeException | LinkageError e) {
            // Without the transliterator the text is indexed as written.
        }
        return latin.replace(" ", "").toLowerCase(Locale.ROOT);
    }

    private static String indexOf(String pinyin) {
        if (!pinyin.isEmpty()) {
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    private static int indexOrder(String index) {
        return "#".equals(index) ? 26 : index.charAt(0) - 'A';
    }
}
