/*
 * Serves as EmojiCompat's metadata loader. load stores the callback under the lock and starts a
 * new thread named emojiCompat that runs DispatchTask kind 10 on this loader. fetch asks the font
 * provider helper for the requested family and returns its first FontInfo, throwing
 * RuntimeException on a missing provider, a non-OK status or an empty result. release clears the
 * callback under the same lock.
 */
package emoji;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import compass.tasks.DispatchTask;

/** Loads the emoji metadata from a downloadable font: fetches the font off the main thread (DispatchTask kind 10) and reports to the callback. */
public final class EmojiLoader implements EmojiCompat.MetadataRepoLoader {
    /**
     * Guards callback, which load sets and release clears, possibly from different threads.
     */
    public final Object lock = new Object();
    public final Context context;
    public final FontRequestEmojiCompatConfig.FontProviderHelper fontProviderHelper;
    private final FontRequest request;
    public EmojiCompat.MetadataRepoLoaderCallback callback;

    public EmojiLoader(Context context, FontRequest request, FontRequestEmojiCompatConfig.FontProviderHelper fontProviderHelper) {
        // Only the application context is kept, so this long-lived loader holds no shorter-lived
        // context.
        this.context = context.getApplicationContext();
        this.request = request;
        this.fontProviderHelper = fontProviderHelper;
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
        synchronized (lock) {
            this.callback = callback;
        }
        // Each load call starts a fresh thread, so calling load twice starts two threads and the
        // second callback replaces the first.
        new Thread(new DispatchTask(10, this), "emojiCompat").start();
    }

    public FontsContractCompat.FontInfo fetch() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = fontProviderHelper.fetchFonts(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        // A non-OK status is reported with its code in the message; for example, status 1 gives
        // "fetchFonts failed (1)".
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first font of the family is used, and any others are ignored.
        return fonts[0];
    }

    public void release() {
        synchronized (lock) {
            callback = null;
        }
    }
}
