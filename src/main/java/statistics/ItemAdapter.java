/*
 * Binds a list of StatItem entries to recycled EditText rows. onBindViewHolder copies an entry's
 * text into a row's field, and each Holder listens to its own field, writes user edits back into
 * the bound StatItem and then forwards them to the shared watcher. The adapter keeps the caller's
 * list itself, so getValues always reads the latest typed text. Holder.item links a field to its
 * entry and must be null while text is set from code.
 */
package statistics;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixriro.recharge.R;

import java.util.ArrayList;

/** Shows one editable field per statistics entry; each edit is stored, then handed to watcher. */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    public final Context context;
    /**
     * The caller's own list, not a copy, so edits made through the rows show up in the caller's
     * StatItem objects too.
     */
    public final ArrayList<StatItem> items;
    /**
     * Called after each user edit, once the new text is already stored in its entry, so reading
     * getValues from it sees the change.
     */
    public final TextWatcher watcher;

    public ItemAdapter(Context context, ArrayList<StatItem> items, TextWatcher watcher) {
        this.context = context;
        this.items = items;
        this.watcher = watcher;
    }

    /** The entries' texts, in list order. */
    public ArrayList<String> getValues() {
        // A new list on every call, holding the texts rather than the StatItem objects.
        ArrayList<String> values = new ArrayList<>();
        for (StatItem item : items)
            values.add(item.value);
        return values;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be an EditText, or this cast throws ClassCastException.
        return new Holder((EditText) LayoutInflater.from(context).inflate(R.layout.item_statistics_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Detached while the recycled field takes this entry's text, so no edit is reported.
        holder.item = null;
        holder.field.setText(items.get(position).value);
        // Set only after setText, so from here on typing updates this entry and not the one the
        // recycled row showed before.
        holder.item = items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class Holder extends RecyclerView.ViewHolder implements TextWatcher {
        public final EditText field;
        /**
         * The entry this row edits; null before the first bind and while the field's text is being
         * replaced.
         */
        public StatItem item;

        Holder(EditText field) {
            super(field);
            this.field = field;
            // Added once for the holder's whole life, so one listener serves every entry the row
            // is later bound to.
            field.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Text set during binding arrives while item is null and is ignored, so the watcher
            // hears only about real edits.
            if (item != null) {
                item.value = s.toString();
                watcher.afterTextChanged(s);
            }
        }
    }
}
