/*
 * Adapts an array of hex colour strings to a list whose rows are swatches. Each row's llView
 * background is recoloured from the matching string, and rows are recycled through a tag-stored
 * Holder.
 */
package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.R;

public class ColorListAdapter extends ArrayAdapter<String> {

    private static class Holder {
        View llView;
    }

    String[] colorList;
    private LayoutInflater mInflater;

    public ColorListAdapter(Context context, String[] values) {
        super(context, R.layout.horizontal_data_view, values);
        this.colorList = values;
        this.mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes from the array given to the constructor, so rows match the values one
        // for one.
        return this.colorList.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        Holder holder = null;

        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.row_color_list, parent, false);
            holder = new Holder();

            holder.llView = convertView.findViewById(R.id.llView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The llView background must be a GradientDrawable in the layout or this cast throws; it
        // is mutated so that each row keeps its own colour.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.llView.getBackground().mutate();
        // Values are stored without the leading '#'. For example, "FF0000" becomes "#FF0000",
        // which is red. Color.parseColor throws IllegalArgumentException for text it cannot parse.
        gradientDrawable.setColor(Color.parseColor("#" + this.colorList[position]));
        return convertView;
    }
}
