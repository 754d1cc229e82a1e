/*
 * Turns two menu lists into a sectioned RecyclerView. The first 8 entries of items form section 0,
 * itemsEway, when not empty, forms the next section, and any items beyond 8 form a final section.
 * getSectionCount decides how many sections there are and also sets the hasEwayMenu and hasImsMenu
 * flags. The bind methods pass those flags to the header and item holders, together with the
 * section index, so the holders can tell which list a section refers to. No section gets a footer.
 */
package net.lorrilio.ewaycloudims.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.bean.DragItemBean;
import net.lorrilio.ewaycloudims.work.viewholders.CountFooterViewHolder;
import net.lorrilio.ewaycloudims.work.viewholders.CountHeaderViewHolder;
import net.lorrilio.ewaycloudims.work.viewholders.CountItemViewHolder;

public class CountSectionAdapter extends SectionedRecyclerViewAdapter<CountHeaderViewHolder, CountItemViewHolder, CountFooterViewHolder> {

    protected Context context = null;
    /**
     * IMS menu entries. The first 8 fill one section, and any beyond 8 get a later overflow
     * section.
     */
    private List<DragItemBean> items;
    /**
     * EWAY menu entries, shown as a single section placed after the first block of items.
     */
    private List<DragItemBean> itemsEway;
    /**
     * Set only to true, inside getSectionCount, and never cleared here. Both flags go to every
     * header and item holder so they can map a section index to a list.
     */
    private boolean hasEwayMenu = false;
    private boolean hasImsMenu = false;

    public CountSectionAdapter(Context context, List<DragItemBean> items, List<DragItemBean> itemsEway) {
        this.context = context;
        this.items = items;
        this.itemsEway = itemsEway;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Must agree with getSectionCount case by case. Example: 11 items and 4 EWAY entries give
        // sections 0, 1 and 2 with counts 8, 4 and 3. Five items and 4 EWAY entries give counts 5
        // and 4. A section index that no case matches yields 0.
        int countTmep = 0;

        if (items!=null && itemsEway!=null){
            if (itemsEway.size() > 0){
                if (items.size() > 8){
                    switch (section){
                        case 0:countTmep = 8;break;
                        case 1:countTmep = itemsEway.size();break;
                        case 2:countTmep = items.size() - 8;break;
                    }
                }else if (items.size() > 0){
                    switch (section){
                        case 0:countTmep = items.size();break;
                        case 1:countTmep = itemsEway.size();break;
                    }
                }else {
                    // Items is empty but EWAY entries exist, so there is one section and any
                    // section index returns the EWAY size.
                    countTmep = itemsEway.size();
                }
            }else {
                //如果只有IMS菜单
                if (items.size() > 8){
                    switch (section){
                        case 0:countTmep = 8;break;
                        case 1:countTmep = items.size()-8;break;
                    }
                }else {
                    // Eight or fewer items fill a single section. This also returns 0 when items
                    // is empty, which matches zero sections.
                    countTmep = items.size();
                }
            }
        }else if (items==null && itemsEway != null){
            //如果只有EWAY菜单
            countTmep = itemsEway.size();
        }else if (items!=null && itemsEway == null){
            //如果只有IMS菜单
            if (items.size() > 8){
                switch (section){
                    case 0:countTmep = 8;break;
                    case 1:countTmep = items.size()-8;break;
                }
            }else {
                countTmep = items.size();
            }
        }

        return countTmep;
    }

    @Override
    protected int getSectionCount() {
        // Returns 0 to 3 sections, and 0 when both lists are null. It also records which menus
        // exist in the flags, so what the bind methods pass on depends on this having run.
        int sectionTmep = 0;

        if (items!=null && itemsEway!=null){
            if (itemsEway.size() > 0){
                if (items.size() > 8){
                    sectionTmep = 3;
                    hasImsMenu = true;
                }else if (items.size() > 0){
                    sectionTmep = 2;
                    hasImsMenu = true;
                }else {
                    // Items is empty, so only the EWAY section exists and hasImsMenu is left as it
                    // was.
                    sectionTmep = 1;
                }
                hasEwayMenu = true;
            }else {
                //如果只有IMS菜单
                if (items.size() > 8){
                    sectionTmep = 2;
                    hasImsMenu = true;
                }else if (items.size() > 0){
                    sectionTmep = 1;
                    hasImsMenu = true;
                }else {
                    sectionTmep = 0;
                }
            }
        }else if (items==null && itemsEway != null){
            //如果只有EWAY菜单
            if (itemsEway.size() > 0){
                sectionTmep = 1;
                hasEwayMenu = true;
            }else {
                sectionTmep = 0;
            }
        }else if (items!=null && itemsEway == null){
            //如果只有IMS菜单
            if (items.size() > 8){
                sectionTmep = 2;
                hasImsMenu = true;
            }else if (items.size() > 0){
                sectionTmep = 1;
                hasImsMenu = true;
            }else {
                sectionTmep = 0;
            }
        }

        return sectionTmep;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Sections consist of a header row plus item rows only.
        return false;
    }


    protected LayoutInflater getLayoutInflater() {
        // Builds an inflater from the stored context on each call.
        return LayoutInflater.from(context);
    }

    @Override
    protected CountHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View view = getLayoutInflater().inflate(R.layout.view_count_header, parent, false);
        CountHeaderViewHolder holder = new CountHeaderViewHolder(view);
        return holder;
    }

    @Override
    protected CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.view_count_footer, parent, false);
        CountFooterViewHolder holder = new CountFooterViewHolder(view);
        return holder;
    }

    @Override
    protected CountItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.view_count_item, parent, false);
        CountItemViewHolder holder = new CountItemViewHolder(view);
        return holder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CountHeaderViewHolder holder, int section) {
        // The header gets both flags and its section index. For example, with both menus present,
        // section 1 is the EWAY block.
        holder.render(hasEwayMenu, hasImsMenu, section);
    }

    @Override
    protected void onBindSectionFooterViewHolder(CountFooterViewHolder holder, int section) {
        // The label number is the section plus one, so section 0 reads "Footer 1".
        holder.render("Footer " + (section + 1));
    }

    @Override
    protected void onBindItemViewHolder(CountItemViewHolder holder, int section, int position) {
        // position counts from the start of its section. In the overflow section of items,
        // position 0 corresponds to items index 8.
        holder.render(items, itemsEway, hasEwayMenu, hasImsMenu, section , position);
    }

}
