/*
 * Static helpers for null-safe comparison and string conversion, reflective object creation,
 * random strings and numbers, int and array utilities, and Android thread and colour checks. The
 * JSON parsers use newInstance to get a starting object for reflective mapping and for non-null
 * results. It tries no-arg constructors, then one constructor fed zero-like arguments, then Gson,
 * and throws only when all of these fail. The helpers hold no state, and each random method makes
 * its own Random.
 */
package com.zs.test.json;

import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * 对象工具
 */
public class ObjUtil {
    private ObjUtil() {
    }

    /**
     * Returns the first non-null argument, or null when all are null or none are given.
     */
    @SafeVarargs
    public static <T> T firstNotNull(T... objs) {
        for (T obj : objs) {
            if (obj != null) {
                return obj;
            }
        }
        return null;
    }

    /**
     * 安全判断两个对象是否相等
     *
     * @param obj   要比较的对象
     * @param obj2  另一个要比较的对象
     * @return true or false
     */
    public static <T> boolean equals(T obj, T obj2) {
        // Both null, or the same reference, counts as equal. A null first argument against a
        // non-null second is unequal without calling equals.
        if (obj == obj2) {
            return true;
        } else if (obj != null) {
            return obj.equals(obj2);
        } else {
            return false;
        }
    }

    public static <T> boolean unequals(T obj, T obj2) {
        return !equals(obj, obj2);
    }

    /**
     * A public no-arg constructor is tried first, and only if none exists is a non-public no-arg
     * one made accessible. Any failure here falls through to the argument-filling path below.
     */
    public static <T> T newInstance(Class<T> classOfT) {
        T t = null;
        try {
            Constructor<T> tConstructor = classOfT.getConstructor();
            t = tConstructor.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                Constructor<T> tConstructor = classOfT.getDeclaredConstructor();
                tConstructor.setAccessible(true);
                t = tConstructor.newInstance();
            } catch (Exception ignored) {
            }
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException ignored) {
        }
        if (t != null) {
            return t;
        }
        // Uses the first public constructor, or else the first declared one. Reflection returns
        // constructors in no particular order, so when there are several the choice is not fixed.
        Constructor<?> constructor = null;
        Constructor<?>[] constructors = classOfT.getConstructors();
        if (constructors.length > 0) {
            constructor = constructors[0];
        }
        if (constructor == null) {
            Constructor<?>[] declaredConstructors = classOfT.getDeclaredConstructors();
            if (declaredConstructors.length > 0) {
                constructor = declaredConstructors[0];
                constructor.setAccessible(true);
            }
        }
        if (constructor != null) {
            Class<?>[] parameterTypes = constructor.getParameterTypes();
            int length = parameterTypes.length;
            Object[] p = new Object[length];
            for (int i = 0; i < length; i++) {
                Class<?> parameterType = parameterTypes[i];
                // Each parameter gets a zero-like value by simple name: "", 0, false, or an empty
                // List, Set or Map. Other types are built by recursing, and a RuntimeException
                // from that recursion is not caught here.
                switch (parameterType.getSimpleName()) {
                    case "String":
                        p[i] = "";
                        break;
                    case "Integer":
                    case "int":
                        p[i] = 0;
                        break;
                    case "Short":
                    case "short":
                        p[i] = (short) 0;
                        break;
                    case "Long":
                    case "long":
                        p[i] = 0L;
                        break;
                    case "double":
                    case "Double":
                        p[i] = 0D;
                        break;
                    case "boolean":
                    case "Boolean":
                        p[i] = false;
                        break;
                    case "Float":
                    case "float":
                        p[i] = 0F;
                        break;
                    default:
                        if (parameterType.equals(Parcel.class)) {
                            // Taken from the pool and recycled after the constructor call, whether
                            // or not that call succeeded.
                            p[i] = Parcel.obtain();
                        } else if (parameterType.equals(List.class)) {
                            p[i] = new ArrayList<>();
                        } else if (parameterType.equals(Set.class)) {
                            p[i] = new HashSet<>();
                        } else if (parameterType.equals(Map.class)) {
                            p[i] = new HashMap<>();
                        } else if (parameterType.equals(classOfT)) {
                            // Its own type, as in a copy constructor, would recurse forever: pass null.
                            p[i] = null;
                        } else {
                            p[i] = newInstance(parameterType);
                        }
                        break;
                }
            }
            try {
                t = CastUtil.cast(constructor.newInstance(p));
            } catch (Exception ignored) {
            }
            for (Object arg : p) {
                if (arg instanceof Parcel) ((Parcel) arg).recycle();
            }
            if (t != null) {
                return t;
            }
        }
        // As a last resort, Gson builds an instance from an empty object.
        t = new Gson().fromJson("{}", classOfT);
        if (t != null) {
            return t;
        }
        throw new RuntimeException();
    }

    /**
     * Returns defVal when callable is null, throws, or returns null.
     */
    public static <T> T requireNonNull(Function0<T> callable, T defVal) {
        if (callable == null) {
            return defVal;
        }
        try {
            T val = callable.apply();
            return firstNotNull(val, defVal);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * The separator goes only between elements: {1,2,3} with "," gives "1,2,3", an empty array
     * gives "" and null gives null.
     */
    public static String arrayToString(int[] array, String separator) {
        if (array == null) return null;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i : array) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(separator);
            }
            stringBuilder.append(i);
        }
        return stringBuilder.toString();
    }

    public static String arrayToString(long[] array, String separator) {
        if (array == null) return null;
        StringBuilder stringBuilder = new StringBuilder();
        for (long i : array) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(separator);
            }
            stringBuilder.append(i);
        }
        return stringBuilder.toString();
    }

    public static boolean isOnMainThread() {
        // myLooper() is null on a thread without a Looper, so such threads count as off the main
        // thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isOnThread() {
        return !isOnMainThread();
    }

    /**
     * Returns the first positive value, or 0 when none is positive or none is given.
     */
    public static int firstGreaterThan0(int... ints) {
        for (int anInt : ints) {
            if (anInt > 0) {
                return anInt;
            }
        }
        return 0;
    }

    public static int compare(long x, long y) {
        return Long.compare(x, y);
    }

    /**
     * 返回 [0, bound) 内的随机数，最多重抽六次以避开 excluded
     */
    public static int randomInt(int bound, int excluded) {
        // An excluded value outside [0, bound) never matches, so the first draw is returned.
        Random random = new Random();
        int time = 0;
        do {
            // nextInt throws unless bound is positive.
            int i = random.nextInt(bound);
            // Allows at most six draws, with time running 0 to 5. The sixth draw is returned even
            // if it equals excluded.
            if (i != excluded || time >= 5) {
                return i;
            }
            time++;
        } while (true);
    }

    /**
     * Each character is drawn independently from the 26 upper-case letters and ten digits, and a
     * length of 0 or less gives "".
     */
    public static String randomChar(int length) {
        Random random = new Random();
        StringBuilder letter = new StringBuilder();
        String src = "QWERTYUIOPLKJHGFDSAZXCVBNM1234567890";
        for (int i = 0; i < length; i++) {

            letter.append(src.charAt(random.nextInt(src.length())));
        }
        return letter.toString();
    }

    /**
     * Same as randomChar, but draws from the upper-case letters only.
     */
    public static String randomLetter(int length) {
        Random random = new Random();
        StringBuilder letter = new StringBuilder();
        String src = "QWERTYUIOPLKJHGFDSAZXCVBNM";
        for (int i = 0; i < length; i++) {

            letter.append(src.charAt(random.nextInt(src.length())));
        }
        return letter.toString();
    }

    /**
     * 忽略异常处理
     */
    public static void ignoredTry(OnCatch onCatch) {
        // Catches Exception only, so Errors still propagate.
        try {
            onCatch.onCatch();
        } catch (Exception ignored) {
        }
    }

    /**
     * null 安全的，null 返回空字符串
     */
    public static String toString(Object obj) {
        if (null == obj) {
            return "";
        } else {
            if (obj instanceof String) {
                return (String) obj;
            } else {
                return obj.toString();
            }
        }
    }

    /**
     * The seed takes part in the comparison: max(3, 5, 1) gives 5 and max(3) gives 3.
     */
    public static int max(int max, int... nums) {
        for (int i : nums) {
            if (max < i) {
                max = i;
            }
        }
        return max;
    }

    /**
     * Mirror of max with the comparison reversed, so min(3) gives 3.
     */
    public static int min(int min, int... nums) {
        for (int i : nums) {
            if (min > i) {
                min = i;
            }
        }
        return min;
    }

    /**
     * 是否是浅色
     */
    public static boolean isLightColor(int color) {
        // Darkness is 1 minus the weighted luma over 255, with weights 0.299, 0.587 and 0.114, and
        // alpha is ignored. White gives darkness 0 and is light. Pure red gives luma 76.2 and
        // darkness about 0.70, so it counts as dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (darkness < 0.5) {
            return true; // It's a light color
        } else {
            return false; // It's a dark color
        }
    }

    /**
     * Lets ignoredTry run a body that declares checked exceptions.
     */
    public interface OnCatch {
        void onCatch() throws Exception;
    }

    /**
     * A supplier that may throw, used by requireNonNull.
     */
    public interface Function0<T> {
        T apply() throws Exception;
    }

}
