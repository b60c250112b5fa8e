/*
 * Requests runtime permissions through a headless fragment added to the activity, then reports
 * which were granted. The fragment's fields are set before it is added, and commitNow attaches it
 * at once. Its onCreate asks for the permissions, and the result removes the fragment before
 * calling back.
 */
package com.rallenor.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.rallenor.listener.RequestPermissionCallback;

import java.util.stream.IntStream;

public class PermissionHelper {

    public static void requestPermissions(Context context, String[] permissions, RequestPermissionCallback callback) {
        // The context must be an Activity, because the fragment goes into that activity's fragment
        // manager.
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mCallback = callback;
        ((Activity) context).getFragmentManager().beginTransaction().add(fragment, "sy_permission").commitNow();
    }

    public static class PermissionFragment extends Fragment {

        private String[] mPermissions;
        private RequestPermissionCallback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(mPermissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commit();
            // Keeps the permissions whose result is granted: for [CAMERA, RECORD_AUDIO] with
            // [granted, denied], the callback gets [CAMERA].
            mCallback.onResult(permissions, IntStream.range(0, permissions.length)
                    .filter(i -> grantResults[i] == PackageManager.PERMISSION_GRANTED).mapToObj(i -> permissions[i]).toArray(String[]::new));
        }
    }
}
