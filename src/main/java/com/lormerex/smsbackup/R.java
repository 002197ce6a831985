package com.lormerex.smsbackup;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int about_us=0x7f020000;
        public static final int about_us_header=0x7f020001;
        public static final int backarrow=0x7f020002;
        public static final int background=0x7f020003;
        public static final int backup=0x7f020004;
        public static final int backup_header=0x7f020005;
        public static final int delete_backups=0x7f020006;
        public static final int delete_backups_header=0x7f020007;
        public static final int delete_icon=0x7f020008;
        public static final int delete_msgs=0x7f020009;
        public static final int delete_msgs_header=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int launchericon=0x7f02000c;
        public static final int logo1=0x7f02000d;
        public static final int my_sms_backup=0x7f02000e;
        public static final int other_apps=0x7f02000f;
        public static final int other_apps_header=0x7f020010;
        public static final int panic=0x7f020011;
        public static final int poweredby=0x7f020012;
        public static final int rate_us=0x7f020013;
        public static final int rate_us_header=0x7f020014;
        public static final int restore=0x7f020015;
        public static final int restore_header=0x7f020016;
        public static final int restore_icon=0x7f020017;
        public static final int share_backup_header=0x7f020018;
        public static final int share_backups=0x7f020019;
        public static final int share_icon=0x7f02001a;
        public static final int splash_screen=0x7f02001b;
        public static final int view_backup_header=0x7f02001c;
        public static final int view_backups=0x7f02001d;
        public static final int view_icon=0x7f02001e;
        public static final int xmlicon=0x7f02001f;
    }
    public static final class id {
        public static final int About_us_llyt=0x7f08003b;
        public static final int Address_tv=0x7f080056;
        public static final int Backup_llyt=0x7f08002c;
        public static final int Delete_backup__llyt=0x7f080036;
        public static final int Delete_msgs_llyt=0x7f080038;
        public static final int First_llyt=0x7f08002b;
        public static final int Fourth_llyt=0x7f08003a;
        public static final int Header_llyt=0x7f080027;
        public static final int LinearLayout1=0x7f080000;
        public static final int LinearLayout11=0x7f08000d;
        public static final int LinearLayout111=0x7f080010;
        public static final int LinearLayout1111=0x7f080013;
        public static final int Main_llyt=0x7f080026;
        public static final int MessageDesc_List=0x7f08004e;
        public static final int Message_tv=0x7f080057;
        public static final int Norecorddelete=0x7f080040;
        public static final int Restore_llyt=0x7f08002e;
        public static final int Second_llyt=0x7f080030;
        public static final int SendEmail_llyt=0x7f080033;
        public static final int Third_llyt=0x7f080035;
        public static final int ViewBackup_llyt=0x7f080031;
        public static final int aboutus_image=0x7f08003c;
        public static final int action_settings=0x7f08005e;
        public static final int adView=0x7f080023;
        public static final int add_lyt=0x7f08002a;
        public static final int app_iconn=0x7f080058;
        public static final int backarrow_image=0x7f080029;
        public static final int backup_image=0x7f08002d;
        public static final int btnnexthundred=0x7f08004f;
        public static final int button1=0x7f080014;
        public static final int button2=0x7f080015;
        public static final int date=0x7f080019;
        public static final int datee=0x7f080018;
        public static final int delete_bckup_LinearLayout1=0x7f08001f;
        public static final int delete_bckup_Norecord=0x7f080024;
        public static final int delete_bckup_app_iconn=0x7f080050;
        public static final int delete_bckup_headerimg=0x7f080021;
        public static final int delete_bckup_imgbackarrow=0x7f080022;
        public static final int delete_bckup_list=0x7f080025;
        public static final int delete_bckup_lyt=0x7f080020;
        public static final int delete_bckup_shareimg=0x7f080052;
        public static final int delete_bckup_tv_customm=0x7f080051;
        public static final int deletebackup_image=0x7f080037;
        public static final int deletemsgs_image=0x7f080039;
        public static final int editText1=0x7f080012;
        public static final int filename=0x7f080017;
        public static final int filenamee=0x7f080016;
        public static final int header_image=0x7f080028;
        public static final int headerdeleteimg=0x7f08003e;
        public static final int imageView1=0x7f08000e;
        public static final int imageView_aboutus=0x7f080001;
        public static final int imgbackarrowdelete=0x7f08003f;
        public static final int lstcontactss=0x7f080041;
        public static final int lyt=0x7f08003d;
        public static final int ok=0x7f08001e;
        public static final int res_app_iconn=0x7f080053;
        public static final int res_shareimg=0x7f080055;
        public static final int res_tv_customm=0x7f080054;
        public static final int restore_image=0x7f08002f;
        public static final int sendemail_image=0x7f080034;
        public static final int share_bckup_LinearLayout1=0x7f080042;
        public static final int share_bckup_Norecord=0x7f080046;
        public static final int share_bckup_app_iconn=0x7f08005b;
        public static final int share_bckup_headerimg=0x7f080044;
        public static final int share_bckup_imgbackarrow=0x7f080045;
        public static final int share_bckup_list=0x7f080047;
        public static final int share_bckup_lyt=0x7f080043;
        public static final int share_bckup_shareimg=0x7f08005d;
        public static final int share_bckup_tv_customm=0x7f08005c;
        public static final int shareimg=0x7f08005a;
        public static final int size=0x7f08001d;
        public static final int sizee=0x7f08001c;
        public static final int textView1=0x7f08000f;
        public static final int textView10=0x7f08000b;
        public static final int textView11=0x7f08000c;
        public static final int textView2=0x7f080003;
        public static final int textView3=0x7f080011;
        public static final int textView4=0x7f080005;
        public static final int textView5=0x7f080006;
        public static final int textView6=0x7f080007;
        public static final int textView7=0x7f080008;
        public static final int textView8=0x7f080009;
        public static final int textView9=0x7f08000a;
        public static final int time=0x7f08001b;
        public static final int timee=0x7f08001a;
        public static final int tv_customm=0x7f080059;
        public static final int view_bckup_LinearLayout1=0x7f080048;
        public static final int view_bckup_Norecorddelete=0x7f08004c;
        public static final int view_bckup_headerdeleteimg=0x7f08004a;
        public static final int view_bckup_imgbackarrowdelete=0x7f08004b;
        public static final int view_bckup_lstcontactss=0x7f08004d;
        public static final int view_bckup_lyt=0x7f080049;
        public static final int viewbackup_image=0x7f080032;
        public static final int webview=0x7f080002;
        public static final int webview3=0x7f080004;
    }
    public static final class layout {
        public static final int activity_about_us=0x7f030000;
        public static final int activity_backup=0x7f030001;
        public static final int activity_backup_info=0x7f030002;
        public static final int activity_delete_backup=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_powered_by_lormerex=0x7f030005;
        public static final int activity_restore=0x7f030006;
        public static final int activity_send_backup=0x7f030007;
        public static final int activity_splashh=0x7f030008;
        public static final int activity_view_backup=0x7f030009;
        public static final int activity_view_backup_detail=0x7f03000a;
        public static final int custom_delete_bckup=0x7f03000b;
        public static final int custom_restore_backup=0x7f03000c;
        public static final int custom_row=0x7f03000d;
        public static final int custom_row_file=0x7f03000e;
        public static final int custom_sendbackup_layout=0x7f03000f;
    }
    public static final class menu {
        public static final int about_us=0x7f070000;
        public static final int backup=0x7f070001;
        public static final int backup_done=0x7f070002;
        public static final int backup_info=0x7f070003;
        public static final int delete_backup=0x7f070004;
        public static final int delete_msgs=0x7f070005;
        public static final int main=0x7f070006;
        public static final int powered_by_lormerex=0x7f070007;
        public static final int restore=0x7f070008;
        public static final int restoree=0x7f070009;
        public static final int send_backup=0x7f07000a;
        public static final int splash=0x7f07000b;
        public static final int view_backup=0x7f07000c;
        public static final int view_backup_detail=0x7f07000d;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int delete_bckup_Norecord=0x7f050010;
        public static final int hello_world=0x7f050002;
        public static final int title_activity_about_us=0x7f05000f;
        public static final int title_activity_backup=0x7f050005;
        public static final int title_activity_backup_done=0x7f05000b;
        public static final int title_activity_backup_info=0x7f05000e;
        public static final int title_activity_delete_backup=0x7f050009;
        public static final int title_activity_delete_msgs=0x7f05000a;
        public static final int title_activity_powered_by_lormerex=0x7f050004;
        public static final int title_activity_restore=0x7f050006;
        public static final int title_activity_restoree=0x7f05000d;
        public static final int title_activity_send_backup=0x7f050008;
        public static final int title_activity_splash=0x7f050003;
        public static final int title_activity_view_backup=0x7f050007;
        public static final int title_activity_view_backup_detail=0x7f05000c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
