package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130903168;
        public static final int cardCornerRadius = 2130903169;
        public static final int cardElevation = 2130903170;
        public static final int cardMaxElevation = 2130903172;
        public static final int cardPreventCornerOverlap = 2130903173;
        public static final int cardUseCompatPadding = 2130903174;
        public static final int cardViewStyle = 2130903175;
        public static final int contentPadding = 2130903250;
        public static final int contentPaddingBottom = 2130903251;
        public static final int contentPaddingLeft = 2130903252;
        public static final int contentPaddingRight = 2130903253;
        public static final int contentPaddingTop = 2130903254;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131034164;
        public static final int cardview_light_background = 2131034165;
        public static final int cardview_shadow_end_color = 2131034166;
        public static final int cardview_shadow_start_color = 2131034167;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131099728;
        public static final int cardview_default_elevation = 2131099729;
        public static final int cardview_default_radius = 2131099730;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131755029;
        public static final int CardView = 2131755245;
        public static final int CardView_Dark = 2131755246;
        public static final int CardView_Light = 2131755247;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CardView = new int[]{16843071, 16843072, 2130903168, 2130903169, 2130903170, 2130903172, 2130903173, 2130903174, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254};
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {
        }
    }
}
