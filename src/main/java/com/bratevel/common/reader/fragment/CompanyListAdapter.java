/*
 * Lists the companies a user can switch to and shows a check icon on selectedPosition. setItems
 * stores the list and, while nothing is selected, selects the row whose eId matches the stored
 * company id. getView binds the name, adds a trial label when vipFlag is 0 and attaches a
 * CompanyItemClickListener. After a confirmed switch, CompanySwitchDialog writes selectedPosition
 * and notifies this adapter, so the check moves before switchCompany runs.
 */
package com.bratevel.common.reader.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratevel.common.bean.CompanyBean;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.SpanUtils;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.util.List;

final class CompanyListAdapter extends BaseAdapter {
    final CompanyListFragment1 fragment;
	private LayoutInflater inflater;
	private List items;
	/**
	 * -1 means no selection. The value stays -1 when no item matches the stored id, and once set,
	 * setItems does not recompute it, even for a new list.
	 */
	int selectedPosition = -1;

    public CompanyListAdapter(CompanyListFragment1 fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.context);
    }

    /**
     * Elements are cast to CompanyBean, and the list itself rejects out-of-range positions.
     */
    private CompanyBean getItemAt(int position) {
        return (CompanyBean) items.get(position);
    }

    public final void setItems(List items) {
        this.items = items;
        // preselect the company that is currently stored
        if (selectedPosition == -1 && items != null) {
            String companyId = AppPrefs.getCompanyEId(fragment.context);
            int i = 0;
            int count = items.size();
            while (i < count) {
                if (((CompanyBean) items.get(i)).eId.equals(companyId)) {
                    selectedPosition = i;
                    break;
                }
                i++;
            }
        }
        notifyDataSetChanged();
    }

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CompanyViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_company_list_radio, null);
            holder = new CompanyViewHolder();
            holder.nameView = (MyNormalTextView) convertView.findViewById(R.id.item_company_list_tv_name);
            holder.selectIcon = (MyMaskImageView) convertView.findViewById(R.id.item_company_list_iv_select);
            convertView.setTag(holder);
        } else {
            holder = (CompanyViewHolder) convertView.getTag();
        }
        // Both branches set the icon, so a reused row drops the check state of the row it showed
        // last.
        if (position == selectedPosition) {
            holder.selectIcon.setMaskedResource(R.drawable.ic_select, true);
        } else {
            holder.selectIcon.setMaskedResource(R.drawable.ic_select, false);
        }
        CompanyBean item = getItemAt(position);
        holder.nameView.setText(item.eName);
        // vipFlag 0 (not official) marks a trial company. The name is followed by two tabs and a label in the
        // theme colour.
        if (item.vipFlag == 0) {
            holder.nameView.append("\t\t");
            SpanUtils.appendColored(holder.nameView, fragment.context.getResources().getString(R.string.trial), AppUtils.getThemeColor(fragment.context));
        }
        // The listener captures position so that the switch dialog can later make this row the
        // selected one.
        convertView.setOnClickListener(new CompanyItemClickListener(this, item, position));
        return convertView;
    }
}
