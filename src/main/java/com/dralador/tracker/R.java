package com.dralador.tracker;

public final class R {
    public static final class string {
        public static final int app_name = 2131296302;
        public static final int ijkplayer_dummy = 2131296345;
    }

    public static final class layout {
        public static final int mediaplayertest = 2130968678;
    }

    public static final class id {
        public static final int mediaController = 2131689906;
        public static final int surfaceView = 2131689905;
        public static final int tv_start = 2131689904;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361821;
        public static final int activity_vertical_margin = 2131361879;
    }

    public static final class color {
        public static final int colorAccent = 2131623955;
        public static final int colorPrimary = 2131623957;
        public static final int colorPrimaryClick = 2131623958;
        public static final int colorPrimaryDark = 2131623959;
    }
}
