/*
 * Finds a member by name through reflection on a class and its superclasses, reading a field or
 * calling a method, and turns lookup failures into IllegalStateException.
 */
package compat;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Reaches a served library's non-public member by its real name, for the lines that copy its internals. */
public final class LibraryMembers {
    /**
     * Reads the field {@code name} of owner (null for a static one) when no args are given and the
     * field exists; else calls the method of that name taking args.length arguments. The search
     * starts at type and goes up through its superclasses.
     */
    public static Object reach(Class<?> type, Object owner, String name, Object... args) {
        try {
            // A subclass is searched before its superclass, so its member hides one of the same
            // name further up.
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                // Fields match only when no args are given, and before methods, so a field wins
                // over a no-argument method of the same name.
                if (args.length == 0) {
                    for (Field field : c.getDeclaredFields()) {
                        if (field.getName().equals(name)) {
                            field.setAccessible(true);
                            return field.get(owner);
                        }
                    }
                }
                for (Method method : c.getDeclaredMethods()) {
                    if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                        method.setAccessible(true);
                        return method.invoke(owner, args);
                    }
                }
            }
        } catch (InvocationTargetException e) {
            // A runtime exception from the invoked method reaches the caller unchanged; checked
            // exceptions and errors are wrapped with the member's name.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(name, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
        // Reached when no class in the chain declares a match, and also when type is null.
        throw new IllegalStateException("No member " + name + " in " + type);
    }
}
