package com.telrotia.g452_ssjt;

/**  aapt-generated file.
 *
 *  包含应用所用的全部资源ID，每类资源对应一个内部类。
 *  资源ID是32位的整型数据，结构为 Package<<24 | Type<<16 | Entry。
 *  */
public final class R {
	//保存anim目录下的动画文件。
	public static final class anim {
		public static final int umcsdk_anim_loading=0x7f010000;
	}
	//保存attrs.xml中定义的属性ID。
	public static final class attr {
		public static final int alpha=0x7f020000;
		public static final int autoFlushing=0x7f020001;
		public static final int autoLoading=0x7f020002;
		public static final int auto_play=0x7f020003;
		public static final int buttonColor=0x7f020004;
		public static final int coordinatorLayoutStyle=0x7f020005;
		public static final int cornerRadius=0x7f020006;
		public static final int flushingEnable=0x7f020007;
		public static final int font=0x7f020008;
		public static final int fontProviderAuthority=0x7f020009;
		public static final int fontProviderCerts=0x7f02000a;
		public static final int fontProviderFetchStrategy=0x7f02000b;
		public static final int fontProviderFetchTimeout=0x7f02000c;
		public static final int fontProviderPackage=0x7f02000d;
		public static final int fontProviderQuery=0x7f02000e;
		public static final int fontStyle=0x7f02000f;
		public static final int fontVariationSettings=0x7f020010;
		public static final int fontWeight=0x7f020011;
		public static final int gravity=0x7f020012;
		public static final int keylines=0x7f020013;
		public static final int layout_anchor=0x7f020014;
		public static final int layout_anchorGravity=0x7f020015;
		public static final int layout_behavior=0x7f020016;
		public static final int layout_dodgeInsetEdges=0x7f020017;
		public static final int layout_gravity=0x7f020018;
		public static final int layout_insetEdge=0x7f020019;
		public static final int layout_keyline=0x7f02001a;
		public static final int loadingEnable=0x7f02001b;
		public static final int maxProgress=0x7f02001c;
		public static final int minProgress=0x7f02001d;
		public static final int progress=0x7f02001e;
		public static final int progressBackColor=0x7f02001f;
		public static final int progressColor=0x7f020020;
		public static final int progressMargin=0x7f020021;
		public static final int solid=0x7f020022;
		public static final int statusBarBackground=0x7f020023;
		public static final int strokeColor=0x7f020024;
		public static final int strokeCornerRadius=0x7f020025;
		public static final int strokeWidth=0x7f020026;
		public static final int ttcIndex=0x7f020027;
	}
	//保存颜色资源ID。
	public static final class color {
		public static final int WestSide=0x7f030000;
		public static final int b_grey=0x7f030001;
		public static final int background_light_dark=0x7f030002;
		public static final int bg_grey=0x7f030003;
		public static final int black=0x7f030004;
		public static final int cbg=0x7f030005;
		public static final int cdk_choose=0x7f030006;
		public static final int colorAccent=0x7f030007;
		public static final int colorControlActivated=0x7f030008;
		public static final int colorPrimary=0x7f030009;
		public static final int colorPrimaryDark=0x7f03000a;
		public static final int colorSplashBackground=0x7f03000b;
		public static final int colorToolbarText=0x7f03000c;
		public static final int colorTransparent=0x7f03000d;
		public static final int color_divider_line=0x7f03000e;
		public static final int color_p=0x7f03000f;
		public static final int defaultDivisionLine=0x7f030010;
		public static final int defaultHintText=0x7f030011;
		public static final int defaultLinkText=0x7f030012;
		public static final int defaultMainText=0x7f030013;
		public static final int edit_bg=0x7f030014;
		public static final int edit_blue_bg=0x7f030015;
		public static final int find=0x7f030016;
		public static final int find1=0x7f030017;
		public static final int find2=0x7f030018;
		public static final int find_kefu_text=0x7f030019;
		public static final int input_grey=0x7f03001a;
		public static final int input_stock=0x7f03001b;
		public static final int input_text=0x7f03001c;
		public static final int login_yellow=0x7f03001d;
		public static final int login_yellow_nor=0x7f03001e;
		public static final int notification_action_color_filter=0x7f03001f;
		public static final int notification_icon_bg_color=0x7f030020;
		public static final int notification_material_background_media_default_color=0x7f030021;
		public static final int orange=0x7f030022;
		public static final int primary_text_default_material_dark=0x7f030023;
		public static final int qq_blue=0x7f030024;
		public static final int radio_yellow=0x7f030025;
		public static final int red=0x7f030026;
		public static final int ripple_material_light=0x7f030027;
		public static final int sdk235_base_theme_color=0x7f030028;
		public static final int sdk235_base_theme_hint_color=0x7f030029;
		public static final int sdk235_break_text_color=0x7f03002a;
		public static final int secondary_text_default_material_dark=0x7f03002b;
		public static final int secondary_text_default_material_light=0x7f03002c;
		public static final int switch_blue=0x7f03002d;
		public static final int w1=0x7f03002e;
		public static final int w2=0x7f03002f;
		public static final int w3=0x7f030030;
		public static final int w4=0x7f030031;
		public static final int w5=0x7f030032;
		public static final int white=0x7f030033;
		public static final int wx_greed=0x7f030034;
		public static final int xieyi_color=0x7f030035;
	}
	//保存dimens.xml中的尺寸资源定义。
	public static final class dimen {
		public static final int compat_button_inset_horizontal_material=0x7f040000;
		public static final int compat_button_inset_vertical_material=0x7f040001;
		public static final int compat_button_padding_horizontal_material=0x7f040002;
		public static final int compat_button_padding_vertical_material=0x7f040003;
		public static final int compat_control_corner_material=0x7f040004;
		public static final int compat_notification_large_icon_max_height=0x7f040005;
		public static final int compat_notification_large_icon_max_width=0x7f040006;
		public static final int fab_margin=0x7f040007;
		public static final int mohist_utility_large_pad_min_height=0x7f040008;
		public static final int mohist_utility_large_pad_min_width=0x7f040009;
		public static final int notification_action_icon_size=0x7f04000a;
		public static final int notification_action_text_size=0x7f04000b;
		public static final int notification_big_circle_margin=0x7f04000c;
		public static final int notification_content_margin_start=0x7f04000d;
		public static final int notification_large_icon_height=0x7f04000e;
		public static final int notification_large_icon_width=0x7f04000f;
		public static final int notification_main_column_padding_top=0x7f040010;
		public static final int notification_media_narrow_margin=0x7f040011;
		public static final int notification_right_icon_size=0x7f040012;
		public static final int notification_right_side_padding_top=0x7f040013;
		public static final int notification_small_icon_background_padding=0x7f040014;
		public static final int notification_small_icon_size_as_large=0x7f040015;
		public static final int notification_subtext_size=0x7f040016;
		public static final int notification_top_pad=0x7f040017;
		public static final int notification_top_pad_large_text=0x7f040018;
		public static final int subtitle_corner_radius=0x7f040019;
		public static final int subtitle_outline_width=0x7f04001a;
		public static final int subtitle_shadow_offset=0x7f04001b;
		public static final int subtitle_shadow_radius=0x7f04001c;
	}
	//保存drawable类型图片资源。
	public static final class drawable {
		public static final int acc_login_nor=0x7f050001;
		public static final int acc_login_sel=0x7f050002;
		public static final int arrow=0x7f050003;
		public static final int arrow_right=0x7f050004;
		public static final int arrowdown=0x7f050005;
		public static final int back=0x7f050006;
		public static final int back_w=0x7f050007;
		public static final int bag=0x7f050008;
		public static final int bg_dia_code_img=0x7f050009;
		public static final int bg_img_code=0x7f05000a;
		public static final int bottom_line=0x7f05000b;
		public static final int cancle=0x7f05000c;
		public static final int cdk_bg=0x7f05000d;
		public static final int cdk_text_2_bg=0x7f05000e;
		public static final int cdk_text_bg=0x7f05000f;
		public static final int cdk_text_bg_money=0x7f050010;
		public static final int cdk_text_bg_saoma=0x7f050011;
		public static final int cdk_text_bg_saoma_gray=0x7f050012;
		public static final int circle_bottom=0x7f050013;
		public static final int circle_btn_blue_bg=0x7f050014;
		public static final int circle_btn_withe_bg=0x7f050015;
		public static final int circle_color_bg=0x7f050016;
		public static final int circle_color_bg_float=0x7f050017;
		public static final int circle_color_bg_money=0x7f050018;
		public static final int circle_color_stroke=0x7f050019;
		public static final int circle_gray_stroke=0x7f05001a;
		public static final int circle_gray_stroke_1=0x7f05001b;
		public static final int circle_left_top_bottom=0x7f05001c;
		public static final int circle_left_top_bottom_grey=0x7f05001d;
		public static final int circle_login_btn=0x7f05001e;
		public static final int circle_login_edit=0x7f05001f;
		public static final int circle_login_qq_btn=0x7f050020;
		public static final int circle_login_title=0x7f050021;
		public static final int circle_login_wx_btn=0x7f050022;
		public static final int circle_only_left_bottom=0x7f050023;
		public static final int circle_only_left_top=0x7f050024;
		public static final int circle_orig_stroke=0x7f050025;
		public static final int circle_orig_stroke_1=0x7f050026;
		public static final int circle_red=0x7f050027;
		public static final int circle_right_top_bottom=0x7f050028;
		public static final int circle_right_top_bottom_gray=0x7f050029;
		public static final int circle_top=0x7f05002a;
		public static final int circle_win_bg=0x7f05002b;
		public static final int circle_win_bg_trans=0x7f05002c;
		public static final int circle_xuxian=0x7f05002d;
		public static final int circle_zfb_btn=0x7f05002e;
		public static final int cirty_bg_float=0x7f05002f;
		public static final int close=0x7f050030;
		public static final int close2=0x7f050031;
		public static final int close_png=0x7f050032;
		public static final int close_real=0x7f050033;
		public static final int coin_icon=0x7f050034;
		public static final int color_cursor=0x7f050035;
		public static final int cricle_gray_stroke_5dp=0x7f050036;
		public static final int cricle_gray_stroke_8dp=0x7f050037;
		public static final int cursor=0x7f050038;
		public static final int cursor_down=0x7f050039;
		public static final int dia_fra_4=0x7f05003a;
		public static final int dialog_bg=0x7f05003b;
		public static final int down_more=0x7f05003c;
		public static final int drawable_whiteoval=0x7f05003d;
		public static final int edit_bg=0x7f05003e;
		public static final int edit_page_regist_gray_bg=0x7f05003f;
		public static final int edit_viewgroup_bg=0x7f050040;
		public static final int edit_viewgroup_bg_new=0x7f050041;
		public static final int edittext_focused=0x7f050042;
		public static final int edittext_normal=0x7f050043;
		public static final int evaluatez_add=0x7f050044;
		public static final int eye_close=0x7f050045;
		public static final int eye_open=0x7f050046;
		public static final int find_kefu_icon=0x7f050047;
		public static final int forget_pwd_icon=0x7f050048;
		public static final int game_dialog_shape=0x7f050049;
		public static final int game_page_check=0x7f05004a;
		public static final int game_page_check_no=0x7f05004b;
		public static final int game_sdk_float_hide_acitve=0x7f05004c;
		public static final int game_sdk_float_hide_normal=0x7f05004d;
		public static final int game_sdk_login_arrows_down=0x7f05004e;
		public static final int game_sdk_login_arrows_down_gray=0x7f05004f;
		public static final int game_sdk_login_dele=0x7f050050;
		public static final int get_gift_content_bg=0x7f050051;
		public static final int get_gift_liner=0x7f050052;
		public static final int get_gift_phone_bg=0x7f050053;
		public static final int get_gift_phone_text_bg=0x7f050054;
		public static final int get_gift_phone_text_bg_2=0x7f050055;
		public static final int get_gift_title_bg=0x7f050056;
		public static final int gift_button_bg=0x7f050057;
		public static final int gift_button_bg_2=0x7f050058;
		public static final int gift_nor=0x7f050059;
		public static final int gift_sel=0x7f05005a;
		public static final int gou=0x7f05005b;
		public static final int gouxuan_xieyi=0x7f05005c;
		public static final int gray_bg=0x7f05005d;
		public static final int guanbi=0x7f05005e;
		public static final int hide_pwd=0x7f05005f;
		public static final int huodong=0x7f050060;
		public static final int ic_launcher_background=0x7f050061;
		public static final int ic_launcher_foreground=0x7f050062;
		public static final int ic_radio_check=0x7f050063;
		public static final int ic_radio_nomal=0x7f050064;
		public static final int icon15=0x7f050065;
		public static final int id_card=0x7f050066;
		public static final int index_single_right_circle=0x7f050067;
		public static final int jverify_dialog_bg=0x7f050068;
		public static final int kefu_lbm_pic=0x7f050069;
		public static final int kfgw_button_lq_selector=0x7f05006a;
		public static final int kfgw_button_qr_selector=0x7f05006b;
		public static final int kfgw_lingqu_pic=0x7f05006c;
		public static final int kfgw_lq_bg=0x7f05006d;
		public static final int kfgw_lq_bg1=0x7f05006e;
		public static final int kfgw_lqh_pic=0x7f05006f;
		public static final int kfgw_qr_bg=0x7f050070;
		public static final int kfgw_qr_bg1=0x7f050071;
		public static final int kfgw_qr_pic=0x7f050072;
		public static final int kfgw_queren_pic=0x7f050073;
		public static final int launch=0x7f050074;
		public static final int libao=0x7f050075;
		public static final int load_ok=0x7f050076;
		public static final int load_ok_por=0x7f050077;
		public static final int lock=0x7f050078;
		public static final int login_icon_close_normal=0x7f050079;
		public static final int logo=0x7f05007a;
		public static final int logo_plat=0x7f05007b;
		public static final int money_icon=0x7f05007c;
		public static final int myedittext_bg=0x7f05007d;
		public static final int no_user=0x7f05007e;
		public static final int notification_action_background=0x7f05007f;
		public static final int notification_bg=0x7f050080;
		public static final int notification_bg_low=0x7f050081;
		public static final int notification_bg_low_normal=0x7f050082;
		public static final int notification_bg_low_pressed=0x7f050083;
		public static final int notification_bg_normal=0x7f050084;
		public static final int notification_bg_normal_pressed=0x7f050085;
		public static final int notification_icon_background=0x7f050086;
		public static final int notification_template_icon_bg=0x7f050087;
		public static final int notification_template_icon_low_bg=0x7f050088;
		public static final int notification_tile_bg=0x7f050089;
		public static final int notify_panel_notification_icon_bg=0x7f05008a;
		public static final int online_img_235=0x7f05008b;
		public static final int pay_logo=0x7f05008c;
		public static final int pay_sm_alipay=0x7f05008d;
		public static final int pay_sm_weixi=0x7f05008e;
		public static final int pay_timeout=0x7f05008f;
		public static final int phone=0x7f050090;
		public static final int phone_img_235=0x7f050091;
		public static final int phone_login_nor=0x7f050092;
		public static final int phone_login_sel=0x7f050093;
		public static final int pop_nor=0x7f050094;
		public static final int pop_sel=0x7f050095;
		public static final int qmui_icon_checkbox_checked=0x7f050096;
		public static final int qmui_icon_checkbox_normal=0x7f050097;
		public static final int qmui_s_checkbox=0x7f050098;
		public static final int qq=0x7f050099;
		public static final int qq_icon=0x7f05009a;
		public static final int qq_page=0x7f05009b;
		public static final int qqdenglu=0x7f05009c;
		public static final int quick_login_nor=0x7f05009d;
		public static final int quick_login_sel=0x7f05009e;
		public static final int radio_realname=0x7f05009f;
		public static final int record_icon=0x7f0500a0;
		public static final int red_packet=0x7f0500a1;
		public static final int red_packet_icon_nol=0x7f0500a2;
		public static final int red_packet_icon_sel=0x7f0500a3;
		public static final int reg_acc_icon=0x7f0500a4;
		public static final int sdk234_ic_bind_phone=0x7f0500a5;
		public static final int sdk235_display_white_bg=0x7f0500a6;
		public static final int sdk235_ic_help=0x7f0500a7;
		public static final int sdk235_ic_home_hb_tip=0x7f0500a8;
		public static final int sdk235_ic_kefu_wx=0x7f0500a9;
		public static final int sdk235_ic_mine_coin=0x7f0500aa;
		public static final int sdk235_ic_pay_pwd=0x7f0500ab;
		public static final int sdk235_ic_pwd_manager=0x7f0500ac;
		public static final int sdk235_ic_verify_id=0x7f0500ad;
		public static final int sdk235_icon_grzx_default=0x7f0500ae;
		public static final int sdk235_icon_grzx_sle=0x7f0500af;
		public static final int sdk235_icon_hb_default=0x7f0500b0;
		public static final int sdk235_icon_hb_sle=0x7f0500b1;
		public static final int sdk235_icon_kefu_default=0x7f0500b2;
		public static final int sdk235_icon_kefu_sle=0x7f0500b3;
		public static final int sdk235_icon_libao_default=0x7f0500b4;
		public static final int sdk235_icon_libao_sle=0x7f0500b5;
		public static final int sdk235_img_wallet_tag=0x7f0500b6;
		public static final int sdk235_kf_online=0x7f0500b7;
		public static final int sdk235_kf_qq=0x7f0500b8;
		public static final int sdk235_navigation_tag_land=0x7f0500b9;
		public static final int sdk_float_suo=0x7f0500ba;
		public static final int select_acc_login_icon=0x7f0500bb;
		public static final int select_circle=0x7f0500bc;
		public static final int select_gift_icon=0x7f0500bd;
		public static final int select_money_bag_tx=0x7f0500be;
		public static final int select_phone_login_icon=0x7f0500bf;
		public static final int select_pop_icon=0x7f0500c0;
		public static final int select_quick_login_icon=0x7f0500c1;
		public static final int select_radio_btn_bg=0x7f0500c2;
		public static final int select_radio_btn_color=0x7f0500c3;
		public static final int select_radio_btn_color1=0x7f0500c4;
		public static final int select_red_packet_icon=0x7f0500c5;
		public static final int select_server_icon=0x7f0500c6;
		public static final int select_show_or_hide_pwd_icon=0x7f0500c7;
		public static final int select_third_login_icon=0x7f0500c8;
		public static final int select_user_center_icon=0x7f0500c9;
		public static final int server_nor=0x7f0500ca;
		public static final int server_sel=0x7f0500cb;
		public static final int shap_grid_1=0x7f0500cc;
		public static final int shape_2=0x7f0500cd;
		public static final int shape_3=0x7f0500ce;
		public static final int shape_bg_w=0x7f0500cf;
		public static final int shape_border_all=0x7f0500d0;
		public static final int shape_border_right=0x7f0500d1;
		public static final int shape_btn_wallet=0x7f0500d2;
		public static final int shape_dot_green=0x7f0500d3;
		public static final int shape_grid_2=0x7f0500d4;
		public static final int shape_rad_2=0x7f0500d5;
		public static final int shape_rad_3=0x7f0500d6;
		public static final int shaper_rad=0x7f0500d7;
		public static final int shoujihao=0x7f0500d8;
		public static final int show_pwd=0x7f0500d9;
		public static final int shuaxin=0x7f0500da;
		public static final int start_btn_bg=0x7f0500db;
		public static final int start_btn_bg_new=0x7f0500dc;
		public static final int start_btn_bg_new_blue=0x7f0500dd;
		public static final int start_btn_bg_new_button=0x7f0500de;
		public static final int start_btn_bg_new_layout=0x7f0500df;
		public static final int third_login_nor=0x7f0500e0;
		public static final int third_login_sel=0x7f0500e1;
		public static final int umcsdk_check_image=0x7f0500e2;
		public static final int umcsdk_exception_bg=0x7f0500e3;
		public static final int umcsdk_exception_icon=0x7f0500e4;
		public static final int umcsdk_get_smscode_btn_bg=0x7f0500e5;
		public static final int umcsdk_load_complete_w=0x7f0500e6;
		public static final int umcsdk_load_dot_white=0x7f0500e7;
		public static final int umcsdk_login_btn_bg=0x7f0500e8;
		public static final int umcsdk_login_btn_normal=0x7f0500e9;
		public static final int umcsdk_login_btn_press=0x7f0500ea;
		public static final int umcsdk_login_btn_unable=0x7f0500eb;
		public static final int umcsdk_mobile_logo=0x7f0500ec;
		public static final int umcsdk_return_bg=0x7f0500ed;
		public static final int umcsdk_shape_input=0x7f0500ee;
		public static final int umcsdk_sms_normal=0x7f0500ef;
		public static final int umcsdk_sms_press=0x7f0500f0;
		public static final int umcsdk_sms_unable=0x7f0500f1;
		public static final int umcsdk_toast_bg=0x7f0500f2;
		public static final int umcsdk_uncheck_image=0x7f0500f3;
		public static final int user_center_nor=0x7f0500f4;
		public static final int user_center_sel=0x7f0500f5;
		public static final int user_icon=0x7f0500f6;
		public static final int vip_img_235=0x7f0500f7;
		public static final int wallet_1=0x7f0500f8;
		public static final int wallet_2_icon=0x7f0500f9;
		public static final int wallet_circle_bg=0x7f0500fa;
		public static final int wallet_circle_bg_2=0x7f0500fb;
		public static final int wallet_circle_bg_3=0x7f0500fc;
		public static final int wechat=0x7f0500fd;
		public static final int weixin_page=0x7f0500fe;
		public static final int weixindenglu=0x7f0500ff;
		public static final int wx_icon=0x7f050100;
		public static final int wxicon=0x7f050101;
		public static final int xfcs=0x7f050102;
		public static final int xieyi_gou=0x7f050103;
		public static final int zfbicon=0x7f050104;
		public static final int zixun=0x7f050105;
	}
	//保存mipmap目录下的资源文件。
	public static final class mipmap {
		public static final int aa3=0x7f0a0000;
		public static final int aar=0x7f0a0001;
		public static final int asdf=0x7f0a0002;
		public static final int beijing=0x7f0a0003;
		public static final int bg_game=0x7f0a0004;
		public static final int bja=0x7f0a0005;
		public static final int cancle=0x7f0a0006;
		public static final int dinga4=0x7f0a0007;
		public static final int edit=0x7f0a0008;
		public static final int eye_close=0x7f0a0009;
		public static final int eye_open=0x7f0a000a;
		public static final int fangchenmi=0x7f0a000b;
		public static final int fangzhapian=0x7f0a000c;
		public static final int guanyuwomen=0x7f0a000d;
		public static final int home=0x7f0a000e;
		public static final int home_active=0x7f0a000f;
		public static final int huodong=0x7f0a0010;
		public static final int ic1=0x7f0a0011;
		public static final int ic2=0x7f0a0012;
		public static final int ic3=0x7f0a0013;
		public static final int ic4=0x7f0a0014;
		public static final int ic5=0x7f0a0015;
		public static final int ic6=0x7f0a0016;
		public static final int ic7=0x7f0a0017;
		public static final int ic_launcher=0x7f0a0018;
		public static final int ic_launcher_foreground=0x7f0a0019;
		public static final int ic_launcher_round=0x7f0a001a;
		public static final int icon1=0x7f0a001b;
		public static final int icon2=0x7f0a001c;
		public static final int icon3=0x7f0a001d;
		public static final int icon4=0x7f0a001e;
		public static final int icon5=0x7f0a001f;
		public static final int jiazhangjianhu=0x7f0a0020;
		public static final int jifen=0x7f0a0021;
		public static final int jinxingzhong=0x7f0a0022;
		public static final int jiufenchuli=0x7f0a0023;
		public static final int laucn=0x7f0a0024;
		public static final int libao=0x7f0a0025;
		public static final int lingdang=0x7f0a0026;
		public static final int lock=0x7f0a0027;
		public static final int log=0x7f0a0028;
		public static final int logo=0x7f0a0029;
		public static final int mine=0x7f0a002a;
		public static final int mine_active=0x7f0a002b;
		public static final int news=0x7f0a002c;
		public static final int news_active=0x7f0a002d;
		public static final int notice=0x7f0a002e;
		public static final int phone=0x7f0a002f;
		public static final int qianbao=0x7f0a0030;
		public static final int remove=0x7f0a0031;
		public static final int server_nor=0x7f0a0032;
		public static final int server_sel=0x7f0a0033;
		public static final int shangchuantupian=0x7f0a0034;
		public static final int shangwuhezuo=0x7f0a0035;
		public static final int shezhi=0x7f0a0036;
		public static final int shop=0x7f0a0037;
		public static final int shop_active=0x7f0a0038;
		public static final int shouji=0x7f0a0039;
		public static final int shuaxin=0x7f0a003a;
		public static final int sviptequan=0x7f0a003b;
		public static final int tuichu=0x7f0a003c;
		public static final int vipicon=0x7f0a003d;
		public static final int wechat=0x7f0a003e;
		public static final int wodebeibao=0x7f0a003f;
		public static final int wodeguanzhu=0x7f0a0040;
		public static final int wodexiaoxi=0x7f0a0041;
		public static final int xiazaiicon=0x7f0a0042;
		public static final int yijieshu=0x7f0a0043;
		public static final int zhanghuxinxi=0x7f0a0044;
		public static final int zixun=0x7f0a0045;
		public static final int zuijinzaiwan=0x7f0a0046;
	}
	//保存menu目录下的资源ID。
	public static final class menu {
		public static final int menu_main=0x7f090000;
	}
	//保存layout目录下的资源ID。
	public static final class layout {
		public static final int act_bag=0x7f080000;
		public static final int act_bind_alipay=0x7f080001;
		public static final int act_bind_phone=0x7f080002;
		public static final int act_bind_real_name=0x7f080003;
		public static final int act_frame=0x7f080004;
		public static final int act_pay=0x7f080005;
		public static final int act_real_name=0x7f080006;
		public static final int act_set_pwd=0x7f080007;
		public static final int act_wallet=0x7f080008;
		public static final int act_wallet_new=0x7f080009;
		public static final int act_web=0x7f08000a;
		public static final int act_web_win=0x7f08000b;
		public static final int activity_main=0x7f08000c;
		public static final int activity_simulate=0x7f08000d;
		public static final int activity_splash=0x7f08000e;
		public static final int activity_user=0x7f08000f;
		public static final int activity_webview=0x7f080010;
		public static final int agree_dialog_layout=0x7f080011;
		public static final int bind_alipay_win=0x7f080012;
		public static final int bind_id_card_win=0x7f080013;
		public static final int bind_phone_win=0x7f080014;
		public static final int cdk_dialog_layout=0x7f080015;
		public static final int cdk_list_item=0x7f080016;
		public static final int change_pwd_page=0x7f080017;
		public static final int check_phone_win=0x7f080018;
		public static final int dia_bind_phone=0x7f080019;
		public static final int dia_code_img=0x7f08001a;
		public static final int dia_fra_grid2=0x7f08001b;
		public static final int dia_fra_list=0x7f08001c;
		public static final int dia_fra_list_item=0x7f08001d;
		public static final int dia_fre_grid=0x7f08001e;
		public static final int dia_show=0x7f08001f;
		public static final int dia_update=0x7f080020;
		public static final int dia_update_layout=0x7f080021;
		public static final int dialog_copy=0x7f080022;
		public static final int dialog_float=0x7f080023;
		public static final int dialog_new_real_name=0x7f080024;
		public static final int dialog_test=0x7f080025;
		public static final int dialog_test_more=0x7f080026;
		public static final int divider_line=0x7f080027;
		public static final int doalog_flj_voucher=0x7f080028;
		public static final int doalog_pay=0x7f080029;
		public static final int doalog_voucher=0x7f08002a;
		public static final int empty_win=0x7f08002b;
		public static final int exchange_win=0x7f08002c;
		public static final int float_bottom_hid=0x7f08002d;
		public static final int fra_picture=0x7f08002e;
		public static final int fragment_game_dialog=0x7f08002f;
		public static final int fragment_game_dialog_item=0x7f080030;
		public static final int get_gift_phone_layout=0x7f080031;
		public static final int get_gift_real_layout=0x7f080032;
		public static final int item_my_goods=0x7f080033;
		public static final int item_record=0x7f080034;
		public static final int item_record_cwd=0x7f080035;
		public static final int item_record_cwdd=0x7f080036;
		public static final int item_record_jf=0x7f080037;
		public static final int item_red_packet=0x7f080038;
		public static final int item_view=0x7f080039;
		public static final int kefu_dialog=0x7f08003a;
		public static final int kefu_guwen_layout=0x7f08003b;
		public static final int kefu_guwen_layout_pro=0x7f08003c;
		public static final int li_bag=0x7f08003d;
		public static final int li_bag_score=0x7f08003e;
		public static final int li_szmx=0x7f08003f;
		public static final int list_item_flj_voucher_item=0x7f080040;
		public static final int list_item_game_quer=0x7f080041;
		public static final int list_item_gift=0x7f080042;
		public static final int list_item_gift_item=0x7f080043;
		public static final int list_item_kefu=0x7f080044;
		public static final int list_item_notice=0x7f080045;
		public static final int list_item_notice_win=0x7f080046;
		public static final int list_item_payment_dialog=0x7f080047;
		public static final int list_item_score_record=0x7f080048;
		public static final int list_item_voucher_item=0x7f080049;
		public static final int list_new_vocer_item=0x7f08004a;
		public static final int list_old_vocer_item=0x7f08004b;
		public static final int list_serverqq=0x7f08004c;
		public static final int liuyan=0x7f08004d;
		public static final int login_dia_pagwin=0x7f08004e;
		public static final int login_dialog_fragment=0x7f08004f;
		public static final int login_page=0x7f080050;
		public static final int login_tip=0x7f080051;
		public static final int message_dialog_fra=0x7f080052;
		public static final int message_dialog_health=0x7f080053;
		public static final int message_dialog_minor=0x7f080054;
		public static final int message_win=0x7f080055;
		public static final int my_coin_bag=0x7f080056;
		public static final int my_dialog_activity=0x7f080057;
		public static final int my_gif_bag=0x7f080058;
		public static final int my_money_bag=0x7f080059;
		public static final int my_money_bag_page=0x7f08005a;
		public static final int my_page_bag=0x7f08005b;
		public static final int notification_action=0x7f08005c;
		public static final int notification_action_tombstone=0x7f08005d;
		public static final int notification_media_action=0x7f08005e;
		public static final int notification_media_cancel_action=0x7f08005f;
		public static final int notification_template_big_media=0x7f080060;
		public static final int notification_template_big_media_custom=0x7f080061;
		public static final int notification_template_big_media_narrow=0x7f080062;
		public static final int notification_template_big_media_narrow_custom=0x7f080063;
		public static final int notification_template_custom_big=0x7f080064;
		public static final int notification_template_icon_group=0x7f080065;
		public static final int notification_template_lines_media=0x7f080066;
		public static final int notification_template_media=0x7f080067;
		public static final int notification_template_media_custom=0x7f080068;
		public static final int notification_template_part_chronometer=0x7f080069;
		public static final int notification_template_part_time=0x7f08006a;
		public static final int page_forget_pwd=0x7f08006b;
		public static final int page_login_info=0x7f08006c;
		public static final int page_my_cwd_money=0x7f08006d;
		public static final int page_my_record_money=0x7f08006e;
		public static final int page_my_total_jf=0x7f08006f;
		public static final int page_my_voce=0x7f080070;
		public static final int page_pay=0x7f080071;
		public static final int page_paysaoma=0x7f080072;
		public static final int page_phone_bangding=0x7f080073;
		public static final int page_pop_record_account=0x7f080074;
		public static final int page_pop_record_account_list_item=0x7f080075;
		public static final int page_regist_info=0x7f080076;
		public static final int pop_login=0x7f080077;
		public static final int public_frame=0x7f080078;
		public static final int purchase_list_win=0x7f080079;
		public static final int rb_btn=0x7f08007a;
		public static final int real_name_audult_shouldn=0x7f08007b;
		public static final int rechage_pop=0x7f08007c;
		public static final int recharge_coin_win=0x7f08007d;
		public static final int record_money_win=0x7f08007e;
		public static final int record_wrad_win=0x7f08007f;
		public static final int red_packet_page=0x7f080080;
		public static final int regist_page=0x7f080081;
		public static final int register_dialog_fragment=0x7f080082;
		public static final int register_dialog_fragment_new=0x7f080083;
		public static final int sdk235_dialogsucfail=0x7f080084;
		public static final int sdk235_toast=0x7f080085;
		public static final int server_page=0x7f080086;
		public static final int set_pwd_page=0x7f080087;
		public static final int share_red_packet_page=0x7f080088;
		public static final int stop_login_page=0x7f080089;
		public static final int suspended_win=0x7f08008a;
		public static final int suspended_win_land=0x7f08008b;
		public static final int tip_set_pwd_page=0x7f08008c;
		public static final int tip_win=0x7f08008d;
		public static final int user_center=0x7f08008e;
		public static final int user_info_page=0x7f08008f;
		public static final int user_money_page=0x7f080090;
		public static final int view_footer=0x7f080091;
		public static final int withdrawal_win=0x7f080092;
		public static final int zhanghao_pop=0x7f080093;
		public static final int zixun_center=0x7f080094;
	}
	//保存values.xml中的整形字资源定义。
	public static final class integer {
		public static final int cancel_button_image_alpha=0x7f070000;
		public static final int status_bar_notification_info_maxnum=0x7f070001;
	}
	//保存控件ID。
	public static final class id {
		public static final int View_Pager=0x7f060000;
		public static final int View_Pager_game=0x7f060001;
		public static final int acc_bottom_line=0x7f060002;
		public static final int acc_bottom_line_game=0x7f060003;
		public static final int acc_container=0x7f060004;
		public static final int acc_login_acc=0x7f060005;
		public static final int acc_login_pwd=0x7f060006;
		public static final int account=0x7f060007;
		public static final int account_but=0x7f060008;
		public static final int account_layout=0x7f060009;
		public static final int account_line=0x7f06000a;
		public static final int account_name=0x7f06000b;
		public static final int action0=0x7f06000c;
		public static final int action_container=0x7f06000d;
		public static final int action_divider=0x7f06000e;
		public static final int action_image=0x7f06000f;
		public static final int action_text=0x7f060010;
		public static final int actions=0x7f060011;
		public static final int add_content=0x7f060012;
		public static final int add_money=0x7f060013;
		public static final int addrInfo=0x7f060014;
		public static final int addr_addr=0x7f060015;
		public static final int addr_name=0x7f060016;
		public static final int addr_phone=0x7f060017;
		public static final int address=0x7f060018;
		public static final int alinum=0x7f060019;
		public static final int alipay=0x7f06001a;
		public static final int all=0x7f06001b;
		public static final int any_login=0x7f06001c;
		public static final int async=0x7f06001d;
		public static final int avatar=0x7f06001e;
		public static final int back=0x7f06001f;
		public static final int bag=0x7f060020;
		public static final int bagListView=0x7f060021;
		public static final int bar=0x7f060022;
		public static final int bind=0x7f060023;
		public static final int bind_alipay_btn=0x7f060024;
		public static final int bind_alipay_status=0x7f060025;
		public static final int bind_first=0x7f060026;
		public static final int bind_id=0x7f060027;
		public static final int bind_id_btn=0x7f060028;
		public static final int bind_phone=0x7f060029;
		public static final int bind_phone_btn=0x7f06002a;
		public static final int bind_phone_container=0x7f06002b;
		public static final int bind_phone_password=0x7f06002c;
		public static final int bind_phone_status=0x7f06002d;
		public static final int bind_real_status=0x7f06002e;
		public static final int bind_text=0x7f06002f;
		public static final int blocking=0x7f060030;
		public static final int bottom=0x7f060031;
		public static final int browser_protocol=0x7f060032;
		public static final int btn1=0x7f060033;
		public static final int btn2=0x7f060034;
		public static final int btn_acc_login=0x7f060035;
		public static final int btn_container=0x7f060036;
		public static final int btn_container1=0x7f060037;
		public static final int btn_kefu=0x7f060038;
		public static final int btn_kefu_1=0x7f060039;
		public static final int btn_phone_login=0x7f06003a;
		public static final int btn_qq=0x7f06003b;
		public static final int btn_quick_login=0x7f06003c;
		public static final int btn_submit=0x7f06003d;
		public static final int btn_submit_1=0x7f06003e;
		public static final int btn_third_login=0x7f06003f;
		public static final int btn_wx=0x7f060040;
		public static final int btn_xieyi=0x7f060041;
		public static final int btn_xieyi_1=0x7f060042;
		public static final int cancel=0x7f060043;
		public static final int cancel_action=0x7f060044;
		public static final int cancel_p=0x7f060045;
		public static final int cancel_phone=0x7f060046;
		public static final int cancel_real=0x7f060047;
		public static final int cancle=0x7f060048;
		public static final int cardname=0x7f060049;
		public static final int cardnum=0x7f06004a;
		public static final int cdk=0x7f06004b;
		public static final int cdk_list_view=0x7f06004c;
		public static final int cdk_name=0x7f06004d;
		public static final int cdk_title=0x7f06004e;
		public static final int cencel_p=0x7f06004f;
		public static final int center=0x7f060050;
		public static final int center_horizontal=0x7f060051;
		public static final int center_vertical=0x7f060052;
		public static final int change_submit=0x7f060053;
		public static final int check_box=0x7f060054;
		public static final int check_id=0x7f060055;
		public static final int check_text=0x7f060056;
		public static final int chongzhi_coin=0x7f060057;
		public static final int choose_cancel=0x7f060058;
		public static final int choose_cdk=0x7f060059;
		public static final int chronometer=0x7f06005a;
		public static final int circle=0x7f06005b;
		public static final int clip_horizontal=0x7f06005c;
		public static final int clip_vertical=0x7f06005d;
		public static final int close=0x7f06005e;
		public static final int close_bd_btn=0x7f06005f;
		public static final int close_btn=0x7f060060;
		public static final int close_img=0x7f060061;
		public static final int close_kongbai=0x7f060062;
		public static final int close_web=0x7f060063;
		public static final int close_window=0x7f060064;
		public static final int code=0x7f060065;
		public static final int coin_bottom_line=0x7f060066;
		public static final int commit_phone=0x7f060067;
		public static final int commit_real=0x7f060068;
		public static final int confirm=0x7f060069;
		public static final int conform=0x7f06006a;
		public static final int contact_server=0x7f06006b;
		public static final int container=0x7f06006c;
		public static final int container_auto_login=0x7f06006d;
		public static final int container_forget_reg=0x7f06006e;
		public static final int container_login=0x7f06006f;
		public static final int container_wx_qq=0x7f060070;
		public static final int content=0x7f060071;
		public static final int content_stop=0x7f060072;
		public static final int copy=0x7f060073;
		public static final int cursor=0x7f060074;
		public static final int cz_bottom_line=0x7f060075;
		public static final int cz_dhptb=0x7f060076;
		public static final int cz_icon15=0x7f060077;
		public static final int cz_money=0x7f060078;
		public static final int cz_my_red_page=0x7f060079;
		public static final int cz_red_packet=0x7f06007a;
		public static final int cz_tx=0x7f06007b;
		public static final int de=0x7f06007c;
		public static final int description=0x7f06007d;
		public static final int dh_bottom_line=0x7f06007e;
		public static final int dhptb=0x7f06007f;
		public static final int dialog_webview=0x7f060080;
		public static final int dj_bottom_line=0x7f060081;
		public static final int dj_red_packet=0x7f060082;
		public static final int djs_time=0x7f060083;
		public static final int download_rate=0x7f060084;
		public static final int download_rate_text=0x7f060085;
		public static final int drag=0x7f060086;
		public static final int drag_more=0x7f060087;
		public static final int duihuan_log=0x7f060088;
		public static final int end=0x7f060089;
		public static final int end_padder=0x7f06008a;
		public static final int error=0x7f06008b;
		public static final int et_code=0x7f06008c;
		public static final int exist=0x7f06008d;
		public static final int extinfo=0x7f06008e;
		public static final int eyes=0x7f06008f;
		public static final int eyes_close=0x7f060090;
		public static final int fill=0x7f060091;
		public static final int fill_horizontal=0x7f060092;
		public static final int fill_vertical=0x7f060093;
		public static final int forever=0x7f060094;
		public static final int forget_pas=0x7f060095;
		public static final int forget_pwd=0x7f060096;
		public static final int fram_tost=0x7f060097;
		public static final int game_acc_quername=0x7f060098;
		public static final int game_acc_qure_neirong=0x7f060099;
		public static final int game_acc_qurey_rl=0x7f06009a;
		public static final int game_account_login=0x7f06009b;
		public static final int game_gonggao=0x7f06009c;
		public static final int game_gonglue=0x7f06009d;
		public static final int game_ll_title=0x7f06009e;
		public static final int game_regist=0x7f06009f;
		public static final int game_server=0x7f0600a0;
		public static final int game_server_sousu=0x7f0600a1;
		public static final int game_view_page_login=0x7f0600a2;
		public static final int game_xiaoxi=0x7f0600a3;
		public static final int game_zixun=0x7f0600a4;
		public static final int get=0x7f0600a5;
		public static final int getCode=0x7f0600a6;
		public static final int get_code=0x7f0600a7;
		public static final int get_code_submit=0x7f0600a8;
		public static final int gift_image=0x7f0600a9;
		public static final int gift_listView=0x7f0600aa;
		public static final int gift_name=0x7f0600ab;
		public static final int glide_custom_view_target_tag=0x7f0600ac;
		public static final int goods_bottom_line=0x7f0600ad;
		public static final int goto_reg=0x7f0600ae;
		public static final int grid=0x7f0600af;
		public static final int grid_view=0x7f0600b0;
		public static final int guanbi=0x7f0600b1;
		public static final int home_select_tab_ly=0x7f0600b2;
		public static final int home_tag_tab1=0x7f0600b3;
		public static final int home_tag_tab2=0x7f0600b4;
		public static final int home_tag_tab3=0x7f0600b5;
		public static final int home_tag_tab4=0x7f0600b6;
		public static final int huo_sdk_hide_area=0x7f0600b7;
		public static final int huo_sdk_hide_arealin=0x7f0600b8;
		public static final int huo_sdk_hide_text=0x7f0600b9;
		public static final int huo_sdk_iv_delete=0x7f0600ba;
		public static final int huo_sdk_iv_hide=0x7f0600bb;
		public static final int huo_sdk_ll_pw=0x7f0600bc;
		public static final int huo_sdk_lv_pw=0x7f0600bd;
		public static final int huo_sdk_tv_username=0x7f0600be;
		public static final int icon=0x7f0600bf;
		public static final int icon15=0x7f0600c0;
		public static final int icon_group=0x7f0600c1;
		public static final int icon_red=0x7f0600c2;
		public static final int image=0x7f0600c3;
		public static final int img=0x7f0600c4;
		public static final int img_Pic=0x7f0600c5;
		public static final int info=0x7f0600c6;
		public static final int input_code=0x7f0600c7;
		public static final int input_yzm=0x7f0600c8;
		public static final int is_new_pwd_check_show=0x7f0600c9;
		public static final int is_new_pwd_show=0x7f0600ca;
		public static final int is_old_pwd_show=0x7f0600cb;
		public static final int is_show_pwd=0x7f0600cc;
		public static final int is_show_pwd_acc=0x7f0600cd;
		public static final int italic=0x7f0600ce;
		public static final int item_detail=0x7f0600cf;
		public static final int item_gamename=0x7f0600d0;
		public static final int item_get=0x7f0600d1;
		public static final int item_money=0x7f0600d2;
		public static final int item_time=0x7f0600d3;
		public static final int item_validity=0x7f0600d4;
		public static final int iv_arrow=0x7f0600d5;
		public static final int iv_avatar=0x7f0600d6;
		public static final int iv_avatar_2=0x7f0600d7;
		public static final int iv_back=0x7f0600d8;
		public static final int iv_close=0x7f0600d9;
		public static final int iv_code=0x7f0600da;
		public static final int iv_logo=0x7f0600db;
		public static final int iv_pay_type=0x7f0600dc;
		public static final int iv_vouchers_close=0x7f0600dd;
		public static final int kefu_btn_submit=0x7f0600de;
		public static final int kfgw_btn_close=0x7f0600df;
		public static final int kfgw_btn_fz=0x7f0600e0;
		public static final int kfgw_drag=0x7f0600e1;
		public static final int kfgw_edit_lq=0x7f0600e2;
		public static final int kfgw_edit_qr=0x7f0600e3;
		public static final int kfgw_im_lq=0x7f0600e4;
		public static final int kfgw_im_qr=0x7f0600e5;
		public static final int kfgw_lbm_btn_close=0x7f0600e6;
		public static final int kfgw_rl_lbm=0x7f0600e7;
		public static final int kfgw_rl_lq=0x7f0600e8;
		public static final int kfgw_time=0x7f0600e9;
		public static final int kfgw_tv_lbm=0x7f0600ea;
		public static final int kfgw_tv_name=0x7f0600eb;
		public static final int lb_remark=0x7f0600ec;
		public static final int left=0x7f0600ed;
		public static final int line1=0x7f0600ee;
		public static final int line3=0x7f0600ef;
		public static final int listView=0x7f0600f0;
		public static final int listViewt=0x7f0600f1;
		public static final int list_view=0x7f0600f2;
		public static final int list_view_more=0x7f0600f3;
		public static final int ll_activity=0x7f0600f4;
		public static final int ll_btns=0x7f0600f5;
		public static final int ll_check=0x7f0600f6;
		public static final int ll_check_ture=0x7f0600f7;
		public static final int ll_chek_regin=0x7f0600f8;
		public static final int ll_code=0x7f0600f9;
		public static final int ll_container=0x7f0600fa;
		public static final int ll_content=0x7f0600fb;
		public static final int ll_flj=0x7f0600fc;
		public static final int ll_getcode=0x7f0600fd;
		public static final int ll_gift=0x7f0600fe;
		public static final int ll_login_form=0x7f0600ff;
		public static final int ll_more=0x7f060100;
		public static final int ll_more_mx=0x7f060101;
		public static final int ll_news=0x7f060102;
		public static final int ll_nologin_form=0x7f060103;
		public static final int ll_notice=0x7f060104;
		public static final int ll_pay_saoma=0x7f060105;
		public static final int ll_voucher=0x7f060106;
		public static final int load=0x7f060107;
		public static final int login=0x7f060108;
		public static final int login_acc=0x7f060109;
		public static final int login_bottom_line_game=0x7f06010a;
		public static final int login_pwd=0x7f06010b;
		public static final int login_qq=0x7f06010c;
		public static final int login_title=0x7f06010d;
		public static final int login_wechat=0x7f06010e;
		public static final int logo=0x7f06010f;
		public static final int logout=0x7f060110;
		public static final int logout_account=0x7f060111;
		public static final int lsit_qqgrop=0x7f060112;
		public static final int mark=0x7f060113;
		public static final int media_actions=0x7f060114;
		public static final int message=0x7f060115;
		public static final int message_code=0x7f060116;
		public static final int message_yzm=0x7f060117;
		public static final int modify=0x7f060118;
		public static final int money=0x7f060119;
		public static final int money_bottom_line=0x7f06011a;
		public static final int money_bottom_line_game=0x7f06011b;
		public static final int money_cwd=0x7f06011c;
		public static final int msg_list=0x7f06011d;
		public static final int my_acc=0x7f06011e;
		public static final int my_game_coin=0x7f06011f;
		public static final int my_gif_bag=0x7f060120;
		public static final int my_goods=0x7f060121;
		public static final int my_msg=0x7f060122;
		public static final int my_qr_code=0x7f060123;
		public static final int name=0x7f060124;
		public static final int new_icon=0x7f060125;
		public static final int new_pwd=0x7f060126;
		public static final int new_pwd_check=0x7f060127;
		public static final int next=0x7f060128;
		public static final int nick_name=0x7f060129;
		public static final int no_data=0x7f06012a;
		public static final int no_data_gif=0x7f06012b;
		public static final int no_data_text=0x7f06012c;
		public static final int none=0x7f06012d;
		public static final int normal=0x7f06012e;
		public static final int not_red=0x7f06012f;
		public static final int notification_background=0x7f060130;
		public static final int notification_main_column=0x7f060131;
		public static final int notification_main_column_container=0x7f060132;
		public static final int ok=0x7f060133;
		public static final int old_icon=0x7f060134;
		public static final int old_pwd=0x7f060135;
		public static final int oneKey_login=0x7f060136;
		public static final int oneKey_login_container=0x7f060137;
		public static final int oneLogin=0x7f060138;
		public static final int online_img=0x7f060139;
		public static final int online_lin=0x7f06013a;
		public static final int online_name=0x7f06013b;
		public static final int page_btn_bangding_getcode=0x7f06013c;
		public static final int page_btn_forget_getcode=0x7f06013d;
		public static final int page_btn_getCode=0x7f06013e;
		public static final int page_check_box=0x7f06013f;
		public static final int page_check_box_pwd=0x7f060140;
		public static final int page_edit_aginpwd=0x7f060141;
		public static final int page_edit_bangding_code=0x7f060142;
		public static final int page_edit_bangding_phone=0x7f060143;
		public static final int page_edit_code=0x7f060144;
		public static final int page_edit_forget_code=0x7f060145;
		public static final int page_edit_forget_phone=0x7f060146;
		public static final int page_edit_login_pwd=0x7f060147;
		public static final int page_edit_newpwd=0x7f060148;
		public static final int page_edit_phone_login=0x7f060149;
		public static final int page_edit_phone_regist=0x7f06014a;
		public static final int page_imgbtn_showpwd=0x7f06014b;
		public static final int page_iv_bangding_back=0x7f06014c;
		public static final int page_iv_forget_back=0x7f06014d;
		public static final int page_iv_loginUserSelect=0x7f06014e;
		public static final int page_iv_more_login=0x7f06014f;
		public static final int page_iv_qq=0x7f060150;
		public static final int page_iv_wx=0x7f060151;
		public static final int page_ll_aginpwd=0x7f060152;
		public static final int page_ll_cwd=0x7f060153;
		public static final int page_ll_djj=0x7f060154;
		public static final int page_ll_forget=0x7f060155;
		public static final int page_ll_forget_phone=0x7f060156;
		public static final int page_ll_jf=0x7f060157;
		public static final int page_ll_login=0x7f060158;
		public static final int page_ll_more_login=0x7f060159;
		public static final int page_ll_newpwd=0x7f06015a;
		public static final int page_ll_ptb=0x7f06015b;
		public static final int page_ll_regist=0x7f06015c;
		public static final int page_ll_thread_login=0x7f06015d;
		public static final int page_rl_more_down=0x7f06015e;
		public static final int page_tv_cach_pwd=0x7f06015f;
		public static final int page_tv_cwd_money=0x7f060160;
		public static final int page_tv_djj_money=0x7f060161;
		public static final int page_tv_findkf=0x7f060162;
		public static final int page_tv_forget_pwd=0x7f060163;
		public static final int page_tv_jf_money=0x7f060164;
		public static final int page_tv_more_login=0x7f060165;
		public static final int page_tv_next=0x7f060166;
		public static final int page_tv_one_login_acc=0x7f060167;
		public static final int page_tv_ptb_money=0x7f060168;
		public static final int page_tv_submit_login=0x7f060169;
		public static final int page_tv_submit_regist=0x7f06016a;
		public static final int page_tv_xieyi_login=0x7f06016b;
		public static final int page_tv_xieyi_regist=0x7f06016c;
		public static final int page_v_cwd_red=0x7f06016d;
		public static final int page_v_djj_red=0x7f06016e;
		public static final int page_v_jf_red=0x7f06016f;
		public static final int page_v_ptb_red=0x7f060170;
		public static final int parent=0x7f060171;
		public static final int password=0x7f060172;
		public static final int pay_pwd_manager=0x7f060173;
		public static final int pay_pwd_manager_container=0x7f060174;
		public static final int pay_record=0x7f060175;
		public static final int payname=0x7f060176;
		public static final int percent=0x7f060177;
		public static final int phone=0x7f060178;
		public static final int phone_but=0x7f060179;
		public static final int phone_container=0x7f06017a;
		public static final int phone_img=0x7f06017b;
		public static final int phone_layout=0x7f06017c;
		public static final int phone_lin=0x7f06017d;
		public static final int phone_line=0x7f06017e;
		public static final int phone_name=0x7f06017f;
		public static final int phone_num=0x7f060180;
		public static final int phone_num_input=0x7f060181;
		public static final int pic_kfgw_im_lbm=0x7f060182;
		public static final int pic_kfgw_iv_lq=0x7f060183;
		public static final int pic_kfgw_iv_qr=0x7f060184;
		public static final int pic_kfgw_iv_wx=0x7f060185;
		public static final int play_num=0x7f060186;
		public static final int progress_bar=0x7f060187;
		public static final int pt_coin=0x7f060188;
		public static final int pub_msg=0x7f060189;
		public static final int publicListView=0x7f06018a;
		public static final int pwd_check_trye=0x7f06018b;
		public static final int pwd_confirm=0x7f06018c;
		public static final int pwd_manager=0x7f06018d;
		public static final int pwd_manager_container=0x7f06018e;
		public static final int qq=0x7f06018f;
		public static final int qr_code=0x7f060190;
		public static final int qufu_ll=0x7f060191;
		public static final int quick_container=0x7f060192;
		public static final int quick_login_acc=0x7f060193;
		public static final int quick_login_acc_1=0x7f060194;
		public static final int quick_login_pwd=0x7f060195;
		public static final int real_card=0x7f060196;
		public static final int real_notify=0x7f060197;
		public static final int real_title_tv=0x7f060198;
		public static final int real_username=0x7f060199;
		public static final int red_packet=0x7f06019a;
		public static final int red_point_alipay=0x7f06019b;
		public static final int red_point_bind_id=0x7f06019c;
		public static final int red_point_phone=0x7f06019d;
		public static final int red_view_page=0x7f06019e;
		public static final int refresh=0x7f06019f;
		public static final int reg_acc=0x7f0601a0;
		public static final int reg_btn_submit=0x7f0601a1;
		public static final int reg_kefu=0x7f0601a2;
		public static final int reg_pwd=0x7f0601a3;
		public static final int reg_pwd_container=0x7f0601a4;
		public static final int reg_to_login_btn=0x7f0601a5;
		public static final int regist_bottom_line_game=0x7f0601a6;
		public static final int register=0x7f0601a7;
		public static final int relative_operate=0x7f0601a8;
		public static final int reset_pwd=0x7f0601a9;
		public static final int right=0x7f0601aa;
		public static final int right_icon=0x7f0601ab;
		public static final int right_side=0x7f0601ac;
		public static final int right_view=0x7f0601ad;
		public static final int rl_container=0x7f0601ae;
		public static final int rl_container_record=0x7f0601af;
		public static final int rl_game=0x7f0601b0;
		public static final int rl_game_data=0x7f0601b1;
		public static final int rl_time=0x7f0601b2;
		public static final int role_leve=0x7f0601b3;
		public static final int role_name=0x7f0601b4;
		public static final int role_uid=0x7f0601b5;
		public static final int rule=0x7f0601b6;
		public static final int saoma_img=0x7f0601b7;
		public static final int score=0x7f0601b8;
		public static final int sen_yanzhen=0x7f0601b9;
		public static final int server_id=0x7f0601ba;
		public static final int service_cus=0x7f0601bb;
		public static final int service_status=0x7f0601bc;
		public static final int set_acc=0x7f0601bd;
		public static final int set_ali_acc=0x7f0601be;
		public static final int set_btn_submit=0x7f0601bf;
		public static final int set_code=0x7f0601c0;
		public static final int set_id=0x7f0601c1;
		public static final int set_name=0x7f0601c2;
		public static final int set_pwd=0x7f0601c3;
		public static final int setver_line=0x7f0601c4;
		public static final int setver_lv=0x7f0601c5;
		public static final int share_red_packet=0x7f0601c6;
		public static final int show_cancel=0x7f0601c7;
		public static final int show_logout=0x7f0601c8;
		public static final int show_message=0x7f0601c9;
		public static final int show_text_sm=0x7f0601ca;
		public static final int show_title=0x7f0601cb;
		public static final int show_update=0x7f0601cc;
		public static final int start=0x7f0601cd;
		public static final int start_game_2=0x7f0601ce;
		public static final int status=0x7f0601cf;
		public static final int status_bar_latest_event_content=0x7f0601d0;
		public static final int status_btn=0x7f0601d1;
		public static final int subTip=0x7f0601d2;
		public static final int submit=0x7f0601d3;
		public static final int succ_xiugaibd_btn=0x7f0601d4;
		public static final int swipeFlushView=0x7f0601d5;
		public static final int switchs=0x7f0601d6;
		public static final int tab_container=0x7f0601d7;
		public static final int table_c=0x7f0601d8;
		public static final int table_content=0x7f0601d9;
		public static final int table_d=0x7f0601da;
		public static final int table_list_view=0x7f0601db;
		public static final int table_num=0x7f0601dc;
		public static final int tag_transition_group=0x7f0601dd;
		public static final int tag_unhandled_key_event_manager=0x7f0601de;
		public static final int tag_unhandled_key_listeners=0x7f0601df;
		public static final int text=0x7f0601e0;
		public static final int text2=0x7f0601e1;
		public static final int text_linear=0x7f0601e2;
		public static final int text_tip=0x7f0601e3;
		public static final int ti_name=0x7f0601e4;
		public static final int time=0x7f0601e5;
		public static final int time_cwd=0x7f0601e6;
		public static final int time_lingqu=0x7f0601e7;
		public static final int tip=0x7f0601e8;
		public static final int tip_content=0x7f0601e9;
		public static final int tip_shuoming_tv=0x7f0601ea;
		public static final int tip_text=0x7f0601eb;
		public static final int tip_text1=0x7f0601ec;
		public static final int tip_text2=0x7f0601ed;
		public static final int tip_text_money1=0x7f0601ee;
		public static final int tip_wx=0x7f0601ef;
		public static final int title=0x7f0601f0;
		public static final int title_cwd=0x7f0601f1;
		public static final int title_money=0x7f0601f2;
		public static final int title_stop=0x7f0601f3;
		public static final int title_tip=0x7f0601f4;
		public static final int tixian=0x7f0601f5;
		public static final int tixian_log=0x7f0601f6;
		public static final int to_login=0x7f0601f7;
		public static final int top=0x7f0601f8;
		public static final int toptb=0x7f0601f9;
		public static final int total_money=0x7f0601fa;
		public static final int total_title=0x7f0601fb;
		public static final int tv_argee_xieyi=0x7f0601fc;
		public static final int tv_canel=0x7f0601fd;
		public static final int tv_game=0x7f0601fe;
		public static final int tv_game_data=0x7f0601ff;
		public static final int tv_game_data_tip=0x7f060200;
		public static final int tv_guoqi=0x7f060201;
		public static final int tv_mark=0x7f060202;
		public static final int tv_more=0x7f060203;
		public static final int tv_name=0x7f060204;
		public static final int tv_nickname=0x7f060205;
		public static final int tv_notice=0x7f060206;
		public static final int tv_num=0x7f060207;
		public static final int tv_num_fl=0x7f060208;
		public static final int tv_num_fl_str=0x7f060209;
		public static final int tv_num_str=0x7f06020a;
		public static final int tv_pay=0x7f06020b;
		public static final int tv_pay_money=0x7f06020c;
		public static final int tv_pay_ordrid=0x7f06020d;
		public static final int tv_pay_prodation=0x7f06020e;
		public static final int tv_pay_text=0x7f06020f;
		public static final int tv_phone=0x7f060210;
		public static final int tv_price=0x7f060211;
		public static final int tv_recommend=0x7f060212;
		public static final int tv_saoma=0x7f060213;
		public static final int tv_textshow=0x7f060214;
		public static final int tv_time=0x7f060215;
		public static final int tv_toast=0x7f060216;
		public static final int tv_total=0x7f060217;
		public static final int tv_youhui_moner=0x7f060218;
		public static final int tv_youhui_money_fl=0x7f060219;
		public static final int tvp=0x7f06021a;
		public static final int tx=0x7f06021b;
		public static final int tx_bottom_line=0x7f06021c;
		public static final int txt_title=0x7f06021d;
		public static final int type_name=0x7f06021e;
		public static final int uid=0x7f06021f;
		public static final int user_center=0x7f060220;
		public static final int username=0x7f060221;
		public static final int view=0x7f060222;
		public static final int view_page=0x7f060223;
		public static final int vip_img=0x7f060224;
		public static final int vip_lin=0x7f060225;
		public static final int vip_name=0x7f060226;
		public static final int vouchers=0x7f060227;
		public static final int wallListView=0x7f060228;
		public static final int wallet=0x7f060229;
		public static final int wallet_img=0x7f06022a;
		public static final int wallet_text=0x7f06022b;
		public static final int wanjia_copy=0x7f06022c;
		public static final int wanjia_copy_list=0x7f06022d;
		public static final int wanjiajiaoliu_qq_tv=0x7f06022e;
		public static final int wanjiajiaoliu_qq_tv_list=0x7f06022f;
		public static final int wdqb_bottom_line=0x7f060230;
		public static final int web_view=0x7f060231;
		public static final int wenti=0x7f060232;
		public static final int withdrawal_type=0x7f060233;
		public static final int wx=0x7f060234;
		public static final int wx_acc=0x7f060235;
		public static final int wx_acc_btn=0x7f060236;
		public static final int wx_btn_submit=0x7f060237;
		public static final int xgxx=0x7f060238;
		public static final int xiaoxi_bottom_line_game=0x7f060239;
		public static final int xieyi_container=0x7f06023a;
		public static final int yanzhengma=0x7f06023b;
		public static final int yao_qing_ma=0x7f06023c;
		public static final int yk_login=0x7f06023d;
		public static final int zfb_btn_submit=0x7f06023e;
	} 
	//保存string.xml中的资源ID。
	public static final class string {
		public static final int acc_login=0x7f0b0000;
		public static final int action_settings=0x7f0b0001;
		public static final int app_name=0x7f0b0002;
		public static final int app_name_1=0x7f0b0003;
		public static final int default_filedownloader_notification_content=0x7f0b0004;
		public static final int default_filedownloader_notification_title=0x7f0b0005;
		public static final int forget_pwd=0x7f0b0006;
		public static final int hours_ago=0x7f0b0007;
		public static final int just_now=0x7f0b0008;
		public static final int login=0x7f0b0009;
		public static final int login_title=0x7f0b000a;
		public static final int minutes_ago=0x7f0b000b;
		public static final int phone_login=0x7f0b000c;
		public static final int quick_login=0x7f0b000d;
		public static final int reg_acc=0x7f0b000e;
		public static final int status_bar_notification_info_overflow=0x7f0b000f;
		public static final int third_login=0x7f0b0010;
	}
	//保存样式资源ID。
	public static final class style {
		public static final int ActivityDialogStyle=0x7f0c0000;
		public static final int LiuYanETStyle=0x7f0c0001;
		public static final int MyDialog=0x7f0c0002;
		public static final int My_CheckBox=0x7f0c0003;
		public static final int SampleTheme_Light=0x7f0c0004;
		public static final int TextAppearance_Compat_Notification=0x7f0c0005;
		public static final int TextAppearance_Compat_Notification_Info=0x7f0c0006;
		public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0c0007;
		public static final int TextAppearance_Compat_Notification_Line2=0x7f0c0008;
		public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0c0009;
		public static final int TextAppearance_Compat_Notification_Media=0x7f0c000a;
		public static final int TextAppearance_Compat_Notification_Time=0x7f0c000b;
		public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0c000c;
		public static final int TextAppearance_Compat_Notification_Title=0x7f0c000d;
		public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0c000e;
		public static final int Widget_Compat_NotificationActionContainer=0x7f0c000f;
		public static final int Widget_Compat_NotificationActionText=0x7f0c0010;
		public static final int Widget_Support_CoordinatorLayout=0x7f0c0011;
		public static final int anim_simple_popup_window=0x7f0c0012;
		public static final int line=0x7f0c0013;
		public static final int ripple=0x7f0c0014;
	}
	//保存styleable类型的资源，styleable是一种自定义资源，
	//比如自定义控件自定义的属性等样式。
	//数组保存属性ID，常量是属性在对应数组中的下标。
	public static final class styleable {
		/** Attributes that can be used with a ColorStateListItem.
		@see #ColorStateListItem_android_alpha
		@see #ColorStateListItem_android_color
		@see #ColorStateListItem_alpha
		 */
		public static final int[] ColorStateListItem = {
			0x010101a5, 0x0101031f, 0x7f020000
		};
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#alpha}
		  attribute's value can be found in the {@link #ColorStateListItem} array.
		  @attr name android:alpha
		*/
		public static final int ColorStateListItem_android_alpha = 1;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#color}
		  attribute's value can be found in the {@link #ColorStateListItem} array.
		  @attr name android:color
		*/
		public static final int ColorStateListItem_android_color = 0;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#alpha}
		  attribute's value can be found in the {@link #ColorStateListItem} array.
		  @attr name com.telrotia.g412_sc2_1:alpha
		*/
		public static final int ColorStateListItem_alpha = 2;
		/** Attributes that can be used with a CoordinatorLayout.
		@see #CoordinatorLayout_keylines
		@see #CoordinatorLayout_statusBarBackground
		 */
		public static final int[] CoordinatorLayout = {
			0x7f020013, 0x7f020023
		};
		/** Attributes that can be used with a CoordinatorLayout_Layout.
		@see #CoordinatorLayout_Layout_android_layout_gravity
		@see #CoordinatorLayout_Layout_layout_anchor
		@see #CoordinatorLayout_Layout_layout_anchorGravity
		@see #CoordinatorLayout_Layout_layout_behavior
		@see #CoordinatorLayout_Layout_layout_dodgeInsetEdges
		@see #CoordinatorLayout_Layout_layout_insetEdge
		@see #CoordinatorLayout_Layout_layout_keyline
		 */
		public static final int[] CoordinatorLayout_Layout = {
			0x010100b3, 0x7f020014, 0x7f020015, 0x7f020016,
			0x7f020017, 0x7f020019, 0x7f02001a
		};
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#layout_gravity}
		  attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
		  @attr name android:layout_gravity
		*/
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#layout_anchor}
		  attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
		  @attr name com.telrotia.g412_sc2_1:layout_anchor
		*/
		public static final int CoordinatorLayout_Layout_layout_anchor = 1;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#layout_anchorGravity}
		  attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
		  @attr name com.telrotia.g412_sc2_1:layout_anchorGravity
		*/
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#layout_behavior}
		  attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
		  @attr name com.telrotia.g412_sc2_1:layout_behavior
		*/
		public static final int CoordinatorLayout_Layout_layout_behavior = 3;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#layout_dodgeInsetEdges}
		  attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
		  @attr name com.telrotia.g412_sc2_1:layout_dodgeInsetEdges
		*/
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#layout_insetEdge}
		  attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
		  @attr name com.telrotia.g412_sc2_1:layout_insetEdge
		*/
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#layout_keyline}
		  attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
		  @attr name com.telrotia.g412_sc2_1:layout_keyline
		*/
		public static final int CoordinatorLayout_Layout_layout_keyline = 6;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#keylines}
		  attribute's value can be found in the {@link #CoordinatorLayout} array.
		  @attr name com.telrotia.g412_sc2_1:keylines
		*/
		public static final int CoordinatorLayout_keylines = 0;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#statusBarBackground}
		  attribute's value can be found in the {@link #CoordinatorLayout} array.
		  @attr name com.telrotia.g412_sc2_1:statusBarBackground
		*/
		public static final int CoordinatorLayout_statusBarBackground = 1;
		/** Attributes that can be used with a FluidLayout.
		@see #FluidLayout_gravity
		 */
		public static final int[] FluidLayout = {
			0x7f020012
		};
		/** Attributes that can be used with a FluidLayout_Layout.
		@see #FluidLayout_Layout_layout_gravity
		 */
		public static final int[] FluidLayout_Layout = {
			0x7f020018
		};
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#layout_gravity}
		  attribute's value can be found in the {@link #FluidLayout_Layout} array.
		  @attr name com.telrotia.g412_sc2_1:layout_gravity
		*/
		public static final int FluidLayout_Layout_layout_gravity = 0;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#gravity}
		  attribute's value can be found in the {@link #FluidLayout} array.
		  @attr name com.telrotia.g412_sc2_1:gravity
		*/
		public static final int FluidLayout_gravity = 0;
		/** Attributes that can be used with a FontFamily.
		@see #FontFamily_fontProviderAuthority
		@see #FontFamily_fontProviderCerts
		@see #FontFamily_fontProviderFetchStrategy
		@see #FontFamily_fontProviderFetchTimeout
		@see #FontFamily_fontProviderPackage
		@see #FontFamily_fontProviderQuery
		 */
		public static final int[] FontFamily = {
			0x7f020009, 0x7f02000a, 0x7f02000b, 0x7f02000c,
			0x7f02000d, 0x7f02000e
		};
		/** Attributes that can be used with a FontFamilyFont.
		@see #FontFamilyFont_android_font
		@see #FontFamilyFont_android_fontStyle
		@see #FontFamilyFont_android_fontVariationSettings
		@see #FontFamilyFont_android_fontWeight
		@see #FontFamilyFont_android_ttcIndex
		@see #FontFamilyFont_font
		@see #FontFamilyFont_fontStyle
		@see #FontFamilyFont_fontVariationSettings
		@see #FontFamilyFont_fontWeight
		@see #FontFamilyFont_ttcIndex
		 */
		public static final int[] FontFamilyFont = {
			0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
			0x01010570, 0x7f020008, 0x7f02000f, 0x7f020010,
			0x7f020011, 0x7f020027
		};
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#font}
		  attribute's value can be found in the {@link #FontFamilyFont} array.
		  @attr name android:font
		*/
		public static final int FontFamilyFont_android_font = 0;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
		  attribute's value can be found in the {@link #FontFamilyFont} array.
		  @attr name android:fontStyle
		*/
		public static final int FontFamilyFont_android_fontStyle = 2;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#fontVariationSettings}
		  attribute's value can be found in the {@link #FontFamilyFont} array.
		  @attr name android:fontVariationSettings
		*/
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
		  attribute's value can be found in the {@link #FontFamilyFont} array.
		  @attr name android:fontWeight
		*/
		public static final int FontFamilyFont_android_fontWeight = 1;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#ttcIndex}
		  attribute's value can be found in the {@link #FontFamilyFont} array.
		  @attr name android:ttcIndex
		*/
		public static final int FontFamilyFont_android_ttcIndex = 3;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#font}
		  attribute's value can be found in the {@link #FontFamilyFont} array.
		  @attr name com.telrotia.g412_sc2_1:font
		*/
		public static final int FontFamilyFont_font = 5;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#fontStyle}
		  attribute's value can be found in the {@link #FontFamilyFont} array.
		  @attr name com.telrotia.g412_sc2_1:fontStyle
		*/
		public static final int FontFamilyFont_fontStyle = 6;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#fontVariationSettings}
		  attribute's value can be found in the {@link #FontFamilyFont} array.
		  @attr name com.telrotia.g412_sc2_1:fontVariationSettings
		*/
		public static final int FontFamilyFont_fontVariationSettings = 7;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#fontWeight}
		  attribute's value can be found in the {@link #FontFamilyFont} array.
		  @attr name com.telrotia.g412_sc2_1:fontWeight
		*/
		public static final int FontFamilyFont_fontWeight = 8;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#ttcIndex}
		  attribute's value can be found in the {@link #FontFamilyFont} array.
		  @attr name com.telrotia.g412_sc2_1:ttcIndex
		*/
		public static final int FontFamilyFont_ttcIndex = 9;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#fontProviderAuthority}
		  attribute's value can be found in the {@link #FontFamily} array.
		  @attr name com.telrotia.g412_sc2_1:fontProviderAuthority
		*/
		public static final int FontFamily_fontProviderAuthority = 0;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#fontProviderCerts}
		  attribute's value can be found in the {@link #FontFamily} array.
		  @attr name com.telrotia.g412_sc2_1:fontProviderCerts
		*/
		public static final int FontFamily_fontProviderCerts = 1;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#fontProviderFetchStrategy}
		  attribute's value can be found in the {@link #FontFamily} array.
		  @attr name com.telrotia.g412_sc2_1:fontProviderFetchStrategy
		*/
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#fontProviderFetchTimeout}
		  attribute's value can be found in the {@link #FontFamily} array.
		  @attr name com.telrotia.g412_sc2_1:fontProviderFetchTimeout
		*/
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#fontProviderPackage}
		  attribute's value can be found in the {@link #FontFamily} array.
		  @attr name com.telrotia.g412_sc2_1:fontProviderPackage
		*/
		public static final int FontFamily_fontProviderPackage = 4;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#fontProviderQuery}
		  attribute's value can be found in the {@link #FontFamily} array.
		  @attr name com.telrotia.g412_sc2_1:fontProviderQuery
		*/
		public static final int FontFamily_fontProviderQuery = 5;
		/** Attributes that can be used with a FreeText.
		@see #FreeText_solid
		@see #FreeText_strokeColor
		@see #FreeText_strokeCornerRadius
		@see #FreeText_strokeWidth
		 */
		public static final int[] FreeText = {
			0x7f020022, 0x7f020024, 0x7f020025, 0x7f020026
		};
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#solid}
		  attribute's value can be found in the {@link #FreeText} array.
		  @attr name com.telrotia.g412_sc2_1:solid
		*/
		public static final int FreeText_solid = 0;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#strokeColor}
		  attribute's value can be found in the {@link #FreeText} array.
		  @attr name com.telrotia.g412_sc2_1:strokeColor
		*/
		public static final int FreeText_strokeColor = 1;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#strokeCornerRadius}
		  attribute's value can be found in the {@link #FreeText} array.
		  @attr name com.telrotia.g412_sc2_1:strokeCornerRadius
		*/
		public static final int FreeText_strokeCornerRadius = 2;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#strokeWidth}
		  attribute's value can be found in the {@link #FreeText} array.
		  @attr name com.telrotia.g412_sc2_1:strokeWidth
		*/
		public static final int FreeText_strokeWidth = 3;
		/** Attributes that can be used with a GifImageView.
		@see #GifImageView_auto_play
		 */
		public static final int[] GifImageView = {
			0x7f020003
		};
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#auto_play}
		  attribute's value can be found in the {@link #GifImageView} array.
		  @attr name com.telrotia.g412_sc2_1:auto_play
		*/
		public static final int GifImageView_auto_play = 0;
		/** Attributes that can be used with a GradientColor.
		@see #GradientColor_android_centerColor
		@see #GradientColor_android_centerX
		@see #GradientColor_android_centerY
		@see #GradientColor_android_endColor
		@see #GradientColor_android_endX
		@see #GradientColor_android_endY
		@see #GradientColor_android_gradientRadius
		@see #GradientColor_android_startColor
		@see #GradientColor_android_startX
		@see #GradientColor_android_startY
		@see #GradientColor_android_tileMode
		@see #GradientColor_android_type
		 */
		public static final int[] GradientColor = {
			0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
			0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
			0x01010510, 0x01010511, 0x01010512, 0x01010513
		};
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#centerColor}
		  attribute's value can be found in the {@link #GradientColor} array.
		  @attr name android:centerColor
		*/
		public static final int GradientColor_android_centerColor = 7;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#centerX}
		  attribute's value can be found in the {@link #GradientColor} array.
		  @attr name android:centerX
		*/
		public static final int GradientColor_android_centerX = 3;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#centerY}
		  attribute's value can be found in the {@link #GradientColor} array.
		  @attr name android:centerY
		*/
		public static final int GradientColor_android_centerY = 4;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#endColor}
		  attribute's value can be found in the {@link #GradientColor} array.
		  @attr name android:endColor
		*/
		public static final int GradientColor_android_endColor = 1;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#endX}
		  attribute's value can be found in the {@link #GradientColor} array.
		  @attr name android:endX
		*/
		public static final int GradientColor_android_endX = 10;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#endY}
		  attribute's value can be found in the {@link #GradientColor} array.
		  @attr name android:endY
		*/
		public static final int GradientColor_android_endY = 11;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#gradientRadius}
		  attribute's value can be found in the {@link #GradientColor} array.
		  @attr name android:gradientRadius
		*/
		public static final int GradientColor_android_gradientRadius = 5;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#startColor}
		  attribute's value can be found in the {@link #GradientColor} array.
		  @attr name android:startColor
		*/
		public static final int GradientColor_android_startColor = 0;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#startX}
		  attribute's value can be found in the {@link #GradientColor} array.
		  @attr name android:startX
		*/
		public static final int GradientColor_android_startX = 8;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#startY}
		  attribute's value can be found in the {@link #GradientColor} array.
		  @attr name android:startY
		*/
		public static final int GradientColor_android_startY = 9;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#tileMode}
		  attribute's value can be found in the {@link #GradientColor} array.
		  @attr name android:tileMode
		*/
		public static final int GradientColor_android_tileMode = 6;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#type}
		  attribute's value can be found in the {@link #GradientColor} array.
		  @attr name android:type
		*/
		public static final int GradientColor_android_type = 2;
		/** Attributes that can be used with a GradientColorItem.
		@see #GradientColorItem_android_color
		@see #GradientColorItem_android_offset
		 */
		public static final int[] GradientColorItem = {
			0x010101a5, 0x01010514
		};
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#color}
		  attribute's value can be found in the {@link #GradientColorItem} array.
		  @attr name android:color
		*/
		public static final int GradientColorItem_android_color = 0;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#offset}
		  attribute's value can be found in the {@link #GradientColorItem} array.
		  @attr name android:offset
		*/
		public static final int GradientColorItem_android_offset = 1;
		/** Attributes that can be used with a ProgressButton.
		@see #ProgressButton_buttonColor
		@see #ProgressButton_cornerRadius
		@see #ProgressButton_maxProgress
		@see #ProgressButton_minProgress
		@see #ProgressButton_progress
		@see #ProgressButton_progressBackColor
		@see #ProgressButton_progressColor
		@see #ProgressButton_progressMargin
		 */
		public static final int[] ProgressButton = {
			0x7f020004, 0x7f020006, 0x7f02001c, 0x7f02001d,
			0x7f02001e, 0x7f02001f, 0x7f020020, 0x7f020021
		};
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#buttonColor}
		  attribute's value can be found in the {@link #ProgressButton} array.
		  @attr name com.telrotia.g412_sc2_1:buttonColor
		*/
		public static final int ProgressButton_buttonColor = 0;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#cornerRadius}
		  attribute's value can be found in the {@link #ProgressButton} array.
		  @attr name com.telrotia.g412_sc2_1:cornerRadius
		*/
		public static final int ProgressButton_cornerRadius = 1;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#maxProgress}
		  attribute's value can be found in the {@link #ProgressButton} array.
		  @attr name com.telrotia.g412_sc2_1:maxProgress
		*/
		public static final int ProgressButton_maxProgress = 2;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#minProgress}
		  attribute's value can be found in the {@link #ProgressButton} array.
		  @attr name com.telrotia.g412_sc2_1:minProgress
		*/
		public static final int ProgressButton_minProgress = 3;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#progress}
		  attribute's value can be found in the {@link #ProgressButton} array.
		  @attr name com.telrotia.g412_sc2_1:progress
		*/
		public static final int ProgressButton_progress = 4;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#progressBackColor}
		  attribute's value can be found in the {@link #ProgressButton} array.
		  @attr name com.telrotia.g412_sc2_1:progressBackColor
		*/
		public static final int ProgressButton_progressBackColor = 5;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#progressColor}
		  attribute's value can be found in the {@link #ProgressButton} array.
		  @attr name com.telrotia.g412_sc2_1:progressColor
		*/
		public static final int ProgressButton_progressColor = 6;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#progressMargin}
		  attribute's value can be found in the {@link #ProgressButton} array.
		  @attr name com.telrotia.g412_sc2_1:progressMargin
		*/
		public static final int ProgressButton_progressMargin = 7;
		/** Attributes that can be used with a SwipeFlushView.
		@see #SwipeFlushView_autoFlushing
		@see #SwipeFlushView_autoLoading
		@see #SwipeFlushView_flushingEnable
		@see #SwipeFlushView_loadingEnable
		 */
		public static final int[] SwipeFlushView = {
			0x7f020001, 0x7f020002, 0x7f020007, 0x7f02001b
		};
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#autoFlushing}
		  attribute's value can be found in the {@link #SwipeFlushView} array.
		  @attr name com.telrotia.g412_sc2_1:autoFlushing
		*/
		public static final int SwipeFlushView_autoFlushing = 0;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#autoLoading}
		  attribute's value can be found in the {@link #SwipeFlushView} array.
		  @attr name com.telrotia.g412_sc2_1:autoLoading
		*/
		public static final int SwipeFlushView_autoLoading = 1;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#flushingEnable}
		  attribute's value can be found in the {@link #SwipeFlushView} array.
		  @attr name com.telrotia.g412_sc2_1:flushingEnable
		*/
		public static final int SwipeFlushView_flushingEnable = 2;
		/**
		  <p>This symbol is the offset where the {@link com.telrotia.g412_sc2_1.R.attr#loadingEnable}
		  attribute's value can be found in the {@link #SwipeFlushView} array.
		  @attr name com.telrotia.g412_sc2_1:loadingEnable
		*/
		public static final int SwipeFlushView_loadingEnable = 3;
	};
	//保存transition目录下的资源ID。
	public static final class transition {
		public static final int in=0x7f0e0000;
		public static final int out=0x7f0e0001;
	}
	//保存xml目录下的资源ID。
	public static final class xml {
		public static final int file_path=0x7f0f0000;
	}
}
