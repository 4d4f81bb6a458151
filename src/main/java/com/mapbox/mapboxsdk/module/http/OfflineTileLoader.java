/*
 * Serves map tiles from a local directory instead of the network. loadCachedTile joins the request
 * path onto the base directory, checks that the result stays inside that directory and exists,
 * reads the whole file, and passes the bytes to the HttpResponder as a 200 response. Every tile
 * served reuses the header values given to the constructor. Any miss returns false.
 */
package com.mapbox.mapboxsdk.module.http;

import android.util.Log;

import com.mapbox.mapboxsdk.http.HttpResponder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class OfflineTileLoader{
    private final static String TAG = "OfflineTileLoader";

    private final String mdbtilesPath;
    private final String expiryTime;
    private final String lastModified;
    private final String cacheControl;


    /**
     * Constructor
     *
     * @param path
     */
    public OfflineTileLoader(String path, String expires, String lastModified, String cache_control){
        mdbtilesPath = path;
        expiryTime = expires;
        this.lastModified = lastModified;
        cacheControl = cache_control;
    }


    public String getExpireDate() {
        return expiryTime;
    }

    public String getModified() {
        return lastModified;
    }

    public String getPath() {
        return mdbtilesPath;
    }

    public boolean loadCachedTile(HttpResponder callback, String path, String url) {
        File file;
        file = getOfflineFile(path);
        if (file != null) {
            byte[] body = getDataFromFile(file);
            // An empty array means the file was empty or could not be fully read, and both cases
            // are reported as a miss.
            if (body.length != 0) {
                callback.onResponse(200, url, this.lastModified, this.cacheControl, this.expiryTime, null, null, body);
                return true;
            }
        } else {
            Log.d(TAG, String.format("loadCachedTile() path not found: %s", path));
        }

        return false;
    }

    // Utility functions
    private byte[] getDataFromFile(File f){
        byte body[] = null;
        try {
            // The length is cast to int, and a single read call must fill the whole buffer, or an
            // empty array is returned.
            int size = (int) f.length();
            body = new byte[size];
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(f));
            if (buf.read(body, 0, body.length) != body.length) {
                body = new byte[0];
            }
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            body = new byte[0];
        } catch (IOException e) {
            e.printStackTrace();
            body = new byte[0];
        }
        return body;
    }

    private File getOfflineFile(String path) {
        // Plain concatenation, so base "/tiles/" and path "3/1/2.pbf" give "/tiles/3/1/2.pbf".
        File f = new File(mdbtilesPath + path);

        if (!isWithinBase(f)) {
            return null;
        }

        if (f.exists()) {
            return f;
        } else {
            return null;
        }
    }

    private boolean isWithinBase(File f) {
        try {
            String basePath = new File(mdbtilesPath).getCanonicalPath();
            String filePath = f.getCanonicalPath();
            // Canonical paths resolve ".." segments and symlinks first, and the added separator
            // stops a sibling such as "/tiles2" from matching base "/tiles" by prefix.
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(basePrefix);
        } catch (IOException e) {
            // A file whose canonical path cannot be resolved is treated as outside the base.
            return false;
        }
    }
}
