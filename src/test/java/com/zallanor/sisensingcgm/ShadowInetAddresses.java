package com.zallanor.sisensingcgm;

import android.net.InetAddresses;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers InetAddresses.isNumericAddress by resolving the name, so "localhost" counts as
 * an IP literal there, unlike on a phone; the OSS SDK then sends the backend stand-in's uploads with
 * a null Host header. Here only literals are numeric, as on a phone.
 */
@Implements(value = InetAddresses.class, minSdk = Build.VERSION_CODES.Q)
public class ShadowInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+|.*:.*");
    }
}
