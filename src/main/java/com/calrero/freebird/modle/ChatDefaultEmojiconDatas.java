/*
 * Builds a shared array of ChatEmojicon entries, each pairing an emoji drawable resource id with
 * the string for the same code point. Class initialization runs the static field initializers from
 * top to bottom: icons and emojis are set to null, then DATA is filled by createData. createData
 * fills both parallel arrays through initIcons and initEmojis and joins them index by index.
 * getData hands out that same array and rebuilds it only if DATA is null. Both arrays must keep
 * the same length and order, because createData pairs them purely by position.
 */
package com.calrero.freebird.modle;

import com.calrero.freebird.R;
import com.calrero.freebird.util.ExpressionSpanUtil;

/**
 * 默认表情数据
 */
public class ChatDefaultEmojiconDatas {

    /**
     * Keep this and icons declared above DATA: a null initializer placed after DATA would run
     * after createData and reset the filled array back to null.
     */
    private static String[] emojis = null;

    /**
     * Drawable ids in the same order as emojis. createData sizes its result from this array, so an
     * emojis array shorter than it throws ArrayIndexOutOfBoundsException, and any extra emojis
     * entries are ignored.
     */
    private static int[] icons = null;
    /**
     * Built eagerly during class initialization, so the first use of the class already creates
     * every ChatEmojicon.
     */
    private static ChatEmojicon[] DATA = createData();

    /**
     * Position i here must name the same code point as position i in initEmojis; the blank lines
     * only separate runs in the source and leave no gaps in the array.
     */
    private static void initIcons() {
        icons = new int[]{
                R.drawable.emoji_0x1f604,
                R.drawable.emoji_0x1f603,
                R.drawable.emoji_0x1f60a,
                R.drawable.emoji_0x1f609,
                R.drawable.emoji_0x1f60d,
                R.drawable.emoji_0x1f618,
                R.drawable.emoji_0x1f61a,
                R.drawable.emoji_0x1f61c,
                R.drawable.emoji_0x1f61d,
                R.drawable.emoji_0x1f633,
                R.drawable.emoji_0x1f601,
                R.drawable.emoji_0x1f614,
                R.drawable.emoji_0x1f60c,
                R.drawable.emoji_0x1f612,
                R.drawable.emoji_0x1f61e,
                R.drawable.emoji_0x1f623,
                R.drawable.emoji_0x1f622,
                R.drawable.emoji_0x1f602,
                R.drawable.emoji_0x1f62d,
                R.drawable.emoji_0x1f62a,
                R.drawable.emoji_0x1f625,
                R.drawable.emoji_0x1f630,
                R.drawable.emoji_0x1f613,
                R.drawable.emoji_0x1f628,
                R.drawable.emoji_0x1f631,
                R.drawable.emoji_0x1f620,
                R.drawable.emoji_0x1f621,
                R.drawable.emoji_0x1f616,
                R.drawable.emoji_0x1f637,
                R.drawable.emoji_0x1f632,
                R.drawable.emoji_0x1f47f,
                R.drawable.emoji_0x1f60f,

                R.drawable.emoji_0x1f466,
                R.drawable.emoji_0x1f467,
                R.drawable.emoji_0x1f468,
                R.drawable.emoji_0x1f469,

                R.drawable.emoji_0x1f31f,
                R.drawable.emoji_0x1f444,
                R.drawable.emoji_0x1f44d,
                R.drawable.emoji_0x1f44e,
                R.drawable.emoji_0x1f44c,
                R.drawable.emoji_0x1f44a,
                R.drawable.emoji_0x1f446,
                R.drawable.emoji_0x1f447,
                R.drawable.emoji_0x1f449,
                R.drawable.emoji_0x1f448,
                R.drawable.emoji_0x1f64f,
                R.drawable.emoji_0x1f44f,
                R.drawable.emoji_0x1f4aa,
                R.drawable.emoji_0x1f457,
                R.drawable.emoji_0x1f380,
                R.drawable.emoji_0x1f494,
                R.drawable.emoji_0x1f48e,

                R.drawable.emoji_0x1f436,
                R.drawable.emoji_0x1f431,
                R.drawable.emoji_0x1f339,
                R.drawable.emoji_0x1f341,
                R.drawable.emoji_0x1f343,
                R.drawable.emoji_0x1f319,
                R.drawable.emoji_0x1f47b,
                R.drawable.emoji_0x1f385,
                R.drawable.emoji_0x1f381,
                R.drawable.emoji_0x1f4f1,
                R.drawable.emoji_0x1f50d,
                R.drawable.emoji_0x1f4a3,
                R.drawable.emoji_0x1f37a,
                R.drawable.emoji_0x1f382,

                R.drawable.emoji_0x1f3e0,
                R.drawable.emoji_0x1f697,
                R.drawable.emoji_0x1f559
        };
    }

    /**
     * Builds the matching strings by passing each hex code point to
     * ExpressionSpanUtil.codePointToString. To add an emoji, append its code point here and its
     * drawable at the same index in initIcons.
     */
    private static void initEmojis() {
        emojis = new String[]{
                ExpressionSpanUtil.codePointToString(0x1f604),
                ExpressionSpanUtil.codePointToString(0x1f603),
                ExpressionSpanUtil.codePointToString(0x1f60a),
                ExpressionSpanUtil.codePointToString(0x1f609),
                ExpressionSpanUtil.codePointToString(0x1f60d),
                ExpressionSpanUtil.codePointToString(0x1f618),
                ExpressionSpanUtil.codePointToString(0x1f61a),
                ExpressionSpanUtil.codePointToString(0x1f61c),
                ExpressionSpanUtil.codePointToString(0x1f61d),
                ExpressionSpanUtil.codePointToString(0x1f633),
                ExpressionSpanUtil.codePointToString(0x1f601),
                ExpressionSpanUtil.codePointToString(0x1f614),
                ExpressionSpanUtil.codePointToString(0x1f60c),
                ExpressionSpanUtil.codePointToString(0x1f612),
                ExpressionSpanUtil.codePointToString(0x1f61e),
                ExpressionSpanUtil.codePointToString(0x1f623),
                ExpressionSpanUtil.codePointToString(0x1f622),
                ExpressionSpanUtil.codePointToString(0x1f602),
                ExpressionSpanUtil.codePointToString(0x1f62d),
                ExpressionSpanUtil.codePointToString(0x1f62a),
                ExpressionSpanUtil.codePointToString(0x1f625),
                ExpressionSpanUtil.codePointToString(0x1f630),
                ExpressionSpanUtil.codePointToString(0x1f613),
                ExpressionSpanUtil.codePointToString(0x1f628),
                ExpressionSpanUtil.codePointToString(0x1f631),
                ExpressionSpanUtil.codePointToString(0x1f620),
                ExpressionSpanUtil.codePointToString(0x1f621),
                ExpressionSpanUtil.codePointToString(0x1f616),
                ExpressionSpanUtil.codePointToString(0x1f637),
                ExpressionSpanUtil.codePointToString(0x1f632),
                ExpressionSpanUtil.codePointToString(0x1f47f),
                ExpressionSpanUtil.codePointToString(0x1f60f),

                ExpressionSpanUtil.codePointToString(0x1f466),
                ExpressionSpanUtil.codePointToString(0x1f467),
                ExpressionSpanUtil.codePointToString(0x1f468),
                ExpressionSpanUtil.codePointToString(0x1f469),

                ExpressionSpanUtil.codePointToString(0x1f31f),
                ExpressionSpanUtil.codePointToString(0x1f444),
                ExpressionSpanUtil.codePointToString(0x1f44d),
                ExpressionSpanUtil.codePointToString(0x1f44e),
                ExpressionSpanUtil.codePointToString(0x1f44c),
                ExpressionSpanUtil.codePointToString(0x1f44a),
                ExpressionSpanUtil.codePointToString(0x1f446),
                ExpressionSpanUtil.codePointToString(0x1f447),
                ExpressionSpanUtil.codePointToString(0x1f449),
                ExpressionSpanUtil.codePointToString(0x1f448),
                ExpressionSpanUtil.codePointToString(0x1f64f),
                ExpressionSpanUtil.codePointToString(0x1f44f),
                ExpressionSpanUtil.codePointToString(0x1f4aa),
                ExpressionSpanUtil.codePointToString(0x1f457),
                ExpressionSpanUtil.codePointToString(0x1f380),
                ExpressionSpanUtil.codePointToString(0x1f494),
                ExpressionSpanUtil.codePointToString(0x1f48e),

                ExpressionSpanUtil.codePointToString(0x1f436),
                ExpressionSpanUtil.codePointToString(0x1f431),
                ExpressionSpanUtil.codePointToString(0x1f339),
                ExpressionSpanUtil.codePointToString(0x1f341),
                ExpressionSpanUtil.codePointToString(0x1f343),
                ExpressionSpanUtil.codePointToString(0x1f319),
                ExpressionSpanUtil.codePointToString(0x1f47b),
                ExpressionSpanUtil.codePointToString(0x1f385),
                ExpressionSpanUtil.codePointToString(0x1f381),
                ExpressionSpanUtil.codePointToString(0x1f4f1),
                ExpressionSpanUtil.codePointToString(0x1f50d),
                ExpressionSpanUtil.codePointToString(0x1f4a3),
                ExpressionSpanUtil.codePointToString(0x1f37a),
                ExpressionSpanUtil.codePointToString(0x1f382),

                ExpressionSpanUtil.codePointToString(0x1f3e0),
                ExpressionSpanUtil.codePointToString(0x1f697),
                ExpressionSpanUtil.codePointToString(0x1f559)
        };
    }

    /**
     * Each array is filled only when it is still null or empty, so a repeated call reuses arrays
     * already built. Every call still creates a fresh ChatEmojicon for each index.
     */
    private static ChatEmojicon[] createData() {
        if (icons == null || icons.length <= 0) {
            initIcons();
        }
        if (emojis == null || emojis.length <= 0) {
            initEmojis();
        }

        ChatEmojicon[] datas = new ChatEmojicon[icons.length];
        for (int i = 0; i < icons.length; i++) {
            // Pairs by position, e.g. datas[0] gets R.drawable.emoji_0x1f604 and the string built
            // from 0x1f604.
            datas[i] = new ChatEmojicon(icons[i], emojis[i]);
        }
        return datas;
    }

    /**
     * Returns the shared array itself, so a caller that replaces an element changes what every
     * later caller sees. DATA is normally already set by the static initializer, so the rebuild
     * runs only when it is null.
     */
    public static ChatEmojicon[] getData() {
        if (DATA == null) {
            DATA = createData();
        }
        return DATA;
    }
}
