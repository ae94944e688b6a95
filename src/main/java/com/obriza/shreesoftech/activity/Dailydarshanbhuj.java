/*
 * Shows a grid and, on a tap, downloads a set of image URLs for the tapped item's title and opens
 * them on another screen. A tap builds urlJsonObj from the title and starts DownloadJSON, which
 * reads that field, so it must be set before execute. The background step fetches the JSON, keeps
 * its curNiceDate in Constants.date and turns each image path into a full URL in imageUrls. On
 * completion the URLs go into Constants.IMAGES and SimpleImageActivity starts. One progress dialog
 * is shown per download and hidden after it, and the menu clears the image loader's caches.
 */
package com.obriza.shreesoftech.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obriza.adaptor.DailydarshanfavGridAdapter;
import com.obriza.adaptor.ItemDailydarshan;
import com.obriza.database.helper.DatabaseHandler;
import com.obriza.helper.CheckNetworkConnection;
import com.obriza.helper.Constants;
import com.obriza.helper.JSONfunctions;
import com.obriza.helper.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dailydarshanbhuj extends Activity {
    DailydarshanfavGridAdapter customGridAdapter;
    private static final String TEST_FILE_NAME = "Universal Image Loader @#&=+-_.,!()~'%20.png";
    /**
     * Emptied at the start of each download and filled when it succeeds. onPostExecute opens the
     * images only when the list holds some, so a failed download shows no earlier temple's URLs.
     */
    private static ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * gridArray is static and public, so it is shared by every instance; onCreate replaces it with
     * a new list before giving it to the adapter.
     */
    public static ArrayList<ItemDailydarshan> gridArray = new ArrayList<ItemDailydarshan>();
    private GridView gridView;
    ImageView All;
    JSONArray jsonarray;
    JSONArray imagePaths;
    JSONObject jsonobject;
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    // Creating an Empty HashMap
    HashMap<String, String> hm = new HashMap<String, String>();
    DatabaseHandler dbHelper;
    String urlJsonObj;
    String curNiceDate;
    ProgressDialog progressDialog;
    private TextView list_title;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getActionBar().hide();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.dailydarshan_main);

        list_title = findViewById(R.id.Date);
        list_title.setText("Daily Darshan");
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "SAMARN.TTF");
        list_title.setTypeface(font);
        All = findViewById(R.id.All);
        All.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // overridePendingTransition must follow startActivity or finish directly to
                // replace the default animation; finish takes this screen off the back stack.
                Intent call = new Intent(Dailydarshanbhuj.this, DailydarshanbhujAll.class);
                startActivity(call);
                Dailydarshanbhuj.this.finish();
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);

            }
        });
        // The adapter is given this new list, and the click handler looks up the tapped position
        // in gridArray.
        gridArray = new ArrayList<ItemDailydarshan>();
        dbHelper = new DatabaseHandler(Dailydarshanbhuj.this);
        dbHelper.createDatabase();
        dbHelper.getdefault();
        gridView = findViewById(R.id.grid_view);
        customGridAdapter = new DailydarshanfavGridAdapter(Dailydarshanbhuj.this, R.layout.dailydarshan_temple_grid, gridArray);
        gridView.setAdapter(customGridAdapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Any exception from the lookup or the task start is caught and dropped, so a
                // failed tap shows nothing.
                try {
                    // Offline, a dialog with Utility.msg is shown and no download starts.
                    if (CheckNetworkConnection
                            .isConnectionAvailable(getApplicationContext())) {
                        // build the temple's URL before the download reads it
                        urlJsonObj = "http://dd.temple.example/?output=json&mandir=";
                        urlJsonObj = urlJsonObj.concat(gridArray.get(position).getTitle());
                        // Spaces are replaced after the title is appended, so a title such as
                        // "Main Hall" yields "...mandir=Main_Hall".
                        urlJsonObj = urlJsonObj.replace(" ", "_");
                        new DownloadJSON().execute();

                    } else {
                        Utility.showAlertDialog(Utility.msg, false,
                                Dailydarshanbhuj.this);
                    }
                } catch (Exception e) {
                }

            }
        });

    }

    public class DownloadJSON extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on the first download only and reused for later ones, since
            // onPostExecute only hides it.
            if (progressDialog == null) {
                progressDialog = Utility.createProgressDialog(Dailydarshanbhuj.this);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            imageUrls = new ArrayList<String>();
            try {
                // The network is checked again on the worker thread because it can drop between
                // the tap and this point; offline, imageUrls stays empty and onPostExecute returns
                // early.
                if (CheckNetworkConnection
                        .isConnectionAvailable(Dailydarshanbhuj.this)) {
                    jsonobject = JSONfunctions
                            .getJSONfromURL(urlJsonObj);
                    curNiceDate = jsonobject.getString("curNiceDate");
                    // The date is stored in the static Constants.date before the images are read.
                    Constants.date = curNiceDate;
                    imagePaths = jsonobject.getJSONArray("images");
                    for (int j = 0; j < imagePaths.length(); j++) {
                        String imagePath = (String) imagePaths.get(j);
                        imageUrls.add("http://dd.temple.example/" + imagePath);
                    }
                } else {
                    // A dialog can be shown only from the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Utility.showAlertDialog(Utility.msg, false,
                                    Dailydarshanbhuj.this);
                        }
                    });
                }
            } catch (JSONException e) {
                // A JSONException, such as a missing curNiceDate or images key, is logged and
                // leaves imageUrls empty, so no screen opens.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            progressDialog.hide();
            if (imageUrls.isEmpty()) {
                return;
            }
            // toArray fills the presized array; the URLs reach the next screen through the static
            // Constants.IMAGES, while the intent carries only fragment index 1.
            String[] urls = new String[imageUrls.size()];
            urls = imageUrls.toArray(urls);
            Constants.IMAGES = urls;
            Intent intent = new Intent(Dailydarshanbhuj.this,
                    SimpleImageActivity.class);
            intent.putExtra(Constants.Extra.FRAGMENT_INDEX, 1);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


        }
    }


    @Override
    protected void onDestroy() {
        // The dialog is only hidden between downloads; it goes with the screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void onBackPressed() {
        // The shared ImageLoader is stopped before the screen closes.
        ImageLoader.getInstance().stop();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.item_clear_memory_cache:
                ImageLoader.getInstance().clearMemoryCache();
                break;
            case R.id.item_clear_disc_cache:
                ImageLoader.getInstance().clearDiskCache();
                break;
            default:
                // Returning false for any other item lets the platform keep handling it.
                result = false;
        }
        return result;
    }

}
