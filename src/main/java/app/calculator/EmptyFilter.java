/*
 * A string predicate: mode 0 matches empty strings, any other mode matches non-empty ones.
 */
package app.calculator;

import java.util.function.Predicate;

public final class EmptyFilter implements Predicate<Object> {
    public final int mode;

    public EmptyFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object t) {
        switch (this.mode) {
            case 0:
                // A non-String input throws ClassCastException here.
                String s = (String) t;
                return s.isEmpty();
        }
        String s = (String) t;
        return !s.isEmpty();
    }
}
