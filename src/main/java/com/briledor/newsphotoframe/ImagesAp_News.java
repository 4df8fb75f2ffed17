/*
 * Application subclass whose onCreate only calls the superclass implementation.
 */
package com.briledor.newsphotoframe;

import android.app.Application;

public class ImagesAp_News extends Application {

    public void onCreate() {
        super.onCreate();
    }

}
