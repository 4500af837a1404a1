// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: runtime
// permission requests as an Observable.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * request(...) emits one Boolean, then completes: true when every permission is granted. When all
 * are granted already it emits at once, on subscribe; otherwise it asks the user through the
 * activity (a FragmentActivity) for the missing ones and emits when the activity's result comes
 * back: true only if each of them was granted.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                // With no permissions given this emits true, unlike RxPermissions, which throws
                // IllegalArgumentException.
                if (missing.isEmpty()) {
                    log("Already granted: " + join(permissions));
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                log("Requesting: " + join(missing.toArray(new String[0])));
                getFragment().request(missing.toArray(new String[0]), new RxPermissionsFragment.Callback() {
                    @Override
                    public void onResult(boolean granted) {
                        log("Granted: " + granted);
                        emitter.onNext(granted);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * The headless fragment that asks and receives the activity's result.
     */
    private RxPermissionsFragment getFragment() {
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }

    private static String join(String[] permissions) {
        StringBuilder builder = new StringBuilder();
        for (String permission : permissions) {
            builder.append(builder.length() > 0 ? ", " : "").append(permission);
        }
        return builder.toString();
    }
}
