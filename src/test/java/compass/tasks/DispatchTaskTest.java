/*
 * Runs DispatchTask with various integer kinds against small objects from several packages and
 * checks what each kind does to its argument. The kinds hand work to a handler or dispatcher, stop
 * sessions, run one-shot actions, save a changed cache, drive the process lifecycle, focus views,
 * sync popup state, lay out a clock face and finish a side sheet. Each case builds its argument,
 * calls run() synchronously, then reads fields or idles the main looper to see work that was
 * posted rather than done at once. An emoji font loader's failure path is checked alongside.
 */
package compass.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.appcompat.view.ContextThemeWrapper;

import activity.ActivityHelper;
import activity.BackCallbackHost;
import core.CacheHolder;
import dropdown.DropdownController;
import dropdown.PopupController;
import emoji.EmojiLoader;
import engine.EventSource;
import engine.EventTarget;
import engine.SessionHolder;
import history.HistoryController;
import requests.SaveRequest;
import session.SessionController;
import session.SessionState;
import sheet.SheetTask;
import store.Persister;
import ui.ToggleState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void handsWorkToTheTargetsThreadAndClearsState() {
        // kind 3: the event reaches its listener on the target's handler, not at once
        int[] delivered = {0};
        // The target's handler wraps the main looper, so the callback runs only when the looper is
        // idled. The count of 0 right after run() shows it was posted.
        new DispatchTask(3, new EventSource(new EventTarget(new Handler(Looper.getMainLooper()), () -> delivered[0]++))).run();
        assertEquals(0, delivered[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered[0]);

        // kind 11: the controller's update goes through its dispatcher
        List<Runnable> queue = new ArrayList<>();
        int[] updates = {0};
        // The dispatcher is a plain list, so the queued update is run by hand and can be observed
        // before and after.
        new DispatchTask(11, new HistoryController((dispatch.Dispatcher) queue::add, () -> updates[0]++)).run();
        assertEquals(0, updates[0]);
        queue.get(0).run();
        assertEquals(1, updates[0]);

        // kind 2: a live session is stopped, one already finishing is left alone; the pending work goes
        SessionHolder live = new SessionHolder();
        live.controller = new SessionController();
        live.pending = new Object();
        SessionHolder ending = new SessionHolder();
        ending.controller = new SessionController();
        ((SessionState) ending.controller.state).finishing = true;
        // Both holders run the same kind and differ only in the finishing flag, so the closing
        // checks isolate that guard.
        new DispatchTask(2, live).run();
        new DispatchTask(2, ending).run();
        assertTrue(((SessionState) live.controller.state).closing);
        assertFalse(((SessionState) ending.controller.state).closing);
        assertNull(live.pending);

        // kind 6: the pending action runs once; kind 7 drops the activity
        BackCallbackHost host = new BackCallbackHost();
        int[] runs = {0};
        host.pendingAction = () -> runs[0]++;
        new DispatchTask(6, host).run();
        // The second run finds no action left, so runs stays at 1.
        new DispatchTask(6, host).run();
        assertEquals(1, runs[0]);
        ActivityHelper helper = new ActivityHelper();
        helper.activity = new Activity();
        new DispatchTask(7, helper).run();
        assertNull(helper.activity);

        // kind 16: a lock holds the toggle off
        ToggleState locked = new ToggleState();
        locked.enabled = true;
        locked.locked = true;
        ToggleState free = new ToggleState();
        free.enabled = true;
        // Both toggles start enabled, and kind 16 turns off only the one whose locked flag is set.
        new DispatchTask(16, locked).run();
        new DispatchTask(16, free).run();
        assertFalse(locked.enabled);
        assertTrue(free.enabled);
    }

    @Test
    public void cachedValuesAreSavedOnlyWhenChanged() {
        SharedPreferences preferences = context.getSharedPreferences("keys", Context.MODE_PRIVATE);
        CacheHolder holder = new CacheHolder(new SaveRequest(new Persister(preferences), "session1"), 3);
        // A no-op save is queued first, so the check below shows that kind 4 clears the queued
        // save even when nothing is written.
        holder.queuedSave.set(() -> { });
        new DispatchTask(4, holder).run();
        assertNull(holder.queuedSave.get());
        // The cache is unmarked here, so nothing reaches the preferences, not even the version.
        assertFalse(preferences.contains("session1.version"));

        holder.cache.getReference().values.put("user", "ann");
        // Re-setting the same reference with a true mark flags the in-place edit as a change,
        // which is what makes kind 4 write.
        holder.cache.set(holder.cache.getReference(), true);
        new DispatchTask(4, holder).run();
        assertEquals("ann", preferences.getString("session1.user", null));
        // Keys are prefixed with the request's name and a dot, and the version written is the 3
        // given to the holder.
        assertEquals(3, preferences.getInt("session1.version", 0));
        // The mark is cleared after the write, so an unchanged cache is not saved again.
        assertFalse(holder.cache.isMarked());
    }

    @Test
    public void processLifecycleSendsPauseThenStop() {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // The owner is one per process, so it is attached only if no earlier test has already done
        // so.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) {
            owner.attach$lifecycle_process_release(context);
        }
        owner.activityStarted$lifecycle_process_release();
        owner.activityResumed$lifecycle_process_release();
        owner.activityPaused$lifecycle_process_release();
        owner.activityStopped$lifecycle_process_release();
        // Pause and stop from the last activity are not applied at once, and the owner still
        // reports RESUMED.
        assertEquals(Lifecycle.State.RESUMED, owner.getLifecycle().getCurrentState());
        new DispatchTask(5, owner).run();
        // Kind 5 applies the deferred pause and stop together, leaving the lifecycle in CREATED.
        assertEquals(Lifecycle.State.CREATED, owner.getLifecycle().getCurrentState());
    }

    @Test
    public void focusShowsKeyboardAndDropdownsFollowTheirPopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText editText = new EditText(activity);
        AutoCompleteTextView input = new AutoCompleteTextView(activity);
        input.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"one", "two"}));
        root.addView(editText);
        root.addView(input);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        // kind 8 focuses, then kind 12 shows the keyboard
        new DispatchTask(8, editText).run();
        assertTrue(editText.hasFocus());
        // The soft input is checked only after the looper idles, since the keyboard request
        // follows the focus change rather than happening inside run().
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        // kind 14 shows a popup; kind 15 takes the drop-down's state from its input
        PopupController popup = new PopupController();
        new DispatchTask(14, popup).run();
        assertTrue(popup.showing);
        DropdownController dropdown = new DropdownController(input);
        input.showDropDown();
        new DispatchTask(15, dropdown).run();
        // Kind 15 copies the input's popup state into both flags. Both are true while the
        // drop-down is open and both are false once it is dismissed.
        assertTrue(dropdown.showing && dropdown.wasShowing);
        input.dismissDropDown();
        new DispatchTask(15, dropdown).run();
        assertFalse(dropdown.showing || dropdown.wasShowing);
    }

    @Test
    public void clockFaceLaysItsChildrenOnTheCircle() throws Exception {
        Context themed = new ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents);
        // ClockFaceView is loaded by name and built through its Context constructor. A Material
        // theme is wrapped around the application context for its styled attributes.
        java.lang.reflect.Constructor<?> constructor = Class.forName("com.google.android.material.timepicker.ClockFaceView").getConstructor(Context.class);
        constructor.setAccessible(true);
        ViewGroup face = (ViewGroup) constructor.newInstance(themed);
        TextView number = new TextView(themed);
        face.addView(number);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) number.getLayoutParams();
        assertNotEquals(com.google.android.material.R.id.circle_center, params.circleConstraint);
        new DispatchTask(9, face).run();
        params = (ConstraintLayout.LayoutParams) number.getLayoutParams();
        // Kind 9 points the child's circle constraint at circle_center, which it did not hold
        // before.
        assertEquals(com.google.android.material.R.id.circle_center, params.circleConstraint);
    }

    @Test
    public void emojiLoaderReportsAFailedFetchAndLetsGo() throws Exception {
        // The provider helper always returns a wrong-certificates result with no fonts, so every
        // fetch fails.
        FontRequestEmojiCompatConfig.FontProviderHelper provider = new FontRequestEmojiCompatConfig.FontProviderHelper() {
            @Override
            public FontsContractCompat.FontFamilyResult fetchFonts(Context c, FontRequest request) {
                return new FontsContractCompat.FontFamilyResult(FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES, null);
            }
        };
        EmojiLoader loader = new EmojiLoader(context, new FontRequest("authority", "package", "emoji", new ArrayList<>()), provider);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        loader.load(new EmojiCompat.MetadataRepoLoaderCallback() {
            @Override
            public void onLoaded(MetadataRepo metadataRepo) {
                done.countDown();
            }

            @Override
            public void onFailed(Throwable throwable) {
                failure.set(throwable);
                done.countDown();
            }
        });
        // The latch lets the test wait up to ten seconds for either callback, whichever thread it
        // arrives on.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("fetchFonts failed (1)", failure.get().getMessage());
        // The callback may be released a little after the failure is reported, so the test polls
        // for about a second before requiring null.
        for (int i = 0; i < 100 && loader.callback != null; i++) {
            Thread.sleep(10);
        }
        assertNull(loader.callback);
    }

    @Test
    public void sideSheetKeepsSettlingThenTakesItsTargetState() {
        CoordinatorLayout parent = new CoordinatorLayout(context);
        FrameLayout sheet = new FrameLayout(context);
        SideSheetBehavior<View> behavior = new SideSheetBehavior<>(context, null);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(200, 400);
        params.setBehavior(behavior);
        parent.addView(sheet, params);
        // Gives the 200-wide sheet a measured size inside a 600 by 400 parent, so setState starts
        // a settle, seen as STATE_SETTLING.
        parent.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 600, 400);
        behavior.setState(SideSheetBehavior.STATE_EXPANDED);
        assertEquals(SideSheetBehavior.STATE_SETTLING, behavior.getState());

        SheetTask task = new SheetTask();
        task.target = behavior;
        task.settle(SideSheetBehavior.STATE_EXPANDED);
        assertTrue(task.pending);
        new DispatchTask(13, task).run();
        // While the drag helper is still moving the sheet, kind 13 leaves the task pending and the
        // state settling.
        assertTrue(task.pending);
        assertEquals(SideSheetBehavior.STATE_SETTLING, behavior.getState());

        ((androidx.customview.widget.ViewDragHelper) compat.LibraryMembers.reach(SideSheetBehavior.class, behavior, "viewDragHelper")).abort();
        new DispatchTask(13, task).run();
        assertFalse(task.pending);
        // With the settle over, kind 13 applies the stored target state and clears pending.
        assertEquals(SideSheetBehavior.STATE_EXPANDED, behavior.getState());
    }
}
