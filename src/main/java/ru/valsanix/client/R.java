package ru.valsanix.client;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

  private R() {
  }

  public static final class color {

    private color() {
    }

    public static int background = 2131034141;

    public static int black = 2131034146;

    public static int card_background = 2131034157;

    public static int card_divider = 2131034158;

    public static int chip_background_selector = 2131034163;

    public static int chip_stroke_selector = 2131034164;

    public static int chip_text_selector = 2131034165;

    public static int divider = 2131034219;

    public static int drawer_item_color = 2131034220;

    public static int error = 2131034221;

    public static int primary = 2131035055;

    public static int primary_dark = 2131035056;

    public static int primary_light = 2131035059;

    public static int success = 2131035072;

    public static int surface = 2131035073;

    public static int text_muted = 2131035080;

    public static int text_primary = 2131035081;

    public static int text_secondary = 2131035082;

    public static int white = 2131035085;
  }

  public static final class dimen {

    private dimen() {
    }

    public static int app_button_height = 2131099729;

    public static int app_card_elevation = 2131099730;

    public static int app_card_margin_horizontal = 2131099731;

    public static int app_card_margin_vertical = 2131099732;

    public static int app_card_padding = 2131099733;

    public static int app_card_radius = 2131099734;

    public static int app_content_spacing = 2131099735;
  }

  public static final class drawable {

    private drawable() {
    }

    public static int bg_counter = 2131165306;

    public static int bg_dashboard_counter = 2131165307;

    public static int bg_filter_normal = 2131165308;

    public static int bg_filter_selected = 2131165309;

    public static int bg_status_new = 2131165310;

    public static int bg_tariff_badge = 2131165311;

    public static int drawer_item_background = 2131165344;

    public static int ic_launcher_background = 2131165359;

    public static int ic_launcher_foreground = 2131165360;

    public static int ic_notification = 2131165369;
  }

  public static final class id {

    private id() {
    }

    public static int btnPrimaryAction = 2131230827;

    public static int btnSecondaryAction = 2131230828;

    public static int btnSendReply = 2131230829;

    public static int btnThirdAction = 2131230830;

    public static int btnTrashAction = 2131230831;

    public static int buttonLogin = 2131230832;

    public static int buttons = 2131230834;

    public static int card = 2131230838;

    public static int chipAll = 2131230850;

    public static int chipArchive = 2131230851;

    public static int chipDone = 2131230852;

    public static int chipGroupStatus = 2131230853;

    public static int chipNew = 2131230854;

    public static int chipRead = 2131230855;

    public static int chipSpam = 2131230856;

    public static int chipStatus0 = 2131230857;

    public static int chipStatus1 = 2131230858;

    public static int chipTrash = 2131230859;

    public static int chipUnread = 2131230860;

    public static int chipViewed = 2131230861;

    public static int chipWait = 2131230862;

    public static int chipWork = 2131230863;

    public static int drawerContainer = 2131230917;

    public static int drawerLayout = 2131230918;

    public static int drawerRecycler = 2131230919;

    public static int editEmail = 2131230926;

    public static int editPassword = 2131230927;

    public static int editReply = 2131230928;

    public static int editToken = 2131230929;

    public static int fragmentContainer = 2131230957;

    public static int imgIcon = 2131230985;

    public static int progress = 2131231125;

    public static int recycler = 2131231131;

    public static int recyclerDashboard = 2131231132;

    public static int recyclerGoods = 2131231133;

    public static int recyclerMessages = 2131231134;

    public static int textLicense = 2131231225;

    public static int textProjectName = 2131231226;

    public static int textSiteUrl = 2131231227;

    public static int textTariff = 2131231231;

    public static int textYear = 2131231233;

    public static int toolbar = 2131231248;

    public static int txtBarcode = 2131231264;

    public static int txtChatId = 2131231265;

    public static int txtContacts = 2131231266;

    public static int txtCount = 2131231267;

    public static int txtCounter = 2131231268;

    public static int txtDate = 2131231269;

    public static int txtDelivery = 2131231270;

    public static int txtDescription = 2131231271;

    public static int txtEmail = 2131231272;

    public static int txtEmpty = 2131231273;

    public static int txtName = 2131231274;

    public static int txtOpen = 2131231275;

    public static int txtOrderId = 2131231276;

    public static int txtPayment = 2131231277;

    public static int txtPhone = 2131231278;

    public static int txtPrice = 2131231279;

    public static int txtProjectName = 2131231280;

    public static int txtSite = 2131231281;

    public static int txtStatus = 2131231282;

    public static int txtSubtitle = 2131231283;

    public static int txtTariff = 2131231284;

    public static int txtTime = 2131231285;

    public static int txtTitle = 2131231286;

    public static int txtType = 2131231287;

    public static int txtUser = 2131231288;

    public static int txtUserEmail = 2131231289;

    public static int txtUserName = 2131231290;

    public static int txtVersion = 2131231291;
  }

  public static final class layout {

    private layout() {
    }

    public static int activity_main = 2131427356;

    public static int activity_token = 2131427357;

    public static int fragment_chat_details = 2131427374;

    public static int fragment_chats = 2131427375;

    public static int fragment_dashboard = 2131427376;

    public static int fragment_event_details = 2131427377;

    public static int fragment_events = 2131427378;

    public static int fragment_home = 2131427379;

    public static int fragment_login = 2131427380;

    public static int fragment_message_details = 2131427381;

    public static int fragment_messages = 2131427382;

    public static int fragment_order_details = 2131427383;

    public static int fragment_orders = 2131427384;

    public static int fragment_phone_details = 2131427385;

    public static int fragment_phones = 2131427386;

    public static int fragment_token = 2131427387;

    public static int item_chat = 2131427390;

    public static int item_chat_details = 2131427391;

    public static int item_chat_message = 2131427392;

    public static int item_dashboard = 2131427393;

    public static int item_drawer_menu = 2131427394;

    public static int item_event = 2131427395;

    public static int item_message = 2131427396;

    public static int item_message_details = 2131427397;

    public static int item_order = 2131427398;

    public static int item_order_details = 2131427399;

    public static int item_order_good = 2131427400;

    public static int item_phone = 2131427401;

    public static int layout_action_buttons = 2131427402;

    public static int nav_header = 2131427456;
  }

  public static final class menu {

    private menu() {
    }

    public static int drawer_menu = 2131558400;
  }

  public static final class mipmap {

    private mipmap() {
    }

    public static int ic_launcher = 2131623936;

    public static int ic_launcher_foreground = 2131623937;

    public static int ic_launcher_round = 2131623938;
  }

  public static final class string {

    private string() {
    }

    public static int app_name = 2131820572;

    public static int auth_enter_token = 2131820574;

    public static int auth_login = 2131820575;

    public static int auth_token_hint = 2131820576;

    public static int gcm_defaultSenderId = 2131820617;

    public static int google_api_key = 2131820618;

    public static int google_app_id = 2131820619;

    public static int google_crash_reporting_api_key = 2131820620;

    public static int google_storage_bucket = 2131820621;

    public static int menu_dashboard = 2131820664;

    public static int project_id = 2131820738;
  }

  public static final class style {

    private style() {
    }

    public static int AppActionButton = 2131886091;

    public static int AppCardStyle = 2131886092;

    public static int AppOutlinedActionButton = 2131886093;

    public static int AppTextBody = 2131886094;

    public static int AppTextInput = 2131886095;

    public static int AppTextSecondary = 2131886096;

    public static int AppTextTitle = 2131886097;

    public static int Base_Theme_ValsaNix = 2131886175;

    public static int Theme_ValsaNix = 2131886701;
  }

  public static final class xml {

    private xml() {
    }

    public static int backup_rules = 2132017152;

    public static int data_extraction_rules = 2132017153;

    public static int file_paths = 2132017154;
  }
}
