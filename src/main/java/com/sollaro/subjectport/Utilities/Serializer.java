package com.sollaro.subjectport.Utilities;

public class Serializer {
    private static final String DIVIDER = "/";
    public static String toString(boolean[] arr) {
        // Every value gets a trailing divider, for example {true, false} gives "true/false/".
        StringBuilder sb = new StringBuilder();
        for (boolean value : arr) {
            sb.append(value);
            sb.append(DIVIDER);
        }
        return sb.toString();
    }

    public static boolean[] toArray(String str) {
        // split drops the trailing empty piece, so the lengths match. An empty string gives {}.
        String[] split = str.isEmpty() ? new String[0] : str.split(DIVIDER);
        boolean[] arr = new boolean[split.length];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = Boolean.parseBoolean(split[i]);
        }
        return arr;
    }
}
