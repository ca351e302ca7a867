package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the saved picture whose path comes under Constant.INT_FILEPATH.
 */
public class FilterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imgFilter = new ImageView(this);
        imgFilter.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(Constant.INT_FILEPATH)));
        setContentView(imgFilter);
    }
}
