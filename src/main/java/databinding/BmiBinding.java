/*
 * Groups the nineteen views of one layout into final fields, so callers reach each view by name.
 * The constructor is the only place the fields are set, so a binding always points at the views it
 * was built with. There are two cards, two Material text inputs, a weight-change group and one row
 * per weight category.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/** The views of the BMI layout that BMIActivity reads and writes. */
public final class BmiBinding {
    /**
     * Outermost view of the binding, typed as a ScrollView; a caller that needs the whole layout
     * takes this one.
     */
    public final ScrollView root;
    public final MaterialCardView resultCard;
    public final TextView bmiValue;
    public final MaterialCardView infoCard;
    public final TextView description;
    public final LinearLayout weightChangeLayout;
    /**
     * The eight category rows, from starvingRow to verySeverelyObeseRow, are plain LinearLayouts
     * declared in no ranking order, so code choosing a row must go by name and not by field order.
     */
    public final LinearLayout normalRow;
    /**
     * Height and weight are read from the two TextInputEditText fields; weightUnit is a separate
     * TextView beside them.
     */
    public final TextInputEditText heightInput;
    public final LinearLayout moderatelyObeseRow;
    public final LinearLayout severelyObeseRow;
    public final LinearLayout verySeverelyObeseRow;
    public final LinearLayout overweightRow;
    public final TextView weightChangeAmount;
    public final LinearLayout veryUnderweightRow;
    public final TextView weightUnit;
    public final LinearLayout underweightRow;
    public final LinearLayout starvingRow;
    public final TextInputEditText weightInput;
    public final TextView weightChangeAction;

    /**
     * Parameters come in the same order as the fields. Every argument is stored as is with no null
     * check, so a missing view only shows when a caller touches that field.
     */
    public BmiBinding(ScrollView root, MaterialCardView resultCard, TextView bmiValue,
            MaterialCardView infoCard, TextView description, LinearLayout weightChangeLayout,
            LinearLayout normalRow, TextInputEditText heightInput, LinearLayout moderatelyObeseRow,
            LinearLayout severelyObeseRow, LinearLayout verySeverelyObeseRow,
            LinearLayout overweightRow, TextView weightChangeAmount, LinearLayout veryUnderweightRow,
            TextView weightUnit, LinearLayout underweightRow, LinearLayout starvingRow,
            TextInputEditText weightInput, TextView weightChangeAction) {
        this.root = root;
        this.resultCard = resultCard;
        this.bmiValue = bmiValue;
        this.infoCard = infoCard;
        this.description = description;
        this.weightChangeLayout = weightChangeLayout;
        this.normalRow = normalRow;
        this.heightInput = heightInput;
        this.moderatelyObeseRow = moderatelyObeseRow;
        this.severelyObeseRow = severelyObeseRow;
        this.verySeverelyObeseRow = verySeverelyObeseRow;
        this.overweightRow = overweightRow;
        this.weightChangeAmount = weightChangeAmount;
        this.veryUnderweightRow = veryUnderweightRow;
        this.weightUnit = weightUnit;
        this.underweightRow = underweightRow;
        this.starvingRow = starvingRow;
        this.weightInput = weightInput;
        this.weightChangeAction = weightChangeAction;
    }
}
