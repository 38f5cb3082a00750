/*
 * Shows each string of items in the title TextView of one bottom-option row for a list view.
 * getCount treats a null list as empty, and each item's id is its position.
 */
package ui.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvavel.daquan.R;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {
    public Context context;

    public ArrayList<String> items;

    public StringListAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not handle a null list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. With a null parent,
        // the row's root layout parameters are dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_option_layout, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(items.get(position));
        return view;
    }
}
