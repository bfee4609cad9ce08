package androidx.recyclerview;

public final class R {

    private R() {}

    public static final class attr {
        private attr() {}

        public static int fastScrollEnabled = 2130969121;
        public static int fastScrollHorizontalThumbDrawable = 2130969122;
        public static int fastScrollHorizontalTrackDrawable = 2130969123;
        public static int fastScrollVerticalThumbDrawable = 2130969124;
        public static int fastScrollVerticalTrackDrawable = 2130969125;
        public static int layoutManager = 2130969474;
        public static int recyclerViewStyle = 2130970219;
        public static int reverseLayout = 2130970225;
        public static int spanCount = 2130970287;
        public static int stackFromEnd = 2130970298;
    }

    public static final class dimen {
        private dimen() {}

        public static int fastscroll_default_thickness = 2131165383;
        public static int fastscroll_margin = 2131165384;
        public static int fastscroll_minimum_range = 2131165385;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165524;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165525;
        public static int item_touch_helper_swipe_escape_velocity = 2131165526;
    }

    public static final class id {
        private id() {}

        public static int item_touch_helper_previous_elevation = 2131297158;
    }

    public static final class styleable {
        private styleable() {}

        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] RecyclerView = {0x010100c4, 0x010100eb, 0x010100f1, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040382, 0x7f040671, 0x7f0406af, 0x7f0406ba};
    }
}
