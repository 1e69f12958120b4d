/*
 * Binds a list of PriceDTO to rows of a given layout, filling six text views per row from the item
 * at that position. The list passed to the constructor is stored as given and read on every call,
 * so the count and contents follow that list.
 */
package com.fenretec.hyosungcg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenretec.hyosungcg.dto.PriceDTO;

import java.util.ArrayList;

class PriceListAdapter extends BaseAdapter {
    ArrayList<PriceDTO> prSrc;
    int layout;
    LayoutInflater Inflater;
    Context maincon;

    public PriceListAdapter(Context context, int alayout, ArrayList<PriceDTO> aprSrc) {
        maincon = context;
        Inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prSrc = aprSrc;
        layout = alayout;
    }

    public int getCount() {
        return prSrc.size();
    }

    /**
     * Returns only the item's name, not the PriceDTO, so callers that want other fields must index
     * the source list.
     */
    public String getItem(int position) {
        return prSrc.get(position).name;
    }

    /**
     * Ids are positions, so they do not stay stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views. Every field below is overwritten, so no value from
        // the previous item remains.
        if (convertView == null) {
            convertView = Inflater.inflate(layout, parent, false); //리스트 attach Inflater
        }

        TextView txt_name = (TextView) convertView.findViewById(R.id.price_name);
        txt_name.setText(prSrc.get(position).name);

        TextView txt_weight = (TextView) convertView.findViewById(R.id.price_weight);
        txt_weight.setText(prSrc.get(position).weight);

        TextView txt_better = (TextView) convertView.findViewById(R.id.price_better);
        txt_better.setText(prSrc.get(position).better);

        TextView txt_low_price = (TextView) convertView.findViewById(R.id.price_low_price);
        txt_low_price.setText(prSrc.get(position).low_price);

        TextView txt_high_price = (TextView) convertView.findViewById(R.id.price_high_price);
        txt_high_price.setText(prSrc.get(position).high_price);

        TextView txt_average_price = (TextView) convertView.findViewById(R.id.price_average);
        txt_average_price.setText(prSrc.get(position).average_price);

        return convertView;
    }
}
