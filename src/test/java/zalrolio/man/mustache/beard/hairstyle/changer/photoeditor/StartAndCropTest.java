package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.utils.Sms_Service;

/** Jobs 1 and 2: the launcher picks a photo and opens the crop screen, which opens the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndCropTest {

    /** Writes a photo where a picker would leave it and returns its Uri. */
    static Uri photo() throws Exception {
        // The width 300 is checked after the crop screen decodes the photo, and the cropped width
        // must not exceed it.
        return photo(300, 200);
    }

    static Uri photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single colour means any crop's middle pixel stays red through JPEG loss, so the red
        // and green thresholds below hold.
        bitmap.eraseColor(Color.RED);
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs the launcher as the manifest names it and picks a photo; returns the crop screen's intent. */
    static Intent pickPhoto() throws Exception {
        // The launcher is looked up from the manifest, so this keeps working if the start activity
        // is renamed.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        start.findViewById(R.id.btnPickPhoto).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Hands the picked Uri back as the picker's result; the crop screen's intent is what the
        // launcher starts next.
        shadowOf(start).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        return shadowOf(start).getNextStartedActivity();
    }

    /** Opens the crop screen on a picked photo and presses Done; returns the editor's intent. */
    static Intent cropPhoto() throws Exception {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, pickPhoto()).setup().get();
        crop.findViewById(R.id.btnDone).performClick();
        assertTrue(crop.isFinishing());
        return shadowOf(crop).getNextStartedActivity();
    }

    @Test
    public void startPicksAPhotoAndOpensTheCropScreenOnIt() throws Exception {
        Intent intent = pickPhoto();
        // Starting the launcher also queues Sms_Service; this reads and consumes that queued
        // start.
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(Sms_Service.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(CropActivity.class.getName(), intent.getComponent().getClassName());
        // A default of -1 tells a missing extra apart from index 0.
        assertEquals(0, intent.getIntExtra("index", -1));
        assertEquals(300, BitmapFactory.decodeFile(intent.getStringExtra("pic")).getWidth());

        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        assertNotNull(((CropImageView) crop.findViewById(R.id.CropImageView)).getCroppedImage());
    }

    @Test
    public void doneOpensTheEditorWithTheCroppedJpegAndBackCloses() throws Exception {
        Intent editor = cropPhoto();
        assertEquals(MainEditActivity.class.getName(), editor.getComponent().getClassName());
        byte[] jpeg = editor.getByteArrayExtra("bitmapbytes");
        Bitmap cropped = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertTrue(cropped.getWidth() > 0 && cropped.getWidth() <= 300);
        int middle = cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2);
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 50);

        // A fresh crop screen is needed because Done has already finished the first one.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, pickPhoto()).setup().get();
        crop.findViewById(R.id.btnBack).performClick();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void aCameraSizedPhotoIsDecodedToFitTheScreen() throws Exception {
        // Same extras as the launcher sends, built by hand so the large photo skips the picker.
        Intent intent = new Intent().putExtra("index", 0).putExtra("pic", photo(4000, 3000).getPath());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        int screen = Math.max(crop.getResources().getDisplayMetrics().widthPixels,
                crop.getResources().getDisplayMetrics().heightPixels);
        // The photo must fit the screen's longer side yet keep more than half of it; on a 1920 px
        // screen, widths 961 to 1920 pass.
        assertTrue(crop.photo.getWidth() <= screen && crop.photo.getWidth() * 2 > screen);
    }
}
