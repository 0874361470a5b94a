/*
 * Shows a launch screen that first checks for mobile or Wi-Fi connectivity and closes with a toast
 * when neither is connected. When online, it starts PrefetchData, which downloads one JSON payload
 * in the background. On the UI thread it then builds the category list and a row of app tiles from
 * that payload. The raw response is kept in the shared field responce, which the background task
 * writes and onPostExecute, moreApps and the start-image click read. Tapping the start image plays
 * a bounce animation and opens GalleryActivity with the categories and the raw JSON.
 */
package com.brasaza.morningdays;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Filled in PrefetchData.onPostExecute from the "category" array and handed to GalleryActivity
     * as a parcelable list; it stays null until onPostExecute runs.
     */
    ArrayList<AppCategoryPOJO> arrCategory;
    RotateAnimation rotate;
    TextView txtRateUs;
    ImageView imgStart;
    int imgposition = 1;
    Context context;
    ArrayList<String> arrImageList;
    String responce = null, response = null;
    TextView txtMoreApps;
    /**
     * Shared with PrefetchData, whose doInBackground calls makeServiceCall on it.
     */
    UrlAPIConnection web = new UrlAPIConnection();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        imgStart = (ImageView) findViewById(R.id.imgStartApp);
        txtMoreApps = (TextView) findViewById(R.id.txtMoreApps);
        txtRateUs = (TextView) findViewById(R.id.txtRateUs);
        context = getApplicationContext();
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.image_rotate_animation);
        // Listeners are wired only on this branch; without connectivity the activity finishes
        // right after the toast, so no fetch is started.
        if (isNetworkAvailable(getApplicationContext()) == true) {
            new PrefetchData().execute();
            imgStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The interpolator is set on the shared animation on every click, just before
                    // the animation starts.
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 10);
                    myAnim.setInterpolator(interpolator);
                    imgStart.startAnimation(myAnim);
                    // The 100 ms delay lets the bounce start before GalleryActivity opens. The
                    // intent carries the category list under "categories" and the raw JSON string
                    // under "moreapps".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(getApplicationContext(), GalleryActivity.class);
                            Bundle b = new Bundle();
                            b.putParcelableArrayList("categories", arrCategory);
                            i.putExtra("moreapps", responce);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }, 100);
                }
            });

            txtMoreApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MoreAppFunc();
                }
            });
            txtRateUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RateUsFunc();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Internet not found \nPlease Connect it", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public void RateUsFunc() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            // Tries the store app's market scheme first; if no activity handles it, the
            // ActivityNotFoundException branch opens the web listing for the same package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    void moreApps(String responce) {
        // Reads the "data" array, and adds tiles only when "canShowAd", trimmed and compared
        // without case, is anything other than "Y". A parse error, such as a missing key, is
        // printed and ends the loop, so tiles added before it remain.
        if (responce != null && responce != "") {
            try {
                JSONObject json = new JSONObject(responce);
                JSONArray jArray = json.getJSONArray("data");
                if (!json.getString("canShowAd").trim().equalsIgnoreCase("Y")) {
                    for (int i = 0; i < jArray.length(); i++) {
                        addViews(i, jArray.getJSONObject(i));

                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds one vertical tile, with the icon above the name, for a single app object and appends
     * it to the _linearLayout container. The index i becomes the text id and i + 100 the image id,
     * so entry 3 gives ids 3 and 103.
     */
    public void addViews(int i, final JSONObject obj) {

        LinearLayout pa = (LinearLayout) findViewById(R.id._linearLayout);
        LinearLayout.LayoutParams llmain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llmain.setMargins(5, 1, 1, 1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.setMargins(5, 1, 1, 1);
        LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(48, 48);
        imageParam.gravity = Gravity.CENTER;
        llmain.setMargins(5, 1, 1, 1);
        LinearLayout ll = new LinearLayout(this);
        ll.setPadding(2, 2, 2, 2);
        ll.setLayoutParams(llmain);
        final TextView topicText = new TextView(this);

        // If "appname" is missing, the text stays empty but the tile is still built and added.
        try {
            ll.setOrientation(LinearLayout.VERTICAL);
            topicText.setId(i);
            topicText.setTextSize(14.2f);
            topicText.setText(obj.getString("appname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        topicText.setTextColor(Color.BLACK);
        topicText.setLayoutParams(lp);
        ImageView imageview = new ImageView(this);
        imageview.setId(i + 100);

        imageview.setLayoutParams(lp);
        try {
            // Picasso loads the "appicon" URL asynchronously, resized to 120x120, and shows the
            // same drawable while loading and on failure; both callbacks are empty.
            Picasso.with(getApplicationContext()).load(Uri.parse(obj.getString("appicon").trim()))
                    .resize(120, 120)
                    .placeholder(R.drawable.ic_small_process)
                    .error(R.drawable.ic_small_process)
                    .into(imageview, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // "appurl" is read from the captured JSON object only at click time, then handed to
        // gotoMarket.
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    gotoMarket(obj.getString("appurl"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        ll.addView(imageview);
        ll.addView(topicText);

        pa.addView(ll);
    }

    public void gotoMarket(String url) {

        // Opens any URL with ACTION_VIEW; every exception, including having no activity to handle
        // it, is swallowed without feedback.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {

        }
    }

    public void MoreAppFunc() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens a store search for the publisher's apps; errors are swallowed as in
            // gotoMarket.
            i.setData(Uri.parse("market://search?q=pub:Example Publisher"));
            startActivity(i);
        } catch (Exception e) {

        }
    }

    /**
     * Returns true if mobile or Wi-Fi reports CONNECTED, checking mobile first; the lookup goes
     * through the activity's own getSystemService.
     */
    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        // either network type may be absent on the device
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Follows the AsyncTask order: onPreExecute shows a progress dialog on the UI thread,
     * doInBackground makes the blocking HTTP call off it, and onPostExecute dismisses the dialog
     * and parses on the UI thread.
     */
    private class PrefetchData extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(SplashActivity.this);
            pd.setMessage("Getting Images");
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String url = "http://wishes-api.example/apps/getAllGIFWishes.php";
            // The body is stored in the shared field rather than returned, so onPostExecute and
            // the start-image click read it from there.
            responce = web.makeServiceCall(url);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pd != null)
                pd.dismiss();
            // The list is recreated before parsing. Any exception, for example from a null or
            // malformed response, ends parsing silently and keeps the categories added up to that
            // point.
            arrCategory = new ArrayList<AppCategoryPOJO>();
            try {
                JSONObject jobj = new JSONObject(responce);
                JSONArray jArray = jobj.getJSONArray("category");
                Log.i("\n\n-------Array----", jArray.toString());
                for (int j = 0; j < jArray.length(); j++) {
                    // category 25000 is left out of the list
                    if (jArray.getJSONObject(j).getInt("cate_id") != 25000) {
                        AppCategoryPOJO appCategoryPOJO = new AppCategoryPOJO(
                                jArray.getJSONObject(j).getInt("cate_id"),
                                jArray.getJSONObject(j).getString("catename"),
                                jArray.getJSONObject(j).getString("imgUrl"));
                        arrCategory.add(appCategoryPOJO);
                    }
                }
                // Reached only if every category entry parsed; the same response then feeds the
                // app tiles.
                moreApps(responce);
            } catch (Exception e) {
            }

        }
    }


}
