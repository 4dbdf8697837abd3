/*
 * Runs one of several unrelated deferred jobs, chosen by taskType and applied to the target
 * object, so one Runnable class can be posted to handlers, executors or views by many callers.
 * run() casts target to the type each branch expects, so a mismatched pair fails with
 * ClassCastException. Branches that need more work post new objects rather than doing it inline;
 * for example type 8 posts a type 12 task. Type 0 wires Compass, CompassHolder and
 * LocationPermissionHandler together, and type 10 uses loadFonts, which reports to the EmojiLoader
 * callback under its lock.
 */
package compass.tasks;

import listeners.HistoryActionListener;

import activity.ActivityHelper;
import activity.BackCallbackHost;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.ProcessLifecycleOwner;

import api.ApiClient;
import com.google.android.gms.common.api.Api.ApiOptions;
import api.ApiSettings;
import com.google.android.gms.common.api.Api.ApiOptions.NoOptions;

import app.parcel.ItemsParcel;

import com.google.android.gms.common.api.internal.LifecycleFragment;

import com.ixriro.recharge.main.toolbox.functions.compass.Compass;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.core.content.ContextCompat;

import androidx.emoji2.text.MetadataRepo;

import compat.LibraryMembers;

import core.CacheHolder;
import androidx.emoji2.text.FontRequestEmojiCompatConfig.FontProviderHelper;

import currency.CurrencyViewModel;

import dispatch.Dispatcher;

import androidx.customview.widget.ViewDragHelper;

import dropdown.DropdownController;
import dropdown.PopupController;

import emoji.EmojiLoader;

import engine.EventSource;
import engine.EventTarget;
import engine.SessionHolder;

import com.google.android.gms.common.Feature;

import androidx.core.graphics.TypefaceCompatUtil;

import androidx.core.provider.FontsContractCompat.FontInfo;

import history.HistoryController;

import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;

import location.FusedLocationClient;

import looper.LooperHolder;

import registration.RegistrationRequest;

import requests.SaveRequest;

import runnables.RunnableTask;

import kotlin.jvm.internal.Intrinsics;

import session.SessionController;
import session.SessionState;

import sheet.SheetTask;

import store.CacheEntry;
import store.Persister;

import tasks.ListenerWrapper;
import tasks.PendingTask;
import tasks.TaskExecutors;
import tasks.TaskOnStopCallback;

import ui.ToggleState;

import wrappers.ParcelWrapper;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.xmlpull.v1.XmlPullParser;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); 0 to 15 have their own cases and any other value falls to the
     * default toggle update.
     */
    public final int taskType;
    /**
     * Object the selected branch acts on; its runtime type must match what that branch casts to.
     */
    public final Object target;

    public DispatchTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Fetches the font described by the EmojiLoader, builds a MetadataRepo from it and hands it to
     * the loader's callback, reporting any failure through onFailed instead of throwing; the
     * loader is released on both paths.
     */
    private final void loadFonts() {
        EmojiLoader emojiLoader = (EmojiLoader) this.target;
        synchronized (emojiLoader.lock) {
            // With no callback, nobody is waiting for the result, so the fetch is skipped
            // entirely.
            if (emojiLoader.callback == null) {
                return;
            }
        }
        try {
            FontInfo fontResult = emojiLoader.fetch();
            int status = fontResult.getResultCode();
            if (status == 2) {
                // Waits until the lock is released by whoever holds it
                synchronized (emojiLoader.lock) {
                }
            }
            // Any code other than 0 becomes an exception that the outer catch routes to onFailed;
            // for example status 1 yields the message "fetchFonts result is not OK. (1)".
            if (status != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
            }
            MetadataRepo metadataRepo;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontProviderHelper fontConfig = emojiLoader.fontProviderHelper;
                Context context = emojiLoader.context;
                fontConfig.getClass();
                Typeface typeface = fontConfig.buildTypeface(context, fontResult);
                ByteBuffer buffer = TypefaceCompatUtil.mmap(emojiLoader.context, null, fontResult.getUri());
                // MetadataRepo.create needs both the typeface and the memory-mapped font file, so
                // if either is missing the load fails.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = MetadataRepo.create(typeface, buffer);
                } catch (Throwable createError) {
                    Trace.endSection();
                    throw createError;
                }
                Trace.endSection();
            } catch (Throwable buildError) {
                Trace.endSection();
                throw buildError;
            }
            Trace.endSection();
            // The callback is read again under the lock because it may have changed since the
            // check at the top.
            synchronized (emojiLoader.lock) {
                MetadataRepoLoaderCallback callback = emojiLoader.callback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            emojiLoader.release();
        } catch (Throwable loadError) {
            synchronized (emojiLoader.lock) {
                MetadataRepoLoaderCallback callback = emojiLoader.callback;
                if (callback != null) {
                    callback.onFailed(loadError);
                }
            }
            emojiLoader.release();
        }
    }

    @Override
    public final void run() {
        // Holds the cache snapshot in case 4; it stays null when there is nothing to save.
        Map map = null;
        // Result for the default branch; it starts false and becomes true only when the toggle is
        // enabled and not locked.
        boolean newEnabled = false;
        switch (taskType) {
            case 0:
                Compass compass = (Compass) target;
                // Balanced-power priority with a 1000 ms interval.
                compass.locationRequest = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 1000L).build();
                compass.locationListener = new CompassHolder(compass);
                ArrayList locationRequests = new ArrayList();
                LocationRequest locationRequest = compass.locationRequest;
                if (locationRequest != null) {
                    locationRequests.add(locationRequest);
                }
                LooperHolder looperHolder;
                NoOptions noOptions;
                ApiSettings apiSettings;
                // The looper holder, options and settings are captured in locals so that the
                // second client below is built with the same values.
                ApiClient settingsClient = new FusedLocationClient(compass, compass, looperHolder = FusedLocationClient.LOOPER_HOLDER, noOptions = ApiOptions.NO_OPTIONS, apiSettings = ApiSettings.DEFAULT);
                // The request list goes into a parcel that is submitted as a settings request; its
                // result reaches LocationPermissionHandler on the main executor.
                ItemsParcel itemsParcel = new ItemsParcel(locationRequests, false, false);
                SheetTask requestBuilder = new SheetTask();
                requestBuilder.pending = true;
                requestBuilder.wrapper = new ParcelWrapper(4, itemsParcel);
                requestBuilder.code = 2426;
                PendingTask pendingTask = settingsClient.submit(0, new RegistrationRequest(requestBuilder, (Feature[]) requestBuilder.target, requestBuilder.pending, requestBuilder.code));
                LocationPermissionHandler locationPermissionHandler = new LocationPermissionHandler(compass);
                ListenerWrapper listenerWrapper = new ListenerWrapper(TaskExecutors.mainExecutor, locationPermissionHandler);
                pendingTask.listenerQueue.add(listenerWrapper);
                LifecycleFragment callbackRegistry = LifecycleCallback.getFragment(compass);
                TaskOnStopCallback stopCallback;
                // Reuses the stop callback already registered on this activity's lifecycle
                // fragment and creates one only if none exists, under the registry lock so two
                // callers cannot both create one.
                synchronized (callbackRegistry) {
                    stopCallback = (TaskOnStopCallback) callbackRegistry.getCallbackOrNull("TaskOnStopCallback", TaskOnStopCallback.class);
                    if (stopCallback == null) {
                        stopCallback = new TaskOnStopCallback(callbackRegistry);
                    }
                }
                synchronized (stopCallback.listeners) {
                    // Only a weak reference is kept, so this registration does not keep the
                    // listener alive on its own.
                    stopCallback.listeners.add(new WeakReference(listenerWrapper));
                }
                // Called after the listener is queued and registered, so anything this dispatches
                // already finds it.
                pendingTask.dispatchIfComplete();
                // A separate client serves the location updates requested next, and locationReady
                // is set only after that request is made.
                compass.fusedLocationClient = new FusedLocationClient(compass, compass, looperHolder, noOptions, apiSettings);
                compass.requestLocationUpdates();
                compass.locationReady = true;
                return;
            case 1:
                // Downloads the rates feed from the URL stored in preferences, falling back to a
                // built-in default, parses it and publishes the map with postValue, which can be
                // called from a background thread.
                CurrencyViewModel currencyViewModel = (CurrencyViewModel) target;
                currencyViewModel.getClass();
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(currencyViewModel.preferences.getString("currency_feed_url", "https://www.ecb.europa.eu/stats/eurofxref/eurofxref-daily.xml")).openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setDoInput(true);
                    InputStream inputStream = httpURLConnection.getInputStream();
                    XmlPullParser xmlPullParser = Xml.newPullParser();
                    // Namespace processing is off, so the parser reports element names as they
                    // appear in the feed.
                    xmlPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                    xmlPullParser.setInput(inputStream, null);
                    HashMap rates = CurrencyViewModel.parseRates(xmlPullParser);
                    inputStream.close();
                    httpURLConnection.disconnect();
                    currencyViewModel.rates.postValue(rates);
                    return;
                } catch (Exception loadError) {
                    Log.e("CurrencyViewModel", "Error loading exchange rates", loadError);
                    currencyViewModel.rates.postValue(null);
                    return;
                }
            case 2:
                // Stops the controller only when its state is neither closing nor finishing;
                // pending is cleared in every case.
                SessionHolder sessionHolder = (SessionHolder) target;
                SessionController sessionController = sessionHolder.controller;
                if (sessionController != null) {
                    SessionState sessionState = (SessionState) sessionController.state;
                    if (!sessionState.closing && !sessionState.finishing) {
                        sessionController.stop();
                    }
                }
                sessionHolder.pending = null;
                return;
            case 3:
                EventTarget eventTarget = ((EventSource) target).target;
                // Hands the work to the target's handler, so it runs on that handler's thread
                // rather than the caller's.
                eventTarget.handler.post(new RunnableTask(21, eventTarget));
                return;
            case 4:
                // The cache is written out only when it is marked as changed.
                CacheHolder cacheHolder = (CacheHolder) target;
                ((AtomicReference) cacheHolder.queuedSave).set(null);
                // Under the holder lock, the values are copied into an unmodifiable map under the
                // entry's own lock, and the mark is cleared while keeping the same entry, so a
                // later change can mark it again.
                synchronized (cacheHolder) {
                    if (((AtomicMarkableReference) cacheHolder.cache).isMarked()) {
                        CacheEntry cacheEntry = (CacheEntry) ((AtomicMarkableReference) cacheHolder.cache).getReference();
                        synchronized (cacheEntry) {
                            map = Collections.unmodifiableMap(new HashMap(cacheEntry.values));
                        }
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) cacheHolder.cache;
                        atomicMarkableReference.set((CacheEntry) atomicMarkableReference.getReference(), false);
                    }
                }
                // The save runs outside both locks, using the copy and the holder's version.
                if (map != null) {
                    SaveRequest saveRequest = (SaveRequest) cacheHolder.request;
                    ((Persister) saveRequest.persister).save((String) saveRequest.key, map, cacheHolder.version);
                    return;
                }
                return;
            case 5:
                // Pause is dispatched before stop, matching the order of lifecycle events.
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) target;
                Intrinsics.checkNotNullParameter(processLifecycleOwner, "this$0");
                processLifecycleOwner.dispatchPauseIfNeeded$lifecycle_process_release();
                processLifecycleOwner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
            case 6:
                BackCallbackHost backCallbackHost = (BackCallbackHost) target;
                Intrinsics.checkNotNullParameter(backCallbackHost, "this$0");
                // The pending action runs at most once; it is cleared only after running, so it
                // stays set if it throws.
                Runnable runnable = backCallbackHost.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    backCallbackHost.pendingAction = null;
                    return;
                }
                return;
            case 7:
                ActivityHelper.clear((ActivityHelper) target);
                return;
            case 8:
                EditText editText = (EditText) target;
                // The keyboard request is posted to the view's queue as type 12, so it runs after
                // focus has been taken.
                editText.requestFocus();
                editText.post(new DispatchTask(12, editText));
                return;
            case 9:
                // Looks up and calls updateLayoutParams by name on the target's runtime class
                // through LibraryMembers.reach.
                LibraryMembers.reach(target.getClass(), target, "updateLayoutParams");
                return;
            case 10:
                loadFonts();
                return;
            case 11:
                // Posts a HistoryActionListener of kind 17 to the controller's dispatcher instead
                // of acting here.
                HistoryController historyController = (HistoryController) target;
                historyController.getClass();
                ((Dispatcher) historyController.dispatcher).post(new HistoryActionListener(17, historyController));
                return;
            case 12:
                View view = (View) target;
                // SHOW_IMPLICIT marks the keyboard request as implicit, which the input method may
                // decline.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 13:
                SheetTask sheetTask = (SheetTask) target;
                // Clears pending first so that settle can schedule the task again.
                sheetTask.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheetTask.target;
                // The drag helper is read by name, and a null helper is treated as finished
                // settling.
                ViewDragHelper dragHelper = (ViewDragHelper) LibraryMembers.reach(SideSheetBehavior.class, sideSheetBehavior, "viewDragHelper");
                // While the helper still moves the sheet, the task reschedules itself through
                // settle with the same target state; once it stops, a sheet still marked SETTLING
                // is moved to that state.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    sheetTask.settle(sheetTask.code);
                    return;
                } else {
                    if (sideSheetBehavior.getState() == SideSheetBehavior.STATE_SETTLING) {
                        LibraryMembers.reach(SideSheetBehavior.class, sideSheetBehavior, "setStateInternal", sheetTask.code);
                        return;
                    }
                    return;
                }
            case 14:
                ((PopupController) target).setShowing(true);
                return;
            case 15:
                DropdownController dropdownController = (DropdownController) target;
                boolean popupShowing = dropdownController.input.isPopupShowing();
                // Copies the input's current popup visibility into the controller and records it
                // in wasShowing.
                dropdownController.setShowing(popupShowing);
                dropdownController.wasShowing = popupShowing;
                return;
            default:
                // Keeps the toggle enabled only when it was enabled and not locked; for example
                // enabled=true with locked=true gives false, and a disabled toggle stays disabled.
                ToggleState toggleState = (ToggleState) target;
                boolean enabled = toggleState.enabled;
                if (enabled && toggleState.locked) {
                    enabled = false;
                }
                if (enabled) {
                    newEnabled = true;
                }
                toggleState.enabled = newEnabled;
                return;
        }
    }
}
