/*
 * Stand-in for the Xposed API's bridge. Hooks are kept in a registry by method or constructor.
 * The real framework rewrites the hooked code; here the stand-in host app runs its hookable
 * members through invokeHooked, which calls the before callbacks, the original (unless a callback
 * set a result or throwable) and the after callbacks.
 */
package de.robv.android.xposed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class XposedBridge {
    private static final Map<Member, List<XC_MethodHook>> HOOKS = new ConcurrentHashMap<>();

    private XposedBridge() {
    }

    /** The code a hooked member runs when no callback replaces it. */
    public interface Original {
        Object call(Object[] args) throws Throwable;
    }

    public static void log(String text) {
        System.out.println("[Xposed] " + text);
    }

    public static void log(Throwable t) {
        System.out.println("[Xposed] " + t);
    }

    public static XC_MethodHook.Unhook hookMethod(Member method, XC_MethodHook callback) {
        HOOKS.computeIfAbsent(method, m -> new CopyOnWriteArrayList<>()).add(callback);
        return callback.new Unhook(method);
    }

    static void unhookMethod(Member method, XC_MethodHook callback) {
        List<XC_MethodHook> list = HOOKS.get(method);
        if (list != null) list.remove(callback);
    }

    public static Set<XC_MethodHook.Unhook> hookAllMethods(Class<?> clazz, String methodName, XC_MethodHook callback) {
        Set<XC_MethodHook.Unhook> set = new HashSet<>();
        for (Method m : clazz.getDeclaredMethods()) {
            if (m.getName().equals(methodName)) set.add(hookMethod(m, callback));
        }
        return set;
    }

    public static Set<XC_MethodHook.Unhook> hookAllConstructors(Class<?> clazz, XC_MethodHook callback) {
        Set<XC_MethodHook.Unhook> set = new HashSet<>();
        for (Constructor<?> c : clazz.getDeclaredConstructors()) set.add(hookMethod(c, callback));
        return set;
    }

    /** invokeHooked for the stand-in host's own calls: a checked throwable comes back unchecked. */
    public static Object runHooked(Member member, Object thisObject, Object[] args, Original original) {
        try {
            return invokeHooked(member, thisObject, args, original);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /**
     * Runs member with its callbacks as the framework would: before callbacks in order, then the
     * original, then after callbacks in reverse order. A throwable a callback throws is logged and
     * skipped.
     */
    public static Object invokeHooked(Member member, Object thisObject, Object[] args, Original original) throws Throwable {
        List<XC_MethodHook> list = HOOKS.get(member);
        if (list == null || list.isEmpty()) return original.call(args);
        Object[] callbacks = list.toArray();
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.method = member;
        param.thisObject = thisObject;
        param.args = args;
        int before = 0;
        for (; before < callbacks.length; before++) {
            try {
                ((XC_MethodHook) callbacks[before]).beforeHookedMethod(param);
            } catch (Throwable t) {
                log(t);
                param.clear();
                continue;
            }
            if (param.returnEarly) {
                before++;
                break;
            }
        }
        if (!param.returnEarly) {
            try {
                param.setResult(original.call(param.args));
            } catch (Throwable t) {
                param.setThrowable(t);
            }
        }
        for (int i = before - 1; i >= 0; i--) {
            Object lastResult = param.getResult();
            Throwable lastThrowable = param.getThrowable();
            try {
                ((XC_MethodHook) callbacks[i]).afterHookedMethod(param);
            } catch (Throwable t) {
                log(t);
                if (lastThrowable == null) param.setResult(lastResult);
                else param.setThrowable(lastThrowable);
            }
        }
        if (param.getThrowable() != null) throw param.getThrowable();
        return param.getResult();
    }
}
