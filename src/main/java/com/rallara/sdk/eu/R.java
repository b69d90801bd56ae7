package com.rallara.sdk.eu;

public final class R {
	public static final class drawable {
		public static final int a_btna = 2130837504;
		public static final int a_btnb = 2130837505;
		public static final int a_btnc = 2130837506;
		public static final int a_btnd = 2130837507;
		public static final int a_btnleft = 2130837508;
		public static final int a_ico01 = 2130837509;
		public static final int a_icon01_03 = 2130837510;
		public static final int bg2 = 2130837511;
		public static final int black = 2130837512;
		public static final int btn = 2130837513;
		public static final int btna = 2130837514;
		public static final int btna_selector = 2130837515;
		public static final int btnb = 2130837516;
		public static final int btnb_selector = 2130837517;
		public static final int btnc = 2130837518;
		public static final int btnc_selector = 2130837519;
		public static final int btnd = 2130837520;
		public static final int btnd_selector = 2130837521;
		public static final int btnleft = 2130837522;
		public static final int btnleft_selector = 2130837523;
		public static final int ic_launcher = 2130837597;
		public static final int ico01 = 2130837602;
		public static final int ico01_selector = 2130837603;
		public static final int icon01_03 = 2130837605;
		public static final int icon01_03_selector = 2130837606;
	}

	public static final class raw {
		public static final int parent = 2130968576;
	}

	public static final class string {
		public static final int app_name = 2131034112;
		public static final int description = 2131034113;
		public static final int message = 2131034114;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131099648;
		public static final int AppTheme = 2131099649;
	}
}
