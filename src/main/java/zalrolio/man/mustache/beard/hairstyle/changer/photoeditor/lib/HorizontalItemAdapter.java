package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.R;

/**
 * Shows each asset path as an image row, loaded the way the editor loads stickers.
 */
public class HorizontalItemAdapter extends ArrayAdapter<String> {

    private LayoutInflater mInflater;

    public HorizontalItemAdapter(Context context, String[] values) {
        super(context, R.layout.horizontal_data_view, values);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = this.mInflater.inflate(R.layout.horizontal_data_view, parent, false);
        ImageLoader.getInstance().displayImage("assets://" + getItem(position), (ImageView) convertView);
        return convertView;
    }
}
