/*
 * Keeps euro exchange rates as LiveData across configuration changes, so a recreated screen gets
 * the loaded map without loading again. parseRates turns the feed's XML into the map that rates
 * carries.
 */
package currency;

import android.content.SharedPreferences;
import android.icu.math.BigDecimal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Euro exchange rates, loaded once by DispatchTask kind 1 on its own thread; null when the feed
 * fails. The feed URL is the "currency_feed_url" preference of preferences.
 */
public class CurrencyViewModel extends ViewModel {
    public final MutableLiveData<HashMap<String, BigDecimal>> rates = new MutableLiveData<>();
    public SharedPreferences preferences;

    /** Reads each Cube entry's currency and rate (units per euro); EUR itself is 1. */
    public static HashMap<String, BigDecimal> parseRates(XmlPullParser parser) throws XmlPullParserException, IOException {
        HashMap<String, BigDecimal> rates = new HashMap<>();
        // Seeded because every rate is per euro, so converting to or from euros multiplies or
        // divides by 1.
        rates.put("EUR", BigDecimal.ONE);
        // Walks every event to the end, so Cube tags at any depth count; a Cube lacking either
        // attribute is skipped.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "Cube".equals(parser.getName())) {
                String currency = parser.getAttributeValue(null, "currency");
                String rate = parser.getAttributeValue(null, "rate");
                if (currency != null && rate != null) {
                    // A repeated currency keeps its last rate, and malformed rate text throws
                    // NumberFormatException out of the parse; currency="USD" rate="1.0857" maps
                    // USD to 1.0857.
                    rates.put(currency, new BigDecimal(rate));
                }
            }
        }
        return rates;
    }
}
