/*
 * WebViewClient for BissKeyActivityOld that shows a long toast, using the held activity as
 * context, whenever the WebView reports a load error; the error code, description and URL are
 * ignored.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class ErrorWebViewClient extends WebViewClient {

    final BissKeyActivityOld activity;

    ErrorWebViewClient(BissKeyActivityOld BissKeyActivityOld) {
        this.activity = BissKeyActivityOld;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        Toast.makeText(this.activity, "Your Internet Connection May not be active Or " , Toast.LENGTH_LONG).show();
    }

}
