package util;

/**
 * Stand-in: the app hides some of its asset paths behind this decoder, and the real decoding is
 * not part of this repository. It decodes nothing and hands the hidden text back as it came.
 */
public class PathDecoder {

    public static String decode(String hidden) {
        return hidden;
    }
}
