/*
 * Stand-in for the hei permission helper (hei.permission.PermissionActivity): the library is not
 * served by any reachable registry. Only the members this app uses.
 */
package hei.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Activity that checks runtime permissions before running an action: granted ones run it at once,
 * otherwise the system is asked and the action runs when all are granted; a refusal shows the
 * rationale text.
 */
public class PermissionActivity extends AppCompatActivity {
    private static final int RC_PERM = 0x3e8;
    private CheckPermListener mListener;
    private int mRationaleRes;

    /**
     * The action to run once the permissions are granted.
     */
    public interface CheckPermListener {
        void superPermission();
    }

    /**
     * @param resString rationale shown (as a toast) when a permission is refused
     */
    public void checkPermission(CheckPermListener listener, int resString, String... mPerms) {
        boolean granted = true;
        for (String perm : mPerms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            if (listener != null) {
                listener.superPermission();
            }
            return;
        }
        mListener = listener;
        mRationaleRes = resString;
        ActivityCompat.requestPermissions(this, mPerms, RC_PERM);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RC_PERM) {
            return;
        }
        CheckPermListener listener = mListener;
        mListener = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            if (listener != null) {
                listener.superPermission();
            }
        } else if (mRationaleRes != 0) {
            Toast.makeText(this, mRationaleRes, Toast.LENGTH_SHORT).show();
        }
    }
}
