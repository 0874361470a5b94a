/*
 * Feeds a list view with quote rows. Each row shows one QuotesPOJO's name in a bundled font and
 * plays a quick scale-up animation each time it is bound. Rows are recycled through a ViewHolder
 * stored in the view's tag, so inflation and font setup happen only for new rows.
 */
package com.brasaza.morningdays;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class QuotesAdapter extends BaseAdapter {

    Context context;
    Typeface font;
    ArrayList<QuotesPOJO> quotesPojo;

    int menuOptionSelection = 0;


    /**
     * The font is loaded once here and reused for every row. The list is held by reference, so
     * changes made to it by the caller show after notifyDataSetChanged.
     */
    public QuotesAdapter(Context mainActivity,ArrayList<QuotesPOJO> quotes) {
       context = mainActivity;
        quotesPojo = quotes;
        font = Typeface.createFromAsset(context.getAssets(), "Caviar_Dreams_Bold.ttf");
    }

    @Override
    public int getCount() {
        return quotesPojo.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the quote; callers who need the quote must index the list
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A fresh holder is made on each call, but the tagged one replaces it when a row is
        // recycled.
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root's layout parameters from item_list are not
            // applied.
            v = inflator.inflate(R.layout.item_list, null);

            final TextView tvQuotes = (TextView) v.findViewById(R.id.tvQuotes);
            final LinearLayout lnrvItemContainer = (LinearLayout)v.findViewById(R.id.lnrvMainContainer);

            tvQuotes.setTypeface(font);

            holder.lnrvItemContainer = lnrvItemContainer;
            holder.tvQuotes = tvQuotes;

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Each quote's name must be non-null, since toString is called on it.
        holder.tvQuotes.setText(quotesPojo.get(position).getName().toString());

        // The animation is loaded and started on every bind, so rows animate again whenever they
        // scroll back into view.
        Animation scaleUp = AnimationUtils.loadAnimation(context, R.anim.scale_up_fast);
        holder.lnrvItemContainer.startAnimation(scaleUp);

        return v;
    }

    private static class ViewHolder {
        public TextView tvQuotes;
        public LinearLayout lnrvItemContainer;
    }

    public class Holder {

        public TextView tvQuotes;
    }
}
