/*
 * BaseAdapter over a fixed String array; the count, the item and the id all come straight from the
 * array index.
 */
package app.music.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvavel.daquan.R;

/** The fixed hot words of the search screen, one label each in a grid. */
public class HotWordsAdapter extends BaseAdapter {
    public Context context;

    public String[] words;

    public HotWordsAdapter(Context context, String[] words) {
        this.context = context;
        this.words = words;
    }

    @Override
    public int getCount() {
        // words must not be null; an empty array gives an empty grid.
        return words.length;
    }

    @Override
    public Object getItem(int position) {
        return words[position];
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids stay stable only while the array stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call; with a null parent, the root's layout attributes are
        // dropped and the grid supplies its own.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_option_layout, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(words[position]);
        return view;
    }
}
