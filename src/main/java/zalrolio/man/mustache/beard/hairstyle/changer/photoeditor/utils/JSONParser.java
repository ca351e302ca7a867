/*
 * Sends form-encoded parameters to a URL by HTTP POST and turns the reply into a JSONObject. The
 * one method writes its stream, text and result into static fields, so all instances and calls
 * share them and one call may overwrite another's. A non-200 status yields a substitute object,
 * and any exception yields one parsed from a success of 0.
 */
package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

    /**
     * Shared by every instance; the returned object is this field, so calls running at once can
     * see each other's result.
     */
    static InputStream is=null;
    static JSONObject jObj=null;
    static String json="";

    /**
     * Only the method string POST sends anything; for any other value no request is made and the
     * object left by the previous call, or null before any call, comes back.
     */
    public JSONObject makeHttpRequest(String url, String method,
                                      List<NameValuePair> params) {
        Log.d("Value of Array", "" + params);
        try {

            // check for request method
            if ("POST".equals(method)) {
                // request method is POST
                HttpPost httpPost = new HttpPost(url);
                HttpParams httpParameters = new BasicHttpParams();

                // Both limits are in milliseconds, so 30000 gives 30 seconds to connect and 30
                // seconds of read silence before a timeout exception.
                int timeoutConnection = 30000;
                int timeoutSocket = 30000;
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                HttpClient client = new DefaultHttpClient(httpParameters);
                // Encodes the pairs as a form body, for example a=1&b=2.
                httpPost.setEntity(new UrlEncodedFormEntity(params));

                HttpResponse httpResponse = client.execute(httpPost);
                StatusLine status = httpResponse.getStatusLine();

                Log.d("Status Code", "" + status.getStatusCode());

                int statusCode = status.getStatusCode();
                if (statusCode == HttpStatus.SC_OK) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    is = httpEntity.getContent();

                    // The reply is JSON, whose bytes are decoded as UTF-8.
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    // readLine strips line breaks, so each is re-added; the built text always ends
                    // with a newline when the body is non-empty.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    Log.d("Tag", "" + sb.toString());
                    is.close();
                    json = sb.toString();
                    Log.e("response Jordan", json);

                    // try parse the string to a JSON object
                    jObj = new JSONObject(json);
                } else {
                    String errorKey = "jordan";
                    // Building new JSON object
                    json = "{+" + errorKey + "+:1}";
                    Log.d("JSON Error....", "" + json);
                    jObj = new JSONObject(json);
                }
            }

        } catch (Exception e) {
            // A failed read or parse still closes the reply's stream, which releases the connection.
            try {
                if (is != null) is.close();
            } catch (IOException e1) {
                Log.d("IOException...", e1 + "");
            }
            // Building new JSON object
            json = "{success:0}";
            Log.d("JSON Error....", "" + json);

            // org.json accepts the unquoted key, so the fallback carries success as 0 for callers
            // checking it.
            try {
                jObj = new JSONObject(json);
            } catch (JSONException e1) {
                e1.printStackTrace();
                Log.d("JSONException...", e1 + "");
            }
        }

        // return JSON object
        return jObj;

    }
}
