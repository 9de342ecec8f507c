/*
 * Holds fixed int constants in two nested classes, with no methods and nothing computed at
 * runtime. Class b pairs two six-entry int arrays with index constants that give positions within
 * them, so code reads an entry as FontFamily[FontFamily_fontProviderQuery], which is the third
 * entry because that index is 2. Class a_2 is a flat list of single int constants. Any change to
 * an array's order has to be matched in the index constants that point into it.
 */
package android.support.a;

public final class a {

    /**
     * The six FontFamily_ indices are 0, 3, 4, 5, 1 and 2, and the six FontFamilyFont_ indices are
     * 0, 2, 1, 4, 3 and 5. Each set covers positions 0 to 5 of its array exactly once.
     */
    public static final class b {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;

        /**
         * Entries line up with the FontFamily_ indices above. For example,
         * FontFamily_fontProviderCerts = 3 selects the fourth value here.
         */
        public static final int[] FontFamily = {
                2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168
        };
        /**
         * Entries line up with the FontFamilyFont_ indices. The first three values sit in a
         * different numeric range from the last three.
         */
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 2130772169, 2130772170, 2130772171
        };
    }

    /**
     * Every value in this class is distinct, so a lookup by one of these constants matches only
     * one name.
     */
    public static final class a_2 {
        public static final int action_container = 2131493022;
        public static final int action_divider = 2131493029;
        public static final int action_image = 2131493023;
        public static final int action_text = 2131493024;
        public static final int actions = 2131493037;
        public static final int async = 2131492912;
        public static final int blocking = 2131492913;
        public static final int chronometer = 2131493034;
        public static final int forever = 2131492914;
        public static final int icon = 2131492937;
        public static final int icon_group = 2131493038;
        public static final int info = 2131492996;
        public static final int italic = 2131492915;
        public static final int line1 = 2131492869;
        public static final int line3 = 2131492870;
        public static final int normal = 2131492880;
        public static final int notification_background = 2131493036;
        public static final int notification_main_column = 2131493031;
        public static final int notification_main_column_container = 2131493030;
        public static final int right_icon = 2131493035;
        public static final int right_side = 2131493032;
        public static final int tag_transition_group = 2131492874;
        public static final int text = 2131492875;
        public static final int text2 = 2131492876;
        public static final int time = 2131493033;
        public static final int title = 2131492877;
    }
}
