/*
 * Holds the integer identifiers that the program's Android code passes wherever a resource id is
 * expected, sorted into fifteen static nested holder classes named after resource kinds. Apart
 * from the three int arrays in Styleable, which copy Attr fields once when Styleable is first
 * initialized, every field is either a literal or, for three Styleable index fields, the default
 * 0. Nothing here runs logic or depends on call order. All fields are public, static and not
 * final, so readers fetch the current value at run time, and any class can reassign one, which
 * later readers then see. Each holder, and the outer class, has only a private constructor and no
 * instance state.
 */
package cn.wandersnail.universaldebugging;

/**
 * Because the fields inside the holders are not final, none is a constant expression under the
 * Java language rules. javac therefore reads them at run time instead of inlining them, and they
 * cannot serve as case labels in a switch; code that branches on an id has to compare with == in
 * if/else chains. Across every holder other than Styleable, the value ranges rise in declaration
 * order and never overlap, so any number belongs to at most one holder.
 */
public final class ResourceIds {
    /**
     * Being private, this constructor blocks instantiation from outside the class; the nested
     * holders below repeat the same pattern, since each one serves only to group static fields.
     */
    private ResourceIds() {
    }

    /**
     * Within this holder and every other holder except Styleable, the values strictly increase
     * down the listing, and the listing follows character-code order of the names: digits sort
     * first, then uppercase letters, then the underscore, then lowercase letters. Id shows this
     * with topBar, topTip and topbar_right_about_button, and Style with QDTopBar before
     * QDtextAppearanceListItem. Nothing in the code enforces this order.
     */
    public static final class Anim {
        /**
         * The two animation ids are adjacent, 2130772011 and 2130772012, but they are independent
         * fields. Adding 1 to dialog_in_from_bottom gives dialog_out_from_bottom only while
         * neither field has been reassigned.
         */
        public static int dialog_in_from_bottom = 2130772011;
        public static int dialog_out_from_bottom = 2130772012;

        private Anim() {
        }
    }

    /**
     * Array resource ids. The values skip 2130903041 between baudRates and drivers, and no field
     * holds that number, so gaps in a holder's run are normal and the next field's id cannot be
     * found by adding one to the previous field. ArrayRes starts above Anim's highest value,
     * 2130772012, and stays below Attr's lowest, 2130968660.
     */
    public static final class ArrayRes {
        public static int baudRates = 2130903040;
        public static int drivers = 2130903042;
        public static int score_market = 2130903043;

        private ArrayRes() {
        }
    }

    /**
     * Attribute ids. Twenty of them are read by Styleable's array initializers: the nine bubble,
     * horizontalColor and limit entries, the four icon, normalBgColor, pressBgColor and title
     * entries, and the seven rb_ entries. Renaming or removing one of those stops Styleable from
     * compiling. Editing its literal changes the matching array element, but reassigning it at run
     * time does so only if that happens before Styleable is first initialized.
     */
    public static final class Attr {
        /**
         * app_content_bg_color through app_skin_span_pressed_text_color hold twenty consecutive
         * values, 2130968660 to 2130968679. None of them appears in any Styleable array, so
         * changing them affects only code that reads these fields directly.
         */
        public static int app_content_bg_color = 2130968660;
        public static int app_primary_color = 2130968661;
        public static int app_skin_alpha_test = 2130968662;
        public static int app_skin_btn_test_bg = 2130968663;
        public static int app_skin_btn_test_bg_single = 2130968664;
        public static int app_skin_btn_test_border = 2130968665;
        public static int app_skin_btn_test_border_single = 2130968666;
        public static int app_skin_common_background = 2130968667;
        public static int app_skin_common_background_1 = 2130968668;
        public static int app_skin_common_desc_text_color = 2130968669;
        public static int app_skin_common_img_tint_color = 2130968670;
        public static int app_skin_common_title_text_color = 2130968671;
        public static int app_skin_home_text_color = 2130968672;
        public static int app_skin_progress_bar_bg_color = 2130968673;
        public static int app_skin_progress_bar_progress_color = 2130968674;
        public static int app_skin_progress_bar_text_color = 2130968675;
        public static int app_skin_span_normal_bg_color = 2130968676;
        public static int app_skin_span_normal_text_color = 2130968677;
        public static int app_skin_span_pressed_bg_color = 2130968678;
        public static int app_skin_span_pressed_text_color = 2130968679;
        public static int bgColor = 2130968745;
        /**
         * bubbleColor, bubbleRadius, bubbleRuleColor, bubbleRuleRadius and bubbleRuleWidth hold
         * 2130968769 to 2130968773. They fill slots 0 to 4 of Styleable.LevelView in that same
         * order, matching LevelView_bubbleColor (0) through LevelView_bubbleRuleWidth (4).
         */
        public static int bubbleColor = 2130968769;
        public static int bubbleRadius = 2130968770;
        public static int bubbleRuleColor = 2130968771;
        public static int bubbleRuleRadius = 2130968772;
        public static int bubbleRuleWidth = 2130968773;
        /**
         * Fills slot 5 of Styleable.LevelView. At 2130969224 it is above bubbleRuleWidth's
         * 2130968773 and below limitCircleWidth's 2130969560, so the LevelView array stays in
         * ascending numeric order.
         */
        public static int horizontalColor = 2130969224;
        /**
         * Fills slot 0 of Styleable.FunctionItemView. Id declares a field with the same name and a
         * different value, 2131297106, so references must keep the holder prefix.
         * Single-static-importing both Attr.icon and Id.icon into one source file is a compile
         * error.
         */
        public static int icon = 2130969228;
        /**
         * limitCircleWidth, limitColor and limitRadius hold 2130969560 to 2130969562 and fill
         * slots 6 to 8 of Styleable.LevelView. The last of them, limitRadius, sits at that array's
         * final index, 8, which gives the array a length of nine.
         */
        public static int limitCircleWidth = 2130969560;
        public static int limitColor = 2130969561;
        public static int limitRadius = 2130969562;
        /**
         * normalBgColor and, two lines down, pressBgColor fill slots 1 and 2 of
         * Styleable.FunctionItemView, between icon at slot 0 and title at slot 3.
         */
        public static int normalBgColor = 2130969719;
        public static int pressBgColor = 2130969770;
        /**
         * rb_color through rb_type hold seven consecutive values, 2130970205 to 2130970211, and
         * fill slots 0 to 6 of Styleable.RippleLayout in the same order. Id's rb0 to rbWriteReply
         * share only a prefix with these fields and are unrelated view ids.
         */
        public static int rb_color = 2130970205;
        public static int rb_duration = 2130970206;
        public static int rb_radius = 2130970207;
        public static int rb_rippleAmount = 2130970208;
        public static int rb_scale = 2130970209;
        public static int rb_strokeWidth = 2130970210;
        public static int rb_type = 2130970211;
        /**
         * Highest attribute id here, and it fills slot 3, the final slot, of
         * Styleable.FunctionItemView. That array lists icon, normalBgColor, pressBgColor and
         * title, and title's value of 2130970466, the largest of the four, keeps it in ascending
         * order.
         */
        public static int title = 2130970466;

        private Attr() {
        }
    }

    /**
     * Color ids, twenty-seven entries from 2131099698 to 2131100746. divider here is 2131099794
     * while Id.divider is 2131296851. Both are plain int, so passing one where the other is
     * expected still compiles.
     */
    public static final class Color2 {
        /**
         * app_color_blue to app_color_theme_1 hold nine consecutive values, 2131099698 to
         * 2131099706. The pressed and disabled variants sort among them by name rather than next
         * to their base entry, so app_color_blue_disabled is 2131099703, four above
         * app_color_blue.
         */
        public static int app_color_blue = 2131099698;
        public static int app_color_blue_2 = 2131099699;
        public static int app_color_blue_3 = 2131099700;
        public static int app_color_blue_3_disabled = 2131099701;
        public static int app_color_blue_3_pressed = 2131099702;
        public static int app_color_blue_disabled = 2131099703;
        public static int app_color_blue_pressed = 2131099704;
        public static int app_color_description = 2131099705;
        public static int app_color_theme_1 = 2131099706;
        public static int black = 2131099728;
        public static int divider = 2131099794;
        public static int dividerLight = 2131099795;
        public static int errorColor = 2131099797;
        public static int favorite = 2131099800;
        public static int gray = 2131099803;
        public static int hintTextColor = 2131099902;
        public static int midDarkGray = 2131100511;
        /**
         * The four s_ entries hold 2131100692 to 2131100695 and sit between midDarkGray and
         * subTextColor. They are separate ids from the app_color_ entries they resemble:
         * s_app_color_blue_3 is 2131100692, but app_color_blue_3 is 2131099700.
         */
        public static int s_app_color_blue_3 = 2131100692;
        public static int s_app_color_blue_to_red = 2131100693;
        public static int s_btn_blue = 2131100694;
        public static int s_topbar_btn_color = 2131100695;
        public static int subTextColor = 2131100721;
        public static int success = 2131100722;
        public static int textColor = 2131100731;
        public static int transparent = 2131100734;
        public static int white = 2131100745;
        public static int yahei = 2131100746;

        private Color2() {
        }
    }

    /**
     * Only one dimension id is declared, so this holder's whole range is 2131165523. That value
     * lies between Color2's highest, 2131100746, and Drawable2's lowest, 2131230896.
     */
    public static final class Dimen {
        public static int home_tab_height = 2131165523;

        private Dimen() {
        }
    }

    /**
     * Drawable ids, 122 entries from 2131230896 to 2131231977. disconnect and plus reuse names
     * that Strings and Id also declare with other values (Strings.disconnect is 2131886280,
     * Id.plus is 2131298207), so a qualified reference is needed to get the drawable.
     */
    public static final class Drawable2 {
        public static int background_compass = 2131230896;
        public static int ble = 2131231053;
        public static int ble_peripheral_mode = 2131231054;
        public static int bluetooth_icon = 2131231055;
        public static int compass = 2131231065;
        public static int db_test = 2131231066;
        public static int debug_to_simple = 2131231067;
        public static int default_avatar = 2131231068;
        public static int delay_select_btn_bg = 2131231069;
        public static int disconnect = 2131231075;
        public static int exit_and_destroy_bg = 2131231114;
        public static int exit_negative_bg = 2131231115;
        public static int expand = 2131231116;
        public static int expand_double = 2131231117;
        public static int file_trans = 2131231119;
        public static int fold = 2131231120;
        public static int frame = 2131231121;
        public static int full_screen = 2131231122;
        public static int gray_round_8dp_frame_1dp = 2131231125;
        public static int history = 2131231188;
        public static int ic_add = 2131231190;
        public static int ic_benefit_pkg = 2131231193;
        public static int ic_bluetooth = 2131231194;
        public static int ic_calendar = 2131231195;
        public static int ic_cancel_fill = 2131231202;
        public static int ic_canncel_user = 2131231203;
        public static int ic_close_18dp = 2131231207;
        public static int ic_close_round = 2131231208;
        public static int ic_compass = 2131231209;
        public static int ic_connection = 2131231210;
        public static int ic_data = 2131231211;
        public static int ic_delete_24 = 2131231212;
        public static int ic_down_triangle_32dp = 2131231213;
        public static int ic_error = 2131231214;
        public static int ic_export_24dp = 2131231215;
        public static int ic_fast_send = 2131231216;
        public static int ic_feedback = 2131231217;
        public static int ic_icp = 2131231218;
        public static int ic_indicate = 2131231219;
        public static int ic_info = 2131231220;
        public static int ic_invite_award = 2131231221;
        public static int ic_invite_code = 2131231222;
        public static int ic_invite_friend = 2131231223;
        public static int ic_kefu = 2131231224;
        public static int ic_level = 2131231226;
        public static int ic_list = 2131231227;
        public static int ic_log = 2131231228;
        public static int ic_logout = 2131231231;
        public static int ic_more_18dp = 2131231235;
        public static int ic_msg = 2131231236;
        public static int ic_notify = 2131231241;
        public static int ic_params = 2131231242;
        public static int ic_permission = 2131231243;
        public static int ic_plus = 2131231244;
        public static int ic_plus_small = 2131231245;
        public static int ic_policy = 2131231246;
        public static int ic_qr_code = 2131231247;
        public static int ic_qr_code1 = 2131231248;
        public static int ic_quick_connect = 2131231249;
        public static int ic_read = 2131231250;
        public static int ic_score = 2131231251;
        public static int ic_search_bluetooth = 2131231253;
        public static int ic_select_all_32dp = 2131231254;
        public static int ic_share_24dp = 2131231255;
        public static int ic_sign_in = 2131231256;
        public static int ic_signal_18dp = 2131231257;
        public static int ic_sort = 2131231258;
        public static int ic_success = 2131231261;
        public static int ic_trash_can_32dp = 2131231262;
        public static int ic_usb = 2131231263;
        public static int ic_useragree = 2131231264;
        public static int ic_version = 2131231265;
        public static int ic_vip = 2131231266;
        public static int ic_write = 2131231267;
        public static int img_destroy = 2131231278;
        public static int invite_code = 2131231279;
        public static int light_gray_2_dark = 2131231534;
        public static int list_item_bg = 2131231535;
        public static int load_empty = 2131231538;
        public static int logo = 2131231540;
        public static int long_press = 2131231541;
        public static int mqtt = 2131231565;
        public static int noise_disc = 2131231605;
        public static int noise_index = 2131231606;
        public static int ota = 2131231736;
        public static int phone_advertising = 2131231738;
        /**
         * plus and its disabled, normal and pressed variants hold four consecutive values,
         * 2131231739 to 2131231742. subtract and its three variants follow the same pattern at
         * 2131231938 to 2131231941.
         */
        public static int plus = 2131231739;
        public static int plus_disabled = 2131231740;
        public static int plus_normal = 2131231741;
        public static int plus_pressed = 2131231742;
        public static int primary_circle = 2131231743;
        public static int qrcode = 2131231777;
        public static int recog_qr = 2131231778;
        /**
         * roll1 to roll9 hold consecutive values from 2131231780 to 2131231788, so roll1 + 4
         * equals roll5 at 2131231784. Nothing ties the nine fields together, so that arithmetic
         * holds only while none of them has been reassigned.
         */
        public static int roll1 = 2131231780;
        public static int roll2 = 2131231781;
        public static int roll3 = 2131231782;
        public static int roll4 = 2131231783;
        public static int roll5 = 2131231784;
        public static int roll6 = 2131231785;
        public static int roll7 = 2131231786;
        public static int roll8 = 2131231787;
        public static int roll9 = 2131231788;
        public static int round_top_primary_color = 2131231789;
        public static int shadow_bottom = 2131231935;
        public static int spp = 2131231936;
        public static int spp_server_mode = 2131231937;
        public static int subtract = 2131231938;
        public static int subtract_disabled = 2131231939;
        public static int subtract_normal = 2131231940;
        public static int subtract_pressed = 2131231941;
        public static int tcp = 2131231943;
        public static int touzi = 2131231947;
        public static int udp = 2131231954;
        public static int usb = 2131231968;
        /**
         * value1 to value6 form the same kind of unbroken run, 2131231969 to 2131231974, so value1
         * + 5 equals value6. As with the roll fields, each one is an independent mutable field.
         */
        public static int value1 = 2131231969;
        public static int value2 = 2131231970;
        public static int value3 = 2131231971;
        public static int value4 = 2131231972;
        public static int value5 = 2131231973;
        public static int value6 = 2131231974;
        public static int webview_load_progress_bar = 2131231976;
        public static int white_item_bg = 2131231977;

        private Drawable2() {
        }
    }

    /**
     * View ids, the largest holder with 422 entries, from 2131296337 to 2131299056. Several names
     * also occur in other holders with other values: icon (Attr), divider (Color2), plus
     * (Drawable2), and close and share (Strings). Short names such as et, iv, lv, sb and tv sit in
     * the same sorted run as the longer ones and are separate ids from the fields that start with
     * those letters.
     */
    public static final class Id {
        public static int adContainer = 2131296337;
        public static int adServiceUuidLabel = 2131296338;
        public static int add = 2131296339;
        public static int advFragContainer = 2131296372;
        public static int advLayout = 2131296373;
        public static int appBar = 2131296479;
        public static int bannerViewPager = 2131296496;
        public static int bottomSpace = 2131296650;
        public static int btnAgree = 2131296668;
        public static int btnClearScreen = 2131296669;
        public static int btnConnect = 2131296670;
        public static int btnGenerate = 2131296671;
        public static int btnGoMarket = 2131296672;
        public static int btnPauseOrResume = 2131296673;
        public static int btnPlus = 2131296674;
        public static int btnRead = 2131296675;
        public static int btnRefuse = 2131296676;
        public static int btnRequestDiscoverable = 2131296677;
        public static int btnSave = 2131296678;
        public static int btnScan = 2131296679;
        public static int btnSelectFile = 2131296680;
        public static int btnSelectLogo = 2131296681;
        public static int btnSelectPic = 2131296682;
        public static int btnSend = 2131296683;
        public static int btnStart = 2131296684;
        public static int btnSubmit = 2131296685;
        public static int btnSubtract = 2131296686;
        public static int btnToggleIndicate = 2131296687;
        public static int btnToggleNoti = 2131296688;
        public static int btnWrite = 2131296689;
        public static int characteristicDivider = 2131296722;
        public static int characteristicUuidLabel = 2131296723;
        public static int characteristicValueLabel = 2131296724;
        public static int chart = 2131296725;
        public static int chk = 2131296729;
        public static int chkAutoScroll = 2131296730;
        public static int chkHideSourceAndTarget = 2131296731;
        public static int chkLoop = 2131296732;
        public static int chkResponse = 2131296733;
        public static int chkRetained = 2131296734;
        public static int chkShowTimestamp = 2131296735;
        public static int chkShowWrite = 2131296736;
        public static int chkSimplify = 2131296737;
        /**
         * Id.close is 2131296746 and Strings.close is 2131886231. Both are plain int, so the
         * compiler cannot catch one being passed where the other kind of id is expected.
         */
        public static int close = 2131296746;
        public static int colorView = 2131296751;
        /**
         * colorView (2131296751) comes before color_picker_view (2131296752) because uppercase V
         * has a lower character code than the underscore.
         */
        public static int color_picker_view = 2131296752;
        public static int compassPointer = 2131296754;
        public static int container = 2131296794;
        public static int content = 2131296795;
        public static int contentContainer = 2131296796;
        public static int countGuideline = 2131296808;
        public static int delaySelectLayout = 2131296825;
        public static int dicesContainer = 2131296840;
        public static int divider = 2131296851;
        public static int drawerLayout = 2131296889;
        public static int et = 2131296915;
        public static int etAdServiceUuid = 2131296916;
        public static int etAsciiValue = 2131296917;
        public static int etCharacteristicUuid = 2131296918;
        public static int etCharacteristicValue = 2131296919;
        public static int etCode = 2131296920;
        public static int etContent = 2131296921;
        public static int etDelay = 2131296922;
        public static int etFilter = 2131296923;
        public static int etHexValue = 2131296924;
        public static int etHost = 2131296925;
        public static int etLogoRatio = 2131296926;
        public static int etMsg = 2131296927;
        public static int etName = 2131296928;
        public static int etNotifyValue = 2131296929;
        public static int etPassword = 2131296930;
        public static int etPort = 2131296931;
        public static int etProductId = 2131296932;
        public static int etServiceUuid = 2131296933;
        public static int etSplitDelay = 2131296934;
        public static int etTopic = 2131296935;
        public static int etUsername = 2131296936;
        public static int etVendorId = 2131296937;
        public static int et_hex = 2131296938;
        public static int export = 2131296942;
        public static int fabAdd = 2131296943;
        public static int fillRipple = 2131296959;
        public static int filter = 2131296964;
        public static int finish = 2131296965;
        public static int hex_layout = 2131297006;
        public static int hostLine = 2131297101;
        /**
         * Id.icon is a view id, 2131297106, while Attr.icon is 2130969228. Only the Attr field
         * feeds Styleable.FunctionItemView.
         */
        public static int icon = 2131297106;
        public static int importCmd = 2131297120;
        public static int input = 2131297127;
        public static int itemBaudRate = 2131297134;
        public static int itemBle = 2131297135;
        public static int itemDataBits = 2131297136;
        public static int itemDelete = 2131297137;
        public static int itemExport = 2131297139;
        public static int itemLineBreak = 2131297140;
        public static int itemLogCacheSize = 2131297141;
        public static int itemMqtt = 2131297142;
        public static int itemParity = 2131297143;
        public static int itemSelectAll = 2131297148;
        public static int itemSpp = 2131297149;
        public static int itemStopBits = 2131297150;
        public static int itemTcpClient = 2131297151;
        public static int itemTcpServer = 2131297152;
        public static int itemUdpClient = 2131297153;
        public static int itemUdpServer = 2131297154;
        public static int itemUsb = 2131297155;
        public static int itemWriteHistory = 2131297157;
        public static int iv = 2131297159;
        public static int ivAccountArrow = 2131297160;
        public static int ivArrow = 2131297161;
        public static int ivAvatar = 2131297162;
        public static int ivBleLog = 2131297163;
        public static int ivClose = 2131297164;
        public static int ivCode = 2131297165;
        public static int ivCompassBg = 2131297166;
        public static int ivDel = 2131297167;
        public static int ivDelete = 2131297168;
        public static int ivDisconnected = 2131297169;
        public static int ivFastSend = 2131297171;
        public static int ivFullScreen = 2131297173;
        public static int ivHead = 2131297174;
        public static int ivHistory = 2131297175;
        public static int ivIcon = 2131297177;
        public static int ivIndicator = 2131297178;
        public static int ivInviteAward = 2131297179;
        public static int ivLogo = 2131297180;
        public static int ivMore = 2131297181;
        public static int ivMsg = 2131297182;
        public static int ivNoRecord = 2131297183;
        public static int ivParams = 2131297184;
        public static int ivQr = 2131297185;
        public static int ivQrCode = 2131297186;
        public static int ivReceiveColor = 2131297187;
        public static int ivReceiveIndicator = 2131297188;
        public static int ivSelectAll = 2131297189;
        public static int ivSendColor = 2131297190;
        public static int ivSignal = 2131297191;
        public static int ivSort = 2131297192;
        public static int ivSppLog = 2131297193;
        public static int ivTcpClientLog = 2131297194;
        public static int ivTcpServerLog = 2131297195;
        public static int ivUdpClientLog = 2131297196;
        public static int ivUdpServerLog = 2131297197;
        public static int ivUsb = 2131297198;
        public static int ivUsbLog = 2131297199;
        public static int ivWriteHistory = 2131297201;
        public static int ivWriteIndicator = 2131297202;
        public static int labelDriver = 2131297910;
        public static int labelEmail = 2131297911;
        public static int labelFilter = 2131297912;
        public static int labelHorizontal = 2131297913;
        public static int labelHost = 2131297914;
        public static int labelIntro = 2131297915;
        public static int labelManufacturer = 2131297916;
        public static int labelMarket = 2131297917;
        public static int labelMsg = 2131297918;
        public static int labelName = 2131297919;
        public static int labelOptions = 2131297920;
        public static int labelPassword = 2131297922;
        public static int labelPath = 2131297923;
        public static int labelPid = 2131297924;
        public static int labelPort = 2131297925;
        public static int labelProductId = 2131297926;
        public static int labelQos = 2131297927;
        public static int labelReward = 2131297928;
        public static int labelRxPhy = 2131297929;
        public static int labelSpeedAdv = 2131297930;
        public static int labelTopic = 2131297931;
        public static int labelTxPhy = 2131297932;
        public static int labelUsername = 2131297933;
        public static int labelVendorId = 2131297934;
        public static int labelVertical = 2131297935;
        public static int labelVid = 2131297936;
        public static int layoutAction = 2131297945;
        public static int layoutBottom = 2131297947;
        public static int layoutClients = 2131297948;
        public static int layoutCode = 2131297949;
        public static int layoutContent = 2131297950;
        public static int layoutCount = 2131297951;
        public static int layoutDelay = 2131297952;
        public static int layoutEdit = 2131297953;
        public static int layoutEncoding = 2131297954;
        public static int layoutHost = 2131297955;
        public static int layoutInviteAward = 2131297956;
        public static int layoutName = 2131297957;
        public static int layoutPackSize = 2131297958;
        public static int layoutPassword = 2131297959;
        public static int layoutPost = 2131297961;
        public static int layoutProgress = 2131297962;
        public static int layoutReceiveSetting = 2131297964;
        public static int layoutRecord = 2131297965;
        public static int layoutSetting = 2131297967;
        public static int layoutSettings = 2131297968;
        public static int layoutState = 2131297969;
        public static int layoutToEnterLogSelectTip = 2131297971;
        public static int layoutTopic = 2131297972;
        public static int layoutUsername = 2131297973;
        public static int layoutValue = 2131297974;
        public static int layoutWrite = 2131297975;
        public static int layoutWriteSettings = 2131297976;
        public static int levelView = 2131297984;
        public static int loadingIndicator = 2131297994;
        public static int loginView = 2131297996;
        public static int lv = 2131298015;
        public static int magicIndicator = 2131298017;
        public static int menuConnect = 2131298045;
        public static int menuDisconnect = 2131298046;
        public static int menuLayout = 2131298047;
        public static int menuListen = 2131298048;
        public static int menuMarkRead = 2131298049;
        public static int menuMore = 2131298050;
        public static int menuStart = 2131298051;
        public static int menuStop = 2131298052;
        public static int nameLine = 2131298095;
        public static int new_color_panel = 2131298143;
        public static int notifyValueLabel = 2131298154;
        public static int old_color_panel = 2131298159;
        public static int openInBrowser = 2131298164;
        public static int params = 2131298194;
        public static int plus = 2131298207;
        public static int portLine = 2131298209;
        public static int preview_layout = 2131298214;
        public static int progressBar = 2131298217;
        public static int quickConnect = 2131298247;
        /**
         * rb0, rb1 and rb2 hold 2131298250 to 2131298252 and are followed directly by rbLoop. The
         * numbered names sort first because digits have lower character codes than letters.
         */
        public static int rb0 = 2131298250;
        public static int rb1 = 2131298251;
        public static int rb2 = 2131298252;
        public static int rbLoop = 2131298253;
        public static int rbNoPreferred = 2131298254;
        public static int rbPhy1M = 2131298255;
        public static int rbPhy2M = 2131298256;
        public static int rbPhyCoded = 2131298257;
        public static int rbRxPhy1M = 2131298258;
        public static int rbRxPhy2M = 2131298259;
        public static int rbRxPhyCoded = 2131298260;
        public static int rbS2 = 2131298261;
        public static int rbS8 = 2131298262;
        public static int rbTransportAuto = 2131298263;
        public static int rbTransportBREDR = 2131298264;
        public static int rbTransportLE = 2131298265;
        public static int rbTxPhy1M = 2131298266;
        public static int rbTxPhy2M = 2131298267;
        public static int rbTxPhyCoded = 2131298268;
        public static int rbWriteReply = 2131298269;
        public static int recIndicator = 2131298270;
        public static int recyclerView = 2131298273;
        public static int refreshLayout = 2131298274;
        public static int rgNotifyRespMode = 2131298277;
        public static int rgOptions = 2131298278;
        public static int rgQos = 2131298279;
        public static int rgRx = 2131298280;
        public static int rgTx = 2131298281;
        public static int rightImage = 2131298283;
        public static int rightText = 2131298284;
        public static int rippleLayout = 2131298291;
        public static int root = 2131298299;
        public static int rootView = 2131298300;
        public static int sb = 2131298314;
        public static int sbtn = 2131298318;
        public static int scanQrCode = 2131298320;
        public static int scoreActivity = 2131298327;
        public static int searchDevice = 2131298631;
        public static int sendIndicator = 2131298646;
        public static int serviceUuidLabel = 2131298648;
        public static int share = 2131298649;
        public static int sort = 2131298683;
        public static int soundDiscView = 2131298684;
        public static int space = 2131298686;
        public static int speedUnit = 2131298689;
        public static int spinner = 2131298690;
        public static int spinnerMarket = 2131298691;
        public static int statusBar = 2131298719;
        public static int strokeRipple = 2131298724;
        public static int tabs = 2131298732;
        public static int tip = 2131298764;
        public static int tipBar = 2131298765;
        public static int toggleCD = 2131298772;
        public static int toggleCTS = 2131298773;
        public static int toggleDSR = 2131298774;
        public static int toggleDTR = 2131298775;
        public static int toggleRI = 2131298776;
        public static int toggleRTS = 2131298777;
        public static int toolbar = 2131298778;
        /**
         * topBar (2131298780), topTip (2131298782) and topbar_right_about_button (2131298796) show
         * the sort rule at work. Uppercase B and T come before lowercase b, so the name with a
         * lowercase b lands last.
         */
        public static int topBar = 2131298780;
        public static int topTip = 2131298782;
        public static int topbar_right_about_button = 2131298796;
        public static int tv = 2131298823;
        public static int tvAccuracy = 2131298824;
        public static int tvAction = 2131298825;
        public static int tvAdapter = 2131298827;
        public static int tvAddress = 2131298828;
        public static int tvAward = 2131298830;
        public static int tvBaudRate = 2131298831;
        public static int tvBearing = 2131298832;
        public static int tvBg = 2131298833;
        public static int tvCancel = 2131298834;
        public static int tvCancelFilter = 2131298835;
        public static int tvClear = 2131298836;
        public static int tvClients = 2131298837;
        public static int tvClientsLabel = 2131298838;
        public static int tvClose = 2131298839;
        public static int tvCodeTip = 2131298840;
        public static int tvCompassTip = 2131298841;
        public static int tvConnect = 2131298842;
        public static int tvConsume = 2131298843;
        public static int tvContent = 2131298844;
        public static int tvCopy = 2131298845;
        public static int tvCreateTime = 2131298846;
        public static int tvDataBits = 2131298847;
        public static int tvDataFormat = 2131298848;
        public static int tvDefault = 2131298849;
        public static int tvDegree = 2131298850;
        public static int tvDelay = 2131298851;
        public static int tvDetail = 2131298852;
        public static int tvDevice = 2131298853;
        public static int tvDistance = 2131298854;
        public static int tvDriver = 2131298855;
        public static int tvDuration = 2131298856;
        public static int tvEmail = 2131298857;
        public static int tvEncoding = 2131298858;
        public static int tvError = 2131298859;
        public static int tvExit = 2131298860;
        public static int tvExpireTime = 2131298861;
        public static int tvFailCount = 2131298863;
        public static int tvFeedback = 2131298866;
        public static int tvFirmware = 2131298867;
        public static int tvGotIt = 2131298869;
        public static int tvHorizontalAngle = 2131298870;
        public static int tvHost = 2131298871;
        public static int tvIgnore = 2131298872;
        public static int tvIntro = 2131298873;
        public static int tvInvite = 2131298874;
        public static int tvLat = 2131298875;
        public static int tvLen = 2131298876;
        public static int tvLineBreak = 2131298877;
        public static int tvLng = 2131298878;
        public static int tvLocation = 2131298879;
        public static int tvLogCacheSize = 2131298880;
        public static int tvLogPrinting = 2131298881;
        public static int tvLoginTip = 2131298882;
        public static int tvMarkRead = 2131298883;
        public static int tvMsg = 2131298886;
        public static int tvName = 2131298887;
        public static int tvNegative = 2131298888;
        public static int tvNickname = 2131298889;
        public static int tvNoData = 2131298890;
        public static int tvNoPermission = 2131298891;
        public static int tvNoResponse = 2131298892;
        public static int tvNotifyDelay = 2131298893;
        public static int tvNotifyRespMode = 2131298894;
        public static int tvNum = 2131298895;
        public static int tvOk = 2131298896;
        public static int tvOrientation = 2131298897;
        public static int tvPairState = 2131298898;
        public static int tvParity = 2131298899;
        public static int tvPath = 2131298900;
        public static int tvPause = 2131298901;
        public static int tvPercent = 2131298905;
        public static int tvPid = 2131298907;
        public static int tvPolicy = 2131298908;
        public static int tvPositive = 2131298909;
        public static int tvProgress = 2131298912;
        public static int tvProperty = 2131298913;
        public static int tvPublish = 2131298914;
        public static int tvQos = 2131298915;
        public static int tvQrResult = 2131298916;
        public static int tvRawData = 2131298918;
        public static int tvReason = 2131298919;
        public static int tvRecColon = 2131298920;
        public static int tvReceive = 2131298921;
        public static int tvReceiveData = 2131298922;
        public static int tvRemove = 2131298924;
        public static int tvRssi = 2131298926;
        public static int tvSave = 2131298927;
        public static int tvScoreAwardVipDetail = 2131298928;
        public static int tvScoreAwardVipTip = 2131298929;
        public static int tvSelect = 2131298930;
        public static int tvSelectAll = 2131298931;
        public static int tvSend = 2131298932;
        public static int tvSendColon = 2131298933;
        public static int tvSendIndicator = 2131298934;
        public static int tvServer = 2131298935;
        public static int tvSettings = 2131298936;
        public static int tvShake = 2131298937;
        public static int tvShowEncoding = 2131298938;
        public static int tvSigned = 2131298939;
        public static int tvSkip = 2131298941;
        public static int tvSpeed = 2131298942;
        public static int tvSpeedAdv = 2131298943;
        public static int tvSpeedAdv1 = 2131298944;
        public static int tvSplitDelay = 2131298945;
        public static int tvStart = 2131298946;
        public static int tvState = 2131298947;
        public static int tvStatus = 2131298948;
        public static int tvStopBits = 2131298949;
        public static int tvSubMsg = 2131298950;
        public static int tvSuccessCount = 2131298951;
        public static int tvTime = 2131298952;
        public static int tvTip = 2131298953;
        public static int tvTipAction = 2131298954;
        public static int tvTipTitle = 2131298955;
        public static int tvTips = 2131298956;
        public static int tvTitle = 2131298957;
        public static int tvTotal = 2131298958;
        public static int tvTransfer = 2131298959;
        public static int tvType = 2131298960;
        public static int tvUserAgreement = 2131298962;
        public static int tvUuid = 2131298963;
        public static int tvValue = 2131298964;
        public static int tvVerticalAngle = 2131298966;
        public static int tvVid = 2131298967;
        public static int tvViewAwardRecord = 2131298968;
        public static int tvViewInviteRecord = 2131298969;
        public static int tvVipState = 2131298970;
        public static int tvWriteEncoding = 2131298971;
        public static int tvWriteHistory = 2131298972;
        /**
         * tv_cancel and tv_confirm come after every tv name followed by an uppercase letter, the
         * last of which is tvWriteHistory at 2131298972, because the underscore sorts after all
         * uppercase letters.
         */
        public static int tv_cancel = 2131298974;
        public static int tv_confirm = 2131298976;
        public static int viewPager = 2131298998;
        public static int webView = 2131299012;
        /**
         * writeContainer and writeDivider close Id at 2131299055 and 2131299056. Layout's lowest
         * value, 2131492898, is far above these, so view ids and layout ids never share a number.
         */
        public static int writeContainer = 2131299055;
        public static int writeDivider = 2131299056;

        private Id() {
        }
    }

    /**
     * Layout ids, 114 entries from 2131492898 to 2131493598. The run has gaps: no field holds
     * 2131492899, between ad_explanation_dialog and add_custom_product_dialog, or 2131492904 to
     * 2131492992, between adv_fragment and benefit_package_activity. One layout's id therefore
     * cannot be derived from another's.
     */
    public static final class Layout {
        public static int ad_explanation_dialog = 2131492898;
        public static int add_custom_product_dialog = 2131492900;
        public static int add_or_update_mqtt_client_activity = 2131492901;
        public static int add_or_update_net_conn_activity = 2131492902;
        public static int adv_fragment = 2131492903;
        public static int benefit_package_activity = 2131492993;
        public static int benefit_package_item = 2131492994;
        public static int ble_advance_conn_activity = 2131492995;
        public static int ble_connection_activity = 2131492996;
        public static int ble_devices_activity = 2131492997;
        public static int ble_realtime_log_page = 2131492998;
        public static int ble_scan_activity = 2131492999;
        public static int ble_services_page = 2131493000;
        public static int ble_write_fragment = 2131493001;
        public static int bluethooth_exit_alert_dialog = 2131493002;
        public static int bluetooth_device_connection_item = 2131493003;
        public static int bluetooth_device_item = 2131493004;
        public static int compass_activity = 2131493007;
        public static int complex_setting_item = 2131493008;
        public static int confirm_transfer_target_user_dialog = 2131493009;
        public static int custom_product_activity = 2131493011;
        public static int custom_product_item = 2131493012;
        public static int customer_service_dialog = 2131493013;
        public static int daily_log_activity = 2131493014;
        public static int dfu_activity = 2131493030;
        public static int dialog_color_picker = 2131493031;
        public static int edit_fast_send_dialog = 2131493041;
        public static int edit_mqtt_fast_send_dialog = 2131493042;
        public static int fast_send_activity = 2131493044;
        public static int fast_send_item = 2131493045;
        public static int feedback_activity = 2131493046;
        public static int feedback_item = 2131493047;
        public static int function_fragment = 2131493048;
        public static int function_item = 2131493049;
        public static int gatt_server_activity = 2131493050;
        public static int gatt_server_init_activity = 2131493051;
        public static int gatt_server_settings_dialog = 2131493052;
        public static int generate_qr_code_activity = 2131493053;
        public static int global_debug_setting_activity = 2131493054;
        public static int high_recommend_app_dialog = 2131493104;
        public static int input_invite_code_activity = 2131493105;
        public static int invite_award_item = 2131493106;
        public static int invite_award_record_activity = 2131493107;
        public static int invite_friend_activity = 2131493108;
        public static int invite_record_activity = 2131493109;
        public static int invitee_item = 2131493110;
        public static int item_advertise_content = 2131493111;
        public static int item_characteristic = 2131493112;
        public static int item_log_detail = 2131493113;
        public static int item_service = 2131493114;
        public static int level_activity = 2131493318;
        public static int log_mgr_activity = 2131493321;
        public static int log_mgr_item = 2131493322;
        public static int main_activity = 2131493330;
        public static int menu_list_item = 2131493345;
        public static int move_speed_activity = 2131493347;
        public static int mqtt_client_item = 2131493348;
        public static int mqtt_clients_activity = 2131493349;
        public static int mqtt_connection_activity = 2131493350;
        public static int mqtt_fast_send_activity = 2131493351;
        public static int mqtt_fast_send_item = 2131493352;
        public static int mqtt_publish_dialog = 2131493353;
        public static int mqtt_subscribe_dialog = 2131493354;
        public static int mqtt_subscription_item = 2131493355;
        public static int mqtt_subscription_mgr_activity = 2131493356;
        public static int msg_activity = 2131493357;
        public static int msg_item = 2131493358;
        public static int my_feedback_activity = 2131493391;
        public static int net_connection_item = 2131493392;
        public static int net_connections_activity = 2131493393;
        public static int personal_qr_code_dialog = 2131493412;
        public static int privacy_activity = 2131493413;
        public static int privacy_policy_dialog = 2131493415;
        public static int qr_code_dialog = 2131493421;
        public static int realtime_log_full_screen_activity = 2131493422;
        public static int recognize_qr_code_activity = 2131493423;
        public static int recommend_app_dialog = 2131493424;
        public static int recommend_app_item = 2131493425;
        public static int reply_feedback_item = 2131493427;
        public static int score_activity = 2131493428;
        public static int set_phy_content = 2131493555;
        public static int setting_item = 2131493556;
        public static int settings_fragment = 2131493557;
        public static int shake_deic_activity = 2131493558;
        public static int simple_pic_item = 2131493559;
        public static int simple_send_file_activity = 2131493560;
        public static int simple_settings_layout = 2131493561;
        public static int sound_meter_activity = 2131493562;
        public static int splash_activity = 2131493563;
        public static int spp_connection_activity = 2131493564;
        public static int spp_devices_activity = 2131493565;
        public static int spp_scan_activity = 2131493566;
        public static int spp_server_activity = 2131493567;
        public static int spp_server_settings_dialog = 2131493568;
        public static int support_usb_driver_dialog = 2131493570;
        public static int tcp_client_activity = 2131493571;
        public static int tcp_server_activity = 2131493572;
        public static int tools_fragment = 2131493573;
        public static int tools_item = 2131493574;
        public static int trans_receive_activity = 2131493575;
        public static int trans_receive_item = 2131493576;
        public static int trans_send_activity = 2131493577;
        public static int trans_send_item = 2131493578;
        public static int udp_client_activity = 2131493581;
        public static int udp_server_activity = 2131493582;
        public static int usb_connection_activity = 2131493583;
        public static int usb_device_info_activity = 2131493584;
        public static int usb_device_item = 2131493585;
        public static int usb_devices_activity = 2131493586;
        public static int usb_settings_activity = 2131493587;
        public static int uuid_edittext = 2131493588;
        public static int web_view_activity = 2131493590;
        public static int write_history_activity = 2131493597;
        public static int write_history_item = 2131493598;

        private Layout() {
        }
    }

    /**
     * Seven navigation ids with no gaps, 2131623936 to 2131623942, in character-code order of
     * their names. They are separate numbers from Layout entries with similar names:
     * Layout.ble_connection_activity is 2131492996, while Navigation.ble_connection is 2131623936.
     */
    public static final class Navigation {
        public static int ble_connection = 2131623936;
        public static int message = 2131623937;
        public static int spp_connection = 2131623938;
        public static int tcp_client = 2131623939;
        public static int tcp_server = 2131623940;
        public static int udp_client = 2131623941;
        public static int usb_connection = 2131623942;

        private Navigation() {
        }
    }

    /**
     * Each of the three ic_tab_ names is followed by a _fill entry one higher, for example
     * ic_tab_func at 2131689494 and ic_tab_func_fill at 2131689495. my_launcher_icon comes after a
     * gap, at 2131689502, and no field holds 2131689500 or 2131689501.
     */
    public static final class Mipmap {
        public static int ic_tab_func = 2131689494;
        public static int ic_tab_func_fill = 2131689495;
        public static int ic_tab_setting = 2131689496;
        public static int ic_tab_setting_fill = 2131689497;
        public static int ic_tab_tools = 2131689498;
        public static int ic_tab_tools_fill = 2131689499;
        public static int my_launcher_icon = 2131689502;

        private Mipmap() {
        }
    }

    /**
     * One raw resource id, 2131820545, lying between Mipmap's highest, 2131689502, and the lowest
     * in Strings, 2131886128.
     */
    public static final class Raw {
        public static int sound_dice = 2131820545;

        private Raw() {
        }
    }

    /**
     * String ids, 148 entries from 2131886128 to 2131886956. close, share and disconnect share
     * names with fields in Id and Drawable2 but hold different numbers, so the holder prefix
     * decides which resource is meant.
     */
    public static final class Strings {
        public static int advertise_settings = 2131886128;
        public static int any_characters = 2131886133;
        public static int auto = 2131886171;
        public static int auto_confirm_uuid_prompt_msg = 2131886172;
        public static int auto_scroll = 2131886173;
        public static int ble_scanner = 2131886199;
        public static int ble_service = 2131886200;
        public static int bluetooth_off = 2131886201;
        public static int bluetooth_on = 2131886202;
        public static int cancel = 2131886216;
        public static int cannot_find_ble_service = 2131886217;
        public static int characteristic_read_failed = 2131886221;
        public static int characteristic_settings = 2131886222;
        public static int characteristic_uuid = 2131886223;
        public static int characteristic_value = 2131886224;
        public static int classic_bluetooth = 2131886225;
        public static int clear = 2131886226;
        public static int clear_count = 2131886227;
        public static int clear_record_warn = 2131886228;
        public static int clear_screen = 2131886229;
        public static int close = 2131886231;
        public static int confirm_uuid = 2131886232;
        public static int connect = 2131886233;
        public static int connect_fail = 2131886234;
        public static int connect_timeout_cannot_connect = 2131886235;
        public static int connect_timeout_cannot_discover_device = 2131886236;
        public static int connect_timeout_discover_services = 2131886237;
        public static int connect_timeout_unknown_error = 2131886238;
        public static int connected = 2131886239;
        public static int connected_discovered = 2131886240;
        public static int connected_discovering = 2131886241;
        public static int connected_not_discover = 2131886242;
        public static int connecting = 2131886243;
        public static int connection_released = 2131886244;
        public static int copy = 2131886245;
        public static int cyclic_scan = 2131886246;
        public static int data_fill_over_warn_msg = 2131886247;
        public static int data_format = 2131886248;
        public static int data_name = 2131886249;
        public static int delay_ms = 2131886250;
        public static int deny = 2131886251;
        public static int descriptor_read_failed = 2131886252;
        public static int disconnect = 2131886280;
        public static int disconnected = 2131886281;
        public static int disconnecting = 2131886282;
        public static int display_send = 2131886283;
        public static int enable = 2131886310;
        public static int enable_discoverable = 2131886311;
        public static int enable_discoverable_warn_msg = 2131886312;
        public static int ensure_delete_selected_items = 2131886313;
        public static int error_format = 2131886315;
        public static int exist_same_data = 2131886317;
        public static int exit_and_destroy = 2131886318;
        public static int exit_only = 2131886319;
        public static int export_fail = 2131886320;
        /**
         * The _1arg and _2arg entries for failed and success counts form adjacent pairs
         * (2131886324 and 2131886325, and 2131886947 and 2131886948). Each is its own string id,
         * so choosing between them means choosing a field.
         */
        public static int failed_count_pattern_1arg = 2131886324;
        public static int failed_count_pattern_2arg = 2131886325;
        public static int fast_send = 2131886326;
        public static int fast_send_operate_tip = 2131886327;
        public static int filter_keywords = 2131886328;
        public static int go_open = 2131886329;
        public static int go_settings = 2131886330;
        public static int got_it = 2131886331;
        public static int has_copy_to_clip = 2131886332;
        public static int ignore = 2131886495;
        public static int indication_disabled = 2131886496;
        public static int indication_enabled = 2131886497;
        public static int indication_oper_failed = 2131886498;
        public static int input_demo = 2131886499;
        public static int input_error_uuid_warn = 2131886500;
        public static int invalid_uuid = 2131886501;
        public static int le_scanner = 2131886543;
        public static int legacy = 2131886544;
        public static int log_cache_size = 2131886547;
        public static int log_printing = 2131886548;
        public static int long_press_can_enter_selection = 2131886549;
        public static int long_press_to_select_text = 2131886550;
        public static int loop = 2131886551;
        public static int loop_at_least_delay_pattern = 2131886552;
        public static int miss_sys_components = 2131886591;
        public static int mtu_change_success_pattern = 2131886665;
        public static int mtu_request_failed = 2131886666;
        public static int need_location_service = 2131886667;
        public static int no_bluetooth_privileged_perm_warn = 2131886668;
        public static int no_device_found = 2131886669;
        public static int no_item_selected = 2131886670;
        public static int no_log = 2131886671;
        public static int no_net_warn = 2131886672;
        public static int no_write_permission = 2131886673;
        public static int none = 2131886674;
        public static int not_for_now = 2131886675;
        public static int notification_disable = 2131886676;
        public static int notification_enable = 2131886677;
        public static int notification_oper_failed = 2131886678;
        public static int notify = 2131886679;
        public static int notify_response_mode = 2131886680;
        public static int notify_value = 2131886681;
        public static int ok = 2131886682;
        public static int open_gatt_server_destroy_all_connections_warn = 2131886683;
        public static int original_data = 2131886722;
        public static int paired = 2131886723;
        public static int pairing = 2131886724;
        public static int pause = 2131886730;
        public static int pull_to_scan = 2131886731;
        public static int read_characteristic_value = 2131886734;
        public static int read_success = 2131886735;
        public static int realtime_log = 2131886736;
        public static int receive = 2131886737;
        public static int receive_colon = 2131886738;
        public static int receive_data_pattern = 2131886739;
        public static int req_location_and_scan_permission_msg = 2131886740;
        public static int req_location_permission_msg = 2131886741;
        public static int request_mtu = 2131886742;
        public static int request_mtu_pattern = 2131886743;
        public static int response = 2131886744;
        public static int restart = 2131886745;
        public static int resume = 2131886746;
        public static int save = 2131886747;
        public static int scan_period = 2131886748;
        public static int scan_record = 2131886749;
        public static int scanning = 2131886750;
        public static int select_scanner = 2131886927;
        public static int send = 2131886928;
        public static int send_colon = 2131886929;
        public static int send_complete = 2131886930;
        public static int send_fail_continuous_write_fail = 2131886931;
        public static int send_failed = 2131886932;
        public static int send_loop = 2131886933;
        public static int send_success = 2131886934;
        public static int server_start_failed = 2131886935;
        public static int server_start_success = 2131886936;
        public static int service_uuid = 2131886937;
        public static int set_line_break = 2131886938;
        public static int share = 2131886939;
        public static int sharing_failed = 2131886940;
        public static int simplify = 2131886943;
        public static int start_advertising = 2131886944;
        public static int stop_sending_and_exit = 2131886946;
        public static int success_count_pattern_1arg = 2131886947;
        public static int success_count_pattern_2arg = 2131886948;
        public static int success_write = 2131886949;
        public static int supported_devices_description = 2131886950;
        public static int unable_to_start_scan_prompt = 2131886951;
        public static int view = 2131886952;
        public static int waring = 2131886953;
        public static int write_failed = 2131886954;
        public static int write_history_max_size = 2131886955;
        public static int write_reply = 2131886956;

        private Strings() {
        }
    }

    /**
     * Style ids, twelve entries from 2131951639 to 2131952503. AppTheme and its two underscore
     * variants take three consecutive values, and so do RoundButtonStyle and its Fill and Stroke
     * variants, at 2131952080 to 2131952082.
     */
    public static final class Style {
        public static int AppTheme = 2131951639;
        public static int AppTheme_AppBarOverlay = 2131951640;
        public static int AppTheme_PopupOverlay = 2131951641;
        public static int DialogAnimFromBottom = 2131951932;
        public static int FullScreenTheme = 2131951955;
        /**
         * QDTextAppearanceListItemSmall comes before QDTopBar, and both come before
         * QDtextAppearanceListItem. Uppercase T sorts before lowercase t, and after QDT the letter
         * e sorts before o.
         */
        public static int QDTextAppearanceListItemSmall = 2131952019;
        public static int QDTopBar = 2131952020;
        public static int QDtextAppearanceListItem = 2131952021;
        public static int RoundButtonStyle = 2131952080;
        public static int RoundButtonStyle_Fill = 2131952081;
        public static int RoundButtonStyle_Stroke = 2131952082;
        public static int Toolbar_SubTitleText = 2131952503;

        private Style() {
        }
    }

    /**
     * Unlike the other holders, this one mixes two kinds of field. Each int[] lists Attr ids, and
     * each int named ArrayName_attrName holds the index of that attribute inside the array. For
     * example, FunctionItemView[FunctionItemView_title] is FunctionItemView[3], which holds
     * Attr.title, 2130970466. Each array lists its entries in ascending numeric order, and
     * inserting an attribute in the middle shifts every later index, so the index fields must then
     * be renumbered by hand.
     */
    public static final class Styleable {
        /**
         * Has no initializer, so Java gives it the default 0, the slot of Attr.icon in
         * FunctionItemView; writing = 0 would mean the same.
         */
        public static int FunctionItemView_icon;
        public static int FunctionItemView_normalBgColor = 1;
        public static int FunctionItemView_pressBgColor = 2;
        public static int FunctionItemView_title = 3;
        /**
         * Also defaults to 0. LevelView_bubbleColor through LevelView_limitRadius run from 0 to 8,
         * so LevelView[LevelView_limitRadius] is LevelView[8], which holds Attr.limitRadius,
         * 2130969562.
         */
        public static int LevelView_bubbleColor;
        public static int LevelView_bubbleRadius = 1;
        public static int LevelView_bubbleRuleColor = 2;
        public static int LevelView_bubbleRuleRadius = 3;
        public static int LevelView_bubbleRuleWidth = 4;
        public static int LevelView_horizontalColor = 5;
        public static int LevelView_limitCircleWidth = 6;
        public static int LevelView_limitColor = 7;
        public static int LevelView_limitRadius = 8;
        /**
         * Also defaults to 0. The RippleLayout indexes run from 0 to 6, so
         * RippleLayout[RippleLayout_rb_type] is RippleLayout[6], which holds Attr.rb_type,
         * 2130970211.
         */
        public static int RippleLayout_rb_color;
        public static int RippleLayout_rb_duration = 1;
        public static int RippleLayout_rb_radius = 2;
        public static int RippleLayout_rb_rippleAmount = 3;
        public static int RippleLayout_rb_scale = 4;
        public static int RippleLayout_rb_strokeWidth = 5;
        public static int RippleLayout_rb_type = 6;

        /**
         * Built once, during Styleable's class initialization, by reading the current Attr fields.
         * Reassigning Attr.icon before that point changes element 0, while reassigning it
         * afterwards leaves the array holding the old number. The array is public, so any code can
         * overwrite its elements, and every later reader of Styleable.FunctionItemView then sees
         * the new value.
         */
        public static int[] FunctionItemView = new int[]{Attr.icon, Attr.normalBgColor, Attr.pressBgColor, Attr.title};
        /**
         * Nine elements, indices 0 to 8, matching the nine LevelView_ index fields above. The
         * values climb from 2130968769 (bubbleColor) to 2130969562 (limitRadius).
         */
        public static int[] LevelView = new int[]{Attr.bubbleColor, Attr.bubbleRadius, Attr.bubbleRuleColor, Attr.bubbleRuleRadius, Attr.bubbleRuleWidth, Attr.horizontalColor, Attr.limitCircleWidth, Attr.limitColor, Attr.limitRadius};
        /**
         * Seven elements, indices 0 to 6, holding consecutive Attr values from 2130970205 to
         * 2130970211. Each index field therefore equals its element minus 2130970205, as long as
         * no Attr rb_ field was reassigned before Styleable initialized.
         */
        public static int[] RippleLayout = new int[]{Attr.rb_color, Attr.rb_duration, Attr.rb_radius, Attr.rb_rippleAmount, Attr.rb_scale, Attr.rb_strokeWidth, Attr.rb_type};

        private Styleable() {
        }
    }

    /**
     * One XML resource id, 2132082700, the highest value in the file. It is still below
     * Integer.MAX_VALUE, 2147483647, so like every other id here it is a positive int; the lowest
     * is Anim.dialog_in_from_bottom, at 2130772011.
     */
    public static final class Xml {
        public static int network_security_config = 2132082700;

        private Xml() {
        }
    }
}
