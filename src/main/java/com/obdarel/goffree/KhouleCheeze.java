package com.obdarel.goffree;

/**
 * Stand-in for the quiz data's decoder. The question and explanation texts are stored encrypted,
 * and this build holds no decoder for them: decrypt decodes nothing and returns a plain notice.
 */
public class KhouleCheeze {

    public static String decrypt(byte[] data) {
        return "This text is stored encrypted (" + data.length + " bytes) and is not decoded in this build.";
    }
}
