/*
 * Shows one quote, passed in the selQuote intent extra, in a full-screen text view with a bundled
 * font, and lets the user copy it (by long press or the copy label) or share it as plain text.
 * onCreate also sets up a banner ad and a counted interstitial. The static adFlg lasts across
 * openings of this screen, so showIntertialAd asks for an interstitial only on some of them. The
 * lifecycle callbacks keep isActivityLeft in step with whether the screen is in the foreground,
 * and showIntertialAd reads it. The options menu opens settings, promotes the app, and links to
 * store and privacy pages.
 */
package com.brasaza.morningdays;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class DispFullQuote extends AppCompatActivity {
    TextView tvDisp,tvCopy,tvShare;
    /**
     * Raw quote from the launching intent. shareQuote sends this value, while both copy actions
     * read the text view instead.
     */
    String strQuote = "";
    /**
     * Set true once the screen is paused, stopped or destroyed, and false again on each resume.
     * showIntertialAd requests no interstitial while it is true.
     */
    boolean isActivityLeft = false;

    /***************************ads*********************/
    static int adFlg = 0;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private PublisherInterstitialAd interstitialAd;
    /**
     * Wraps interstitialAd and is set as its ad listener. showIntertialAd goes through it to load
     * the interstitial, so it must exist before that call.
     */
    InterstitialAdListener listener;
    /***************************************************/

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disp_full_quote);

        tvDisp = (TextView)findViewById(R.id.tvFullMessage);
        tvCopy = (TextView)findViewById(R.id.tvCopy);
        tvShare = (TextView)findViewById(R.id.tvShare);
        //code for action bar with back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        /************************ad*********************/
        try {
            // All ad work sits in this try, so a failure to build or load an ad is swallowed and
            // the quote still gets its font, text and listeners below. If construction throws,
            // showIntertialAd is never reached and adFlg does not advance for this opening.
            interstitialAd = new PublisherInterstitialAd(this);
            interstitialAd.setAdUnitId(AD_UNIT_ID);
            listener = new InterstitialAdListener(interstitialAd);
            interstitialAd.setAdListener(listener);
            // adFlg is static, so it counts openings of this screen within the process. From 0,
            // the first three openings raise it to 1, 2 and 3. The fourth sees 3, requests the
            // interstitial, resets to 0 and increments to 1. The seventh, tenth and so on then
            // request again.
            showIntertialAd();

            // The banner loads with a default request on every opening, independent of the
            // interstitial counter.
            AdView adview = (AdView)findViewById(R.id.adView_banner_2);
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);

        }catch (Exception e)
        {}

        /************************************************/

        Typeface font = Typeface.createFromAsset(getApplication().getAssets(), "Caviar_Dreams_Bold.ttf");
        // The asset font is applied only to the quote view; the copy and share labels keep the
        // default typeface.
        tvDisp.setTypeface(font);

        // A launch without the selQuote extra leaves strQuote null: the text view then shows
        // nothing, and shareQuote puts null as the shared text.
        strQuote = getIntent().getStringExtra("selQuote");
        tvDisp.setText(strQuote);

        // Long press copies whatever the view currently displays as a plain-text clip labelled
        // text, replacing the clipboard's primary clip.
        tvDisp.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cManager =(ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cData = ClipData.newPlainText("text",tvDisp.getText());
                cManager.setPrimaryClip(cData);
                Toast.makeText(getApplicationContext(),"Quote Copied",Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareQuote();
            }
        });

        // Copies the same way as the long press, from the text view rather than from strQuote, and
        // confirms with the same toast.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //copy to clipboard
                ClipboardManager cManager =(ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cData = ClipData.newPlainText("text",tvDisp.getText());
                cManager.setPrimaryClip(cData);
                Toast.makeText(getApplicationContext(),"Quote Copied",Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void onPause() {
        super.onPause();
        // Marks the screen as left, so any later showIntertialAd call requests no ad until the
        // next resume.
        isActivityLeft = true;
    }

    public void onResume() {
        super.onResume();
        // Cleared on every return to the foreground, including the first resume after onCreate.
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

    /**
     * Needs listener to be set, since it calls listener.loadInterstitial when the count is 3. The
     * increment runs on every call, so a reset to 0 is immediately followed by 1.
     */
    public void showIntertialAd()
    {
        if(DispFullQuote.adFlg == 3 && !isActivityLeft)
        {
            listener.loadInterstitial();
            adFlg=0;
        }
        adFlg++;
    }

    /**
     * Sends the raw quote as a text/plain ACTION_SEND through the system chooser titled Share
     * using, so the user picks the receiving app each time.
     */
    public void shareQuote()
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        final String shareBody = strQuote;
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.application_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items break out to return true; any other id goes to the superclass.
        switch (item.getItemId())
        {
            // The up arrow enabled in onCreate acts like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_settings:
                Intent intSetting = new Intent(getApplicationContext(),Settings.class);
                startActivity(intSetting);
                break;

            // Builds a promotional message ending in a store link made from the running package
            // name: for a package com.example.app the link ends in ?id=com.example.app. Any
            // failure to build or start the chooser is swallowed.
            case R.id.action_share:
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "GIF For WhatsApp");
                    String sAux = "\nShare Latest GIF Images to your friends,family members,relatives and Loved once using this application.\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "\n\n";

                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "Choose one"));
                } catch(Exception e) {
                }
                break;
            case R.id.action_moreapp:
                MoreAppFunc();
                break;
            case R.id.action_rateus:
                RateUsFunc();
                break;
            case R.id.action_privacy:
                privacy_policy();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /***More App***/
    public void MoreAppFunc() {
        // Opens a store search for the publisher through the market scheme. Where nothing handles
        // that link, the exception is swallowed and nothing happens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:" + "Example Publisher"));
            startActivity(intent);
        } catch (Exception e) {}
    }

    /***give rating***/
    public void RateUsFunc() {
        String appPackageName = getPackageName();
        // Tries the market scheme first, so an installed store app opens directly. If no activity
        // handles it, the code falls back to the same listing over https.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**privacy policy***/
    public void privacy_policy() {

        String appPackageName = getPackageName();
        // Opens the fixed privacy-policy page in whatever app handles http links.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/apps/privacy/privacy-policy.html")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/apps/privacy/privacy-policy.html")));
        }
    }
}
