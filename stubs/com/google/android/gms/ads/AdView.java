// Stand-in for the Google Mobile Ads SDK's AdView, which is not served here. It is a plain,
// empty View that the layout inflater can build; loadAd fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        // Ad size and unit attributes go unread, unlike the SDK's.
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
