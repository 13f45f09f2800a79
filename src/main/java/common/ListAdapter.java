/*
 * Adapts a list of ListItem objects to the rows of a ListView. Each row is inflated from the
 * layout given to the constructor, or reused when the list passes one back, and is then filled
 * with the item's icon and subject.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsavio.android.baseballlesson.R;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater Inflater;
    /**
     * Held by reference, not copied, so the caller's later changes show up once the list is told
     * its data changed.
     */
    ArrayList<ListItem> arylst;
    int layout;

    public ListAdapter(Context cont, int pLayout, ArrayList<ListItem> pAry) {
        super();
        this.context = cont;
        this.arylst = pAry;
        this.layout = pLayout;
        this.Inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            // attachToRoot is false because the ListView adds the row itself.
            v = Inflater.inflate(layout, parent, false);

        }
        ImageView img = (ImageView) v.findViewById(R.id.list_cell_non_accessory_image);
        img.setImageResource(arylst.get(position).getIcon());

        TextView txt = (TextView) v.findViewById(R.id.list_cell_non_accessory_text);
        txt.setText(arylst.get(position).getSubject());

        return v;
    }

    @Override
    public int getCount() {
        return arylst.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or reordered.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return arylst.get(position);
    }
}
