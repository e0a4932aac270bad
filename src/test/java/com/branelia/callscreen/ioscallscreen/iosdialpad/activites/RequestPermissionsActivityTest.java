/*
 * Checks the permission screen: on start it requests
 * RequestPermissionsActivity.requiredPermissions, and once every result comes back granted it
 * starts the intent passed as previous_intent and finishes. Results are fed in through answer,
 * which delivers them the way the system's permission screen returns them. One test refuses while
 * a rationale is available and expects a fresh request. The other refuses with no rationale and
 * expects the screen to give up without asking again.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionsActivityTest {

    /**
     * Short names for the results passed to answer, one per requested permission in request order.
     */
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    @Test
    public void asksUntilGrantedThenStartsTheGivenIntent() {
        Intent previous = new Intent(Intent.ACTION_VIEW).setClassName("com.branelia.callscreen.ioscallscreen",
                "com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ContactListActivity");
        Intent intent = new Intent().putExtra("previous_intent", previous);
        ActivityController<RequestPermissionsActivity> controller =
                Robolectric.buildActivity(RequestPermissionsActivity.class, intent).setup();
        RequestPermissionsActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);

        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // The first request holds exactly the required permissions, in the same order.
        assertArrayEquals(RequestPermissionsActivity.requiredPermissions, asked.requestedPermissions);

        // Clears earlier starts so the checks below see only what the answers cause.
        shadow.clearNextStartedActivities();

        // One refusal: it asks again (the system's permission screen) and starts nothing else.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_CONTACTS", true);
        answer(shadow, asked, GRANTED, DENIED, GRANTED, GRANTED, GRANTED);
        // Robolectric records the repeated request as a started ACTION_REQUEST_PERMISSIONS
        // activity; the null that follows shows nothing else was started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
        // A different request object shows the permissions were asked for again.
        assertTrue(shadow.getLastRequestedPermission() != asked);

        answer(shadow, shadow.getLastRequestedPermission(), GRANTED, GRANTED, GRANTED, GRANTED, GRANTED);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(previous.getComponent(), started.getComponent());
        // The flags equal FLAG_ACTIVITY_NO_ANIMATION alone, so no other flag may be added to the
        // started intent.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, started.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void givesUpWhenTheSystemNoLongerAsks() {
        // The previous intent is bare because this test only checks that no new request is made.
        Intent intent = new Intent().putExtra("previous_intent", new Intent(Intent.ACTION_VIEW));
        RequestPermissionsActivity activity = Robolectric.buildActivity(RequestPermissionsActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();

        // "Don't ask again": no rationale, so asking again would be denied at once, again and again.
        answer(shadow, asked, GRANTED, DENIED, GRANTED, GRANTED, GRANTED);
        // The same request is still the last one, so the refusal made no new request before the
        // screen finished.
        assertSame(asked, shadow.getLastRequestedPermission());
        assertTrue(activity.isFinishing());
    }

    /** The user's answer, delivered as the system's permission screen returns it. */
    private static void answer(ShadowActivity shadow, ShadowActivity.PermissionsRequest request, int... results) {
        // The names and results travel as the extras the platform's request screen returns, under
        // the original request code so the activity can match them.
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadow.internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
    }
}
