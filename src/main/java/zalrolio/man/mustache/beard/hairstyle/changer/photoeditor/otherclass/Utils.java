package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.otherclass;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    /**
     * Writes the bitmap as a PNG into the app's internal storage and returns the file's path.
     */
    public static String saveToInternalStorage(Bitmap bitmap, Context context) throws IOException {
        File file = new File(context.getFilesDir(), "image_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out))
                throw new IOException("Could not write " + file);
        }
        return file.getAbsolutePath();
    }
}
