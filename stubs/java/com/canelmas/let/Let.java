/*
 * Stand-in for Let (runtime permissions; not served here). The screen's onRequestPermissionsResult
 * hands the answer to handle: when every asked permission is granted, the source's methods marked
 * @AskPermission with those permissions are called back; otherwise the source, a
 * RuntimePermissionListener, is told which were refused, with a request that asks again for those
 * whose rationale should be shown.
 */
package com.canelmas.let;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Let {
    private Let() {
    }

    public static void handle(Object source, int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length == 0) return; // the request was interrupted
        Activity activity = source instanceof Fragment ? ((Fragment) source).getActivity() : (Activity) source;
        List<String> rationale = new ArrayList<>();
        List<DeniedPermission> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            boolean ask = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            if (ask) rationale.add(permissions[i]);
            denied.add(new DeniedPermission(permissions[i], !ask));
        }
        if (denied.isEmpty()) {
            callGranted(source, Arrays.asList(permissions));
        } else if (source instanceof RuntimePermissionListener) {
            RuntimePermissionListener listener = (RuntimePermissionListener) source;
            if (!rationale.isEmpty())
                listener.onShowPermissionRationale(rationale,
                        new RuntimePermissionRequest(source, rationale.toArray(new String[0]), requestCode));
            else
                listener.onPermissionDenied(denied);
        }
    }

    static void request(Object source, String[] permissions, int requestCode) {
        if (source instanceof Fragment) ((Fragment) source).requestPermissions(permissions, requestCode);
        else ActivityCompat.requestPermissions((Activity) source, permissions, requestCode);
    }

    private static void callGranted(Object source, List<String> granted) {
        for (Method method : source.getClass().getMethods()) {
            AskPermission mark = method.getAnnotation(AskPermission.class);
            if (mark == null || method.getParameterTypes().length != 0 || !granted.containsAll(Arrays.asList(mark.value())))
                continue;
            try {
                method.invoke(source);
            } catch (ReflectiveOperationException e) {
                Log.e("Let", "calling " + method.getName(), e);
            }
        }
    }
}
