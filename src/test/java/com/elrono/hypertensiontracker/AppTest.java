/*
 * Runs the app's screens under Robolectric by following the intents they start. next pops the most
 * recent started intent, start builds the activity it names, and wait moves the main looper's
 * clock so that delayed tasks fire. afterSelecting clicks a check on Selection, which stores the
 * check in the MyPrefsFile preferences. The later screens, including a ScanMidResult built without
 * extras, show or open the matching variant, so afterSelecting must come before them.
 */
package com.elrono.hypertensiontracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

/** Each screen, started from the intent that the screen before it sends, as the app chains them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** Selection's buttons for checks 1, 2 and 3. */
    private static final int[] CHECK_BUTTONS = {R.id.bloodpressurecheck, R.id.sugar, R.id.temperature};

    /**
     * Runs before every test, since screens create MediaPlayers in onCreate. Every source gets a
     * 300 ms duration and no preparation delay.
     */
    @Before
    public void giveTonesTheirMedia() {
        // The device's part: under Robolectric MediaPlayer.create returns null without media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @Test
    public void launcherStartsSelectionWhichStoresEachCheck() {
        Context context = RuntimeEnvironment.getApplication();
        // Using the package's launch intent checks that Selection is the launcher screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Selection selection = Robolectric.buildActivity(Selection.class, launch).setup().get();

        for (int i = 0; i < CHECK_BUTTONS.length; i++) {
            selection.findViewById(CHECK_BUTTONS[i]).performClick();
            // Button i stores check i + 1 under "checker"; the default 0 means nothing was stored.
            assertEquals(i + 1, context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getInt("checker", 0));
            // next consumes each intent, so every pass sees only the one its own click started.
            assertEquals(GenderSelection.class.getName(), next(selection).getComponent().getClassName());
        }

        selection.findViewById(R.id.info).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", next(selection).getDataString());
    }

    @Test
    public void selectionBackShowsQuitDialog() {
        Selection selection = Robolectric.buildActivity(Selection.class).setup().get();
        selection.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(selection.isFinishing());

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Dialog button clicks are delivered through the main looper, so it must be idled before
        // their effects show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.elrono.hypertensiontracker", next(selection).getDataString());

        selection.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The neutral button's intent was already consumed above, so null here means the negative
        // button started nothing.
        assertNull(next(selection));
    }

    @Test
    public void genderSelectionShowsTheCheckAndOpensScanner() {
        // Indexed by check - 1, like CHECK_BUTTONS.
        int[] tops = {R.drawable.topbp, R.drawable.topbs, R.drawable.toptemp};
        for (int check = 1; check <= 3; check++) {
            Activity gender = afterSelecting(check);
            ImageView top = gender.findViewById(R.id.top);
            assertEquals(tops[check - 1], shadowOf(top.getDrawable()).getCreatedFromResId());
            // Either gender leads to Scanner; check 2 also covers the female button.
            gender.findViewById(check == 2 ? R.id.female : R.id.male).performClick();
            assertEquals(Scanner.class.getName(), next(gender).getComponent().getClassName());
        }
    }

    @Test
    public void scannerHeldPastCountdownOpensScanMidResult() {
        Activity scanner = follow(afterSelecting(1), R.id.male);
        View finger = scanner.findViewById(R.id.fingerButton);
        // x = 10 puts the press inside the finger view, which shows heart1.
        touch(finger, MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.heart1).getVisibility());
        // The countdown lasts 1500 to 2000 ms, and ScanMidResult opens 500 ms after it.
        wait(1999);
        // With the earliest countdown of 1500 ms, ScanMidResult would open at 2000 ms, still after
        // 1999, so nothing may have started yet.
        assertNull(next(scanner));
        // At 2500 ms even the longest countdown, 2000 + 500, has passed.
        wait(501);
        assertEquals(ScanMidResult.class.getName(), next(scanner).getComponent().getClassName());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scannerLiftedSlidOffOrLeftOpensNothing() {
        Activity scanner = follow(afterSelecting(1), R.id.male);
        View finger = scanner.findViewById(R.id.fingerButton);
        for (int action : new int[] {MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE}) {
            touch(finger, MotionEvent.ACTION_DOWN, 10);
            wait(1000);
            // ACTION_UP lifts the finger, and ACTION_MOVE at x = 10000 slides it off the view;
            // both cancel the scan after 1000 ms.
            touch(finger, action, 10000);
            assertEquals(View.INVISIBLE, scanner.findViewById(R.id.heart1).getVisibility());
            // 5000 ms is well past the latest 2500 ms at which ScanMidResult could open.
            wait(5000);
            assertNull(next(scanner));
            assertFalse(scanner.isFinishing());
        }

        // Back with the finger still held leaves the screen, and the scan with it.
        touch(finger, MotionEvent.ACTION_DOWN, 10);
        scanner.onBackPressed();
        wait(5000);
        assertNull(next(scanner));
    }

    @Test
    public void scanMidResultOpensTheResultOfEachCheck() {
        Class<?>[] results = {BPResultActivity.class, BSResultActivity.class, TempResultActivity.class};
        for (int check = 1; check <= 3; check++) {
            afterSelecting(check);
            // Only created, so that no frame moves the clock between onCreate and the wait.
            Activity mid = Robolectric.buildActivity(ScanMidResult.class).create().get();
            // Back is ignored here: the screen keeps running.
            mid.onBackPressed();
            assertFalse(mid.isFinishing());
            // 3849 ms shows nothing yet; the next millisecond, 3850, opens the result.
            wait(3849);
            assertNull(next(mid));
            wait(1);
            assertEquals(results[check - 1].getName(), next(mid).getComponent().getClassName());
            assertTrue(mid.isFinishing());
        }
    }

    @Test
    public void bloodPressureResultIsInRangeAndLeadsOn() {
        Activity result = result(1);
        // Inclusive bounds for the random values on the blood pressure screen.
        assertBetween(112, 126, number(result, R.id.systolic));
        assertBetween(73, 86, number(result, R.id.diastolic));
        assertBetween(70, 79, number(result, R.id.pulse));
        assertLeadsOn(result, BloodpressureInfo.class);
    }

    @Test
    public void sugarResultPicksFromBothArraysAndLeadsOn() {
        Activity result = result(2);
        String text = ((TextView) result.findViewById(R.id.systolic)).getText().toString();
        // The sugar screen reuses the systolic and diastolic views for picks from array1 and
        // array2.
        assertTrue(Arrays.asList(result.getResources().getStringArray(R.array.array1)).contains(text));
        text = ((TextView) result.findViewById(R.id.diastolic)).getText().toString();
        assertTrue(Arrays.asList(result.getResources().getStringArray(R.array.array2)).contains(text));
        assertLeadsOn(result, SugarInfo.class);
    }

    @Test
    public void temperatureResultIsInRangeAndLeadsOn() {
        Activity result = result(3);
        // Double.parseDouble needs a dot separator in the formatted text.
        double temperature = Double.parseDouble(((TextView) result.findViewById(R.id.temperature)).getText().toString());
        assertTrue(temperature >= 36.1 && temperature <= 37.2);
        assertLeadsOn(result, TemperatureInfo.class);

        // A second result screen, because assertLeadsOn finished the first one.
        result = result(3);
        result.onBackPressed();
        assertReturnsToSelection(result);
    }

    /** Btn_Return goes back to Selection; info_Return opens the info screen, which back finishes. */
    private void assertLeadsOn(Activity result, Class<? extends Activity> info) {
        // The info screen is checked first, because Btn_Return finishes the result screen.
        result.findViewById(R.id.info_Return).performClick();
        Intent intent = next(result);
        assertEquals(info.getName(), intent.getComponent().getClassName());
        Activity infoScreen = start(intent);
        // Only checks that the info layout holds the banner view.
        assertNotNull(infoScreen.findViewById(R.id.adView));
        infoScreen.onBackPressed();
        assertTrue(infoScreen.isFinishing());

        result.findViewById(R.id.Btn_Return).performClick();
        assertReturnsToSelection(result);
    }

    private void assertReturnsToSelection(Activity result) {
        Intent intent = next(result);
        assertEquals(Selection.class.getName(), intent.getComponent().getClassName());
        // Tests the CLEAR_TOP bit alone, so other flags may be set too.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(result.isFinishing());
    }

    /** The result screen that ScanMidResult opens for the check chosen on Selection. */
    private Activity result(int check) {
        afterSelecting(check);
        // Full setup, unlike the create-only screen above; 3850 ms is the delay measured there.
        Activity mid = Robolectric.buildActivity(ScanMidResult.class).setup().get();
        wait(3850);
        return start(next(mid));
    }

    /** Clicks the check on a Selection screen and returns the GenderSelection that it opens. */
    private Activity afterSelecting(int check) {
        Selection selection = Robolectric.buildActivity(Selection.class).setup().get();
        return follow(selection, CHECK_BUTTONS[check - 1]);
    }

    private Activity follow(Activity from, int button) {
        // The click starts the next screen, which is then built from that same intent.
        from.findViewById(button).performClick();
        return start(next(from));
    }

    private static Activity start(Intent intent) {
        try {
            // The class name in the intent's component picks the activity class, and the intent is
            // passed on so its extras reach the new screen.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapped so that a missing class fails the test without a checked exception.
            throw new AssertionError(e);
        }
    }

    private static Intent next(Activity activity) {
        // Returns null when nothing was started and removes the intent it returns, so each call
        // sees a new one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void wait(int millis) {
        // Advances the paused main looper's clock and runs every task that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now, and y = 10 keeps the touch inside the view vertically.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    private static int number(Activity activity, int id) {
        // Throws NumberFormatException if the view's text is not a whole number.
        return Integer.parseInt(((TextView) activity.findViewById(id)).getText().toString());
    }

    private static void assertBetween(int low, int high, int value) {
        // Both bounds are inclusive, and a failure message shows the value and range.
        assertTrue(value + " outside " + low + ".." + high, value >= low && value <= high);
    }
}
