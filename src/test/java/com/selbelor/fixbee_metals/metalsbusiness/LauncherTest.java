/*
 * Checks that the manifest names exactly one launcher activity for the app, Welcome_A, and that it
 * starts with a single child inside the base layout lay_base_total.
 */
package com.selbelor.fixbee_metals.metalsbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher named by the manifest starts and shows its layout inside the base layout. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherFromManifestStartsAndShowsItsLayout() throws Exception {
        // Points the app at the test server and drops static state left by earlier tests before
        // any activity starts.
        AppRun.server();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one activity of this package answers MAIN with LAUNCHER.
        assertEquals(1, found.size());
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls).setup().get();
        assertEquals("com.selbelor.fixbee_metals.metalsbusiness.ui.guide.Welcome_A", cls.getName());
        LinearLayout content = a.findViewById(R.id.lay_base_total);
        assertNotNull(content);
        assertEquals(1, content.getChildCount());
    }
}
