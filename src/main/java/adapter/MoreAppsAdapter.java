/*
 * Feeds a grid with one cell per MoreAppItem in the list it was given. getView inflates the cell
 * layout only when no recycled view comes in, then writes the app name into the text view and has
 * Glide load the image URL into the icon view. The position doubles as the item id.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtara.myanmarcalendar2018.R;

import java.util.ArrayList;

import model.MoreAppItem;

/**
 * Grid cells of the more apps screen: each app's icon, loaded with Glide, and its name.
 */
public class MoreAppsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept as passed in, not copied; getCount and getView read it on every call.
     */
    private final ArrayList<MoreAppItem> moreApps;

    public MoreAppsAdapter(Context context, ArrayList<MoreAppItem> moreApps) {
        this.context = context;
        this.moreApps = moreApps;
    }

    @Override
    public int getCount() {
        return moreApps.size();
    }

    @Override
    public Object getItem(int position) {
        return moreApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id matches its item only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old views; both are overwritten below, and Glide's into() on
        // the same ImageView replaces that view's earlier load.
        if (convertView == null) {
            // Passing the parent with false gives the cell the parent's layout params without
            // attaching it; the grid attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.mayanmar_cal20_item_more_app, parent, false);
        }
        MoreAppItem item = moreApps.get(position);
        ((TextView) convertView.findViewById(R.id.tvAppName)).setText(item.getAppName());
        Glide.with(context).load(item.getImageUrl()).into((ImageView) convertView.findViewById(R.id.ivAppIcon));
        return convertView;
    }
}
