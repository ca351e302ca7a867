package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.lib.ColorListAdapter;
import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.lib.HorizontalItemAdapter;
import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.lib.HorizontalListView;
import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.otherclass.Utils;
import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.StickerView.StickerClickListner;
import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.StickerView.StickerImageView;
import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.StickerView.StickerView;

/**
 * Editor screen: it shows the cropped photo and lets at most one beard, one hair and one glasses
 * sticker be placed over it, then renders the frame to a file and opens the filter screen.
 */
public class MainEditActivity extends AppCompatActivity implements View.OnClickListener,
        StickerClickListner, AdapterView.OnItemClickListener {

    Button btnBack;

    //Add Layout
    RelativeLayout frameLayout;
    ArrayList<Integer> stickerList = new ArrayList<>();
    LinearLayout llMenu;
    ImageView imgFront;
    RelativeLayout relsave;
    LinearLayout llMenuDone;
    Button btnCloseList;
    Button btnDoneList;
    ImageButton btnHair;
    ImageButton btnGlasses;
    ImageButton btnBeard;
    ImageButton btnSelectPattern;
    ImageButton btnChangeColor;

    //For Horizontal ListView
    HorizontalListView hListView;
    private boolean isBeardFlag;
    private boolean isHairFlag;
    private boolean isGlassesFlag;
    Button btnSaveImage;

    private String[] strArrayAssetBeard;
    private String[] strArrayAssetHair;
    private String[] strArrayAssetGlasses;

    HorizontalListView hListViewColor;
    private LinearLayout menu;

    private InterstitialAd mFacebookAds;
    Button back;
    private LinearLayout dialogbox;

    /**
     * Ids of every sticker ever added; removeBorder looks each one up, so a deleted sticker's id
     * simply finds no view and is skipped.
     */
    private ArrayList<Integer> mStickerViewIds = new ArrayList<Integer>();

    private int mStickerBeardId = 0;
    private int mStickerHairId = 0;
    private int mStickerGlassesId = 0;

    public StickerImageView stickerBeard;
    public StickerImageView stickerHair;
    public StickerImageView stickerGlasses;
    private int view_id;


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_edit);
        ImageView view = (ImageView) findViewById(R.id.imgFront);
        dialogbox = (LinearLayout) findViewById(R.id.dialogbox);

        byte[] byteArray = getIntent().getByteArrayExtra("bitmapbytes");
        // Expects the "bitmapbytes" extra from the crop screen; a missing extra makes byteArray
        // null and this line throws.
        Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        view.setImageBitmap(bmp);
        initViews();
        loadInterstitialAd();

    }

    private void initViews() {
        frameLayout = (RelativeLayout) findViewById(R.id.frame);
        imgFront = (ImageView) findViewById(R.id.imgFront);
        relsave = (RelativeLayout) findViewById(R.id.relsave);
        btnBeard = (ImageButton) findViewById(R.id.btnBeard);
        btnGlasses = (ImageButton) findViewById(R.id.btnGlasses);
        btnHair = (ImageButton) findViewById(R.id.btnHair);
        btnSelectPattern = (ImageButton) findViewById(R.id.btnSelectPattern);
        btnChangeColor = (ImageButton) findViewById(R.id.btnChangeColor);
        btnBack = (Button) findViewById(R.id.btnBack);
        llMenu = (LinearLayout) findViewById(R.id.menu);
        llMenuDone = (LinearLayout) findViewById(R.id.menuDone);

        btnCloseList = (Button) findViewById(R.id.btnCloseList);
        btnDoneList = (Button) findViewById(R.id.btnDoneList);

        hListView = (HorizontalListView) findViewById(R.id.hlvCustomList);
        hListView.setOnItemClickListener(this);

        hListViewColor = (HorizontalListView) findViewById(R.id.hlvCustomColorList);
        hListViewColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes COLORS directly, so the adapter must be built from the same
                // array, as it is below.
                changeBackgroundColor(Color.parseColor("#" + Constant.alpha + Constant.COLORS[position]));
            }
        });
        hListViewColor.setAdapter(new ColorListAdapter(this, Constant.COLORS));
        btnSaveImage = (Button) findViewById(R.id.btnSaveImage);
        menu = (LinearLayout) findViewById(R.id.menu);

        btnBack.setOnClickListener(this);
        btnBeard.setOnClickListener(this);
        btnGlasses.setOnClickListener(this);
        btnHair.setOnClickListener(this);
        btnSaveImage.setOnClickListener(this);
        btnCloseList.setOnClickListener(this);
        btnDoneList.setOnClickListener(this);
        btnChangeColor.setOnClickListener(this);
        btnSelectPattern.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
    }

    /**
     * Exactly one mode flag is expected to be set; each asset list is read once and cached, so
     * assets added later are not seen until the activity is recreated.
     */
    private void loadHairBeardGlasses(String assetPath) {

        if (isBeardFlag) {
            if (strArrayAssetBeard == null)
                strArrayAssetBeard = loadImagesFromAssets(assetPath);
            hListView.setAdapter(new HorizontalItemAdapter(this, strArrayAssetBeard));
        } else if (isHairFlag) {
            if (strArrayAssetHair == null)
                strArrayAssetHair = loadImagesFromAssets(assetPath);
            hListView.setAdapter(new HorizontalItemAdapter(this, strArrayAssetHair));
        } else if (isGlassesFlag) {
            if (strArrayAssetGlasses == null)
                strArrayAssetGlasses = loadImagesFromAssets(assetPath);
            hListView.setAdapter(new HorizontalItemAdapter(this, strArrayAssetGlasses));
        }
    }

    private String[] loadImagesFromAssets(String folderPath) {
        try {
            String[] arrayAsset = getResources().getAssets().list(folderPath);
            // The result has the same length as the listing, and names not containing ".png" or
            // ".jpg" leave a null slot at their index so list positions stay aligned with the
            // listing.
            String[] arrayPath = new String[arrayAsset.length];
            if (arrayAsset != null) {
                for (int i = 0; i < arrayAsset.length; i++) {
                    if (arrayAsset[i].contains(".png") || arrayAsset[i].contains(".jpg")) {
                        arrayPath[i] = folderPath + File.separator + arrayAsset[i];
                    }
                    Log.d("", arrayAsset[i]);
                }
            }
            return arrayPath;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on failure; the caller then builds its adapter from null and the cache
            // stays null, so the next visit retries the listing.
            return null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The first pick in a mode creates the sticker; later picks only swap its bitmap, so each
        // kind has at most one sticker on screen.
        if (isBeardFlag) {
            if (stickerBeard != null) {
                stickerBeard.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://" + strArrayAssetBeard[i]));
            } else {
                stickerBeard = new StickerImageView(this, this);
                // Runs before the new sticker is added, so only earlier stickers lose their
                // controls and the new one keeps its own visible.
                removeBorder();
                stickerBeard.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://" + strArrayAssetBeard[i]));
                Random r = new Random();
                view_id = r.nextInt();
                // Negating a negative id makes it positive, because setId needs a non-negative
                // value. Integer.MIN_VALUE stays negative after this, since its negation overflows
                // back to itself.
                if (view_id < 0)
                    view_id = view_id - (view_id * 2);
                stickerBeard.setId(view_id);
                mStickerBeardId = view_id;
                stickerBeard.bringToFront();
                mStickerViewIds.add(view_id);
                stickerBeard.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // Clearing the field lets the next pick in this mode create a fresh
                        // sticker; the id stays in mStickerViewIds.
                        stickerBeard = null;
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {

                    }

                    @Override
                    public void onTop(StickerView stickerView) {
                    }
                });
                frameLayout.addView(stickerBeard);
            }
        } else if (isHairFlag) {
            if (stickerHair != null) {
                stickerHair.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://" + strArrayAssetHair[i]));
            } else {
                stickerHair = new StickerImageView(this, this);
                removeBorder();
                stickerHair.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://" + strArrayAssetHair[i]));
                Random r = new Random();
                view_id = r.nextInt();
                if (view_id < 0)
                    view_id = view_id - (view_id * 2);
                mStickerHairId = view_id;
                stickerHair.setId(view_id);
                stickerHair.bringToFront();
                mStickerViewIds.add(view_id);
                stickerHair.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        stickerHair = null;
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {

                    }

                    @Override
                    public void onTop(StickerView stickerView) {

                    }
                });
                frameLayout.addView(stickerHair);
            }

        } else if (isGlassesFlag) {
            if (stickerGlasses != null) {
                stickerGlasses.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://" + strArrayAssetGlasses[i]));
            } else {
                stickerGlasses = new StickerImageView(this, this);
                removeBorder();
                stickerGlasses.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://" + strArrayAssetGlasses[i]));
                Random r = new Random();
                view_id = r.nextInt();
                if (view_id < 0)
                    view_id = view_id - (view_id * 2);
                mStickerGlassesId = view_id;
                stickerGlasses.setId(view_id);
                stickerGlasses.bringToFront();
                mStickerViewIds.add(view_id);
                stickerGlasses.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        stickerGlasses = null;
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {

                    }

                    @Override
                    public void onTop(StickerView stickerView) {

                    }
                });
                frameLayout.addView(stickerGlasses);
            }
        }
    }

    /**
     * Both branches clear all three mode flags; the caller sets the one it wants afterwards, so
     * this must run before that assignment.
     */
    private void resetFlag(boolean isShowMain) {

        if (isShowMain) {
            hListView.setVisibility(View.GONE);
            hListViewColor.setVisibility(View.GONE);
            llMenu.setVisibility(View.VISIBLE);
            llMenuDone.setVisibility(View.GONE);
            isBeardFlag = false;
            isHairFlag = false;
            isGlassesFlag = false;
        } else {
            hListView.setVisibility(View.VISIBLE);
            hListViewColor.setVisibility(View.GONE);
            llMenu.setVisibility(View.GONE);
            llMenuDone.setVisibility(View.VISIBLE);
            isBeardFlag = false;
            isHairFlag = false;
            isGlassesFlag = false;
        }
    }

    private void loadInterstitialAd() {
        Constant.setFacebookTest();
        mFacebookAds = new InterstitialAd(this, getResources().getString(R.string.fb_intertatials_ads2));
        mFacebookAds.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        // load the ad
        mFacebookAds.loadAd();
    }

    @Override
    public void onBackPressed() {
        // With a mode open, Back only returns to the main menu; the exit confirmation appears only
        // from the main menu.
        if (isBeardFlag || isHairFlag || isGlassesFlag) {
            resetFlag(true);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage("Are you sure you want to exit without image save?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.dismiss();

                                    finish();
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.dismiss();

                                }
                            });
            builder.show();
        }
    }

    /**
     * Each flag assumes its sticker exists; a flag set while its sticker is null throws here.
     */
    private void setCurrentEdit(StickerImageView sticker) {
        if (mStickerViewIds != null) {
            if (isBeardFlag) {
                stickerBeard.setInEdit(false);
            }
            if (isHairFlag) {
                stickerHair.setInEdit(false);
            }
            if (isGlassesFlag) {
                stickerGlasses.setInEdit(false);
            }
        }
    }

    private void removeBorder() {
        for (int i = 0; i < mStickerViewIds.size(); i++) {
            // Lookup is scoped to relsave, so stickers are found only if frameLayout sits under
            // relsave in the layout.
            View child = relsave.findViewById(mStickerViewIds.get(i));
            if (child instanceof StickerImageView) {
                ((StickerImageView) child).setControlItemsHidden(true);
            }
        }
    }

    private void exitDialog(Context mContext) {
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(mContext)
                .setTitle("Confirm")
                .setMessage("Your work is not saved, are you sure to exit?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();

    }
    //Button Click

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSaveImage:
                removeBorder();
                // The ad is shown only if it already loaded; saving starts either way and does not
                // wait for the ad to close.
                if (mFacebookAds.isAdLoaded()) {
                    mFacebookAds.show();
                }
                new Image_save().execute();
                break;

            case R.id.frame:
                removeBorder();
                break;

            case R.id.btnCloseList:
            case R.id.btnDoneList:
                resetFlag(true);
                break;
            case R.id.btnSelectPattern:
                hListView.setVisibility(View.VISIBLE);
                hListViewColor.setVisibility(View.GONE);
                break;
            case R.id.btnChangeColor:
                // Glasses have no colour option; the colour button is hidden for them in the
                // btnGlasses case.
                if (isBeardFlag) {
                    if (stickerBeard == null) {
                        Toast.makeText(this, "Please add beard before change color", Toast.LENGTH_LONG).show();
                    } else {
                        hListView.setVisibility(View.GONE);
                        hListViewColor.setVisibility(View.VISIBLE);
                    }
                }
                if (isHairFlag) {
                    if (stickerHair == null) {
                        Toast.makeText(this, "Please add hair before change color", Toast.LENGTH_LONG).show();
                    } else {
                        hListView.setVisibility(View.GONE);
                        hListViewColor.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btnBeard:
                resetFlag(false);
                isBeardFlag = true;
                btnSelectPattern.setVisibility(View.VISIBLE);
                btnChangeColor.setVisibility(View.VISIBLE);
                loadHairBeardGlasses(Constant.BEARD);
                break;
            case R.id.btnHair:
                resetFlag(false);
                isHairFlag = true;
                btnSelectPattern.setVisibility(View.VISIBLE);
                btnChangeColor.setVisibility(View.VISIBLE);
                loadHairBeardGlasses(Constant.HAIR);
                break;
            case R.id.btnGlasses:
                resetFlag(false);
                isGlassesFlag = true;
                btnSelectPattern.setVisibility(View.GONE);
                btnChangeColor.setVisibility(View.GONE);
                loadHairBeardGlasses(Constant.GLASSES);
                break;
        }
    }

    private void changeBackgroundColor(int selectedColor) {
        if (isBeardFlag && stickerBeard != null) {
            stickerBeard.setColorFilter(selectedColor);
        }
        if (isHairFlag && stickerHair != null) {
            stickerHair.setColorFilter(selectedColor);
        }
    }

    /**
     * type 1 flips vertically, 2 horizontally; any other value returns null and no bitmap is
     * created.
     */
    public static Bitmap flip(Bitmap src, int type) {
        // create new matrix object
        Matrix matrix = new Matrix();

        if (type == 1) {
            // if vertical
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 2) {
            // if horizonal
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }


    @Override
    public void onStickerClick(View view, int id) {
        Log.d("Sticke Clicked", "Id : " + view.getId() + " : " + id);

        removeBorder();
        if (view instanceof StickerImageView) {
            StickerImageView stickerView = (StickerImageView) view;
            stickerView.setControlItemsHidden(false);

            // Ids are matched in beard, hair, glasses order, so if two random ids coincide the
            // earlier kind wins.
            if (view.getId() == mStickerBeardId) {
                stickerBeard = stickerView;
            } else if (view.getId() == mStickerHairId) {
                stickerHair = stickerView;
            } else if (view.getId() == mStickerGlassesId) {
                stickerGlasses = stickerView;
            }

        }
    }

    class Image_save extends AsyncTask<String, String, String> {

        ProgressDialog pDialog;
        String path = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(MainEditActivity.this);
            pDialog.setMessage("please wait Image is Saving........");

            pDialog.setCancelable(false);
            pDialog.setIndeterminate(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The render runs on the UI thread because it reads and draws views; it is queued on
            // the main looper ahead of onPostExecute, so path is written before it is read.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Throws if the frame has not been laid out, since a zero width or height is
                    // not allowed for createBitmap.
                    Bitmap image = Bitmap.createBitmap(frameLayout.getWidth(),
                            frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(image);
                    // The white fill gives transparent areas of the frame a white background in
                    // the saved image.
                    canvas.drawColor(Color.WHITE);
                    frameLayout.draw(canvas);
                    try {
                        path = Utils.saveToInternalStorage(image, MainEditActivity.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // When saving failed, path is still empty: the user is told and stays in the editor.
            pDialog.dismiss();
            if (path.isEmpty()) {
                Toast.makeText(MainEditActivity.this, "Image could not be saved", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(MainEditActivity.this, FilterActivity.class);
            intent.putExtra(Constant.INT_FILEPATH, path);
            startActivity(intent);
        }
    }
}
