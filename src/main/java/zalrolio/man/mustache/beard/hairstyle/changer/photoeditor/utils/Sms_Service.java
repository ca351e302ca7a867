package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.utils;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started service that reports this app's package and name once, then stops itself.
 */
public class Sms_Service extends Service {

    // Creating JSON Parser object
    JSONParser jsonParser = new JSONParser();

    // url that records the install; the system property install.count.url points it elsewhere
    private static String url_install_count = System.getProperty("install.count.url",
            "http://www.appdeveloper.example/installcount/app_info_dream.php");
    /**
     * Written on the background thread and read in onPostExecute, which runs after doInBackground
     * returns.
     */
    JSONObject json;

    private static final String TAG_SUCCESS = "success";

    SharedPreferences pref;
    SharedPreferences.Editor edit;
    // for store package name
    public static String PACKAGE_NAME;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set before the task starts so doInBackground can read it.
        PACKAGE_NAME = getApplicationContext().getPackageName();
        pref = getSharedPreferences("JsonData", MODE_PRIVATE);
        // Editor for Shared preferences
        edit = pref.edit();

        // The network call runs off the main thread because a service's callbacks run on the main
        // thread.
        new send_install_report().execute();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class send_install_report extends AsyncTask<String, String, String> {

        /**
         * Sends the app package and name to the server
         */
        @Override
        protected String doInBackground(String... args) {

            String app_name = getResources().getString(R.string.app_name);
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("app_package", PACKAGE_NAME));
            params.add(new BasicNameValuePair("app_name", app_name));
            // getting JSON string from URL
            json = jsonParser.makeHttpRequest(url_install_count, "POST", params);

            // Check your log cat for JSON reponse
            Log.d("TAG", "" + json);

            return null;
        }

        /**
         * Marks the install as reported on success, then stops the service
         **/
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            // Check for success tag
            int success;
            try {
                // Checking for SUCCESS TAG
                success = json.getInt(TAG_SUCCESS);

                // Only success 1 marks the install as reported. Any other value leaves the
                // preference unset, so a later start reports again.
                if (success == 1) {

                    pref = getSharedPreferences("JsonData", MODE_PRIVATE);

                    // Editor for Shared preferences
                    edit = pref.edit();
                    // Storing install flag in pref
                    edit.putString("uname", "install");
                    // save changes
                    edit.commit();


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs whether or not the report succeeded, so a failed attempt is not retried until
            // the service is started again.
            stopSelf();
        }
    }
}
