// Stand-in for SectionedRecyclerView's SectionedRecyclerViewAdapter: lays out sections as a header, the section's items
// and an optional footer; maps each adapter position to its section and its position within the section, and makes
// and binds header, item and footer rows through the subclass.
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    private boolean[] isHeader = new boolean[0];
    private boolean[] isFooter = new boolean[0];

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /** Works out, from the current section and item counts, what each adapter position holds. */
    private int setupIndices() {
        int sections = getSectionCount();
        int count = 0;
        for (int s = 0; s < sections; s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        isHeader = new boolean[count];
        isFooter = new boolean[count];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            isHeader[index] = true;
            sectionForPosition[index] = s;
            index++;
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                sectionForPosition[index] = s;
                positionWithinSection[index] = i;
                index++;
            }
            if (hasFooterInSection(s)) {
                isFooter[index] = true;
                sectionForPosition[index] = s;
                index++;
            }
        }
        return count;
    }

    /**
     * Rebuilds the position tables on every call, so headers, items and footers always follow the
     * current section counts. The library instead returns a stored count and rebuilds the tables
     * only when it is attached or told its data changed.
     */
    @Override
    public int getItemCount() {
        return setupIndices();
    }

    public boolean isSectionHeaderPosition(int position) {
        return position < isHeader.length && isHeader[position];
    }

    public boolean isSectionFooterPosition(int position) {
        return position < isFooter.length && isFooter[position];
    }

    /**
     * Always returns one of the three fixed types. The library instead asks the overridable
     * getSectionHeaderViewType, getSectionFooterViewType and getSectionItemViewType hooks, which
     * this stub lacks, so a subclass here cannot give a section its own view types.
     */
    @Override
    public int getItemViewType(int position) {
        if (isSectionHeaderPosition(position)) {
            return TYPE_SECTION_HEADER;
        }
        if (isSectionFooterPosition(position)) {
            return TYPE_SECTION_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = sectionForPosition[position];
        if (isSectionHeaderPosition(position)) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (isSectionFooterPosition(position)) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
        }
    }
}
