/*
 * Resolves the launcher intent for the app's package and starts whatever activity it names. It
 * then checks that the mirror screen comes up with its drawer, its camera button and a camera
 * permission request. Finally it prints the visible view tree, one line per view with class,
 * resource name and text, indented by depth.
 */
package com.renroza.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.hluhovskyi.camerabutton.FreezeButton;
import com.renroza.mirror.mirror.views.MirrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.resource.ids.ViewIds;

/**
 * Starts the app as Android's launcher would and prints what its first screen shows; the README's
 * start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsTheMirrorScreen() throws Exception {
        // Resolves the main launcher entry from the manifest that Robolectric loaded.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.renroza.mirror");
        assertNotNull(launch);
        assertEquals(MirrorActivity.class.getName(), launch.getComponent().getClassName());

        // The class is taken from the intent rather than named in code, so the test starts exactly
        // what the launcher would start.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        assertNotNull(activity.<DrawerLayout>findViewById(ViewIds.drawer));
        assertNotNull(activity.<FreezeButton>findViewById(ViewIds.camera_button));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        System.out.println("Started " + activity.getClass().getName() + "; its screen shows:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden view's whole subtree is skipped, since isShown is also false for the children
        // of a hidden view.
        if (!view.isShown()) return;
        // Only ids in the app's package space, with top byte 0x7f, get a name; framework ids and
        // NO_ID (-1) print without one.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
