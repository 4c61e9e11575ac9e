package com.example.web2;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int bg_gray=0x7f040006;
        public static final int black=0x7f040005;
        public static final int btn_back_pressed=0x7f040001;
        public static final int btn_n=0x7f04000b;
        public static final int btn_p=0x7f04000c;
        public static final int ghostwhite=0x7f040008;
        public static final int item_gray=0x7f04000a;
        public static final int item_pressed=0x7f040000;
        public static final int red=0x7f040009;
        public static final int title_bar_bg=0x7f040002;
        public static final int title_bar_bg_pressed=0x7f040003;
        public static final int transparent=0x7f040004;
        public static final int white=0x7f040007;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bg_progress=0x7f020001;
        public static final int brand=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int item_selector=0x7f020005;
        public static final int logo=0x7f020006;
        public static final int pro=0x7f020007;
        public static final int refresh=0x7f020008;
        public static final int search=0x7f020009;
        public static final int t99=0x7f02000a;
        public static final int welcome=0x7f02000b;
    }
    public static final class id {
        public static final int btn9=0x7f080005;
        public static final int btnBack=0x7f080002;
        public static final int btnBrand=0x7f080006;
        public static final int btnRefresh=0x7f080003;
        public static final int btnSearch=0x7f080004;
        public static final int progressBar=0x7f080000;
        public static final int webView=0x7f080001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_welcome=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
