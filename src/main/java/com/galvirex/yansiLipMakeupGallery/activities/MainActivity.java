/*
 * Fetches a list of gallery photos at startup and lets the user open them in the image gallery.
 * onCreate first checks connectivity. When online, it runs PostTask, which posts a category form
 * off the main thread and then, back on the main thread, appends each returned object's photo
 * string to images. When offline, it shows a blocking dialog whose OK button finishes the
 * activity. The gallery button reads images at click time, so what it sends depends on whether the
 * fetch has finished. A banner ad loads on every create, and a back press shows the rate dialog.
 */
package com.galvirex.yansiLipMakeupGallery.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.galvirex.yansiLipMakeupGallery.Apprater.AppRater;
import com.galvirex.yansiLipMakeupGallery.R;
import com.galvirex.yansiLipMakeupGallery.library.activities.ImageGalleryActivity;
import com.galvirex.yansiLipMakeupGallery.library.enums.PaletteColorType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    Button btn;
    /**
     * Photo strings filled by PostTask.onPostExecute on the main thread and handed to the gallery
     * on each button click.
     */
    ArrayList<String> images;
    OkHttpClient client;
    AdView mAdView;
    private InterstitialAd interstitial;
    /**
     * toast holds the latest countdown tick so onFinish can cancel it, and toastone holds the
     * final message.
     */
    Toast toast, toastone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        images = new ArrayList<>();
        client = new OkHttpClient();

        mAdView = findViewById(R.id.adView);
       btn=findViewById(R.id.view_gallery_btn);
        // Spins the button one full turn over five seconds, once per onCreate.
        btn.animate().rotation(360.0F).setDuration(5000L).start();
        // Offline at start means no fetch happens at all, and the dialog cannot be dismissed
        // except through OK, which closes the activity.
        if(isNetworkAvailable(this)){

            new PostTask().execute();

        }else{

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Something went Wrong.");
            alertDialogBuilder
                    .setMessage("please,check internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            MainActivity.this.finish();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(MainActivity.this,ImageGalleryActivity.class);
                // Sends whatever photos have arrived by click time, so a click before the fetch
                // completes sends a shorter or empty list.
                i.putStringArrayListExtra("images", images);
                i.putExtra("palette_color_type", PaletteColorType.VIBRANT);
                startActivity(i);
            }
        });



        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    /**
     * Loads an interstitial and shows it as soon as it loads; once it opens, a five-second
     * countdown posts a toast each second.
     */
    public void setAdMobInterstitialAds() {
        // Initialize the Interstitial Ad
        interstitial = new InterstitialAd(this);
        // Set the Ad Unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        // Create the Ad Request

        AdRequest adRequest = new AdRequest.Builder().build();
        // Load the Interstitial Ad
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
            }

            public void onAdOpened() {
                new CountDownTimer(5000, 1000) {
                    public void onFinish() {
                        toast.cancel();
                        toastone = Toast.makeText(getBaseContext(), "Wait until 1",
                                Toast.LENGTH_SHORT);
                        toastone.show();

                    }

                    public void onTick(long millisUntilFinished) {
                        // Integer division gives whole seconds left, so 4998 ms shows "Wait until
                        // 4"; each tick overwrites the toast field.
                        toast = Toast.makeText(getBaseContext(),
                                "Wait until " + millisUntilFinished / 1000,

                                Toast.LENGTH_SHORT);

                        toast.show();

                    }
                }.start();

            }
        });

    }

    @Override
    public void onBackPressed() {
        // With no super call, the default back handling is skipped and the rate dialog is shown
        // instead.
        AppRater.showRateDialog(this);
    }
    @Override
    protected void onRestart() {

        super.onRestart();


    }
    /**
     * Returns true only for an active, connected network; any exception while querying, such as a
     * missing service, yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean outcome = false;

        try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                outcome = true;
            }
        } catch (Exception e) {
        }

        return outcome;
    }
    /**
     * Posts the category form on a background thread and parses the reply on the main thread; the
     * input params are not read.
     */
    public class PostTask extends AsyncTask <String,Integer,String>
    {


        @Override
        protected void onPreExecute(){

            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params)
        {
            String json=null;
            try {
                RequestBody formBody = new FormEncodingBuilder()
                        .add("category", "LipMakeupGallery")
                        .build();
                Request request = new Request.Builder()
                        .url("http://gallery-api.example/admin/Gallery/api/get_photo.php")
                        .post(formBody)
                        .build();

                // This is a synchronous call on the background thread, and HTTP error statuses do
                // not throw, so their body is returned like any other.
                Response response = client.newCall(request).execute();
                json = response.body().string();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        } @Override
        protected void onPostExecute(String response)

        {

            super.onPostExecute(response);

            // response is null when the request failed
            if(response != null && !response.equals("[]")){

                try {
                    Log.i("aa","aa");
                    // Expects a top-level array of objects, each with a string "photo" key; a
                    // missing key or a non-array body throws JSONException.
                    JSONArray photosJson = new JSONArray(response);
                    for (int i =0; i<photosJson.length(); i++){
                        Log.i("aa2","aa2");
                        Log.i("i",""+i);
                        JSONObject photoJson = photosJson.getJSONObject(i);

                        String photo = photoJson.getString("photo");

                        Log.i("photo",photo);


                        // Entries added before a parse failure stay in the list even though the
                        // error toast is shown.
                        images.add(photo);
                    }
                } catch (JSONException e) {
                    // Setting response to null routes bad JSON into the same failure toast as a
                    // failed request.
                    response = null;
                }
            }
            // Shown only for a network or parse failure; an empty "[]" reply leaves the list empty
            // without any message.
            if(response == null) Toast.makeText(getBaseContext(), "Something went Wrong.", Toast.LENGTH_SHORT).show();

        }
    }

}
