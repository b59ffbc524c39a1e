/*
 * Adapts a list of SourceBean people into rows that each show a round head image, a name and a job
 * title. setItems swaps in the backing list and refreshes the list. getView binds each row through
 * a BossViewHolder cached in the row's tag. It also attaches a PersonClickListener that reports
 * the clicked person's id and name back to onPersonSelected.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratevel.common.bean.SourceBean;
import com.bratevel.common.view.CircleImageView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

/**
 * List adapter showing a head image, name and position for each person.
 */
public class BossListAdapter extends BaseAdapter {

    /**
     * Raw list of SourceBean. It is null until setItems is called, and getCount treats null as
     * empty.
     */
    private List items;
    private Context context;
    private LayoutInflater inflater;

    public BossListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private SourceBean getPerson(int position) {
        return (SourceBean) items.get(position);
    }

    /**
     * Does nothing in this class. PersonClickListener calls it with the row's id and name, so a
     * subclass that overrides it decides what a click does.
     */
    public void onPersonSelected(String magId, String name) {
        // No-op hook, called when a row is clicked.
    }

    public final void setItems(List list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * The list shown, which a load-more appends to before notifyDataSetChanged.
     */
    public final List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPerson(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BossViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, and only when no recycled row is offered. The holder
            // stored as the tag lets later calls skip the findViewById lookups.
            convertView = inflater.inflate(R.layout.list_item_boss, null);
            holder = new BossViewHolder(this);
            holder.headView = (CircleImageView) convertView.findViewById(R.id.item_boss_head_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_boss_name_tv);
            holder.positionView = (TextView) convertView.findViewById(R.id.item_boss_position_tv);
            convertView.setTag(holder);
        } else {
            holder = (BossViewHolder) convertView.getTag();
        }

        SourceBean person = getPerson(position);
        ImageLoaderFacade.displayImage(holder.headView, person.headUrl);
        holder.nameView.setText(person.name);
        holder.positionView.setText(person.jobTitle);
        // A new listener is made on every bind, so a recycled row reports the person it now shows
        // and not the one it was first built for.
        convertView.setOnClickListener(new PersonClickListener(this, person));
        return convertView;
    }
}
