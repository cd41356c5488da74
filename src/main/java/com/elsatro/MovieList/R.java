package com.elsatro.MovieList;

public final class R {
    public static final class anim {
        public static final int linear_interpolator=0x7f040000;
        public static final int loading_animation=0x7f040001;
        public static final int menu_melt=0x7f040002;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
    }
    public static final class color {
        public static final int basic_bg=0x7f060000;
        public static final int panel_item_trailer_layer=0x7f060001;
        public static final int panel_item_text_color=0x7f060002;
    }
    public static final class drawable {
        public static final int alert_dialog_icon=0x7f020000;
        public static final int button_bg=0x7f020001;
        public static final int button_blu_shadow=0x7f020002;
        public static final int button_blu_shadow_pressed=0x7f020003;
        public static final int film_icon=0x7f020004;
        public static final int ic_menu_refresh=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int icon_error=0x7f020007;
        public static final int item_trailer_bg_first=0x7f020008;
        public static final int item_trailer_bg_last=0x7f020009;
        public static final int item_trailer_bg_mid=0x7f02000a;
        public static final int keypad_38=0x7f02000b;
        public static final int list_overscroll_header=0x7f02000c;
        public static final int loading=0x7f02000d;
        public static final int map_pin_48=0x7f02000e;
        public static final int mediaplayer_pause_32x32=0x7f02000f;
        public static final int mediaplayer_pause_48x48=0x7f020010;
        public static final int mediaplayer_play_32x32=0x7f020011;
        public static final int mediaplayer_play_48x48=0x7f020012;
        public static final int mediaplayer_reload_32x32=0x7f020013;
        public static final int mediaplayer_reload_48x48=0x7f020014;
        public static final int mediaplayer_stop_32x32=0x7f020015;
        public static final int mediaplayer_stop_48x48=0x7f020016;
        public static final int mediaplayer_volume_minus_32x32=0x7f020017;
        public static final int mediaplayer_volume_minus_48x48=0x7f020018;
        public static final int mediaplayer_volume_plus_32x32=0x7f020019;
        public static final int mediaplayer_volume_plus_48x48=0x7f02001a;
        public static final int no_image=0x7f02001b;
        public static final int panel_item_bg_first=0x7f02001c;
        public static final int panel_item_bg_first_xml=0x7f02001d;
        public static final int panel_item_bg_last=0x7f02001e;
        public static final int panel_item_bg_last_xml=0x7f02001f;
        public static final int panel_item_bg_mid=0x7f020020;
        public static final int panel_item_bg_mid_xml=0x7f020021;
        public static final int panel_item_bg_solo=0x7f020022;
        public static final int panel_item_bg_solo_xml=0x7f020023;
        public static final int popcorn_icon=0x7f020024;
        public static final int post_it=0x7f020025;
        public static final int splashscreen_img=0x7f020026;
        public static final int tab_bg=0x7f020027;
        public static final int tab_bg_selected=0x7f020028;
        public static final int tab_bg_xml=0x7f020029;
        public static final int tickit_cinema_artwork=0x7f02002a;
        public static final int trailer_item_play_image=0x7f02002b;
    }
    public static final class id {
        public static final int BANNER=0x7f050000;
        public static final int IAB_BANNER=0x7f050002;
        public static final int IAB_LEADERBOARD=0x7f050003;
        public static final int IAB_MRECT=0x7f050001;
        public static final int adView=0x7f050025;
        public static final int alert_list_icon=0x7f050004;
        public static final int alert_list_text=0x7f050005;
        public static final int basic_movie_details_layout=0x7f05002f;
        public static final int boxoffice_header_ita_button=0x7f050006;
        public static final int boxoffice_incasso_settimanale_value=0x7f050009;
        public static final int boxoffice_incasso_totale_value=0x7f05000a;
        public static final int boxoffice_posizione_value=0x7f050007;
        public static final int boxoffice_raw_detail_icon=0x7f05000b;
        public static final int boxoffice_titolo_value=0x7f050008;
        public static final int descrizione_info_main_layout=0x7f05000c;
        public static final int descrizione_info_panel=0x7f05000d;
        public static final int descrizione_info_text=0x7f05000f;
        public static final int descrizione_info_text_label=0x7f05000e;
        public static final int duration_request_picker=0x7f050011;
        public static final int duration_request_spinner=0x7f050010;
        public static final int genres_anno=0x7f05002a;
        public static final int imdb_rating=0x7f05002d;
        public static final int img_info_gallery_locandine=0x7f050018;
        public static final int img_info_locandine_layout=0x7f050017;
        public static final int info_tab_basics=0x7f050019;
        public static final int info_tab_immagini=0x7f05001b;
        public static final int info_tab_persone=0x7f05001a;
        public static final int list_raw_short_description=0x7f05002b;
        public static final int mediaplayer_buttons_ll=0x7f05001e;
        public static final int mediaplayer_play_pause=0x7f050021;
        public static final int mediaplayer_reload=0x7f050023;
        public static final int mediaplayer_stop=0x7f050022;
        public static final int mediaplayer_volume_minus=0x7f05001f;
        public static final int mediaplayer_volume_plus=0x7f050020;
        public static final int movie_detail_breve_descrizione=0x7f050034;
        public static final int movie_detail_genres=0x7f050032;
        public static final int movie_detail_image=0x7f050030;
        public static final int movie_detail_main_layout=0x7f050012;
        public static final int movie_detail_name=0x7f050031;
        public static final int movie_detail_rating=0x7f050035;
        public static final int movie_detail_rating_text=0x7f050036;
        public static final int movie_detail_release_date=0x7f050033;
        public static final int movie_detail_tabbed_layout=0x7f050037;
        public static final int movie_gallery=0x7f050013;
        public static final int movie_gallery_image=0x7f050014;
        public static final int movie_image=0x7f050028;
        public static final int movie_info_clips_panel=0x7f050016;
        public static final int movie_info_clips_panel_header=0x7f050015;
        public static final int movie_list_empty=0x7f050026;
        public static final int movie_list_loading_view=0x7f050027;
        public static final int movie_list_main_layout=0x7f050024;
        public static final int movie_tabbed_detail_main_layout=0x7f05002e;
        public static final int movie_uscita=0x7f05002c;
        public static final int name=0x7f050029;
        public static final int option_menu_item_refresh=0x7f05004e;
        public static final int persone_info_actors_panel=0x7f050041;
        public static final int persone_info_actors_panel_header=0x7f050040;
        public static final int persone_info_directors_panel=0x7f050039;
        public static final int persone_info_directors_panel_header=0x7f050038;
        public static final int persone_info_distributors_panel=0x7f05003f;
        public static final int persone_info_distributors_panel_header=0x7f05003e;
        public static final int persone_info_producers_panel=0x7f05003b;
        public static final int persone_info_producers_panel_header=0x7f05003a;
        public static final int persone_info_writers_panel=0x7f05003d;
        public static final int persone_info_writers_panel_header=0x7f05003c;
        public static final int ricerca_activity_button=0x7f050047;
        public static final int ricerca_activity_header=0x7f050043;
        public static final int ricerca_activity_logo=0x7f050044;
        public static final int ricerca_activity_main_layout=0x7f050042;
        public static final int ricerca_activity_panels_layout=0x7f050046;
        public static final int ricerca_activity_search=0x7f050045;
        public static final int search_activity_list_ok_button=0x7f050048;
        public static final int search_activity_list_reset_button=0x7f050049;
        public static final int splashscreen_image=0x7f05004b;
        public static final int splashscreen_main_layout=0x7f05004a;
        public static final int splashscreen_progressBar=0x7f05004c;
        public static final int surface=0x7f05001d;
        public static final int tab_activity_relative_layout=0x7f05001c;
        public static final int tab_spec_button=0x7f05004d;
    }
    public static final class layout {
        public static final int alert_icon_name_item=0x7f030000;
        public static final int boxoffice_button=0x7f030001;
        public static final int boxoffice_header=0x7f030002;
        public static final int boxoffice_list_row=0x7f030003;
        public static final int descrizione_info=0x7f030004;
        public static final int duration_request=0x7f030005;
        public static final int image_gallery=0x7f030006;
        public static final int img_info=0x7f030007;
        public static final int info_tab_layout=0x7f030008;
        public static final int item_panel_raw=0x7f030009;
        public static final int main_tab=0x7f03000a;
        public static final int mediaplayer=0x7f03000b;
        public static final int movie_list=0x7f03000c;
        public static final int movie_list_row=0x7f03000d;
        public static final int movie_tabbed_detail=0x7f03000e;
        public static final int persone_info=0x7f03000f;
        public static final int ricerca_activity_layout=0x7f030010;
        public static final int search_activity_list=0x7f030011;
        public static final int splashscreen=0x7f030012;
        public static final int tab_spec=0x7f030013;
        public static final int trailer_panel_item=0x7f030014;
    }
    public static final class menu {
        public static final int refresh_menu=0x7f080000;
    }
    public static final class string {
        public static final int app_localization=0x7f070000;
        public static final int movie_list_activity_parameter=0x7f070001;
        public static final int result_list_activity_parameter=0x7f070002;
        public static final int app_name=0x7f070003;
        public static final int app_info=0x7f070004;
        public static final int changelog_title=0x7f070005;
        public static final int changelog_accept=0x7f070006;
        public static final int changelog_refuse=0x7f070007;
        public static final int eula_title=0x7f070008;
        public static final int eula_accept=0x7f070009;
        public static final int eula_refuse=0x7f07000a;
        public static final int selectedDayEmittenti=0x7f07000b;
        public static final int label_title=0x7f07000c;
        public static final int label_year=0x7f07000d;
        public static final int label_original_title=0x7f07000e;
        public static final int label_duration=0x7f07000f;
        public static final int label_weekend=0x7f070010;
        public static final int label_coming=0x7f070011;
        public static final int label_newest=0x7f070012;
        public static final int label_boxoffice=0x7f070013;
        public static final int label_info=0x7f070014;
        public static final int label_description=0x7f070015;
        public static final int label_cast=0x7f070016;
        public static final int label_directors=0x7f070017;
        public static final int label_writers=0x7f070018;
        public static final int label_producers=0x7f070019;
        public static final int label_distributors=0x7f07001a;
        public static final int label_actors=0x7f07001b;
        public static final int label_trailer=0x7f07001c;
        public static final int label_trailer_video=0x7f07001d;
        public static final int label_poster_picture=0x7f07001e;
        public static final int label_boxoffice_boxoffice=0x7f07001f;
        public static final int label_weekly=0x7f070020;
        public static final int label_total=0x7f070021;
        public static final int label_search=0x7f070022;
        public static final int label_no_movies=0x7f070023;
    }
    public static final class styleable {
        public static final int[] com_google_ads_AdView={
        	0x7f010000, 0x7f010001
        };
        public static final int com_google_ads_AdView_adSize=0;
        public static final int com_google_ads_AdView_adUnitId=1;
        public static final int[] defaultGallery={
        	0x0101004c
        };
        public static final int defaultGallery_android_galleryItemBackground=0;
    }
}
