package tests.dangidongi;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040000;
        public static final int DDgreen=0x7f040001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int action_button_back_add=0x7f020000;
        public static final int action_button_back_clear=0x7f020001;
        public static final int action_button_back_delete=0x7f020002;
        public static final int action_button_back_save=0x7f020003;
        public static final int action_button_settle=0x7f020004;
        public static final int back=0x7f020005;
        public static final int bordered_white=0x7f020006;
        public static final int button_back=0x7f020007;
        public static final int button_back_dellalldata=0x7f020008;
        public static final int button_back_login=0x7f020009;
        public static final int button_settings_back_adduser=0x7f02000a;
        public static final int button_settings_back_administrations=0x7f02000b;
        public static final int button_settings_back_deluser=0x7f02000c;
        public static final int button_settings_back_edituser=0x7f02000d;
        public static final int hamed=0x7f02000e;
        public static final int home_painted=0x7f02000f;
        public static final int ic_launcher=0x7f020010;
        public static final int ic_menu_account=0x7f020011;
        public static final int ic_menu_add=0x7f020012;
        public static final int ic_menu_agenda=0x7f020013;
        public static final int ic_menu_close_clear_cancel=0x7f020014;
        public static final int ic_menu_info_details=0x7f020015;
        public static final int ic_menu_manage=0x7f020016;
        public static final int login_logo=0x7f020017;
        public static final int mahmud=0x7f020018;
        public static final int splash_background=0x7f020019;
    }
    public static final class id {
        public static final int TextView_editAdmin_curPass=0x7f09000c;
        public static final int TextView_userAccounts_allCredit=0x7f09003f;
        public static final int TextView_userAccounts_balance=0x7f090041;
        public static final int button_aboutus_ok=0x7f090008;
        public static final int button_addNewUser_save=0x7f09000a;
        public static final int button_delAllData=0x7f090038;
        public static final int button_deleteUser_delete=0x7f090011;
        public static final int button_editAdmin_save=0x7f09000f;
        public static final int button_editUser_save=0x7f09001d;
        public static final int button_expenseList_all=0x7f090021;
        public static final int button_expenseList_none=0x7f090020;
        public static final int button_expenseList_settle=0x7f090022;
        public static final int button_loginAct_login=0x7f090028;
        public static final int button_mainPage_add=0x7f090032;
        public static final int button_mainPage_clear=0x7f090031;
        public static final int button_settings_adduser=0x7f090035;
        public static final int button_settings_administration=0x7f090034;
        public static final int button_settings_deluser=0x7f090037;
        public static final int button_settings_edituser=0x7f090036;
        public static final int dialog_auth_button_cancel=0x7f09001a;
        public static final int dialog_auth_button_ok=0x7f090018;
        public static final int dialog_auth_editText_password=0x7f090016;
        public static final int dialog_auth_root=0x7f090012;
        public static final int editText_addUser_name=0x7f090009;
        public static final int editText_editAdmin_currentPassword=0x7f09000b;
        public static final int editText_editAdmin_newPassword=0x7f09000e;
        public static final int editText_editAdmin_newUserName=0x7f09000d;
        public static final int editText_editUser_newName=0x7f09001c;
        public static final int editText_loginAct_password=0x7f090027;
        public static final int editText_loginAct_username=0x7f090026;
        public static final int editText_mainPage_cost=0x7f09002d;
        public static final int editText_mainPage_stuff=0x7f09002a;
        public static final int editText_userAccounts_allCredit=0x7f09003e;
        public static final int editText_userAccounts_allDebt=0x7f09003c;
        public static final int editText_userAccounts_balance=0x7f090040;
        public static final int email_hamed=0x7f090006;
        public static final int email_mahmoud=0x7f090003;
        public static final int imageView1=0x7f090004;
        public static final int imageView2=0x7f090007;
        public static final int listView_expenseList_expenses=0x7f09001f;
        public static final int listView_mainPage_members=0x7f090030;
        public static final int listView_userAccounts_content=0x7f090043;
        public static final int listView_userAccounts_list=0x7f090042;
        public static final int mainpage_act_menu_aboutus=0x7f090051;
        public static final int mainpage_act_menu_addexpenses=0x7f09004e;
        public static final int mainpage_act_menu_exit=0x7f090053;
        public static final int mainpage_act_menu_shoplist=0x7f090052;
        public static final int mainpage_act_menu_systemsettings=0x7f090050;
        public static final int mainpage_act_menu_useraccount=0x7f09004f;
        public static final int menu_exit=0x7f090054;
        public static final int progressBar1=0x7f090039;
        public static final int spinner_DeleteUser_username=0x7f090010;
        public static final int spinner_editUser_username=0x7f09001b;
        public static final int spinner_expenseList_spentUser=0x7f090024;
        public static final int spinner_mainPage_paid=0x7f09002c;
        public static final int spinner_userAccounts_username=0x7f09003b;
        public static final int tableRow1=0x7f090013;
        public static final int tableRow2=0x7f090015;
        public static final int tableRow3=0x7f090017;
        public static final int tableRow4=0x7f090019;
        public static final int textView_about_name_hamed=0x7f090005;
        public static final int textView_auth_title=0x7f090014;
        public static final int textView_editAdmin_toast=0x7f090055;
        public static final int textView_editUser_newName=0x7f090002;
        public static final int textView_editUser_title=0x7f090000;
        public static final int textView_editUser_user=0x7f090001;
        public static final int textView_expenseList_howMuch=0x7f090023;
        public static final int textView_expenseList_title=0x7f09001e;
        public static final int textView_expenseList_userTotal=0x7f090025;
        public static final int textView_mainPage_cost=0x7f09002e;
        public static final int textView_mainPage_members=0x7f09002f;
        public static final int textView_mainPage_rich=0x7f09002b;
        public static final int textView_mainPage_title=0x7f090029;
        public static final int textView_settings_title=0x7f090033;
        public static final int textView_userAccounts_allDebts=0x7f09003d;
        public static final int textView_userAccounts_title=0x7f09003a;
        public static final int toast_editAdmin_root=0x7f090044;
        public static final int toast_editAdmin_textView=0x7f090045;
        public static final int toast_expensesList_root=0x7f090046;
        public static final int toast_expensesList_textView=0x7f090047;
        public static final int toast_login_root=0x7f090048;
        public static final int toast_login_textView=0x7f090049;
        public static final int toast_mainpage_root=0x7f09004a;
        public static final int toast_mainpage_textView=0x7f09004b;
        public static final int toast_settings_root=0x7f09004c;
        public static final int toast_settings_textView=0x7f09004d;
    }
    public static final class layout {
        public static final int act_aboutus=0x7f030000;
        public static final int act_adduser=0x7f030001;
        public static final int act_administration=0x7f030002;
        public static final int act_deleteuser=0x7f030003;
        public static final int act_dialog_auth=0x7f030004;
        public static final int act_edituser=0x7f030005;
        public static final int act_expenselist=0x7f030006;
        public static final int act_login=0x7f030007;
        public static final int act_mainpage=0x7f030008;
        public static final int act_settings=0x7f030009;
        public static final int act_splash=0x7f03000a;
        public static final int act_usersaccount=0x7f03000b;
        public static final int listview_useraccounts=0x7f03000c;
        public static final int listview_users_multi=0x7f03000d;
        public static final int toast_editadmin=0x7f03000e;
        public static final int toast_expenseslist=0x7f03000f;
        public static final int toast_login=0x7f030010;
        public static final int toast_mainpage=0x7f030011;
        public static final int toast_settings=0x7f030012;
    }
    public static final class menu {
        public static final int expenselist_act_menu=0x7f080000;
        public static final int mainpage_act_menu=0x7f080001;
        public static final int menu_exit=0x7f080002;
        public static final int options_act_menu=0x7f080003;
        public static final int settings_act_menu=0x7f080004;
        public static final int splash=0x7f080005;
        public static final int useraccounts_act_menu=0x7f080006;
    }
    public static final class string {
        public static final int SelectUser=0x7f060009;
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int text_loginAct_errAuth=0x7f060006;
        public static final int text_loginAct_errDB=0x7f060007;
        public static final int text_loginAct_password=0x7f060005;
        public static final int text_loginAct_title=0x7f060008;
        public static final int text_loginAct_username=0x7f060004;
        public static final int text_splashAct_wait=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
