package com.ralvonia.gooohi;

public final class R {
    public static final class anim {
        public static final int activityzoomin=0x7f040000;
        public static final int activityzoomout=0x7f040001;
        public static final int ani_loading_default=0x7f040002;
        public static final int applaud_animation=0x7f040003;
        public static final int bmapmarker_anim=0x7f040004;
        public static final int pophidden_anim=0x7f040005;
        public static final int popshow_anim=0x7f040006;
        public static final int rotate_activity=0x7f040007;
        public static final int slide_in_from_bottom=0x7f040008;
        public static final int slide_in_from_top=0x7f040009;
        public static final int slide_out_to_bottom=0x7f04000a;
        public static final int slide_out_to_top=0x7f04000b;
    }
    public static final class attr {
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
    }
    public static final class color {
        public static final int back_darkgray=0x7f080004;
        public static final int black=0x7f08000b;
        public static final int btn_bg_normal=0x7f08002a;
        public static final int btn_login_normal_color=0x7f08001d;
        public static final int btn_login_pressed_color=0x7f08001e;
        public static final int btn_table_normal_color=0x7f08001f;
        public static final int btn_table_pressed_color=0x7f080020;
        public static final int button_gray=0x7f08002f;
        public static final int button_pink=0x7f08002e;
        public static final int choose_eara_item_press_color=0x7f080031;
        public static final int page_background_color=0x7f080000;
        public static final int common_white=0x7f080001;
        public static final int listview_gray=0x7f080002;
        public static final int view_backgroud=0x7f080003;
        public static final int divider_line=0x7f080005;
        public static final int page_title_color=0x7f080006;
        public static final int header_background_color=0x7f080007;
        public static final int red=0x7f080010;
        public static final int transparent=0x7f080008;
        public static final int halftransparent=0x7f080009;
        public static final int halftransparent_pink=0x7f08000a;
        public static final int white=0x7f08000c;
        public static final int gray=0x7f08000e;
        public static final int green=0x7f08000d;
        public static final int line=0x7f08000f;
        public static final int main_tabs=0x7f080011;
        public static final int title_background_color=0x7f080012;
        public static final int left_bg=0x7f080013;
        public static final int left_item_default_bg=0x7f080014;
        public static final int left_item_pressed_bg=0x7f080015;
        public static final int left_item_selected_bg=0x7f080016;
        public static final int left_item_type=0x7f080017;
        public static final int left_item_perinfo_bg=0x7f080018;
        public static final int left_item_perinfo_type=0x7f080019;
        public static final int main_pz_pink=0x7f08001a;
        public static final int main_zt_pink=0x7f08001b;
        public static final int main_zt_gray=0x7f08001c;
        public static final int user_center_text_color=0x7f080023;
        public static final int head_line_bg=0x7f080021;
        public static final int time_line_bg=0x7f080022;
        public static final int user_center_divide_line=0x7f080024;
        public static final int user_center_back_ground=0x7f080025;
        public static final int user_center_line_edite=0x7f080026;
        public static final int user_center_button=0x7f080027;
        public static final int user_info_notice=0x7f080028;
        public static final int province_line_border=0x7f080029;
        public static final int tv_invited_red=0x7f08002b;
        public static final int tv_invited_white=0x7f08002c;
        public static final int line_gray=0x7f08002d;
        public static final int popup_main_background=0x7f080030;
        public static final int no_color=0x7f080032;
        public static final int dialog_bg_gray=0x7f080033;
        public static final int dialog_bg_gray1=0x7f080034;
        public static final int search_dialog_gray=0x7f080035;
        public static final int remind_infomation_split_line_color=0x7f080036;
        public static final int remind_infomation_btn_ok_normal=0x7f080037;
        public static final int remind_infomation_btn_ok_pressed=0x7f080038;
        public static final int remind_infomation_btn_ok_disable=0x7f080039;
        public static final int remind_infomation_bg_color=0x7f08003a;
        public static final int text_color=0x7f08003b;
    }
    public static final class dimen {
        public static final int activity_eighteenth=0x7f05000e;
        public static final int activity_fifteen=0x7f05000b;
        public static final int activity_fifty=0x7f050014;
        public static final int activity_forty_two=0x7f050013;
        public static final int activity_fourteenth=0x7f05000a;
        public static final int activity_horizontal_margin=0x7f050005;
        public static final int activity_seventeen=0x7f05000d;
        public static final int activity_sixteenth=0x7f05000c;
        public static final int activity_tenth=0x7f050008;
        public static final int activity_thirty=0x7f050015;
        public static final int activity_thirty_five=0x7f050011;
        public static final int activity_thirty_six=0x7f050012;
        public static final int activity_twelfth=0x7f050009;
        public static final int activity_twentieth=0x7f05000f;
        public static final int activity_two_four=0x7f050010;
        public static final int activity_vertical_margin=0x7f050006;
        public static final int button_text_size=0x7f05002c;
        public static final int expand_tab_eara_height=0x7f05002e;
        public static final int expand_tab_item_height=0x7f05002d;
        public static final int head_bar_height=0x7f05002f;
        public static final int header_footer_left_right_padding=0x7f050003;
        public static final int header_footer_top_bottom_padding=0x7f050004;
        public static final int indicator_corner_radius=0x7f050001;
        public static final int indicator_internal_padding=0x7f050002;
        public static final int indicator_right_padding=0x7f050000;
        public static final int iv_height=0x7f050025;
        public static final int iv_height1=0x7f050027;
        public static final int iv_height2=0x7f050029;
        public static final int iv_height3=0x7f05002b;
        public static final int iv_width=0x7f050024;
        public static final int iv_width1=0x7f050026;
        public static final int iv_width2=0x7f050028;
        public static final int iv_width3=0x7f05002a;
        public static final int menu_left_offset=0x7f050007;
        public static final int word_eight=0x7f050023;
        public static final int word_eighteenth=0x7f05001d;
        public static final int word_fifteen=0x7f05001e;
        public static final int word_forty=0x7f050016;
        public static final int word_fourteenth=0x7f05001f;
        public static final int word_ten=0x7f050022;
        public static final int word_thirteen=0x7f050020;
        public static final int word_thirty=0x7f050019;
        public static final int word_thirty_six=0x7f050017;
        public static final int word_thirty_two=0x7f050018;
        public static final int word_twelve=0x7f050021;
        public static final int word_twenty=0x7f05001c;
        public static final int word_twenty_eight=0x7f05001a;
        public static final int word_twenty_five=0x7f05001b;
    }
    public static final class drawable {
        public static final int active_event_selector=0x7f020000;
        public static final int album=0x7f020001;
        public static final int album_pink=0x7f020002;
        public static final int animdraw2=0x7f020003;
        public static final int arrow2=0x7f020004;
        public static final int arrow2x=0x7f020005;
        public static final int arrow_down2x=0x7f020006;
        public static final int arrow_left2x=0x7f020007;
        public static final int arrow_pink=0x7f020008;
        public static final int arrow_right2x=0x7f020009;
        public static final int as=0x7f02000a;
        public static final int bad=0x7f02000b;
        public static final int bad_pink=0x7f02000c;
        public static final int banner_dian_blur=0x7f02000d;
        public static final int banner_dian_focus=0x7f02000e;
        public static final int bgh=0x7f02000f;
        public static final int btn_back_selector=0x7f020010;
        public static final int btn_bg=0x7f020011;
        public static final int btn_bg_pink=0x7f020012;
        public static final int btn_corners_bg=0x7f020013;
        public static final int btn_corners_bg_pink=0x7f020014;
        public static final int btn_edit_selector=0x7f020015;
        public static final int btn_img_back_normal=0x7f020016;
        public static final int btn_img_back_pressed=0x7f020017;
        public static final int btn_location_shape=0x7f020018;
        public static final int btn_login_normal=0x7f020019;
        public static final int btn_login_pressed=0x7f02001a;
        public static final int btn_login_selector=0x7f02001b;
        public static final int btn_ok_dialog_selector=0x7f02001c;
        public static final int btn_shape=0x7f02001d;
        public static final int btn_shape2=0x7f02001e;
        public static final int btn_shape3=0x7f02001f;
        public static final int btn_sharetable_shape=0x7f020020;
        public static final int btn_sharetable_shapepink=0x7f020021;
        public static final int btn_table_selector=0x7f020022;
        public static final int camera_add_selector=0x7f020023;
        public static final int cb_eye=0x7f020024;
        public static final int cb_praise=0x7f020025;
        public static final int choose_eara_item_selector=0x7f020026;
        public static final int choose_item_right=0x7f020027;
        public static final int choose_item_selected=0x7f020028;
        public static final int choose_plate_item_selector=0x7f020029;
        public static final int choosearea_bg_left=0x7f02002a;
        public static final int choosearea_bg_mid=0x7f02002b;
        public static final int choosearea_bg_right=0x7f02002c;
        public static final int choosebar_down=0x7f02002d;
        public static final int choosebar_line=0x7f02002e;
        public static final int choosebar_press_down=0x7f02002f;
        public static final int choosebar_press_up=0x7f020030;
        public static final int cicle_banner_dian_blur=0x7f020031;
        public static final int cicle_banner_dian_focus=0x7f020032;
        public static final int cike0=0x7f020033;
        public static final int cike1=0x7f020034;
        public static final int cityhot_edittext_bg=0x7f020035;
        public static final int clock_icon=0x7f020036;
        public static final int collect_2x=0x7f020037;
        public static final int comm_title_left=0x7f020038;
        public static final int composer_button=0x7f020039;
        public static final int composer_camera=0x7f02003a;
        public static final int composer_icn_plus=0x7f02003b;
        public static final int composer_music=0x7f02003c;
        public static final int composer_place=0x7f02003d;
        public static final int composer_sleep=0x7f02003e;
        public static final int composer_sun=0x7f02003f;
        public static final int composer_thought=0x7f020040;
        public static final int composer_with=0x7f020041;
        public static final int default_ptr_flip=0x7f020042;
        public static final int default_ptr_rotate=0x7f020043;
        public static final int delete=0x7f020044;
        public static final int doted_line=0x7f020045;
        public static final int edit=0x7f020046;
        public static final int edit1=0x7f020047;
        public static final int edit_icon01=0x7f020048;
        public static final int edit_icon02=0x7f020049;
        public static final int edit_icon03=0x7f02004a;
        public static final int edit_icon04=0x7f02004b;
        public static final int edit_icon05=0x7f02004c;
        public static final int empty_head=0x7f02004d;
        public static final int et_login_selector=0x7f02004e;
        public static final int expand_tab_selector=0x7f02004f;
        public static final int eye=0x7f020050;
        public static final int eye_pink=0x7f020051;
        public static final int eye_selector=0x7f020052;
        public static final int female=0x7f020053;
        public static final int find_find_selector=0x7f020054;
        public static final int goback=0x7f020055;
        public static final int goback_bg=0x7f020056;
        public static final int good=0x7f020057;
        public static final int good_pink=0x7f020058;
        public static final int goods_bg=0x7f020059;
        public static final int gooohi_logo=0x7f02005a;
        public static final int head_bg=0x7f02005b;
        public static final int head_title=0x7f02005c;
        public static final int heart=0x7f02005d;
        public static final int ib_album_selected=0x7f02005e;
        public static final int ib_album_selector=0x7f02005f;
        public static final int ib_invited_selector=0x7f020060;
        public static final int ib_inviting_selector=0x7f020061;
        public static final int ib_pwd_set=0x7f020062;
        public static final int ic_action_search=0x7f020063;
        public static final int ic_empty=0x7f020064;
        public static final int ic_error=0x7f020065;
        public static final int ic_launcher=0x7f020066;
        public static final int ic_stub=0x7f020067;
        public static final int icon032x=0x7f020068;
        public static final int icon042x=0x7f020069;
        public static final int icon052x=0x7f02006a;
        public static final int icon062x=0x7f02006b;
        public static final int icon_gcoding=0x7f02006c;
        public static final int icon_marka=0x7f02006d;
        public static final int icon_smallmarker1=0x7f02006e;
        public static final int icon_smallmarker2=0x7f02006f;
        public static final int icon_spinner_down_arrow=0x7f020070;
        public static final int image2=0x7f020071;
        public static final int img_checkbox_checked=0x7f020072;
        public static final int img_checkbox_unchecked=0x7f020073;
        public static final int img_loading_default=0x7f020074;
        public static final int img_remind_fail=0x7f020075;
        public static final int img_remind_ok=0x7f020076;
        public static final int indicator_arrow=0x7f020077;
        public static final int indicator_bg_bottom=0x7f020078;
        public static final int indicator_bg_top=0x7f020079;
        public static final int input2x=0x7f02007a;
        public static final int invitation_bg=0x7f02007b;
        public static final int invitation_corners_bg=0x7f02007c;
        public static final int invited=0x7f02007d;
        public static final int invited_pink=0x7f02007e;
        public static final int inviting=0x7f02007f;
        public static final int inviting_pink=0x7f020080;
        public static final int item_selector=0x7f020081;
        public static final int judge_2x=0x7f020082;
        public static final int judge_gray2x=0x7f020083;
        public static final int judgeinput_shape=0x7f020084;
        public static final int line2x=0x7f020085;
        public static final int list_bg=0x7f020086;
        public static final int listbtn_shape=0x7f020087;
        public static final int listbtn_shape2=0x7f020088;
        public static final int ll_loading_outside=0x7f020089;
        public static final int location=0x7f02008a;
        public static final int logo=0x7f02008b;
        public static final int m0=0x7f02008c;
        public static final int male=0x7f02008d;
        public static final int map_use2x=0x7f02008e;
        public static final int mapbtn_shape=0x7f02008f;
        public static final int mapbtn_shape2=0x7f020090;
        public static final int marker_bar=0x7f020091;
        public static final int marker_coffee=0x7f020092;
        public static final int marker_ktv=0x7f020093;
        public static final int markernum_shape=0x7f020094;
        public static final int mine_mine_selector=0x7f020095;
        public static final int multiline_text_bg=0x7f020096;
        public static final int myhome_visitor_number=0x7f020097;
        public static final int nav_turn_via_1=0x7f020098;
        public static final int nimage1=0x7f020099;
        public static final int nimage2=0x7f02009a;
        public static final int nimage3=0x7f02009b;
        public static final int nimage4=0x7f02009c;
        public static final int no=0x7f02009d;
        public static final int no_praise_2x=0x7f02009e;
        public static final int nohead=0x7f02009f;
        public static final int nowpic=0x7f0200a0;
        public static final int paizhao0=0x7f0200a1;
        public static final int paizhao1=0x7f0200a2;
        public static final int path2_default_homebg=0x7f0200a3;
        public static final int pic_01=0x7f0200a4;
        public static final int pic_02=0x7f0200a5;
        public static final int pin_add=0x7f0200a6;
        public static final int pin_book=0x7f0200a7;
        public static final int pin_full=0x7f0200a8;
        public static final int pin_home=0x7f0200a9;
        public static final int pin_join=0x7f0200aa;
        public static final int pin_see=0x7f0200ab;
        public static final int pin_wait=0x7f0200ac;
        public static final int pin_y=0x7f0200ad;
        public static final int pinzhuo0=0x7f0200ae;
        public static final int pinzhuo1=0x7f0200af;
        public static final int point_background=0x7f0200b0;
        public static final int point_enable=0x7f0200b1;
        public static final int point_normal=0x7f0200b2;
        public static final int priase_2x=0x7f0200b3;
        public static final int priase_full_n2x=0x7f0200b4;
        public static final int priase_n2x=0x7f0200b5;
        public static final int pwd_set=0x7f0200b6;
        public static final int pwd_set_pink=0x7f0200b7;
        public static final int qq=0x7f0200b8;
        public static final int radio=0x7f0200b9;
        public static final int red_priase_2x=0x7f0200ba;
        public static final int refresh2x=0x7f0200bb;
        public static final int reserve_order_selector=0x7f0200bc;
        public static final int review_2x=0x7f0200bd;
        public static final int rl_titlebtn_shape=0x7f0200be;
        public static final int search=0x7f0200bf;
        public static final int search1=0x7f0200c0;
        public static final int search2x=0x7f0200c1;
        public static final int search_bg=0x7f0200c2;
        public static final int search_bg_dj=0x7f0200c3;
        public static final int search_bg_mr=0x7f0200c4;
        public static final int search_btn_background=0x7f0200c5;
        public static final int search_frame=0x7f0200c6;
        public static final int search_top_background=0x7f0200c7;
        public static final int select_magnifier=0x7f0200c8;
        public static final int selector_invite_btn=0x7f0200c9;
        public static final int selector_invite_cancel=0x7f0200ca;
        public static final int shadow=0x7f0200cb;
        public static final int shape_btn_login_normal=0x7f0200cc;
        public static final int shape_btn_login_pressed=0x7f0200cd;
        public static final int shape_btn_table_normal=0x7f0200ce;
        public static final int shape_btn_table_pressed=0x7f0200cf;
        public static final int shape_dialog=0x7f0200d0;
        public static final int shape_invite_btn=0x7f0200d1;
        public static final int shape_invite_btn_hover=0x7f0200d2;
        public static final int shape_invite_cancel=0x7f0200d3;
        public static final int shape_invite_cancel_hover=0x7f0200d4;
        public static final int share_table_shape=0x7f0200d5;
        public static final int sharetable_shape=0x7f0200d6;
        public static final int shouye0=0x7f0200d7;
        public static final int shouye1=0x7f0200d8;
        public static final int splash=0x7f0200d9;
        public static final int star2x=0x7f0200da;
        public static final int storelogo1=0x7f0200db;
        public static final int talk=0x7f0200dc;
        public static final int text_selector=0x7f0200dd;
        public static final int textfield_focused_holo_light=0x7f0200de;
        public static final int textfield_multiline_activated_holo_dark=0x7f0200df;
        public static final int title_bar_background=0x7f0200e0;
        public static final int toolbar_bg=0x7f0200e1;
        public static final int top_background=0x7f0200e2;
        public static final int user_edit=0x7f0200e3;
        public static final int user_female=0x7f0200e4;
        public static final int user_head=0x7f0200e5;
        public static final int user_male=0x7f0200e6;
        public static final int users_bg=0x7f0200e7;
        public static final int wb_btn_off_normal=0x7f0200e8;
        public static final int wb_city_search_bg=0x7f0200e9;
        public static final int wb_search_icon=0x7f0200ea;
        public static final int weibo=0x7f0200eb;
        public static final int weixin=0x7f0200ec;
        public static final int wheel_bg=0x7f0200ed;
        public static final int wheel_val=0x7f0200ee;
        public static final int wode0=0x7f0200ef;
        public static final int wode1=0x7f0200f0;
        public static final int xin=0x7f0200f1;
        public static final int xlistview_arrow=0x7f0200f2;
        public static final int yes=0x7f0200f3;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f06008e;
        public static final int MyLetterListView01=0x7f0600db;
        public static final int active_line=0x7f060013;
        public static final int ad_rl=0x7f060260;
        public static final int adv_pager=0x7f060261;
        public static final int album_head=0x7f060020;
        public static final int alpha=0x7f0600d3;
        public static final int bmapView=0x7f0600dc;
        public static final int both=0x7f060003;
        public static final int bt_edit_center_logout=0x7f060232;
        public static final int bt_edit_registe=0x7f0600e8;
        public static final int bt_login=0x7f060208;
        public static final int btnSearch=0x7f060133;
        public static final int btn_accept=0x7f060246;
        public static final int btn_approve=0x7f060238;
        public static final int btn_boy=0x7f0600af;
        public static final int btn_button=0x7f06003b;
        public static final int btn_cancel=0x7f06003d;
        public static final int btn_cancel_alertdialog=0x7f060035;
        public static final int btn_cancel_join=0x7f06015e;
        public static final int btn_commit_change=0x7f060201;
        public static final int btn_commit_changepwd=0x7f0600ed;
        public static final int btn_concern_after=0x7f060085;
        public static final int btn_concern_before=0x7f060084;
        public static final int btn_condition_cancel=0x7f06008d;
        public static final int btn_confirm=0x7f06005f;
        public static final int btn_confirm_registe=0x7f060212;
        public static final int btn_fans_after=0x7f060096;
        public static final int btn_fans_before=0x7f060095;
        public static final int btn_gender_cancel=0x7f0600ab;
        public static final int btn_gender_confirm=0x7f0600aa;
        public static final int btn_girl=0x7f0600b0;
        public static final int btn_join=0x7f06015d;
        public static final int btn_join_wait=0x7f06015f;
        public static final int btn_judge=0x7f06023c;
        public static final int btn_list=0x7f060156;
        public static final int btn_location=0x7f0600dd;
        public static final int btn_map=0x7f060155;
        public static final int btn_next_early=0x7f060162;
        public static final int btn_no_limit=0x7f06008a;
        public static final int btn_not_join=0x7f060161;
        public static final int btn_nuknow=0x7f0600ae;
        public static final int btn_ok=0x7f060152;
        public static final int btn_only_boy=0x7f06008b;
        public static final int btn_only_girl=0x7f06008c;
        public static final int btn_paizhao=0x7f060033;
        public static final int btn_reject=0x7f060239;
        public static final int btn_send=0x7f0600bd;
        public static final int btn_start_sharetable=0x7f060192;
        public static final int btn_stood_up=0x7f06023b;
        public static final int btn_touch_look=0x7f060160;
        public static final int btn_upload_camera=0x7f0600b3;
        public static final int btn_upload_photo=0x7f0600b2;
        public static final int btn_verify_code=0x7f0601fc;
        public static final int btn_xiangpian=0x7f060034;
        public static final int cb_eye=0x7f060205;
        public static final int cb_eye1=0x7f06020e;
        public static final int cb_eye2=0x7f060210;
        public static final int cb_invite=0x7f060122;
        public static final int cb_remeber_me=0x7f060206;
        public static final int city=0x7f0600c2;
        public static final int citypicker=0x7f0601f6;
        public static final int commsuer_head=0x7f06007a;
        public static final int concern_title=0x7f06007f;
        public static final int concern_user_head=0x7f060083;
        public static final int devide_line=0x7f0601ed;
        public static final int devideline=0x7f06001d;
        public static final int disabled=0x7f060004;
        public static final int drawble_mark=0x7f060090;
        public static final int etSearch=0x7f060135;
        public static final int et_add=0x7f0600bf;
        public static final int et_confirm_code=0x7f0601ff;
        public static final int et_confirm_newpwd=0x7f0600ec;
        public static final int et_confirm_pwd=0x7f06020f;
        public static final int et_mobile=0x7f060203;
        public static final int et_my_judge=0x7f060108;
        public static final int et_new_pwd=0x7f0600eb;
        public static final int et_old_pwd=0x7f0600ea;
        public static final int et_play_fee=0x7f06018e;
        public static final int et_play_other=0x7f06019a;
        public static final int et_play_setnum=0x7f060184;
        public static final int et_register_mobile=0x7f06020c;
        public static final int et_register_pwd=0x7f06020d;
        public static final int et_user_center_lock=0x7f06022d;
        public static final int et_user_center_name=0x7f060223;
        public static final int et_user_center_sign=0x7f06022c;
        public static final int et_user_description=0x7f06011c;
        public static final int et_user_mobile=0x7f0601fa;
        public static final int et_user_pwd=0x7f060204;
        public static final int et_userconfirm_pwd=0x7f060200;
        public static final int et_usernew_pwd=0x7f0601fb;
        public static final int et_verify_code=0x7f060211;
        public static final int expandtab_view=0x7f0600ca;
        public static final int fans_title=0x7f060091;
        public static final int fans_user_head=0x7f060094;
        public static final int find_head=0x7f06009e;
        public static final int find_title=0x7f060099;
        public static final int fl_bottom_camera=0x7f0601e4;
        public static final int fl_bottom_find=0x7f0601e7;
        public static final int fl_bottom_mine=0x7f0601ea;
        public static final int fl_bottom_reserve=0x7f0601de;
        public static final int fl_bottom_sharetable=0x7f0601e1;
        public static final int fl_inner=0x7f060139;
        public static final int fl_user_center=0x7f060220;
        public static final int fl_users_center=0x7f06004c;
        public static final int flip=0x7f06000a;
        public static final int fragment=0x7f0600ee;
        public static final int gridview=0x7f060000;
        public static final int gv_mapstorellist=0x7f0600e4;
        public static final int ib_album=0x7f0600f1;
        public static final int ib_invited=0x7f060011;
        public static final int ib_inviting=0x7f06000e;
        public static final int id_city=0x7f060061;
        public static final int id_district=0x7f060062;
        public static final int id_gender=0x7f0600ac;
        public static final int id_province=0x7f060060;
        public static final int im_title_center_open=0x7f060078;
        public static final int imv_qq=0x7f060209;
        public static final int imv_weibo=0x7f06020a;
        public static final int imv_weixin=0x7f06020b;
        public static final int in_title_center=0x7f06004b;
        public static final int in_title_invited=0x7f060140;
        public static final int in_title_inviting=0x7f060242;
        public static final int in_title_store_branch=0x7f06019b;
        public static final int information_title=0x7f0600b4;
        public static final int information_user_head=0x7f0600b7;
        public static final int invit_num=0x7f0600c1;
        public static final int item=0x7f0600d5;
        public static final int ivDeleteText=0x7f060136;
        public static final int iv_active_list_headpic=0x7f060018;
        public static final int iv_add=0x7f0601e5;
        public static final int iv_album_pic=0x7f060024;
        public static final int iv_back=0x7f0600bc;
        public static final int iv_bad=0x7f060104;
        public static final int iv_bad_pink=0x7f060105;
        public static final int iv_bigcirculmarker=0x7f06003a;
        public static final int iv_circulmarker=0x7f060036;
        public static final int iv_clockicon=0x7f06016f;
        public static final int iv_collect=0x7f0601d5;
        public static final int iv_delect_text=0x7f0600c0;
        public static final int iv_event=0x7f0601e2;
        public static final int iv_female=0x7f06007c;
        public static final int iv_find=0x7f0601e8;
        public static final int iv_find_pic=0x7f0600a0;
        public static final int iv_full=0x7f06006b;
        public static final int iv_good=0x7f060101;
        public static final int iv_good_pink=0x7f060102;
        public static final int iv_guanxin=0x7f060026;
        public static final int iv_headpic=0x7f0600e2;
        public static final int iv_join=0x7f06006a;
        public static final int iv_judgement=0x7f0601d3;
        public static final int iv_largeimage=0x7f06008f;
        public static final int iv_male=0x7f06007d;
        public static final int iv_map_radio=0x7f0600df;
        public static final int iv_map_radio_next=0x7f0600e1;
        public static final int iv_markerimage=0x7f060039;
        public static final int iv_mine=0x7f0601eb;
        public static final int iv_notification_addr=0x7f060055;
        public static final int iv_notification_arrow=0x7f060231;
        public static final int iv_notification_gender=0x7f060052;
        public static final int iv_notification_key=0x7f060230;
        public static final int iv_notification_lock=0x7f06022e;
        public static final int iv_notification_name=0x7f06004f;
        public static final int iv_notification_sign=0x7f06005c;
        public static final int iv_nowphoto=0x7f060129;
        public static final int iv_order=0x7f0601df;
        public static final int iv_pic_judge=0x7f0600a3;
        public static final int iv_pin_y1=0x7f06010d;
        public static final int iv_pin_y2=0x7f060111;
        public static final int iv_pin_y3=0x7f060115;
        public static final int iv_pin_y4=0x7f060119;
        public static final int iv_pingjia=0x7f060025;
        public static final int iv_praise=0x7f060029;
        public static final int iv_praise_full=0x7f0600a2;
        public static final int iv_praise_yes=0x7f060131;
        public static final int iv_praises=0x7f06025b;
        public static final int iv_praises_full=0x7f06025c;
        public static final int iv_refresh=0x7f060154;
        public static final int iv_search=0x7f060153;
        public static final int iv_share=0x7f060027;
        public static final int iv_share_table=0x7f0601d9;
        public static final int iv_share_table_notice=0x7f060167;
        public static final int iv_start_sharet=0x7f060169;
        public static final int iv_store_branch=0x7f0601d2;
        public static final int iv_store_branchlogo=0x7f06019e;
        public static final int iv_store_logo=0x7f0600cc;
        public static final int iv_store_mapaddr=0x7f0601b1;
        public static final int iv_store_pic1=0x7f0601be;
        public static final int iv_store_pic2=0x7f0601bf;
        public static final int iv_store_pic3=0x7f0601c0;
        public static final int iv_store_pic4=0x7f0601c1;
        public static final int iv_storelogo=0x7f060240;
        public static final int iv_talk=0x7f06024a;
        public static final int iv_title_active_down=0x7f060075;
        public static final int iv_title_back=0x7f06006e;
        public static final int iv_title_center_no=0x7f060074;
        public static final int iv_title_center_sure=0x7f060076;
        public static final int iv_title_refresh=0x7f060073;
        public static final int iv_title_seach=0x7f060072;
        public static final int iv_title_seach_left=0x7f060071;
        public static final int iv_uh_female=0x7f060257;
        public static final int iv_uh_male=0x7f060258;
        public static final int iv_user_center_head=0x7f060229;
        public static final int iv_user_update_photo=0x7f06011b;
        public static final int iv_usercenter_no=0x7f060247;
        public static final int iv_users_center_head=0x7f060058;
        public static final int iv_wait=0x7f060069;
        public static final int judge_activity=0x7f0600c3;
        public static final int layout=0x7f060125;
        public static final int list=0x7f060124;
        public static final int listView=0x7f06025e;
        public static final int listView2=0x7f06025f;
        public static final int list_view=0x7f0600d8;
        public static final int ll_active=0x7f06000c;
        public static final int ll_active_item=0x7f060014;
        public static final int ll_album_head=0x7f06001f;
        public static final int ll_bottom=0x7f0601dd;
        public static final int ll_comm_status=0x7f060064;
        public static final int ll_find_head=0x7f06009d;
        public static final int ll_good_judge=0x7f06012d;
        public static final int ll_imgbtn=0x7f06021e;
        public static final int ll_input_judge=0x7f060107;
        public static final int ll_item=0x7f0600d2;
        public static final int ll_notic_status=0x7f060144;
        public static final int ll_recive_judge=0x7f06024d;
        public static final int ll_select=0x7f0600ad;
        public static final int ll_select_condition=0x7f060089;
        public static final int ll_store_infopic=0x7f0601ba;
        public static final int ll_store_pic=0x7f0601bd;
        public static final int ll_storeuser_head=0x7f060202;
        public static final int ll_storeuser_judge2=0x7f0601c7;
        public static final int ll_table_notic_status=0x7f060044;
        public static final int ll_uh_good_judge=0x7f060254;
        public static final int ll_uh_info=0x7f060252;
        public static final int ll_upload_header=0x7f0600b1;
        public static final int ll_user_manage_confirm=0x7f060245;
        public static final int ll_user_manage_confirm_ok=0x7f060248;
        public static final int ll_user_manage_confirm_result=0x7f06024b;
        public static final int ll_user_name_gender=0x7f060221;
        public static final int ll_user_pic=0x7f060228;
        public static final int ll_usercenter_head=0x7f060244;
        public static final int ll_usercontenter=0x7f06021f;
        public static final int ll_users_name_gender=0x7f06004d;
        public static final int ll_users_pic=0x7f060057;
        public static final int lng_city=0x7f0600a8;
        public static final int locate=0x7f0600a6;
        public static final int locateHint=0x7f0600a7;
        public static final int lv_concern_list=0x7f060081;
        public static final int lv_fans_list=0x7f060092;
        public static final int lv_information_list=0x7f0600b5;
        public static final int lv_manage_item=0x7f060243;
        public static final int lv_store_brach_list=0x7f06019c;
        public static final int ly_title=0x7f0600e3;
        public static final int manualOnly=0x7f060005;
        public static final int menu_scale_fit_center=0x7f06026d;
        public static final int menu_scale_fit_end=0x7f06026f;
        public static final int menu_scale_fit_start=0x7f06026e;
        public static final int menu_scale_fit_xy=0x7f060270;
        public static final int menu_scale_scale_center=0x7f060271;
        public static final int menu_scale_scale_center_crop=0x7f060272;
        public static final int menu_scale_scale_center_inside=0x7f060273;
        public static final int menu_settings=0x7f06026b;
        public static final int menu_zoom_toggle=0x7f06026c;
        public static final int mine_layout=0x7f060126;
        public static final int mine_title=0x7f060123;
        public static final int multi_photo_grid=0x7f060031;
        public static final int my_judge_activity=0x7f0600fd;
        public static final int name=0x7f0600d4;
        public static final int nearby_user_title=0x7f060121;
        public static final int pbLocate=0x7f0600a9;
        public static final int pic_store_addr=0x7f060132;
        public static final int privacy_clause=0x7f060138;
        public static final int pullDownFromTop=0x7f060006;
        public static final int pullFromEnd=0x7f060007;
        public static final int pullFromStart=0x7f060008;
        public static final int pullUpFromBottom=0x7f060009;
        public static final int pull_to_refresh_image=0x7f06013a;
        public static final int pull_to_refresh_progress=0x7f06013b;
        public static final int pull_to_refresh_sub_text=0x7f06013d;
        public static final int pull_to_refresh_text=0x7f06013c;
        public static final int pulltorefreshlistView=0x7f06024f;
        public static final int realtabcontent=0x7f060157;
        public static final int recentHint=0x7f06013e;
        public static final int recent_city=0x7f06013f;
        public static final int refresh_invitedlist=0x7f060233;
        public static final int refresh_invtinglist=0x7f06023f;
        public static final int refresh_listview=0x7f06009a;
        public static final int refresh_myphotos=0x7f060219;
        public static final int remind_dialog_img=0x7f060150;
        public static final int remind_dialog_info=0x7f060151;
        public static final int remind_dialog_title=0x7f06014f;
        public static final int rlSearchFrameDelete=0x7f060134;
        public static final int rl_active_item=0x7f060015;
        public static final int rl_active_list_headpic=0x7f060017;
        public static final int rl_active_list_storeinfo=0x7f060016;
        public static final int rl_album=0x7f0600f0;
        public static final int rl_album_piciv=0x7f060023;
        public static final int rl_bad=0x7f060103;
        public static final int rl_branch=0x7f0601d0;
        public static final int rl_btn_starttable=0x7f060191;
        public static final int rl_clusternum=0x7f060037;
        public static final int rl_commuser_info=0x7f060079;
        public static final int rl_concern_user_info=0x7f060082;
        public static final int rl_confirm=0x7f060237;
        public static final int rl_confirm_OK=0x7f06023a;
        public static final int rl_detail_addr=0x7f06017d;
        public static final int rl_fans_user_info=0x7f060093;
        public static final int rl_find_piciv=0x7f06012f;
        public static final int rl_forgot_pwd=0x7f0601f8;
        public static final int rl_forgot_pwd2=0x7f0601fd;
        public static final int rl_good=0x7f060100;
        public static final int rl_headpic=0x7f06016a;
        public static final int rl_information_user_info=0x7f0600b6;
        public static final int rl_initiator_info=0x7f060142;
        public static final int rl_invit_num=0x7f060187;
        public static final int rl_invited=0x7f060010;
        public static final int rl_invited_status=0x7f060063;
        public static final int rl_inviting=0x7f06000d;
        public static final int rl_inviting_check=0x7f06014d;
        public static final int rl_inviting_nearby=0x7f06014b;
        public static final int rl_itemtitle=0x7f0600ef;
        public static final int rl_iv_praise=0x7f060130;
        public static final int rl_join_term=0x7f060193;
        public static final int rl_judge_top=0x7f0600ff;
        public static final int rl_judgement=0x7f0600fa;
        public static final int rl_judgeuser_info=0x7f0600c8;
        public static final int rl_map_pz=0x7f0600de;
        public static final int rl_more=0x7f060080;
        public static final int rl_nearbyuser_info=0x7f0600c4;
        public static final int rl_praise=0x7f060028;
        public static final int rl_praise_xin=0x7f0600a1;
        public static final int rl_privace=0x7f0600f9;
        public static final int rl_reject=0x7f06023d;
        public static final int rl_second_code=0x7f0600fb;
        public static final int rl_send_delete=0x7f0600be;
        public static final int rl_set=0x7f0600fc;
        public static final int rl_share_table=0x7f0601d8;
        public static final int rl_sharetable_notice=0x7f060166;
        public static final int rl_st_addr=0x7f06017e;
        public static final int rl_st_fee=0x7f06018c;
        public static final int rl_st_invitnum=0x7f060188;
        public static final int rl_st_jointerm=0x7f060194;
        public static final int rl_st_other=0x7f060198;
        public static final int rl_st_setnum=0x7f060182;
        public static final int rl_st_time=0x7f060179;
        public static final int rl_start_notice=0x7f060172;
        public static final int rl_start_sharetable=0x7f060168;
        public static final int rl_store_branch=0x7f06019d;
        public static final int rl_store_description=0x7f0601a8;
        public static final int rl_store_detailaddr=0x7f0601af;
        public static final int rl_store_image=0x7f0601a5;
        public static final int rl_store_info=0x7f06011e;
        public static final int rl_store_list=0x7f0600cb;
        public static final int rl_store_notice=0x7f0601c9;
        public static final int rl_store_phonedetail=0x7f0601b3;
        public static final int rl_store_remark=0x7f0601c2;
        public static final int rl_store_textview=0x7f0601bb;
        public static final int rl_store_title=0x7f0601a7;
        public static final int rl_store_tv=0x7f0601c3;
        public static final int rl_storeinfo=0x7f060159;
        public static final int rl_storeuser_judge1=0x7f0601c5;
        public static final int rl_table_initiator_info=0x7f060042;
        public static final int rl_tableinvited_status=0x7f060040;
        public static final int rl_text_view1=0x7f06010b;
        public static final int rl_text_view2=0x7f06010f;
        public static final int rl_text_view3=0x7f060113;
        public static final int rl_text_view4=0x7f060117;
        public static final int rl_user_center0=0x7f060222;
        public static final int rl_user_center1=0x7f060224;
        public static final int rl_user_center2=0x7f060226;
        public static final int rl_user_center3=0x7f06022b;
        public static final int rl_user_center4=0x7f0600e9;
        public static final int rl_user_changepw=0x7f06022f;
        public static final int rl_user_info=0x7f06012a;
        public static final int rl_usercenter_head=0x7f06021c;
        public static final int rl_usercenter_head1=0x7f0600f3;
        public static final int rl_userpicinfo=0x7f060215;
        public static final int rl_users_center0=0x7f06004e;
        public static final int rl_users_center1=0x7f060051;
        public static final int rl_users_center2=0x7f060054;
        public static final int rl_users_center3=0x7f06005a;
        public static final int rl_users_info=0x7f06012c;
        public static final int rl_users_judge=0x7f0600a4;
        public static final int rl_users_judge1=0x7f0600a5;
        public static final int rl_users_more=0x7f06005d;
        public static final int rlparent=0x7f060164;
        public static final int rotate=0x7f06000b;
        public static final int scrollview=0x7f060002;
        public static final int search_result=0x7f0600d9;
        public static final int sh=0x7f0600d7;
        public static final int smapView=0x7f0601dc;
        public static final int spinner_nearby=0x7f060173;
        public static final int spinner_nearest=0x7f060175;
        public static final int spinner_style=0x7f060174;
        public static final int stare_list=0x7f06015c;
        public static final int stare_listf=0x7f060165;
        public static final int stare_table_notice=0x7f060171;
        public static final int start_splash_pag=0x7f060176;
        public static final int start_table_line1=0x7f060178;
        public static final int start_table_line2=0x7f06017c;
        public static final int start_table_line3=0x7f060181;
        public static final int start_table_line4=0x7f060185;
        public static final int start_table_line5=0x7f060186;
        public static final int start_table_line6=0x7f06018b;
        public static final int start_table_line7=0x7f06018f;
        public static final int start_table_line8=0x7f060190;
        public static final int start_table_line9=0x7f060197;
        public static final int start_table_title=0x7f060177;
        public static final int store_line2=0x7f0601ae;
        public static final int store_line3=0x7f0601b2;
        public static final int store_line4=0x7f0601b9;
        public static final int store_map=0x7f0601db;
        public static final int store_title=0x7f0601a3;
        public static final int storeuser_head=0x7f0601c6;
        public static final int storeuser_head1=0x7f0601c8;
        public static final int sv_active_store=0x7f0601a4;
        public static final int text=0x7f0601ee;
        public static final int textView1=0x7f06001e;
        public static final int text_view1=0x7f06010c;
        public static final int text_view2=0x7f060110;
        public static final int text_view3=0x7f060114;
        public static final int text_view4=0x7f060118;
        public static final int time_day=0x7f0601f1;
        public static final int time_hour=0x7f0601f2;
        public static final int time_minute=0x7f0601f3;
        public static final int time_month=0x7f0601f0;
        public static final int time_year=0x7f0601ef;
        public static final int title=0x7f0600d6;
        public static final int title_table_invited=0x7f06003f;
        public static final int title_usercenter=0x7f06021a;
        public static final int top=0x7f0600bb;
        public static final int tv=0x7f0601b6;
        public static final int tv_accepting=0x7f060241;
        public static final int tv_account_num=0x7f06021d;
        public static final int tv_active_list_freespace=0x7f06001b;
        public static final int tv_active_list_freespace1=0x7f06001c;
        public static final int tv_active_list_storeaddr=0x7f06001a;
        public static final int tv_active_list_storename=0x7f060019;
        public static final int tv_add=0x7f0601e6;
        public static final int tv_addr=0x7f06017f;
        public static final int tv_album=0x7f0600f2;
        public static final int tv_album_mines=0x7f060022;
        public static final int tv_album_username=0x7f060217;
        public static final int tv_all_judge=0x7f06002c;
        public static final int tv_animation=0x7f06009b;
        public static final int tv_branchspace=0x7f0601a1;
        public static final int tv_cancel=0x7f06003e;
        public static final int tv_cannot_join=0x7f060163;
        public static final int tv_commstore_addr=0x7f060066;
        public static final int tv_commstore_name=0x7f060065;
        public static final int tv_commstore_time=0x7f060067;
        public static final int tv_commsuer_gender=0x7f060251;
        public static final int tv_commsuer_name=0x7f06007b;
        public static final int tv_commsuer_temp=0x7f06007e;
        public static final int tv_concern_num=0x7f0600f7;
        public static final int tv_concern_user_name=0x7f060086;
        public static final int tv_concern_user_sign=0x7f060087;
        public static final int tv_condition_dialog=0x7f060088;
        public static final int tv_detail_addr=0x7f0601f5;
        public static final int tv_distance=0x7f060158;
        public static final int tv_distence=0x7f06016e;
        public static final int tv_empty_notice=0x7f06009c;
        public static final int tv_event=0x7f0601e3;
        public static final int tv_fans_num=0x7f0600f8;
        public static final int tv_fans_user_name=0x7f060097;
        public static final int tv_fans_user_sign=0x7f060098;
        public static final int tv_fee=0x7f06018d;
        public static final int tv_find=0x7f0601e9;
        public static final int tv_find_mines=0x7f06009f;
        public static final int tv_find_time=0x7f06025a;
        public static final int tv_forget_pwd=0x7f060207;
        public static final int tv_freespace=0x7f06016d;
        public static final int tv_guess=0x7f060137;
        public static final int tv_includenum=0x7f060038;
        public static final int tv_information_time=0x7f0600b8;
        public static final int tv_information_user_name=0x7f0600b9;
        public static final int tv_information_user_sign=0x7f0600ba;
        public static final int tv_initiator=0x7f060141;
        public static final int tv_invited=0x7f060012;
        public static final int tv_inviting=0x7f06000f;
        public static final int tv_inviting_num=0x7f060068;
        public static final int tv_invitnum=0x7f060189;
        public static final int tv_join_result=0x7f060249;
        public static final int tv_jointerm=0x7f060195;
        public static final int tv_judge=0x7f0600c9;
        public static final int tv_judge_body=0x7f0600c7;
        public static final int tv_judge_name=0x7f0600c6;
        public static final int tv_list_addr=0x7f0600d0;
        public static final int tv_list_style=0x7f0600cf;
        public static final int tv_ll_check=0x7f06014e;
        public static final int tv_ll_reject=0x7f06023e;
        public static final int tv_ll_sure=0x7f06014c;
        public static final int tv_map_notice=0x7f0600e0;
        public static final int tv_mine=0x7f0601ec;
        public static final int tv_mobile=0x7f0601f9;
        public static final int tv_noresult=0x7f0600da;
        public static final int tv_notic_condition=0x7f060147;
        public static final int tv_notic_condition1=0x7f060148;
        public static final int tv_notic_fee=0x7f060145;
        public static final int tv_notic_fee1=0x7f060146;
        public static final int tv_notic_info=0x7f060143;
        public static final int tv_notice=0x7f0601f7;
        public static final int tv_order=0x7f0601e0;
        public static final int tv_other=0x7f060199;
        public static final int tv_other_emptynotice=0x7f060250;
        public static final int tv_othernotic=0x7f060149;
        public static final int tv_othernotic1=0x7f06014a;
        public static final int tv_pinglun1=0x7f06002e;
        public static final int tv_pinglun2=0x7f060030;
        public static final int tv_play_addr=0x7f060180;
        public static final int tv_play_condition=0x7f060196;
        public static final int tv_play_invitnum=0x7f06018a;
        public static final int tv_play_time=0x7f06017b;
        public static final int tv_praise=0x7f06002a;
        public static final int tv_praises=0x7f06025d;
        public static final int tv_privacy_clause=0x7f060214;
        public static final int tv_register=0x7f060070;
        public static final int tv_registration_agreement=0x7f060213;
        public static final int tv_release_time=0x7f0600c5;
        public static final int tv_result=0x7f06024c;
        public static final int tv_rl_check=0x7f060236;
        public static final int tv_search_addr=0x7f06015b;
        public static final int tv_search_name=0x7f06015a;
        public static final int tv_setnum=0x7f060183;
        public static final int tv_sign=0x7f06005b;
        public static final int tv_star_usertname=0x7f060234;
        public static final int tv_start_time=0x7f060170;
        public static final int tv_store_addr=0x7f06011f;
        public static final int tv_store_addr1=0x7f0601b0;
        public static final int tv_store_boffice=0x7f0601d1;
        public static final int tv_store_branchdistance=0x7f0601a2;
        public static final int tv_store_branchjudge=0x7f0601a0;
        public static final int tv_store_branchname=0x7f06019f;
        public static final int tv_store_distancelist=0x7f0600d1;
        public static final int tv_store_envfw=0x7f0601ad;
        public static final int tv_store_envhj=0x7f0601ac;
        public static final int tv_store_envss=0x7f0601ab;
        public static final int tv_store_judge1=0x7f0601aa;
        public static final int tv_store_judge2=0x7f0601c4;
        public static final int tv_store_judgelist=0x7f0600ce;
        public static final int tv_store_name=0x7f0601a9;
        public static final int tv_store_namelist=0x7f0600cd;
        public static final int tv_store_next=0x7f0601b8;
        public static final int tv_store_notice=0x7f0601ca;
        public static final int tv_store_opentime=0x7f0601cc;
        public static final int tv_store_pcar=0x7f0601cd;
        public static final int tv_store_phone=0x7f0601b5;
        public static final int tv_store_phone1=0x7f0601b4;
        public static final int tv_store_phone2=0x7f0601b7;
        public static final int tv_store_pplace=0x7f0601ce;
        public static final int tv_store_textview=0x7f0601bc;
        public static final int tv_storeaddr=0x7f06016c;
        public static final int tv_storename=0x7f06016b;
        public static final int tv_table_initiator=0x7f060041;
        public static final int tv_table_notic_condition=0x7f060047;
        public static final int tv_table_notic_condition1=0x7f060048;
        public static final int tv_table_notic_fee=0x7f060045;
        public static final int tv_table_notic_fee1=0x7f060046;
        public static final int tv_table_notic_info=0x7f060043;
        public static final int tv_table_othernotic=0x7f060049;
        public static final int tv_table_othernotic1=0x7f06004a;
        public static final int tv_time=0x7f06017a;
        public static final int tv_title_active_city=0x7f06006d;
        public static final int tv_title_alertdialog=0x7f060032;
        public static final int tv_title_back=0x7f06006f;
        public static final int tv_title_center_name=0x7f060077;
        public static final int tv_title_main=0x7f06003c;
        public static final int tv_title_name=0x7f06006c;
        public static final int tv_uers_temp=0x7f06012e;
        public static final int tv_uh_name=0x7f060256;
        public static final int tv_uh_sign=0x7f060259;
        public static final int tv_uh_temp=0x7f060255;
        public static final int tv_updatetime=0x7f060218;
        public static final int tv_user_center_addr=0x7f060227;
        public static final int tv_user_center_edit=0x7f06022a;
        public static final int tv_user_center_gender=0x7f060225;
        public static final int tv_user_edit_confirm=0x7f0600e7;
        public static final int tv_user_edit_newpassword=0x7f0600e6;
        public static final int tv_user_edit_password=0x7f0600e5;
        public static final int tv_user_info=0x7f06012b;
        public static final int tv_user_judge=0x7f06002b;
        public static final int tv_user_nickname=0x7f0600f6;
        public static final int tv_user_pinglun1=0x7f06002d;
        public static final int tv_user_pinglun2=0x7f06002f;
        public static final int tv_username=0x7f060021;
        public static final int tv_users_center_addr=0x7f060056;
        public static final int tv_users_center_edit=0x7f060059;
        public static final int tv_users_center_gender=0x7f060053;
        public static final int tv_users_center_name=0x7f060050;
        public static final int tv_users_more=0x7f06005e;
        public static final int tv_verify_code=0x7f0601fe;
        public static final int tvbtn_collect=0x7f0601d6;
        public static final int tvbtn_judgement=0x7f0601d4;
        public static final int tvbtn_share=0x7f0601d7;
        public static final int tvbtn_share_table=0x7f0601da;
        public static final int tvsharetable=0x7f060235;
        public static final int uh_head=0x7f060253;
        public static final int update_line=0x7f06011d;
        public static final int update_line1=0x7f060120;
        public static final int use_agreement=0x7f0601f4;
        public static final int user_album_title=0x7f06011a;
        public static final int user_headpic=0x7f060216;
        public static final int usercenter_edit=0x7f0600f5;
        public static final int usercenter_head=0x7f0600f4;
        public static final int usercenter_line0=0x7f06021b;
        public static final int usercenter_line2=0x7f060127;
        public static final int usercenter_line3=0x7f060128;
        public static final int users_activity=0x7f06024e;
        public static final int v_line1=0x7f0600fe;
        public static final int v_line2=0x7f060106;
        public static final int v_line3=0x7f060109;
        public static final int v_line4=0x7f06010a;
        public static final int v_line5=0x7f06010e;
        public static final int v_line6=0x7f060112;
        public static final int v_line7=0x7f060116;
        public static final int v_store_line0=0x7f0601cb;
        public static final int v_store_line1=0x7f0601cf;
        public static final int viewGroup=0x7f060262;
        public static final int viewGroup2=0x7f060263;
        public static final int view_store_info=0x7f0601a6;
        public static final int webview=0x7f060001;
        public static final int xlistview_footer_content=0x7f060264;
        public static final int xlistview_footer_progressbar=0x7f060265;
        public static final int xlistview_header_arrow=0x7f060269;
        public static final int xlistview_header_content=0x7f060266;
        public static final int xlistview_header_hint_textview=0x7f060268;
        public static final int xlistview_header_progressbar=0x7f06026a;
        public static final int xlistview_header_text=0x7f060267;
    }
    public static final class layout {
        public static final int active_fragment=0x7f030000;
        public static final int active_list_item=0x7f030001;
        public static final int adapter_text=0x7f030002;
        public static final int album_item=0x7f030003;
        public static final int albumgrid_fragment=0x7f030004;
        public static final int alertdialog=0x7f030005;
        public static final int baidupoint_marker=0x7f030006;
        public static final int baidupoint_marker_nopic=0x7f030007;
        public static final int bigbaidupoint_marker=0x7f030008;
        public static final int button=0x7f030009;
        public static final int camera_fragment=0x7f03000a;
        public static final int cameradialog=0x7f03000b;
        public static final int cancel_button=0x7f03000c;
        public static final int check_tableinfo_activity=0x7f03000d;
        public static final int check_users_info_activity=0x7f03000e;
        public static final int choose_item=0x7f03000f;
        public static final int city_picker=0x7f030010;
        public static final int comm_bottom=0x7f030011;
        public static final int comm_empty=0x7f030012;
        public static final int comm_notice=0x7f030013;
        public static final int comm_notice_invitation=0x7f030014;
        public static final int comm_title=0x7f030015;
        public static final int comm_title_center=0x7f030016;
        public static final int comm_user_head=0x7f030017;
        public static final int concern_activity=0x7f030018;
        public static final int concern_item=0x7f030019;
        public static final int conditiondialog=0x7f03001a;
        public static final int dialog_photo_entry=0x7f03001b;
        public static final int drawable_mark=0x7f03001c;
        public static final int fans_activity=0x7f03001d;
        public static final int fans_item=0x7f03001e;
        public static final int find_fragment=0x7f03001f;
        public static final int find_item=0x7f030020;
        public static final int frist_list_item=0x7f030021;
        public static final int gender_picker=0x7f030022;
        public static final int genderdialog=0x7f030023;
        public static final int getheadpic=0x7f030024;
        public static final int information_activity=0x7f030025;
        public static final int information_item=0x7f030026;
        public static final int input_judge=0x7f030027;
        public static final int invitnumdialog=0x7f030028;
        public static final int item_city=0x7f030029;
        public static final int judge_activity=0x7f03002a;
        public static final int judge_list_item=0x7f03002b;
        public static final int judge_user_head=0x7f03002c;
        public static final int judgeuser_activity=0x7f03002d;
        public static final int judgeuser_list_item=0x7f03002e;
        public static final int list_fragment=0x7f03002f;
        public static final int list_fragment_item=0x7f030030;
        public static final int list_item=0x7f030031;
        public static final int list_select_item=0x7f030032;
        public static final int main_city=0x7f030033;
        public static final int map_fragment=0x7f030034;
        public static final int map_pic=0x7f030035;
        public static final int mapstore_activity=0x7f030036;
        public static final int mine_changepassword_activity=0x7f030037;
        public static final int mine_changepwd_activity=0x7f030038;
        public static final int mine_fragment=0x7f030039;
        public static final int mine_select=0x7f03003a;
        public static final int mine_user_title=0x7f03003b;
        public static final int more_fragment=0x7f03003c;
        public static final int my_judgement_activity=0x7f03003d;
        public static final int myalbum_activity=0x7f03003e;
        public static final int myalbum_item=0x7f03003f;
        public static final int nearby_user_activity=0x7f030040;
        public static final int nearby_user_item=0x7f030041;
        public static final int new_album_fragment=0x7f030042;
        public static final int new_map=0x7f030043;
        public static final int nowgallery_activity=0x7f030044;
        public static final int other_userinfo_notice=0x7f030045;
        public static final int other_users_head_item=0x7f030046;
        public static final int other_users_item=0x7f030047;
        public static final int overlay=0x7f030048;
        public static final int pic_store_addr_activity=0x7f030049;
        public static final int privacy_clause_activity=0x7f03004a;
        public static final int pull_to_refresh_header_horizontal=0x7f03004b;
        public static final int pull_to_refresh_header_vertical=0x7f03004c;
        public static final int recent_city=0x7f03004d;
        public static final int release_table_activity=0x7f03004e;
        public static final int remind_information_dialog=0x7f03004f;
        public static final int reserve_fragment=0x7f030050;
        public static final int search_store_activity=0x7f030051;
        public static final int searchnearby_user_activity=0x7f030052;
        public static final int searchnearby_user_item=0x7f030053;
        public static final int searchstore_list_item=0x7f030054;
        public static final int share_table_activity=0x7f030055;
        public static final int share_table_button=0x7f030056;
        public static final int share_table_fragment=0x7f030057;
        public static final int share_table_item=0x7f030058;
        public static final int share_table_notice_activity=0x7f030059;
        public static final int sharetable_bottom_btn=0x7f03005a;
        public static final int spinner_setting=0x7f03005b;
        public static final int splash_activity=0x7f03005c;
        public static final int start_table_activity=0x7f03005d;
        public static final int store_active_activity=0x7f03005e;
        public static final int store_branch_activity=0x7f03005f;
        public static final int store_branch_item=0x7f030060;
        public static final int store_info_activity=0x7f030061;
        public static final int store_info_buttom=0x7f030062;
        public static final int store_map_activity=0x7f030063;
        public static final int storecollection_item=0x7f030064;
        public static final int tab_main_activity=0x7f030065;
        public static final int text_bubble=0x7f030066;
        public static final int timedialog=0x7f030067;
        public static final int toggle_button=0x7f030068;
        public static final int total_item=0x7f030069;
        public static final int use_agreement_activity=0x7f03006a;
        public static final int user_addr_select=0x7f03006b;
        public static final int user_forgot_pwd=0x7f03006c;
        public static final int user_judge_item=0x7f03006d;
        public static final int user_login_activity=0x7f03006e;
        public static final int user_register_activity=0x7f03006f;
        public static final int useralbum_fragment=0x7f030070;
        public static final int usercenter_fragment=0x7f030071;
        public static final int useredit_activity=0x7f030072;
        public static final int userinvited_fragment=0x7f030073;
        public static final int userinvited_list_item=0x7f030074;
        public static final int userinvited_manage_activity=0x7f030075;
        public static final int userinviting_fragment=0x7f030076;
        public static final int userinviting_list_item=0x7f030077;
        public static final int userinviting_manage_activity=0x7f030078;
        public static final int userinviting_manage_item=0x7f030079;
        public static final int users_center_activity=0x7f03007a;
        public static final int users_center_head=0x7f03007b;
        public static final int users_head_item=0x7f03007c;
        public static final int users_item=0x7f03007d;
        public static final int users_s_head=0x7f03007e;
        public static final int view_distance=0x7f03007f;
        public static final int view_region=0x7f030080;
        public static final int viewpager_cycle_view=0x7f030081;
        public static final int xlistview_footer=0x7f030082;
        public static final int xlistview_header=0x7f030083;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
        public static final int photo_menu=0x7f0a0001;
    }
    public static final class string {
        public static final int action_settings=0x7f070008;
        public static final int app_name=0x7f070006;
        public static final int btn_approve_invite=0x7f0700c3;
        public static final int btn_confirm=0x7f07001d;
        public static final int btn_judgement=0x7f0700c6;
        public static final int btn_ok=0x7f070040;
        public static final int btn_reject_invite=0x7f0700c4;
        public static final int btn_stood_up=0x7f0700c5;
        public static final int cancel_share_table=0x7f0700a5;
        public static final int change_pwd=0x7f070025;
        public static final int check_share_table_cast=0x7f070089;
        public static final int check_share_table_condition=0x7f07008a;
        public static final int check_share_table_invit_nearbyuser=0x7f07008c;
        public static final int check_share_table_invit_status=0x7f07008d;
        public static final int check_share_table_note1=0x7f07008e;
        public static final int check_share_table_note2=0x7f07008f;
        public static final int check_share_table_note3=0x7f070090;
        public static final int check_share_table_notice=0x7f070088;
        public static final int check_share_table_othercondition=0x7f07008b;
        public static final int check_share_table_starter=0x7f070087;
        public static final int click_here_to_register=0x7f070027;
        public static final int concern_judgement=0x7f0700bf;
        public static final int concern_more=0x7f0700bc;
        public static final int concern_notice1=0x7f0700ba;
        public static final int concern_notice2=0x7f0700bb;
        public static final int concern_praise=0x7f0700c0;
        public static final int concern_privace=0x7f0700be;
        public static final int concern_second_code=0x7f0700c1;
        public static final int concern_set=0x7f0700c2;
        public static final int concern_time=0x7f0700bd;
        public static final int confirm_pwd=0x7f07001c;
        public static final int conten_is_null=0x7f07002a;
        public static final int conten_uncompleted=0x7f07002b;
        public static final int dialog_cancel=0x7f070085;
        public static final int dialog_chang_head=0x7f070082;
        public static final int dialog_make_photo=0x7f070083;
        public static final int dialog_select_photo=0x7f070084;
        public static final int dialog_this_time=0x7f070086;
        public static final int empty=0x7f070009;
        public static final int et_feed_hint=0x7f07004a;
        public static final int forget_password=0x7f070018;
        public static final int get_pic_fail=0x7f070030;
        public static final int get_pic_success=0x7f07002f;
        public static final int hello_world=0x7f070007;
        public static final int inviting_approve=0x7f07009e;
        public static final int inviting_free_num=0x7f0700a8;
        public static final int inviting_invit_num=0x7f0700aa;
        public static final int inviting_manager_app=0x7f07009d;
        public static final int inviting_store_addr=0x7f0700a7;
        public static final int inviting_store_name=0x7f0700a6;
        public static final int inviting_time=0x7f0700a9;
        public static final int judge_add=0x7f070095;
        public static final int judge_add_judge=0x7f07009b;
        public static final int judge_good=0x7f07009a;
        public static final int judge_my=0x7f070097;
        public static final int judge_my_tv1=0x7f070098;
        public static final int judge_my_tv2=0x7f070099;
        public static final int judge_priase_num=0x7f07009c;
        public static final int judge_send=0x7f070096;
        public static final int judge_time=0x7f070092;
        public static final int judge_user_name=0x7f070094;
        public static final int judge_word=0x7f070093;
        public static final int login_head_title=0x7f07000a;
        public static final int main_tap_cike=0x7f070039;
        public static final int main_tap_paizhao=0x7f070038;
        public static final int main_tap_pinzhuo=0x7f070037;
        public static final int main_tap_shouye=0x7f070036;
        public static final int main_tap_wode=0x7f07003a;
        public static final int map_store_active=0x7f070068;
        public static final int map_store_branch_venue=0x7f07006b;
        public static final int map_store_location=0x7f070065;
        public static final int map_store_nearestname=0x7f070066;
        public static final int map_store_service_notice=0x7f07006a;
        public static final int map_store_startsharetable=0x7f070067;
        public static final int map_store_thistime=0x7f070069;
        public static final int menu_scale_center=0x7f070072;
        public static final int menu_scale_center_crop=0x7f070074;
        public static final int menu_scale_center_inside=0x7f070073;
        public static final int menu_scale_fit_center=0x7f07006e;
        public static final int menu_scale_fit_end=0x7f070070;
        public static final int menu_scale_fit_start=0x7f07006f;
        public static final int menu_scale_fit_xy=0x7f070071;
        public static final int menu_settings=0x7f07003d;
        public static final int menu_zoom_disable=0x7f07006d;
        public static final int menu_zoom_enable=0x7f07006c;
        public static final int mine_album=0x7f0700b7;
        public static final int mine_invited=0x7f0700b9;
        public static final int mine_inviting=0x7f0700b8;
        public static final int mobile_length_err=0x7f07002c;
        public static final int modify_confirm=0x7f070024;
        public static final int name=0x7f070029;
        public static final int new_pwd=0x7f070020;
        public static final int new_pwd_confirm=0x7f070022;
        public static final int new_pwd_confirm_hint=0x7f070023;
        public static final int new_pwd_hint=0x7f070021;
        public static final int no_account=0x7f070019;
        public static final int no_data=0x7f07003e;
        public static final int notice_empty=0x7f070033;
        public static final int notice_search_empty=0x7f070034;
        public static final int nowfind_all_judgement=0x7f0700a3;
        public static final int nowfind_good=0x7f07009f;
        public static final int nowfind_judgement=0x7f0700a4;
        public static final int nowfind_judger=0x7f0700a1;
        public static final int nowfind_name=0x7f0700a0;
        public static final int nowfind_word=0x7f0700a2;
        public static final int old_pwd=0x7f07001e;
        public static final int old_pwd_hint=0x7f07001f;
        public static final int others_login=0x7f070016;
        public static final int point=0x7f070035;
        public static final int point_to_change=0x7f07002e;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
        public static final int pull_to_refresh_pull_label=0x7f070000;
        public static final int pull_to_refresh_refreshing_label=0x7f070002;
        public static final int pull_to_refresh_release_label=0x7f070001;
        public static final int pwd_different=0x7f07002d;
        public static final int quit_login=0x7f070026;
        public static final int reject=0x7f070091;
        public static final int remember_me=0x7f070017;
        public static final int remind_dialog_load_fail=0x7f070043;
        public static final int remind_dialog_load_success=0x7f070042;
        public static final int remind_dialog_loading=0x7f070041;
        public static final int remind_dialog_title=0x7f07003f;
        public static final int send_time=0x7f070032;
        public static final int share_table_addr=0x7f070078;
        public static final int share_table_button=0x7f07007f;
        public static final int share_table_cast=0x7f07007b;
        public static final int share_table_condition=0x7f07007c;
        public static final int share_table_input=0x7f070075;
        public static final int share_table_invitnum=0x7f07007a;
        public static final int share_table_must_input=0x7f070076;
        public static final int share_table_othercondition=0x7f07007d;
        public static final int share_table_setnum=0x7f070079;
        public static final int share_table_time=0x7f070077;
        public static final int share_table_timenotice=0x7f07007e;
        public static final int start_share_table=0x7f070080;
        public static final int start_share_table_notice=0x7f070081;
        public static final int store_addr=0x7f07004c;
        public static final int store_branch_venue=0x7f070054;
        public static final int store_check=0x7f070061;
        public static final int store_collect=0x7f070057;
        public static final int store_distance=0x7f07005c;
        public static final int store_district=0x7f07005d;
        public static final int store_environment=0x7f07004e;
        public static final int store_facilities=0x7f07004d;
        public static final int store_judge=0x7f070051;
        public static final int store_judgement=0x7f070056;
        public static final int store_name=0x7f070050;
        public static final int store_nearbyrelease=0x7f070052;
        public static final int store_num=0x7f07005e;
        public static final int store_other_nortices=0x7f070063;
        public static final int store_other_notice=0x7f070062;
        public static final int store_phone=0x7f07004b;
        public static final int store_service=0x7f07004f;
        public static final int store_service_notice=0x7f070055;
        public static final int store_share=0x7f070058;
        public static final int store_start=0x7f07005f;
        public static final int store_start_sharetable=0x7f070059;
        public static final int store_type=0x7f07005b;
        public static final int store_unactive=0x7f070060;
        public static final int store_user_judge=0x7f070053;
        public static final int store_user_judgement=0x7f070064;
        public static final int store_user_name=0x7f07005a;
        public static final int text_back=0x7f07000b;
        public static final int time=0x7f070028;
        public static final int tv_mobile_hint=0x7f07000e;
        public static final int tv_mobile_hint2=0x7f07000f;
        public static final int tv_pwd_hint=0x7f070010;
        public static final int tv_pwd_hint2=0x7f070011;
        public static final int tv_pwd_reset=0x7f070012;
        public static final int user_confirm_pwd=0x7f070014;
        public static final int user_register=0x7f07000c;
        public static final int user_register_mobile=0x7f07000d;
        public static final int user_register_pwd=0x7f070013;
        public static final int user_verify_code=0x7f070015;
        public static final int usercenter_second_name=0x7f07003b;
        public static final int usercenter_user_count=0x7f07003c;
        public static final int users_addr=0x7f0700ac;
        public static final int users_album_description=0x7f0700b4;
        public static final int users_album_store_addr=0x7f0700b5;
        public static final int users_edit=0x7f0700b2;
        public static final int users_hao_gan_du=0x7f0700b0;
        public static final int users_head=0x7f0700ad;
        public static final int users_logout=0x7f0700b1;
        public static final int users_more_info=0x7f0700b6;
        public static final int users_name=0x7f0700ab;
        public static final int users_not_write=0x7f0700ae;
        public static final int users_sign=0x7f0700b3;
        public static final int users_sign1=0x7f0700af;
        public static final int verify_code=0x7f07001a;
        public static final int verify_code2=0x7f07001b;
        public static final int wrong_phone_length=0x7f070031;
        public static final int xlistview_footer_hint_normal=0x7f070048;
        public static final int xlistview_footer_hint_ready=0x7f070049;
        public static final int xlistview_header_hint_loading=0x7f070046;
        public static final int xlistview_header_hint_normal=0x7f070044;
        public static final int xlistview_header_hint_ready=0x7f070045;
        public static final int xlistview_header_last_time=0x7f070047;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int Bubble_TextAppearance_Dark=0x7f09000b;
        public static final int Bubble_TextAppearance_Light=0x7f09000c;
        public static final int ButtomlineStyle=0x7f090004;
        public static final int ButtonStyle=0x7f090002;
        public static final int ClusterIcon_TextAppearance=0x7f09000d;
        public static final int EditButtonStyle=0x7f090003;
        public static final int EditStyle=0x7f090005;
        public static final int ImageEyeStyle=0x7f090006;
        public static final int LayoutStyle=0x7f090007;
        public static final int MyDialog=0x7f09000a;
        public static final int PauseDialog=0x7f09000e;
        public static final int PauseDialogTitle=0x7f09000f;
        public static final int PopupWindowAnimation=0x7f090009;
        public static final int btn_getverifycode_style=0x7f090008;
    }
    public static final class styleable {
        /** Attributes that can be used with a PullToRefresh.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.ralvonia.gooohi.R.attr.ptrAdapterViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.ralvonia.gooohi.R.attr.ptrAnimationStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawable com.ralvonia.gooohi.R.attr.ptrDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.ralvonia.gooohi.R.attr.ptrDrawableBottom}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.ralvonia.gooohi.R.attr.ptrDrawableEnd}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.ralvonia.gooohi.R.attr.ptrDrawableStart}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.ralvonia.gooohi.R.attr.ptrDrawableTop}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.ralvonia.gooohi.R.attr.ptrHeaderBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.ralvonia.gooohi.R.attr.ptrHeaderSubTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.ralvonia.gooohi.R.attr.ptrHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.ralvonia.gooohi.R.attr.ptrHeaderTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.ralvonia.gooohi.R.attr.ptrListViewExtrasEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrMode com.ralvonia.gooohi.R.attr.ptrMode}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.ralvonia.gooohi.R.attr.ptrOverScroll}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.ralvonia.gooohi.R.attr.ptrRefreshableViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.ralvonia.gooohi.R.attr.ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.ralvonia.gooohi.R.attr.ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.ralvonia.gooohi.R.attr.ptrShowIndicator}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.ralvonia.gooohi.R.attr.ptrSubHeaderTextAppearance}</code></td><td></td></tr>
           </table>
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrAdapterViewBackground
        */
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrAnimationStyle}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrAnimationStyle
        */
        public static final int PullToRefresh_ptrAnimationStyle=12;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrDrawable}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrDrawable
        */
        public static final int PullToRefresh_ptrDrawable=6;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrDrawableBottom}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrDrawableBottom
        */
        public static final int PullToRefresh_ptrDrawableBottom=18;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrDrawableEnd}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrDrawableEnd
        */
        public static final int PullToRefresh_ptrDrawableEnd=8;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrDrawableStart}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrDrawableStart
        */
        public static final int PullToRefresh_ptrDrawableStart=7;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrDrawableTop}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrDrawableTop
        */
        public static final int PullToRefresh_ptrDrawableTop=17;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrHeaderBackground
        */
        public static final int PullToRefresh_ptrHeaderBackground=1;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrHeaderSubTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrHeaderSubTextColor
        */
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrHeaderTextColor
        */
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrListViewExtrasEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrListViewExtrasEnabled
        */
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrMode}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrMode
        */
        public static final int PullToRefresh_ptrMode=4;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrOverScroll}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrOverScroll
        */
        public static final int PullToRefresh_ptrOverScroll=9;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrRefreshableViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrRefreshableViewBackground
        */
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrRotateDrawableWhilePulling}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrRotateDrawableWhilePulling
        */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrScrollingWhileRefreshingEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrScrollingWhileRefreshingEnabled
        */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrShowIndicator}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrShowIndicator
        */
        public static final int PullToRefresh_ptrShowIndicator=5;
        /**
          <p>This symbol is the offset where the {@link com.ralvonia.gooohi.R.attr#ptrSubHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
         
          @attr name com.ralvonia.gooohi.R.attr#ptrSubHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
    };
}
