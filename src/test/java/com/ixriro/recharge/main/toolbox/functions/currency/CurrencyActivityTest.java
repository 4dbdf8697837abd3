/*
 * Serves a fixed rates feed from a local RatesServer, created for each test and stopped after it.
 * The screen is pointed at that server through the currency_feed_url preference, then polled until
 * the load has filled the spinners or shown a toast. Conversions use the feed's USD rate of 1.1
 * and GBP rate of 0.85, and a bad path checks the failure message. The last test checks MoneyValue
 * equality on its own.
 */
package com.ixriro.recharge.main.toolbox.functions.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.icu.math.BigDecimal;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import app.converter.MoneyValue;
import ratesfeed.RatesServer;

@RunWith(RobolectricTestRunner.class)
public class CurrencyActivityTest {
    private static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<gesmes:Envelope xmlns:gesmes=\"http://www.gesmes.org/xml/2002-08-01\" xmlns=\"http://www.ecb.int/vocabulary/2002-08-01/eurofxref\">"
            + "<Cube><Cube time=\"2026-12-15\"><Cube currency=\"USD\" rate=\"1.1\"/><Cube currency=\"GBP\" rate=\"0.85\"/></Cube></Cube></gesmes:Envelope>";

    private final RatesServer server;

    public CurrencyActivityTest() throws Exception {
        server = new RatesServer(FEED.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the screen with the feed at url and waits until the load has reached it. */
    private static CurrencyActivity start(String url) throws InterruptedException {
        // commit() writes synchronously, so the preference is in place before the activity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("currency_feed_url", url).commit();
        CurrencyActivity activity = Robolectric.buildActivity(CurrencyActivity.class).setup().get();
        // Runs up to 200 rounds of 50 ms, about 10 s in all. Idling each round delivers what the
        // background load posted to the main thread.
        for (int i = 0; i < 200 && activity.fromView.getAdapter() == null && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void select(Spinner spinner, String code) {
        // A spinner position is found by the currency code's place in its ArrayAdapter.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(code));
    }

    @Test
    public void convertsWithTheFeedRates() throws Exception {
        CurrencyActivity activity = start(server.url());
        activity.amountView.setText("10");
        // 10 in the base currency times 1.1 gives 11 USD.
        assertEquals("11USD", activity.resultView.getText().toString());
        select(activity.fromView, "USD");
        select(activity.toView, "GBP");
        activity.amountView.setText("11");
        // 11 USD is 10 in the base currency, and 10 times 0.85 gives 8.5 GBP.
        assertEquals("8.5GBP", activity.resultView.getText().toString());
    }

    @Test
    public void failedFeedShowsMessage() throws Exception {
        // Only the file name changes, so the server still answers but the resource is missing.
        CurrencyActivity activity = start(server.url().replace("rates.xml", "missing.xml"));
        assertEquals("Could not load the exchange rates", ShadowToast.getTextOfLatestToast());
        activity.amountView.setText("10");
        assertEquals("", activity.resultView.getText().toString());
        assertTrue(activity.viewModel.rates.getValue() == null);
    }

    private static MoneyValue money(String amount) {
        MoneyValue value = new MoneyValue();
        value.label = "USD";
        value.amount = new BigDecimal(amount);
        return value;
    }

    @Test
    public void amountsDifferingInTheFractionDiffer() {
        // Equality goes by numeric value and ignores scale: 1.25 and 1.250 are equal and share a
        // hash, while 1.25 and 1.75 are not equal.
        assertNotEquals(money("1.25"), money("1.75"));
        assertEquals(money("1.25"), money("1.250"));
        assertEquals(money("1.25").hashCode(), money("1.250").hashCode());
    }
}
