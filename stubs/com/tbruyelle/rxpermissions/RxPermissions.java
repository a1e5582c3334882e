// Stand-in for RxPermissions 0.9 on RxJava 1 (com.tbruyelle.rxpermissions.RxPermissions): emits true
// when every permission is granted, asking the system for the missing ones first.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One value per subscription: true when all are granted after asking. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty() || activity.isFinishing()) {
                    // Nothing to ask, or no screen that can ask: answer the current state.
                    subscriber.onNext(missing.isEmpty());
                    subscriber.onCompleted();
                    return;
                }
                PermissionsFragment fragment = new PermissionsFragment();
                fragment.subscriber = subscriber;
                FragmentManager fm = activity.getFragmentManager();
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                fm.executePendingTransactions();
                fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
        });
    }

    /** A view-less fragment that receives the system's answer. */
    public static class PermissionsFragment extends Fragment {

        Subscriber<? super Boolean> subscriber;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (subscriber != null) {
                subscriber.onNext(granted);
                subscriber.onCompleted();
                subscriber = null;
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
