// Stand-in for Facebook Audience Network's banner AdView: the app only declares a field of this type.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
