/*
 * Shows one picture, which Glide loads from the URL in the imgUrl intent extra with a placeholder
 * while loading, and lets the user share or save that picture as a JPEG. On Android 6.0 and later,
 * onCreate asks for external-storage write permission when it is missing, and
 * onRequestPermissionsResult reports the answer in a toast. Both buttons go through share, which
 * picks a timestamp-named file in a folder on external storage, or in the app's files directory
 * when none is mounted. getImage then renders the shown drawable to a bitmap, and sharePic or
 * savePic writes it there.
 */
package com.brasaza.morningdays;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class FullImageActivity extends AppCompatActivity {

    private ImageView mImageView;
    private Button btnSaveImage,btnShare,btnBack;
    String imgUrl = null;
    /**
     * True while the screen is paused, stopped or destroyed, and false after each resume.
     */
    boolean isActivityLeft = false;
    UrlAPIConnection web = new UrlAPIConnection();

    private LinearLayout mainLayout;

    public static final String EXTRA_SPACE_PHOTO = "SpacePhotoActivity.SPACE_PHOTO";
    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult answers only
     * results carrying this code.
     */
    private static final int REQUEST_PERMISSION_SETTING = 1234;

    private Button btnMoreApp;

    /***************************ads*********************/
    static int adFlg = 0;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private PublisherInterstitialAd interstitialAd;
    InterstitialAdListener listener;
    /***************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);

        mImageView = (ImageView) findViewById(R.id.imgDispFull);
        btnSaveImage = (Button)findViewById(R.id.btnSave);
        btnBack = (Button)findViewById(R.id.btnBack);
        btnShare = (Button)findViewById(R.id.btnShare);


        // Missing extras leave imgUrl null; Glide then shows nothing beyond the placeholder.
        try
        {
            Intent i = getIntent();
            imgUrl = i.getExtras().getString("imgUrl");
        } catch (Exception e)
        {}

        // Glide loads the URL in the background, keeps both the original and the transformed
        // result in its disk cache, and scales the picture to fit inside the view.
        Glide.with(getApplicationContext())
                .load(imgUrl)
                .placeholder(R.drawable.ic_process)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .listener(new RequestListener<String, GlideDrawable>()
                {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
                    {
                        // Returning false lets Glide's default failure handling run after the log
                        // line.
                        Log.d("Image URL", "Glide failed loading image " + imgUrl);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false also lets Glide pass the same drawable on to its
                        // ImageView target as usual.
                        mImageView.setImageDrawable(resource);
                        return false;
                    }
                })
                .into(mImageView);

        // Fallback set, used only if the first request throws. That request uses code 1, which
        // onRequestPermissionsResult has no case for, so no toast follows it.
        int PERMISSION_ALL = 1;
        String[] PERMISSIONS = {
                android.Manifest.permission.INTERNET,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_NETWORK_STATE
        };

        // SDK_INT above LOLLIPOP_MR1 means API 23 or later, where storage permission is granted at
        // run time. Older versions skip this block.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(permissionCheck != PackageManager.PERMISSION_GRANTED){
                try {
                    // Storage write comes first in the array, so it is the entry that
                    // grantResults[0] answers in the callback.
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.INTERNET},REQUEST_PERMISSION_SETTING);
                }catch(Exception e1)
                {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
                }
            }
        }

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!v.equals(null))
                {
                    // Option 0 shares the picture.
                    share(0);
                }
            }
        });

        btnSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!v.equals(null))
                {
                    // Option 1, like any value other than 0, saves the picture.
                    share(1);
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Closes this screen; any exception from finish is ignored.
                    FullImageActivity.this.finish();
                }catch (Exception e)
                {}
            }
        });
    }

    Activity activity = this;

    /**
     * Reports whether every listed permission is granted, stopping at the first one that is not.
     * Below API 23, or with a null context or list, it returns true without checking, and an empty
     * list also gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_SETTING:
                // An empty result array, as when the request is interrupted, counts as not
                // granted. Only the first result, storage write, decides which toast appears.
                if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(),"permission Granted",Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(),"NoGranted",Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    /**
     * Captured when the instance is built; share uses it for the internal files directory
     * fallback.
     */
    Context context = FullImageActivity.this;
    /**
     * Builds the target file, then renders and writes the picture. The name is the current epoch
     * time in milliseconds plus .jpg, so saves made in different milliseconds go to different
     * files.
     */
    public void share(int opType) {
        Boolean isSDPresent;
        String extr;
        File myPath = null;
        File Filelocation = null;
        String cardPath = "GIF For WhatsApp";
        String cardName = Calendar.getInstance().getTimeInMillis() + ".jpg";

        // MEDIA_MOUNTED means shared storage can be read and written. In any other state the
        // folder is made under the app's files directory instead.
        isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        try {
            if (isSDPresent)
            {
                extr = Environment.getExternalStorageDirectory().toString();
                Filelocation = new File(extr + "/" + cardPath);
                if (Filelocation.exists())
                {
                    myPath = new File(extr + "/" + cardPath, cardName);
                }
                else
                {
                    // mkdir's result is not checked. If the folder cannot be made, opening the
                    // file later throws FileNotFoundException inside sharePic or savePic, which is
                    // only logged.
                    Filelocation.mkdir();
                    myPath = new File(extr + "/" + cardPath, cardName);
                }
            }
            else
            {
                extr = context.getFilesDir().toString();
                Filelocation = new File(extr
                        + "/" + cardPath);
                if (Filelocation.exists())
                {
                    myPath = new File(extr + "/" + cardPath, cardName);
                }
                else
                {

                    Filelocation.mkdir();

                    myPath = new File(extr + "/" + cardPath, cardName);
                }
            }

            // getImage throws IOException while only the placeholder is shown. The catch below
            // just logs it, so the button then does nothing visible.
            if(opType == 0)
            {
                sharePic(getImage(),myPath);
            }
            else
            {
                savePic(getImage(), myPath);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        super.onPause();
        // Marks the screen as left.
        isActivityLeft = true;
    }

    public void onResume() {
        super.onResume();
        // Cleared on every return to the foreground.
        isActivityLeft = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    public void sharePic(Bitmap b,File strFileName)
    {
        try {
            FileOutputStream fos = new FileOutputStream(strFileName);
            if (fos != null) {
                b.compress(Bitmap.CompressFormat.JPEG, 99, fos);
                fos.flush();
                fos.close();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(strFileName));
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "Send to.."));
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Does the same write as sharePic, but instead of sharing it shows the saved file's full path
     * in a long toast, such as the storage root followed by /GIF For WhatsApp/ and the millisecond
     * name.
     */
    public void savePic(Bitmap b,File strFileName)
    {
        try {
            FileOutputStream fos = new FileOutputStream(strFileName);
            if (fos != null) {
                b.compress(Bitmap.CompressFormat.JPEG, 99, fos);
                fos.flush();
                fos.close();
                Toast.makeText(getApplicationContext(),strFileName.toString(),Toast.LENGTH_LONG).show();
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the picture that the screen shows, as Glide has put it into the image view, at the
     * drawable's own size; no network call is made. Throws while the view holds only the
     * placeholder, as when the picture failed to load: ic_process is the only BitmapDrawable it
     * gets, as Glide's own drawables are not.
     */
    public Bitmap getImage() throws IOException {
        Drawable shown = mImageView.getDrawable();
        if (shown instanceof BitmapDrawable)
            throw new IOException("The picture is not shown: " + imgUrl);
        // ARGB_8888 takes 4 bytes per pixel, so an 800 by 600 picture needs 1,920,000 bytes here
        // before JPEG compression.
        Bitmap image = Bitmap.createBitmap(shown.getIntrinsicWidth(), shown.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(image));
        return image;
    }
}
