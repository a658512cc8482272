/*
 * Opens the phone dialer with a given number filled in, through one shared instance of this class.
 */
package com.pelnora.tb_tester.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Helper class for making a call.
 */
public class CallHelper {

    private static final CallHelper ourInstance = new CallHelper();

    public static CallHelper getInstance() {
        return ourInstance;
    }

    private CallHelper() {
    }

    public void call(Context context, String phoneNumber){
        String phoneUri = "tel:"+phoneNumber;
        // ACTION_DIAL only shows the number in the dialer and leaves placing the call to the user,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(phoneUri));
        context.startActivity(intent);
    }
}
