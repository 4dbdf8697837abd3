/*
 * Converts the amount typed on an on-screen keypad into uppercase Chinese currency wording.
 * onClick edits inputText as a plain decimal string, updateChineseText rebuilds chineseText from
 * it, and refreshDisplay writes both strings to the two views. Whenever the value changes,
 * updateChineseText has to run before refreshDisplay, or the Chinese text shown lags behind the
 * number.
 */
package com.ixriro.recharge.main.toolbox.functions.chinese;

import base.BaseActivity;

import touch.TouchListener;

import android.content.SharedPreferences;
import android.icu.math.BigDecimal;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixriro.recharge.R;

import util.NumberFormatter;

import text.MessageFormatter;

public class ChineseNumberConversionActivity extends BaseActivity implements View.OnClickListener {

    // 数字转中文映射
    public static final String[] CHINESE_DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    // 汉字金额单位
    public static final String[] CHINESE_UNITS = {"分", "角", "元", "拾", "佰", "仟", "万",
            "拾", "佰", "仟", "亿", "拾", "佰", "仟", "兆", "拾", "佰", "仟"};
    // 按键清单
    public static final int[] BUTTON_IDS = {
            R.id.btn_num_0, R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3,
            R.id.btn_num_4, R.id.btn_num_5, R.id.btn_num_6, R.id.btn_num_7,
            R.id.btn_num_8, R.id.btn_num_9, R.id.btn_dot, R.id.btn_ac,
            R.id.btn_plus_minus, R.id.btn_delete
    };
    public TextView inputView, chineseView;
    // 输入数字初始值
    public String inputText = "0";
    // 中文初始值
    public String chineseText = "零元整";

    @Override
    public void onClick(View view) {
        // Digits are refused once an input without a point reaches 16 characters, so at most 16
        // integer digits can be typed; with the two fractional places that fills the 18 entries of
        // CHINESE_UNITS. Editing keys, and digits typed after a point, still pass.
        if (inputText.length() < 16 || view.getId() == R.id.btn_delete || view.getId() == R.id.btn_ac
                || view.getId() == R.id.btn_plus_minus || view.getId() == R.id.btn_dot || inputText.contains(".")) {
            String keyText = view.getId() != R.id.btn_delete ? ((TextView) view).getText().toString() : "";

            if (view.getId() == R.id.btn_ac) {
                inputText = "0";
                chineseText = CHINESE_DIGITS[0] + "元整";
                refreshDisplay();
            } else if (view.getId() == R.id.btn_delete) {
                // A two-character value that is zero or negative, such as "-5" or "0.", is reset
                // to "0" instead of trimmed, so trimming never leaves a lone "-" that cannot be
                // parsed as a number.
                if (Double.parseDouble(inputText) > 0 || inputText.length() != 2) {
                    if (!inputText.isEmpty()) {
                        inputText = MessageFormatter.dropLast(1, 0, inputText);
                        if (inputText.isEmpty()) {
                            inputText = "0";
                        }
                        updateChineseText();
                        refreshDisplay();
                    }
                } else {
                    inputText = "0";
                    updateChineseText();
                    refreshDisplay();
                }
            } else if (view.getId() == R.id.btn_plus_minus) {
                // Zero is left unsigned; a negative value drops its leading minus.
                if (Double.parseDouble(inputText) > 0) {
                    inputText = "-" + inputText;
                } else if (Double.parseDouble(inputText) < 0) {
                    inputText = inputText.substring(1);
                }
                updateChineseText();
                refreshDisplay();
            } else if (view.getId() == R.id.btn_dot) {
                if (!inputText.contains(".")) {
                    inputText = inputText + ".";
                }
                // A trailing point leaves the value unchanged, so chineseText is kept and only the
                // display is refreshed.
                refreshDisplay();
            } else if (inputText.contains(".") && inputText.substring(inputText.indexOf(".")).length() >= 3) {
                // 小数点后不能输入超过两位数
            } else {
                // A lone "0" is replaced, so pressing 5 gives "5" rather than "05"; "0." does not
                // match, so digits are appended after its point.
                if ("0".equals(inputText)) {
                    inputText = keyText;
                } else {
                    inputText += keyText;
                }
                updateChineseText();
                refreshDisplay();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputView = findViewById(R.id.nmBr);
        chineseView = findViewById(R.id.ccrBr);
        // Each key takes the "vib" haptic setting (off by default), the click handler and its own
        // TouchListener; onSharedPreferenceChanged re-applies the setting when it changes.
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            View button = findViewById(BUTTON_IDS[i]);
            button.setHapticFeedbackEnabled(preferences
                    .getBoolean("vib", false));
            findViewById(BUTTON_IDS[i]).setOnClickListener(this);
            TouchListener touchListener = new TouchListener(findViewById(BUTTON_IDS[i]));
            findViewById(BUTTON_IDS[i]).setOnTouchListener(touchListener);
        }
    }

    //按键震动
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("vib".equals(key)) {
            for (int i = 0; i < BUTTON_IDS.length; i++) {
                View button = findViewById(BUTTON_IDS[i]);
                button.setHapticFeedbackEnabled(preferences
                        .getBoolean("vib", false));
            }
        }
    }

    @Override
    public final void setContentLayout() {
        setContentView(R.layout.chinese_number_conversion_activity);
    }

    /**
     * Rounds inputText half-up to whole fen and walks those digits from the lowest, prepending
     * digit and unit, so unitPos indexes CHINESE_UNITS (0 is 分, 2 is 元, 6 is 万). A run of zeros
     * writes at most one 零, and none at the 分, 角, 元, 万, 亿 or 兆 places; 1005 becomes 伍元, then 零,
     * then 壹仟, giving 壹仟零伍元整.
     */
    public final void updateChineseText() {
        BigDecimal bigDecimal = new BigDecimal(inputText);
        StringBuilder sb = new StringBuilder();
        int signum = bigDecimal.signum();
        if (signum == 0) {
            //如果是0,直接返回
            chineseText = CHINESE_DIGITS[0] + "元整";
            return;
        }
        long fen = bigDecimal.movePointRight(2)
                .setScale(0, BigDecimal.ROUND_HALF_UP).abs().longValue();
        int zeroCount = 0;
        int unitPos = 0;
        boolean previousZero = false;
        while (fen > 0) {
            int digit = (int) (fen % 10);
            if (digit > 0) {
                // 万、亿或兆位因其下三位全为零而被跳过时在此补上
                if ((unitPos == 9 || unitPos == 13 || unitPos == 17) && zeroCount >= 3) {
                    sb.insert(0, CHINESE_UNITS[unitPos - 3]);
                }
                sb.insert(0, CHINESE_UNITS[unitPos]);//插入单位
                sb.insert(0, CHINESE_DIGITS[digit]);//插入大写的汉字
                zeroCount = 0;
                previousZero = false;
            } else {
                zeroCount++;
                if (unitPos != 0 && unitPos != 1 && unitPos != 2 && unitPos != 6 && unitPos != 10 && unitPos != 14
                        && !previousZero) {
                    sb.insert(0, CHINESE_DIGITS[digit]);
                }
                if (unitPos == 2) {//元
                    sb.insert(0, CHINESE_UNITS[unitPos]);
                } else if ((unitPos - 2) % 4 == 0 && fen % 1000 > 0) {//万、亿或兆
                    sb.insert(0, CHINESE_UNITS[unitPos]);
                }
                previousZero = true;
            }
            fen /= 10;
            unitPos++;
        }
        if (signum == -1) {
            sb.insert(0, "负");//输入的金额为负数
        }
        // 整 is added only when no fractional unit was written, so 12.30 ends as 壹拾贰元叁角.
        if (!sb.toString().contains("分") &&
                !sb.toString().contains("角")) {
            sb.append("整");
        }
        chineseText = sb.toString();
    }

    public final void refreshDisplay() {
        inputView.setText(NumberFormatter.formatNumber(inputText));
        chineseView.setText(chineseText);
    }
}
