package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

public class CropActivity extends AppCompatActivity {
    int index = 0;
    String path;
    Bitmap photo, selectedphoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        final Button btnDone = (Button) findViewById(R.id.btnDone);
        Button btnBack = (Button) findViewById(R.id.btnBack);
        final CropImageView view = (CropImageView) findViewById(R.id.CropImageView);

        Intent i = getIntent();
        // getExtras() must be non-null and carry "index"; a missing key reads as 0. Any value
        // other than 0 or 1 leaves path null, so decodeFile returns null and the view gets no
        // image.
        index = i.getExtras().getInt("index");
        if (index == 0)
            path = i.getExtras().getString("pic");
        else if (index == 1)
            path = i.getExtras().getString("pic");
        else
            Toast.makeText(CropActivity.this, "hello", Toast.LENGTH_SHORT).show();

        // The photo is decoded at a power-of-two fraction of its size that fits the screen's longer
        // side, so a full-resolution camera photo does not exhaust memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(path, options);
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        photo = BitmapFactory.decodeFile(path, options);
        view.setImageBitmap(photo);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //Click Crop Image
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CropActivity.this, MainEditActivity.class);

                Bitmap bitmap = view.getCroppedImage();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG at quality 50 keeps the byte array small enough to pass as an Intent extra;
                // large transaction payloads can fail, so raising quality or switching to PNG
                // risks that.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                byte[] byte_arr = stream.toByteArray();


                intent.putExtra("bitmapbytes", byte_arr);
                startActivity(intent);

                // Finishing here keeps this activity off the back stack, so Back from the editor
                // does not return to the crop screen.
                finish();

            }
        });

    }


}
