/*
 * Callback that receives a clicked sticker view and an int position.
 */
package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.StickerView;

import android.view.View;

public interface StickerClickListner {
    public void onStickerClick(View object, int position);
}
