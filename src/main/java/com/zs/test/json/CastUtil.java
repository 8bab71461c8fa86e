package com.zs.test.json;

/**
 * Casts and number parsing for the JSON helpers. The parse methods never throw: null or text that
 * does not parse gives 0 (or false).
 */
public final class CastUtil {
    private CastUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) {
        return (T) o;
    }

    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            // "3.0" and the like still give their whole part.
            return (int) parseDouble(s);
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return (long) parseDouble(s);
        }
    }

    public static short parseShort(String s) {
        return (short) parseInt(s);
    }

    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0D;
        }
    }

    public static float parseFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0F;
        }
    }

    /**
     * "true" in any letter case or "1" gives true, as JSONObjectParser.getBoolean reads strings.
     */
    public static boolean parseBoolean(String s) {
        if (s == null) {
            return false;
        }
        String v = s.trim();
        return v.equalsIgnoreCase("true") || v.equals("1");
    }
}
