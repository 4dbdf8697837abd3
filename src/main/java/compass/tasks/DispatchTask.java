package compass.tasks;

import actions.HistoryActionListener;

import activity.ActivityHelper;
import activity.BackCallbackHost;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.os.WorkSource;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import api.ApiClient;
import api.ApiOptions;
import api.ApiSettings;
import api.NoOptions;

import app.parcel.ItemsParcel;
import app.parcel.ParcelConstants;

import callbacks.CallbackRegistry;

import com.ixriro.recharge.main.toolbox.functions.compass.Compass;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.sidesheet.SideSheetBehavior;

import compat.ServiceLocator;

import coordinator.MetadataRepo;

import core.CacheHolder;
import core.FontConfig;

import currency.CurrencyViewModel;

import dispatch.Dispatcher;

import drag.DragHelper;

import dropdown.DropdownController;
import dropdown.PopupController;

import emoji.EmojiLoader;

import engine.EventSource;
import engine.EventTarget;
import engine.SessionHolder;

import features.Feature;

import files.FontFiles;

import fonts.FontResult;

import history.HistoryController;

import loading.LoadCallback;

import location.FusedLocationClient;

import looper.LooperHolder;

import metadata.FinishBehaviors;

import registration.RegistrationRequest;

import requests.SaveRequest;

import runnables.RunnableTask;

import runtime.KotlinIntrinsics;

import session.SessionController;
import session.SessionState;

import sheet.SheetTask;

import store.CacheEntry;
import store.Persister;

import tasks.ListenerWrapper;
import tasks.PendingTask;
import tasks.TaskExecutors;
import tasks.TaskOnStopCallback;

import trace.EmojiTrace;

import typeface.TypefaceBuilder;

import v4.ToggleState;

import wrappers.ParcelWrapper;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.xmlpull.v1.XmlPullParser;

public final class DispatchTask implements Runnable {
    public final int taskType;
    public final Object target;

    public DispatchTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    private final void loadFonts() {
        EmojiLoader emojiLoader = (EmojiLoader) this.target;
        synchronized (emojiLoader.lock) {
            if (emojiLoader.callback == null) {
                return;
            }
        }
        try {
            FontResult fontResult = emojiLoader.fetch();
            int status = fontResult.statusCode;
            if (status == 2) {
                // Waits until the lock is released by whoever holds it
                synchronized (emojiLoader.lock) {
                }
            }
            if (status != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
            }
            MetadataRepo metadataRepo;
            try {
                int traceVersion = EmojiTrace.version;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontConfig fontConfig = emojiLoader.config;
                Context context = emojiLoader.context;
                fontConfig.getClass();
                Typeface typeface = TypefaceBuilder.INSTANCE.buildTypeface(context, new FontResult[]{fontResult}, 0);
                MappedByteBuffer buffer = FontFiles.openFile(emojiLoader.context, fontResult.fontId);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new MetadataRepo(typeface, FinishBehaviors.parse(buffer));
                } catch (Throwable createError) {
                    int endVersion = EmojiTrace.version;
                    Trace.endSection();
                    throw createError;
                }
                Trace.endSection();
            } catch (Throwable buildError) {
                int endVersion = EmojiTrace.version;
                Trace.endSection();
                throw buildError;
            }
            Trace.endSection();
            synchronized (emojiLoader.lock) {
                LoadCallback callback = emojiLoader.callback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            emojiLoader.release();
        } catch (Throwable loadError) {
            synchronized (emojiLoader.lock) {
                LoadCallback callback = emojiLoader.callback;
                if (callback != null) {
                    callback.onFailed(loadError);
                }
            }
            emojiLoader.release();
        }
    }

    @Override
    public final void run() {
        Map map = null;
        boolean newEnabled = false;
        switch (taskType) {
            case 0:
                Compass compass = (Compass) target;
                ExecutorService executorService = Compass.BACKGROUND_EXECUTOR;
                compass.locationRequest = new LocationRequest(102, 1000L, 1000L, Math.max(0L, 1000L), Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0f, true, 1000L, 0, 0, false, new WorkSource(null), null);
                compass.locationListener = new CompassHolder(compass);
                ArrayList arrayList = new ArrayList();
                LocationRequest locationRequest = compass.locationRequest;
                if (locationRequest != null) {
                    arrayList.add(locationRequest);
                }
                int parcelVersion = ParcelConstants.VERSION;
                LooperHolder looperHolder;
                NoOptions noOptions;
                ApiSettings apiSettings;
                ApiClient settingsClient = new FusedLocationClient(compass, compass, looperHolder = FusedLocationClient.LOOPER_HOLDER, noOptions = ApiOptions.NO_OPTIONS, apiSettings = ApiSettings.DEFAULT);
                ItemsParcel itemsParcel = new ItemsParcel(arrayList, false, false);
                SheetTask requestBuilder = new SheetTask();
                requestBuilder.pending = true;
                requestBuilder.wrapper = new ParcelWrapper(4, itemsParcel);
                requestBuilder.code = 2426;
                PendingTask pendingTask = settingsClient.submit(0, new RegistrationRequest(requestBuilder, (Feature[]) requestBuilder.target, requestBuilder.pending, requestBuilder.code));
                LocationPermissionHandler locationPermissionHandler = new LocationPermissionHandler(compass);
                ListenerWrapper listenerWrapper = new ListenerWrapper(TaskExecutors.mainExecutor, locationPermissionHandler);
                pendingTask.listenerQueue.add(listenerWrapper);
                CallbackRegistry callbackRegistry = LifecycleCallback.b(compass);
                TaskOnStopCallback stopCallback;
                synchronized (callbackRegistry) {
                    stopCallback = (TaskOnStopCallback) callbackRegistry.findCallback(TaskOnStopCallback.class, "TaskOnStopCallback");
                    if (stopCallback == null) {
                        stopCallback = new TaskOnStopCallback(callbackRegistry);
                    }
                }
                synchronized (stopCallback.listeners) {
                    stopCallback.listeners.add(new WeakReference(listenerWrapper));
                }
                pendingTask.dispatchIfComplete();
                compass.fusedLocationClient = new FusedLocationClient(compass, compass, looperHolder, noOptions, apiSettings);
                compass.startLocationUpdates();
                compass.locationUpdatesRequested = true;
                return;
            case 1:
                CurrencyViewModel currencyViewModel = (CurrencyViewModel) target;
                currencyViewModel.getClass();
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://www.ecb.europa.eu/stats/eurofxref/eurofxref-daily.xml").openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setDoInput(true);
                    InputStream inputStream = httpURLConnection.getInputStream();
                    XmlPullParser xmlPullParser = Xml.newPullParser();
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
                eventTarget.source.post(new RunnableTask(21, eventTarget));
                return;
            case 4:
                CacheHolder cacheHolder = (CacheHolder) target;
                ((AtomicReference) cacheHolder.cachedValue).set(null);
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
                if (map != null) {
                    SaveRequest saveRequest = (SaveRequest) cacheHolder.request;
                    ((Persister) saveRequest.persister).save((String) saveRequest.key, map, cacheHolder.version);
                    return;
                }
                return;
            case 5:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) target;
                KotlinIntrinsics.checkNotNullParameter(processLifecycleOwner, "this$0");
                int resumedCount = processLifecycleOwner.resumedCounter;
                LifecycleRegistry lifecycleRegistry = processLifecycleOwner.registry;
                if (resumedCount == 0) {
                    processLifecycleOwner.pauseSent = true;
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processLifecycleOwner.startedCounter == 0 && processLifecycleOwner.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.stopSent = true;
                    return;
                }
                return;
            case 6:
                BackCallbackHost backCallbackHost = (BackCallbackHost) target;
                KotlinIntrinsics.checkNotNullParameter(backCallbackHost, "this$0");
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
                editText.requestFocus();
                editText.post(new DispatchTask(12, editText));
                return;
            case 9:
                ((com.google.android.material.timepicker.e_2) target).o();
                return;
            case 10:
                loadFonts();
                return;
            case 11:
                HistoryController historyController = (HistoryController) target;
                historyController.getClass();
                ((Dispatcher) historyController.dispatcher).post(new HistoryActionListener(17, historyController));
                return;
            case 12:
                View view = (View) target;
                ServiceLocator.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            case 13:
                SheetTask sheetTask = (SheetTask) target;
                sheetTask.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheetTask.target;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.isSettling()) {
                    sheetTask.settle(sheetTask.code);
                    return;
                } else {
                    // 2 is the settling state
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.x(sheetTask.code);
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
                dropdownController.setShowing(popupShowing);
                dropdownController.wasShowing = popupShowing;
                return;
            default:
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
