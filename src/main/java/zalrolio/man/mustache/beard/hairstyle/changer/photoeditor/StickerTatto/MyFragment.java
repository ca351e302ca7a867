/*
 * Shows stickers in a grid inside a fragment and hands the tapped one back to the host activity as
 * its result. newInstance stores an int in the fragment arguments, and onCreateView reads it back.
 * onCreateView then resets stickerList through prepareStickerList and binds it to the GridView
 * with the inner StickerGridAdapter. The adapter holds the same list reference as the fragment. It
 * loads each Integer entry through Picasso and, on a tap, returns that Integer under "PATH" with
 * RESULT_OK before finishing the activity.
 */
package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.StickerTatto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.R;
import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.StickerView.StickerImageView;

public class MyFragment extends Fragment {

    // Declare Variable
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    public StickerImageView sticker;
    public GridView imageGrid;
    ArrayList<Integer> stickerList = new ArrayList<Integer>();
    private int view_id;

    /**
     * The int is kept in the arguments Bundle under EXTRA_MESSAGE. A fragment built with the plain
     * constructor has no arguments, so onCreateView would fail on getArguments().
     */
    public static final MyFragment newInstance(int message) {
        MyFragment f = new MyFragment();
        Bundle bdl = new Bundle(1);
        bdl.putInt(EXTRA_MESSAGE, message);
        f.setArguments(bdl);
        return f;
    }

    /**
     * Only empties stickerList, so the grid starts with no entries whatever pos is.
     */
    private void prepareStickerList(int pos) {
        stickerList.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Get the message from the arguments
        int pos = getArguments().getInt(EXTRA_MESSAGE);

        // Inflate the fragment layout
        View v = inflater.inflate(R.layout.myfragment_layout, container, false);

        imageGrid = (GridView) v.findViewById(R.id.gridImage);
        prepareStickerList(pos);
        // The adapter gets the same ArrayList object, so later changes to stickerList show in the
        // grid once the adapter is notified.
        StickerGridAdapter stickerGridAdapter = new StickerGridAdapter(stickerList, getActivity());
        imageGrid.setAdapter(stickerGridAdapter);

        return v;
    }

    class StickerGridAdapter extends BaseAdapter {
        private ArrayList<Integer> list;
        private LayoutInflater inflater;
        private Activity context;

        public StickerGridAdapter(ArrayList<Integer> list, Activity context) {
            this.list = list;
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position reports view type 1 and every other position reports 0. For
            // example, with 5 items only position 4 gets type 1.
            return position == getCount() - 1 ? 1 : 0;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {

            // The fresh holder is only kept for a newly inflated row. A recycled row replaces it
            // with the holder stored in its tag.
            ViewHolder holder = new ViewHolder();
            if (rowView == null) {

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.row_image, null);
                holder.image = (ImageView) rowView.findViewById(R.id.imgFrame);

                rowView.setTag(holder);

            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            // A new listener is attached on every bind. Recycled rows therefore report the
            // position they currently show, not the one they were first built for.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent();
                    // The extra carries the list's Integer value, not a file path, despite the
                    // "PATH" key.
                    i.putExtra("PATH", list.get(position));
                    getActivity().setResult(Activity.RESULT_OK, i);

                    getActivity().finish();
                }
            });

            // Picasso's load(int) treats the Integer as a resource id. It scales the image to
            // 85x85 pixels, bypasses the memory cache and shows no_image until loading ends.
            Picasso.with(context).load(list.get(position)).resize(85, 85).skipMemoryCache().placeholder(R.drawable.no_image).into(holder.image);

            return rowView;
        }

    }

    static class ViewHolder {
        ImageView image;
    }
}
