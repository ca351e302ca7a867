package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.MainEditActivity;

/**
 * Sticker whose content is an image; its flip control mirrors the image.
 */
public class StickerImageView extends StickerView {
    private ImageView iv_main;
    private Bitmap mBitmap;

    public StickerImageView(Context context, StickerClickListner listner) {
        super(context, listner);
        getImageViewFlip().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBitmap != null)
                    setImageBitmap(MainEditActivity.flip(mBitmap, 2));
            }
        });
    }

    @Override
    public View getMainView() {
        if (iv_main == null)
            iv_main = new ImageView(getContext());
        return iv_main;
    }

    public void setImageBitmap(Bitmap bmp) {
        mBitmap = bmp;
        iv_main.setImageBitmap(bmp);
    }

    public void setColorFilter(int color) {
        iv_main.setColorFilter(color);
    }
}
