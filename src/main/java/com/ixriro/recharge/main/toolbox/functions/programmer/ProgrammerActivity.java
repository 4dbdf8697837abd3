/*
 * Number-base converter screen: a keypad of digits 0 to F, dot, delete and clear edits the text of
 * display, and convertBase turns such a string from currentBase into another radix. The whole part
 * goes through NumberFormatter, while a fractional part is handled here with BigDecimal, and its
 * length is limited by scale. onCreate must run first, because it binds the views and registers
 * this activity as the click handler. It also hands the activity to the spinner listener and the
 * display watcher, and loads the vib and scale preferences.
 */
package com.ixriro.recharge.main.toolbox.functions.programmer;

import base.BaseActivity;

import floating.EditTextWatcher;

import app.calc.ItemSelectedListener;

import touch.TouchListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixriro.recharge.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.NumberFormatter;
import text.MessageFormatter;

public class ProgrammerActivity extends BaseActivity implements View.OnClickListener {
	
    /**
     * These are the nineteen keys sharing onClick: ten digits, delete, clear, dot and A to F.
     * onCreate gives each one the haptic setting, this click listener and its own TouchListener.
     */
    public static final int[] buttonIds = new int[] {
            R.id.dig0, R.id.dig1, R.id.dig2, R.id.dig3, R.id.dig4, R.id.dig5, R.id.dig6, R.id.dig7, R.id.dig8, R.id.dig9,
		    R.id.delete, R.id.clear, R.id.dot, R.id.digA, R.id.digB, R.id.digC, R.id.digD, R.id.digE, R.id.digF,
    };
	/**
	 * Holds the number being typed; onClick only appends to, trims or empties its text.
	 */
	public TextView display;
	public TextView decimalBaseView;
	public TextView hexBaseView;
	public TextView octalBaseView;
	public TextView binaryBaseView;
	
	public Button digit1Button;
	public Button digit2Button;
	public Button digit3Button;
	public Button digit4Button;
	public Button digit5Button;
	public Button digit6Button;
	public Button digit7Button;
	public Button digit8Button;
	public Button digit9Button;
	public Button digit0Button;
	
	public Button digitAButton;
	public Button digitBButton;
	public Button digitCButton;
	public Button digitDButton;
	public Button digitEButton;
	public Button digitFButton;
	
	/**
	 * This is the radix convertBase reads its input in. It starts at 16, matching hexadecimal, the
	 * first spinner entry.
	 */
	public int currentBase = 16;
	/**
	 * Caps the number of fraction digits convertBase produces. onCreate replaces it with the saved
	 * scale preference, which also defaults to 5.
	 */
	public int scale = 5;
	@Override
	public final void setContentLayout() {
		setContentView(R.layout.activity_programmer);
	}
    /**
     * Maps each key id to one edit of the display text: digit and dot keys append one character,
     * delete drops the last character and clear empties the text.
     */
    @Override
	public void onClick(View view) {
        if (view.getId() == R.id.dot) {
            display.setText(display.getText() + ".");
        } else if (view.getId() == R.id.delete) {
            // The emptiness check keeps substring from being called with an end of -1 on an empty
            // display.
            if (!TextUtils.isEmpty(display.getText().toString())) {
                String shortened = display.getText().toString();
                shortened = shortened.substring(0, shortened.length() - 1);
                display.setText(shortened);
            }
        } else if (view.getId() == R.id.dig0) {
            display.setText(display.getText() + "0");
        } else if (view.getId() == R.id.dig1) {
            display.setText(display.getText() + "1");
        } else if (view.getId() == R.id.dig2) {
            display.setText(display.getText() + "2");
        } else if (view.getId() == R.id.dig3) {
            display.setText(display.getText() + "3");
        } else if (view.getId() == R.id.dig4) {
            display.setText(display.getText() + "4");
        } else if (view.getId() == R.id.dig5) {
            display.setText(display.getText() + "5");
        } else if (view.getId() == R.id.dig6) {
            display.setText(display.getText() + "6");
        } else if (view.getId() == R.id.dig7) {
            display.setText(display.getText() + "7");
        } else if (view.getId() == R.id.dig8) {
            display.setText(display.getText() + "8");
        } else if (view.getId() == R.id.dig9) {
            display.setText(display.getText() + "9");
        } else if (view.getId() == R.id.digA) {
            display.setText(display.getText() + "A");
        } else if (view.getId() == R.id.digB) {
            display.setText(display.getText() + "B");
        } else if (view.getId() == R.id.digC) {
            display.setText(display.getText() + "C");
        } else if (view.getId() == R.id.digD) {
            display.setText(display.getText() + "D");
        } else if (view.getId() == R.id.digE) {
            display.setText(display.getText() + "E");
        } else if (view.getId() == R.id.digF) {
            display.setText(display.getText() + "F");
        } else if (view.getId() == R.id.clear) {
            display.setText("");
        }
    }
	
	/**
	 * Order matters here: the spinner is built, then the views are bound, then the keypad is
	 * wired, and the watcher is only added once display is bound.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Spinner baseSpinner = findViewById(R.id.baseSpinner);
		String[] baseNames = new String[] {
				getString(R.string.tag_hexadecimal),
			getString(R.string.tag_decimal),
			getString(R.string.tag_octal),
			getString(R.string.tag_binary)
		};
		// The names are copied into an ArrayList so the adapter holds a growable list rather than
		// the fixed-size one from Arrays.asList.
		List<String> spinnerContents = new ArrayList<>(Arrays.asList(baseNames));
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, spinnerContents);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		baseSpinner.setAdapter(adapter);
		baseSpinner.setOnItemSelectedListener(new ItemSelectedListener(1, this));
		
		// get the references from layout file
		display = findViewById(R.id.display);
		decimalBaseView = findViewById(R.id.base10Entry);
		hexBaseView = findViewById(R.id.base16Entry);
		octalBaseView = findViewById(R.id.base8Entry);
		binaryBaseView = findViewById(R.id.base2Entry);
		digit1Button = findViewById(R.id.dig1);
		digit2Button = findViewById(R.id.dig2);
		digit3Button = findViewById(R.id.dig3);
		digit4Button = findViewById(R.id.dig4);
		digit5Button = findViewById(R.id.dig5);
		digit6Button = findViewById(R.id.dig6);
		digit7Button = findViewById(R.id.dig7);
		digit8Button = findViewById(R.id.dig8);
		digit9Button = findViewById(R.id.dig9);
		digit0Button = findViewById(R.id.dig0);
		
		digitAButton = findViewById(R.id.digA);
		digitBButton = findViewById(R.id.digB);
		digitCButton = findViewById(R.id.digC);
		digitDButton = findViewById(R.id.digD);
		digitEButton = findViewById(R.id.digE);
		digitFButton = findViewById(R.id.digF);
		
		
		// set a listener for all buttons
        decimalBaseView.setOnClickListener(this);
        hexBaseView.setOnClickListener(this);
        octalBaseView.setOnClickListener(this);
        binaryBaseView.setOnClickListener(this);
        for (int id: buttonIds) {
            // Haptic feedback follows the vib preference and is off when the preference is unset.
            findViewById(id).setHapticFeedbackEnabled(preferences.getBoolean("vib", false));
            findViewById(id).setOnClickListener(this);
            TouchListener touchListener = new TouchListener(findViewById(id));
            findViewById(id).setOnTouchListener(touchListener);
        }
		display.addTextChangedListener(new EditTextWatcher(6, this));
		// This is read last, so the stored preference overrides the field default of 5.
		scale = preferences.getInt("scale", 5);
	}

	
	/**
	 * Converts input, written in currentBase, to the base given by output. A fractional part first
	 * becomes base-10 digits, unless the input is base 10 or both bases match. It then becomes
	 * output digits by repeated multiplication, unless output is 10 or both bases match.
	 */
	public final String convertBase(String input, int output) {
		int inputBase = currentBase;
		String[] parts = input.split("\\.");
		// output = base to convert to.
		String result = "";
		// split input into left and right side of decimal point
		// If there is no decimal point, just do a basic conversion.
		if ((!input.contains(".")) || parts.length == 1) {
			// This branch is also taken for input such as "12.", because split drops the trailing
			// empty piece, so the dot is lost.
			result = NumberFormatter.convert(output, inputBase, parts[0]);
		} else {
			result = NumberFormatter.convert(output, inputBase, parts[0]);
			String fraction = parts[1];
			// The digit loop below stops once it has more than width digits, so it yields at most
			// scale fraction digits.
			int width = scale - 1;
			// When both bases match, both steps are skipped and the fraction digits pass through
			// unchanged.
			boolean sameBase = (output == inputBase);
			boolean decimalInput = (inputBase == 10);
			// convert the fraction digits to base 10
			if (!sameBase && !decimalInput) {
				char[] fractionDigits = fraction.toCharArray();
				BigDecimal decimalSum = new BigDecimal("0");
				BigDecimal term;
				for (int i = 0; i < fraction.length(); i++) {
					// Each digit value is multiplied by inputBase to the power -(i+1) and added to
					// the sum. For example, hex fraction 8 gives 8 × 0.0625 = 0.5, so decimalText
					// is 0.5 and fraction becomes 5. In bases 2, 8 and 16 every place value is a
					// power of two, which a double holds exactly.
					int index = "0123456789ABCDEF".indexOf(fractionDigits[i]);
					double placeValue = Math.pow(inputBase, -i - 1);
					double digitValue = placeValue * index;
					term = new BigDecimal(digitValue);
					decimalSum = decimalSum.add(term);
				}
				String decimalText = decimalSum.toPlainString();
				String[] leftS = decimalText.split("\\.");
				// A zero sum prints as "0" with no point, so leftS[1] does not exist and the catch
				// sets fraction to "0".
				try {
					fraction = leftS[1];
				} catch (Exception e) {
					fraction = "0";
				}
			}
			// convert the base-10 fraction digits to the output base
			if (!sameBase && output != 10) {
				char[] digitChars = "0123456789ABCDEF".toCharArray();
				String decimalFraction = fraction;
				BigDecimal product;
				StringBuilder digits = new StringBuilder();
				BigDecimal y;
				// y is the fraction as a value below 1, made from "0." and the decimal digits.
				String tempY = MessageFormatter.format("0.", decimalFraction);
				y = new BigDecimal(tempY);
				// Each pass multiplies by output, takes the whole part as the next digit and keeps
				// only the part after the point. For example, 0.625 to base 2 gives 1.250 (digit
				// 1), then 0.500 (digit 0), then 1.000 (digit 1); y is then zero and fraction is
				// 101.
				while (y.compareTo(new BigDecimal("0")) != 0) {
					product = y.multiply(new BigDecimal(output));
					int digit = product.intValue(); // Get rounded down value of digit
					digits.append(digitChars[digit]);
					tempY = product.toPlainString(); // get number after multiplication
					String[] spt = tempY.split("\\.");
					tempY = "0." + spt[1];
					y = new BigDecimal(tempY);
					// tempY gets the fraction part
					if (digits.length() > width) {
						// This stops expansions that never reach zero, such as decimal 0.1 in
						// binary, once scale digits exist.
						break;
					}
				}
				// No digits are produced only when y starts at zero, for example for fraction 0,
				// and that case is shown as 0.
				if(digits.length() == 0) {
					digits = new StringBuilder("0");
				}
				fraction = digits.toString();
			}
			// In this branch the result always has a point, even when the fraction is 0.
			result += "." + fraction;
		}
		return result;
	}
	
}
