/*
 * Drives the calculator screen: keypresses and preference changes become calls on a
 * CalculatorViewModel, and its expression and result LiveData are observed back into the two text
 * views. Each key runs one branch of onClick. For every key except "=", a live evaluation then
 * follows with a fresh ExpressionEvaluator built for the current angle mode. The speech helper and
 * the preference listener are set up in onViewCreated and released in onDestroyView, so key
 * handling assumes a created view. A selection returned under "requestKey" is merged into the
 * expression by SelectionResultListener.
 */
package app.calculator;

import androidx.preference.PreferenceManager;

import com.ixriro.recharge.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import floating.EditTextWatcher;

import layout.ExpressionHighlighter;

import util.SpeechHelper;
import touch.TouchListener;

import listeners.ClickListener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class CalculatorFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener
{
    /**
     * Scoped to this fragment by ViewModelProvider in onCreate, so its LiveData outlives the view
     * and refills the text views when a new view starts observing.
     */
    public CalculatorViewModel viewModel;

    public SharedPreferences preferences;
    public SharedPreferences historyPreferences;
    public TextView expressionView;
    public TextView resultView;
    /**
     * Colors of the result view as inflated, captured in onViewCreated before the text watcher is
     * attached.
     */
    public ColorStateList defaultTextColors;
    /**
     * Whether the function keys currently show their inverse labels; flipped by the x_inverse key.
     */
    public boolean inverseMode = false;
    public SpeechHelper speechHelper;
    public boolean ttsAvailable;
    /**
     * Set true when "=" is evaluated and cleared by the next live evaluation; onButton receives it
     * with each ordinary key.
     */
    public boolean equalsPressed;

    /**
     * Every id that gets the click, touch and haptic setup in onViewCreated; the same list is
     * walked again when "vib" changes.
     */
    public static final int[] BUTTON_IDS = new int[] {
            R.id.negate,
            R.id.digit_0,
            R.id.square_root,
            R.id.digit_1,
            R.id.digit_2,
            R.id.digit_3,
            R.id.digit_4,
            R.id.alpha,
            R.id.digit_8,
            R.id.digit_9,
            R.id.op_plus,
            R.id.copy,
            R.id.natural_log,
            R.id.exponent,
            R.id.floor,
            R.id.delete,
            R.id.clipboard,
            R.id.dec,
            R.id.percent,
            R.id.log,
            R.id.x_inverse,
            R.id.sine,
            R.id.cosine,
            R.id.tangent,
            R.id.cotangent,
            R.id.five,
            R.id.six,
            R.id.op_multiply,
            R.id.open_paren,
            R.id.seven,
            R.id.pi,
            R.id.equal,
            R.id.all_clear
    };

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        return layoutInflater.inflate(R.layout.calculator, viewGroup,false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CalculatorViewModel.class);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        Context context = requireContext();
        // Registered here and unregistered in onDestroyView; the listener re-applies "vib" and re-evaluates on
        // "mode" or "scale".
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(this);
        historyPreferences = requireActivity().getSharedPreferences("history", Context.MODE_PRIVATE);
        speechHelper = new SpeechHelper();
        // init reports whether speech is usable, and that answer decides whether updateSpeaker
        // shows the speaker button.
        ttsAvailable = speechHelper.init(requireActivity(), this);

        expressionView = (TextView) view.findViewById(R.id.expression);
        resultView = (TextView) view.findViewById(R.id.result);

        defaultTextColors = resultView.getTextColors();

        resultView.addTextChangedListener(new EditTextWatcher(1, this));

        for (final int buttonId : BUTTON_IDS)
        {
            final View button = view.findViewById(buttonId);
            // A null lookup means the inflated layout has no such button, so that id is left
            // unwired instead of failing.
            if (button != null)
            {
                button.setHapticFeedbackEnabled(preferences.getBoolean("vib", false));
                button.setOnClickListener(this);
                button.setOnTouchListener(new TouchListener(button));
            }
        }

        updateSpeaker();

        // Results under "requestKey" are tied to the view lifecycle, so they are delivered only
        // while the view exists. The view lifecycle owner rejects use before the view is created or
        // after it is destroyed.
        FragmentManager fragmentManager = getParentFragmentManager();
        LifecycleOwner owner = getViewLifecycleOwner();
        if (owner == null)
        {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Selections returned under "requestKey" reach SelectionResultListener.onFragmentResult,
        // which merges them into the expression.
        fragmentManager.setFragmentResultListener("requestKey", owner, new SelectionResultListener(this, 0));

        LiveData<String> expressionData = viewModel.expression;
        owner = getViewLifecycleOwner();
        if (owner == null)
        {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Observer type 1 copies each new expression value into expressionView.
        expressionData.observe(owner, new SelectionResultListener(this, 1));

        LiveData<String> resultData = viewModel.result;
        owner = getViewLifecycleOwner();
        if (owner == null)
        {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Observer type 2 takes the default case and copies each result value into resultView.
        resultData.observe(owner, new SelectionResultListener(this, 2));
    }

    public final void updateSpeaker()
    {
        try
        {
            // requireView throws when no view exists; the catch below turns that into a log entry
            // instead of a crash.
            ImageButton speakerButton = requireView().findViewById(R.id.speaker);
            if (!ttsAvailable)
            {
                // INVISIBLE hides the button but keeps its space in the layout.
                speakerButton.setVisibility(View.INVISIBLE);
            }
            else
            {
                speakerButton.setVisibility(View.VISIBLE);
                speakerButton.bringToFront();
                speakerButton.setOnClickListener(new ClickListener(1, this));
            }
        }
        catch (Exception e)
        {
            Log.e("updateSpeaker", e.toString());
        }
    }

    @Override
    public final void onClick(View v)
    {
        ExpressionEvaluator evaluator;
        String expression;
        // Both preferences are read on every click, so a change in settings applies from the next
        // key on.
        boolean useDegrees = preferences.getBoolean("mode", false);
        boolean speaking = preferences.getBoolean("voice", false);
        expression = expressionView.getText().toString();
        evaluator = new ExpressionEvaluator(useDegrees);

        try
        {
            // An "=" on an empty expression does not match here and falls through to onButton in
            // the last branch.
            if (v.getId() == R.id.equal && !expression.isEmpty())
            {
                if(speaking)
                {
                    speechHelper.speak(getString(R.string.speech_equal));
                }
                equalsPressed = true;
                // The fifth argument is true only in this call; the live evaluations pass false.
                viewModel.evaluate(expression, evaluator, preferences, historyPreferences, true,  getString(R.string.history_error), getString(R.string.error));
            }
            else if (v.getId() == R.id.all_clear)
            {
                if(speaking)
                {
                    speechHelper.speak(getString(R.string.speech_ac));
                }
                // All clear empties both LiveData values and resets both bracket counts.
                CalculatorViewModel vm = viewModel;
                vm.expression.setValue("");
                vm.result.setValue("");
                vm.openParenCount = 0;
                vm.closeParenCount = 0;
            }
            else if (v.getId() == R.id.delete)
            {
                String history = getString(R.string.speech_del);
                String error = getString(R.string.empty);
                // Speech for delete is left to the view model, so only the strings and the
                // speaking flag are passed.
                viewModel.delete(expression, speaking, speechHelper, history, error);
            }
            else if (v.getId() == R.id.natural_log)
            {
                viewModel.appendNaturalLog(expression);
            }
            else if (v.getId() == R.id.alpha)
            {
                if(speaking)
                {
                    speechHelper.speak(getString(R.string.speech_dec));
                }
                viewModel.appendDecimal(expression);
            }
            else if (v.getId() == R.id.copy)
            {
                if(speaking)
                {
                    speechHelper.speak(getString(R.string.speech_copy));
                }
                viewModel.copy(expression);
            }
            else if (v.getId() == R.id.x_inverse)
            {
                View rootView = requireView();
                // The inverse labels match FUNCTION_NAMES in ExpressionEvaluator, which replaces
                // sin⁻¹ and the others with one-letter codes before evaluating.
                if (!inverseMode)
                {
                    ((Button) rootView.findViewById(R.id.sine)).setText("sin\u207b\u00b9");
                    ((Button) rootView.findViewById(R.id.cosine)).setText("cos\u207b\u00b9");
                    ((Button) rootView.findViewById(R.id.tangent)).setText("tan\u207b\u00b9");
                    ((Button) rootView.findViewById(R.id.cotangent)).setText("cot\u207b\u00b9");
                    ((Button) rootView.findViewById(R.id.log)).setText("ln");
                    ((Button) rootView.findViewById(R.id.exponent)).setText("exp");
                }
                else
                {
                    ((Button) rootView.findViewById(R.id.sine)).setText("sin");
                    ((Button) rootView.findViewById(R.id.cosine)).setText("cos");
                    ((Button) rootView.findViewById(R.id.tangent)).setText("tan");
                    ((Button) rootView.findViewById(R.id.cotangent)).setText("cot");
                    ((Button) rootView.findViewById(R.id.log)).setText("log");
                    ((Button) rootView.findViewById(R.id.exponent)).setText("e");
                }
                // This key only relabels buttons and adds nothing to the expression, though the
                // live evaluation below still runs.
                inverseMode = !inverseMode;
            }
            else
            {
                // Every other key, digits and operators included, goes to the view model with the
                // current text and the equalsPressed flag.
                viewModel.onButton(v, expression, speaking, speechHelper, equalsPressed);
            }

            // Re-read because the branch above may have changed the expression, and the
            // highlighter and live result must see the new text.
            expression = expressionView.getText().toString();
            ExpressionHighlighter.update(expressionView);

            // Show a live result for every key except "=".
            if (v.getId() != R.id.equal && !expression.isEmpty())
            {
                evaluator = new ExpressionEvaluator(useDegrees);
                // Clearing the flag here means only the key right after "=" sees it as true.
                equalsPressed = false;
                viewModel.evaluate(expression, evaluator, preferences, historyPreferences, false,getString(R.string.history_error), getString(R.string.error));
            }
        }
        catch (Exception e)
        {
            // Any failure while handling the key, evaluation included, blanks the result instead
            // of propagating.
            resultView.setText("");
        }
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Release the text-to-speech engine.
        SpeechHelper helper = speechHelper;
        // Stops and shuts down the engine, then clears the field so a later release skips it; the
        // preference listener registered in onViewCreated is removed as well.
        TextToSpeech tts = helper.tts;
        if (tts != null)
        {
            tts.stop();
            helper.tts.shutdown();
            helper.tts = null;
        }
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Restart the text-to-speech engine.
        SpeechHelper helper = speechHelper;
        TextToSpeech tts = helper.tts;
        if (tts != null)
        {
            tts.stop();
            helper.tts.shutdown();
            helper.tts = null;
        }
        // Speech is set up again after the configuration change, and the speaker button is then
        // shown or hidden to match.
        ttsAvailable = speechHelper.init(requireActivity(), this);
        updateSpeaker();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences changedPreferences, String key)
    {
        // Reapplies haptic feedback to every listed button; requireView() needs the view to exist.
        if ("vib".equals(key))
        {
            for (final int buttonId : BUTTON_IDS)
            {
                final View button = requireView().findViewById(buttonId);
                if (button != null)
                {
                    // Reads from preferences, the same default shared preferences this listener
                    // was registered on in onViewCreated.
                    button.setHapticFeedbackEnabled(preferences.getBoolean("vib", false));
                }
            }
        }
        else if ("scale".equals(key) || "mode".equals(key))
        {
                String expression = expressionView.getText().toString();
                boolean useDegrees = preferences.getBoolean("mode", false);

                // An empty expression is skipped, since the evaluator has no value to pop from
                // empty input.
                if (!expression.isEmpty())
                {
                    ExpressionEvaluator evaluator = new ExpressionEvaluator(useDegrees);
                    // The flag is cleared as for a live keypress, so the next key is not treated
                    // as following "=".
                    equalsPressed = false;
                    viewModel.evaluate(expression, evaluator, preferences, historyPreferences, false, getString(R.string.history_error), getString(R.string.error));
                }
        }
    }
}
