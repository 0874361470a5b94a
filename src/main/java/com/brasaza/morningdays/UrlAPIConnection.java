package com.brasaza.morningdays;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the app's API calls.
 */
public class UrlAPIConnection {

    /**
     * Returns the body of a GET on url, or null when the call fails or does not answer 200.
     */
    public String makeServiceCall(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status other than 200, other 2xx codes included, gives null just like a
                // failure.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
                // The body is decoded as UTF-8 whatever charset the server declares.
                return body.toString("UTF-8");
            } finally {
                // This also runs on the early null return, so the connection is always released
                // once opened.
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
