/*
 * Evaluates a calculator expression string to an ICU BigDecimal in three passes. Function names
 * are first swapped for one-letter codes, then the text becomes postfix tokens through an operator
 * stack ordered by precedence, and the postfix list is reduced on a value stack. The four
 * arithmetic operators and integer powers use BigDecimal, while every function and every
 * non-integer power go through double math. The angle unit is fixed per instance by useDegrees, so
 * the fragment builds a new evaluator for each evaluation. A power whose exponent is 1000 or more
 * makes the whole result null.
 */
package app.calculator;

import android.icu.math.BigDecimal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import util.NumberFormatter;

public final class ExpressionEvaluator
{
    /**
     * Every character that ends an operand; anything else, digits and the decimal point included,
     * is gathered into a number token.
     */
    public static final List<String> SYMBOLS = Arrays.asList("l", "g", "i", "a", "n", "v", "s", "c", "t", "e", "o", "^", "\u00D7", "\u00F7", "+", "-", "(", ")");
    /**
     * Parallel to SYMBOLS: functions 5, "^" 4, "×" and "÷" 3, "+" and "-" 2, parentheses 1, so an
     * incoming operator never pops past a stacked "(".
     */
    public static final List<Integer> PRECEDENCES = Arrays.asList(5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 4, 3, 3, 2, 2, 1, 1);
    public static final List<String> FUNCTION_CODES = Arrays.asList("l", "g", "i", "a", "n", "v", "s", "c", "t", "e", "o");
    /**
     * Each inverse name comes before its plain form, so sin⁻¹ becomes "i" whole; replacing sin
     * first would leave "s⁻¹" behind.
     */
    public static final List<String> FUNCTION_NAMES = Arrays.asList("ln", "log", "sin\u207b\u00b9", "cos\u207b\u00b9", "tan\u207b\u00b9", "cot\u207b\u00b9", "sin", "cos", "tan", "exp", "cot");

    public final boolean useDegrees;

    public ExpressionEvaluator(boolean useDegrees)
    {
        this.useDegrees = useDegrees;
    }

    public final BigDecimal evaluate(String expression)
    {
        // Replace each function name with its one-letter code.
        for (int i = 0; i < FUNCTION_NAMES.size(); i++)
        {
            expression = expression.replace(FUNCTION_NAMES.get(i), FUNCTION_CODES.get(i));
        }

        // Convert the infix expression to postfix order.
        List<String> tokens = new ArrayList<>();
        List<String> operators = new ArrayList<>();
        // With spaces dropped, every character is either an operator symbol or part of a number.
        String expr = expression.replace(" ", "");
        String token;
        int i = 0;
        StringBuilder operand;

        while (i < expr.length())
        {
            token = expr.substring(i, i + 1);
            operand = new StringBuilder();

            try
            {
                // Reading past the end makes substring throw, and the catch ends the final
                // operand; token keeps its last non-symbol character, so nothing below pushes it
                // and the outer loop exits.
                while (!SYMBOLS.contains(token))
                {
                    operand.append(token);
                    i++;
                    token = expr.substring(i, i + 1);
                }
            }
            catch (Exception ignored)
            {
            }

            if (!operand.toString().isEmpty())
            {
                tokens.add(operand.toString());
            }

            // A leading minus or one right after "(" is read as 0 minus the operand.
            if (i == 0 && "-".equals(token))
            {
                // For "-5+3" the tokens become 0 5 - 3 +, which reduces to -2.
                tokens.add("0");
            }
            else if (i != 0 && "-".equals(token) && expr.charAt(i - 1) == '(')
            {
                tokens.add("0");
            }

            if (SYMBOLS.contains(token))
            {
                // The first operator is pushed with nothing to compare against.
                if (operators.isEmpty())
                {
                    operators.add(token);
                }
                else if ("(".equals(token))
                {
                    operators.add(token);
                }
                else if (")".equals(token))
                {
                    // Pops operators to the output up to the nearest "(", which is then dropped.
                    String top = operators.get(operators.size() - 1);

                    while (!"(".equals(top))
                    {
                        tokens.add(operators.get(operators.size() - 1));
                        operators.remove(operators.size() - 1);
                        top = operators.get(operators.size() - 1);
                    }

                    operators.remove(operators.size() - 1);

                    try
                    {
                        // A function code just under the "(" is output next, so "s(30)" yields 30
                        // s; an empty stack throws here and the catch ignores it.
                        if (FUNCTION_CODES.contains(operators.get(operators.size() - 1)))
                        {
                            tokens.add(operators.get(operators.size() - 1));
                            operators.remove(operators.size() - 1);
                        }
                    }
                    catch (Exception ignored)
                    {
                    }
                }
                else
                {
                    int currentOp = SYMBOLS.indexOf(operators.get(operators.size() - 1));
                    int currentPrecedence = PRECEDENCES.get(currentOp);
                    int nextOp = SYMBOLS.indexOf(token);
                    int nextPrecedence = PRECEDENCES.get(nextOp);

                    // Equal precedence pops too, so one level groups left to right: 8-3-2 becomes
                    // 8 3 - 2 -, which is 3.
                    if (nextPrecedence <= currentPrecedence)
                    {
                        while (nextPrecedence <= currentPrecedence)
                        {
                            tokens.add(operators.get(operators.size() - 1));
                            operators.remove(operators.size() - 1);
                            // Stops at the stack bottom, where no operator is left to compare.
                            if (operators.isEmpty())
                            {
                                break;
                            }
                            currentOp = SYMBOLS.indexOf(operators.get(operators.size() - 1));
                            currentPrecedence = PRECEDENCES.get(currentOp);
                        }
                        operators.add(token);
                    }
                    else
                    {
                        operators.add(token);
                    }
                }
                i++;
            }
        }

        // Operators left on the stack are appended top first.
        while (!operators.isEmpty())
        {
            tokens.add(operators.get(operators.size() - 1));
            operators.remove(operators.size() - 1);
        }

        // Evaluate the postfix tokens with a value stack.
        LinkedList<String> values = new LinkedList<>();

        for (final String postfixToken : tokens)
        {
            token = postfixToken;
            if (SYMBOLS.contains(token))
            {
                BigDecimal result;
                if (FUNCTION_CODES.contains(token))
                {
                    // Functions take one operand, read as a double from its plain string form.
                    double value = Double.parseDouble(values.pop());
                    double x = value;

                    // Degree mode converts the argument of every function except "e", "g", "l" and
                    // the inverse ones, whose result is converted instead.
                    if (useDegrees && !"iavn".contains(token))
                    {
                        x = Math.toRadians(value);
                    }

                    switch (token)
                    {
                        case "a":
                            x = Math.acos(x);
                            break;
                        case "c":
                            x = Math.cos(x);
                            break;
                        case "e":
                            // exp, log10 and ln use the raw value, so the radian conversion above
                            // never reaches them.
                            x = Math.exp(value);
                            break;
                        case "g":
                            x = Math.log10(value);
                            break;
                        case "i":
                            x = Math.asin(x);
                            break;
                        case "l":
                            x = Math.log(value);
                            break;
                        case "n":
                            x = Math.atan(x);
                            break;
                        case "o":
                            x = 1 / Math.tan(x);
                            break;
                        case "s":
                            x = Math.sin(x);
                            break;
                        case "t":
                            x = Math.tan(x);
                            break;
                        case "v":
                            // Inverse cotangent as π/2 minus atan gives results between 0 and π; v
                            // of 1 is π/4.
                            x = (Math.PI / 2) - Math.atan(x);
                            break;
                        default:
                            x = 0;
                            break;
                    }
                    if (useDegrees && "iavn".contains(token))
                    {
                        x = Math.toDegrees(x);
                    }

                    result = BigDecimal.valueOf(x);
                }
                 else
                {
                    // The right operand is on top, so it is popped first: 7 2 - pops 2, then 7,
                    // and gives 5.
                    final String y = values.pop();
                    final String x = values.pop();

                    final BigDecimal dy = new BigDecimal(y);
                    final BigDecimal dx = new BigDecimal(x);

                    switch (token)
                    {
                        case "+":
                            result = dx.add(dy);
                            break;
                        case "-":
                            result = dx.subtract(dy);
                            break;
                        case "\u00D7":
                            result = dx.multiply(dy);
                            break;
                        case "\u00F7":
                            // Quotients keep 15 decimal places, rounded half up: 1÷3 gives
                            // 0.333333333333333.
                            result = dx.divide(dy, 15, BigDecimal.ROUND_HALF_UP);
                            break;
                        case "^":
                        {
                            if (dy.compareTo(BigDecimal.ZERO) == 0)
                            {
                                result = BigDecimal.ONE;
                            }
                            else if (dy.compareTo(BigDecimal.ONE) == 0)
                            {
                                result = dx;
                            }
                            else if (dy.compareTo(BigDecimal.ONE) < 0)
                            {
                                // Exponents below 1, negative and fractional ones included, go
                                // through Math.pow, e.g. 4^0.5 gives 2.
                                double power = (Math.pow(dx.doubleValue(), dy.doubleValue()));
                                result = BigDecimal.valueOf(power);
                            }
                            else if (dy.compareTo(BigDecimal.valueOf(1000)) < 0)
                            {
                                String exponentText = dy.toBigDecimal().toPlainString();
                                // When the normalized exponent text has no fractional digits, the
                                // power is raised exactly with BigDecimal pow; a value such as 2.5
                                // falls back to Math.pow.
                                if (new BigDecimal(NumberFormatter.normalize(exponentText)).scale() <= 0)
                                {
                                    result = dx.pow(dy);
                                }
                                else
                                {
                                    double power = (Math.pow(dx.doubleValue(), dy.doubleValue()));
                                    result = BigDecimal.valueOf(power);
                                }
                            }
                            else
                            {
                                // Exponents of 1000 or more are not evaluated.
                                result = null;
                            }
                            break;
                        }
                        default:
                            result = BigDecimal.ZERO;
                            break;
                    }
                }

                if (result != null)
                {
                    // Results go back on the stack as plain strings, without exponent notation, so
                    // the next BigDecimal or parseDouble reads them directly.
                    values.push(result.toBigDecimal().toPlainString());
                }
                else
                {
                    return null;
                }
            }
            else
            {
                // Operands are stacked as the text they were typed as.
                values.push(token);
            }
        }

        // Holds the final returned value.
        String last = values.pop();

        // The pop above takes the top of the value stack; for empty input it throws
        // NoSuchElementException.
        return new BigDecimal(last);
    }
}
