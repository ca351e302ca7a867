package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor;

import android.app.Application;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.utils.Sms_Service;

/**
 * Sets up the image loader the editor uses and reports the install until it has been recorded.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        if (!"install".equals(getSharedPreferences("JsonData", MODE_PRIVATE).getString("uname", ""))) {
            startService(new Intent(this, Sms_Service.class));
        }
    }
}
