package com.solrolix.googleplaypayment;

public final class R
{
  
public static final class attr
  {
  
    public static final int circleCrop = 0x7f02004f;
public static final int adSize = 0x7f020022;
public static final int colorScheme = 0x7f02005e;
public static final int buttonSize = 0x7f020042;
public static final int scopeUris = 0x7f0200d0;
public static final int adSizes = 0x7f020023;
public static final int adUnitId = 0x7f020024;
public static final int imageAspectRatioAdjust = 0x7f0200a1;
public static final int imageAspectRatio = 0x7f0200a0;

  }

  @SuppressWarnings("all")
  public static final class color
  {
  
    public static final int common_google_signin_btn_text_dark_default = 0x7f040043;
public static final int common_google_signin_btn_text_light_pressed = 0x7f04004b;
public static final int common_google_signin_btn_text_light_disabled = 0x7f040049;
public static final int common_google_signin_btn_text_dark = 0x7f040042;
public static final int common_google_signin_btn_text_dark_disabled = 0x7f040044;
public static final int common_google_signin_btn_text_light_default = 0x7f040048;
public static final int common_google_signin_btn_tint = 0x7f04004c;
public static final int common_google_signin_btn_text_dark_focused = 0x7f040045;
public static final int common_google_signin_btn_text_light_focused = 0x7f04004a;
public static final int common_google_signin_btn_text_light = 0x7f040047;
public static final int common_google_signin_btn_text_dark_pressed = 0x7f040046;

  }

  @SuppressWarnings("all")
  public static final class drawable
  {
  
    public static final int googleg_standard_color_18 = 0x7f060084;
public static final int common_full_open_on_phone = 0x7f060070;
public static final int common_google_signin_btn_text_dark_focused = 0x7f06007b;
public static final int common_google_signin_btn_icon_light_normal_background = 0x7f060079;
public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f060074;
public static final int common_google_signin_btn_icon_light_focused = 0x7f060077;
public static final int common_google_signin_btn_text_light_normal = 0x7f060081;
public static final int common_google_signin_btn_text_light_normal_background = 0x7f060082;
public static final int common_google_signin_btn_text_dark_normal = 0x7f06007c;
public static final int common_google_signin_btn_text_disabled = 0x7f06007e;
public static final int common_google_signin_btn_icon_light_normal = 0x7f060078;
public static final int common_google_signin_btn_text_dark_normal_background = 0x7f06007d;
public static final int common_google_signin_btn_icon_light = 0x7f060076;
public static final int common_google_signin_btn_text_light = 0x7f06007f;
public static final int common_google_signin_btn_icon_disabled = 0x7f060075;
public static final int common_google_signin_btn_text_dark = 0x7f06007a;
public static final int common_google_signin_btn_text_light_focused = 0x7f060080;
public static final int common_google_signin_btn_icon_dark_normal = 0x7f060073;
public static final int common_google_signin_btn_icon_dark = 0x7f060071;
public static final int common_google_signin_btn_icon_dark_focused = 0x7f060072;
public static final int googleg_disabled_color_18 = 0x7f060083;

  }

  @SuppressWarnings("all")
  public static final class id
  {
  
    public static final int none = 0x7f07005f;
public static final int normal = 0x7f070060;
public static final int dark = 0x7f07003c;
public static final int icon_only = 0x7f07004b;
public static final int wrap_content = 0x7f07009d;
public static final int standard = 0x7f070087;
public static final int auto = 0x7f070020;
public static final int text = 0x7f07008d;
public static final int text2 = 0x7f07008e;
public static final int radio = 0x7f07006a;
public static final int adjust_height = 0x7f07001b;
public static final int adjust_width = 0x7f07001c;
public static final int light = 0x7f070053;
public static final int wide = 0x7f07009b;
public static final int center = 0x7f07002a;
public static final int button = 0x7f070026;

  }

  @SuppressWarnings("all")
  public static final class integer
  {
  
    public static final int google_play_services_version = 0x7f080004;

  }

  @SuppressWarnings("all")
  public static final class string
  {
  
    public static final int common_signin_button_text = 0x7f0b0048;
public static final int common_google_play_services_update_button = 0x7f0b0042;
public static final int s3 = 0x7f0b005c;
public static final int common_google_play_services_update_text = 0x7f0b0043;
public static final int common_google_play_services_unsupported_text = 0x7f0b0041;
public static final int common_google_play_services_enable_text = 0x7f0b0039;
public static final int common_open_on_phone = 0x7f0b0047;
public static final int common_google_play_services_install_title = 0x7f0b003d;
public static final int common_signin_button_text_long = 0x7f0b0049;
public static final int common_google_play_services_updating_text = 0x7f0b0045;
public static final int common_google_play_services_unknown_issue = 0x7f0b0040;
public static final int common_google_play_services_notification_ticker = 0x7f0b003f;
public static final int common_google_play_services_wear_update_text = 0x7f0b0046;
public static final int common_google_play_services_enable_title = 0x7f0b003a;
public static final int s2 = 0x7f0b005b;
public static final int common_google_play_services_enable_button = 0x7f0b0038;
public static final int common_google_play_services_install_text = 0x7f0b003c;
public static final int common_google_play_services_install_button = 0x7f0b003b;
public static final int s4 = 0x7f0b005d;
public static final int fcm_fallback_notification_channel_label = 0x7f0b004d;
public static final int s1 = 0x7f0b005a;
public static final int s5 = 0x7f0b005e;
public static final int s6 = 0x7f0b005f;
public static final int s7 = 0x7f0b0060;
public static final int common_google_play_services_update_title = 0x7f0b0044;
public static final int help_url = 0x7f0b0055;
public static final int learn_more = 0x7f0b0056;
public static final int billing_not_supported_title = 0x7f0b001f;
public static final int billing_not_supported_message = 0x7f0b001e;

  }

  @SuppressWarnings("all")
  public static final class style
  {
  
    public static final int Theme_IAPTheme = 0x7f0c0124;

  }

  @SuppressWarnings("all")
  public static final class styleable
  {

	public static final int[] AdsAttrs = 
	{
		0x7f020022, 0x7f020023,
	    0x7f020024
	};

    /**
     * <p>
     * 该值意味着{@link #AdsAttrs}的索引是
     * 	<code>adSize</code>
     *
     */
    public static final int AdsAttrs_adSize = 0;

    /**
     * <p>
     * 该值意味着{@link #AdsAttrs}的索引是
     * 	<code>adSizes</code>
     *
     */
    public static final int AdsAttrs_adSizes = 1;

    /**
     * <p>
     * 该值意味着{@link #AdsAttrs}的索引是
     * 	<code>adUnitId</code>
     *
     */
    public static final int AdsAttrs_adUnitId = 2;

	public static final int[] LoadingImageView = 
	{
		0x7f02004f, 0x7f0200a0,
	    0x7f0200a1
	};

    /**
     * <p>
     * 该值意味着{@link #LoadingImageView}的索引是
     * 	<code>circleCrop</code>
     *
     */
    public static final int LoadingImageView_circleCrop = 0;

    /**
     * <p>
     * 该值意味着{@link #LoadingImageView}的索引是
     * 	<code>imageAspectRatio</code>
     *
     */
    public static final int LoadingImageView_imageAspectRatio = 1;

    /**
     * <p>
     * 该值意味着{@link #LoadingImageView}的索引是
     * 	<code>imageAspectRatioAdjust</code>
     *
     */
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;

	public static final int[] SignInButton = 
	{
		0x7f020042, 0x7f02005e,
	    0x7f0200d0
	};

    /**
     * <p>
     * 该值意味着{@link #SignInButton}的索引是
     * 	<code>buttonSize</code>
     *
     */
    public static final int SignInButton_buttonSize = 0;

    /**
     * <p>
     * 该值意味着{@link #SignInButton}的索引是
     * 	<code>colorScheme</code>
     *
     */
    public static final int SignInButton_colorScheme = 1;

    /**
     * <p>
     * 该值意味着{@link #SignInButton}的索引是
     * 	<code>scopeUris</code>
     *
     */
    public static final int SignInButton_scopeUris = 2;

  }
}
