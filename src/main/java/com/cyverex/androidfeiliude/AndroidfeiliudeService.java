/*
 * Connects the platform-neutral PlatformService calls made by GameAPI to the FlGamePlatform
 * account SDK and FLGooglePlay billing, and adds Adjust, Facebook app-event and Tapjoy tracking.
 * setup must run first: it stores the activity and reads manifest meta-data before it builds the
 * SDK objects, because FLGooglePlay takes the public key at construction. Login, purchase and
 * account-management requests are posted to the UI thread. The SDK answers through the listener
 * methods this class implements, and these turn login results into GameAPI responses on the stored
 * loginListener. The fields uid, userType, loginType and mItem are set on one path and read on a
 * later one.
 */
package com.cyverex.androidfeiliude;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.adjust.sdk.ActivityKind;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnFinishedListener;
import com.adjust.sdk.ResponseData;
import com.facebook.AppEventsLogger;
import com.rallara.gameplatform.FLGooglePlay;
import com.rallara.gameplatform.FlGamePlatform;
import com.rallara.gameplatform.listener.FLOnAccountManagerListener;
import com.rallara.gameplatform.listener.FLOnLoginListener;
import com.rallara.gameplatform.listener.FLOnPayListener;
import com.fl.gamehelper.base.info.AccountInfo;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;
import com.tapjoy.TapjoyConnect;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AndroidfeiliudeService  extends PlatformService implements
FLOnAccountManagerListener, FLOnLoginListener, FLOnPayListener {
	
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private String gameID;
	private String pid;
	/**
	 * Stays empty until OnLoginComplete, and pay prefixes order ids with it, so a purchase made
	 * before login gives an id that starts with "_".
	 */
	private String uid="";
	/**
	 * Holds the latest item passed to purchase and is read later by OnPayComplete, so a second
	 * purchase started before the first completes replaces it.
	 */
	private StoreItem mItem;
	private FlGamePlatform mUserAccountManager;
	private FLGooglePlay fLGooglePlay;
	private ApplicationInfo appInfo =null;
	
	/**
	 * Set by loginWithMultiChannel and cleared by the type "1" branch of showCustomPanel; the
	 * values "4" and "5" send that panel to switchUser instead of account management.
	 */
	private String loginType;
	/**
	 * Login status taken from account info after login. "2" marks a guest, which maps to login
	 * type "0" and is the only status for which bindAccount opens account management.
	 */
	private String userType;
	/**
	 * Filled by initMetaData before initFl passes it to FLGooglePlay; it stays empty if reading
	 * meta-data fails first.
	 */
	private String publickey="";
	private String apporderid;
	private String tapjoy_appid;
	private String tapjoy_secretkey;
	
	/**
	 * GooglePlay 支付系统需要给不同的币进行区分，在这里进行转换
	 */
	@Override
	public double getTotalPrice(StoreItem item) {
		// With GameAPI.tuType set, the price is scaled by 100, so 4.99 becomes 499.0; otherwise it
		// is returned unchanged.
		if (GameAPI.tuType) {
			return item.getTotalPrice()*100;
		}
		return  item.getTotalPrice();
	}
	@Override
	public void setup(final Activity _parent,ActionListener actionListener) {
		parent=_parent;
		initListener=actionListener;
		currentAct = getCurrentActivity();
		
		// Order matters: initMetaData fills publickey and the Tapjoy ids that initFl and
		// inittapjoy read, so moving it later would hand those calls unset values.
		initMetaData();
		initFl();
		setGooglePlay();		
		
		inittapjoy();
		
	}
	
	private void inittapjoy(){
		
		System.out.println("tapjoy-->"+tapjoy_appid);
		TapjoyConnect.requestTapjoyConnect(currentAct, tapjoy_appid,tapjoy_secretkey);
	}

	private void initMetaData(){
		try{
    	 // Any failure here, such as a missing meta-data bundle or key, is swallowed; keys after
    	 // the failing one are not read, and their fields keep their previous values.
    	 appInfo =currentAct.getPackageManager().getApplicationInfo(currentAct.getPackageName(), PackageManager.GET_META_DATA);
			
    	 publickey=appInfo.metaData.getString("publickey");
		 // Underscores are stripped from the Tapjoy values, so "ab_cd" becomes "abcd".
		 tapjoy_appid=appInfo.metaData.getString("tapjoy_appid").replace("_", "");
		 tapjoy_secretkey=appInfo.metaData.getString("tapjoy_secretkey").replace("_", "");
    		}catch(Exception e){
    	 
    	 }
	}
	
	private void initFl(){
		 mUserAccountManager = new FlGamePlatform(currentAct);
		 fLGooglePlay=new FLGooglePlay(currentAct,publickey);
	
	}
	

	@Override
	public String login(JSONObject data,ActionListener _listener) {
		// Saves the listener that loginToGame and loginCancel later answer on; the SDK's outcome
		// arrives in OnLoginComplete, OnLoginFailed or OnLoginCancel.
		loginListener=_listener;
		currentAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mUserAccountManager.FlLogin(false,AndroidfeiliudeService.this);
			}
		});
		return super.login(data,_listener);
	}
	
	
	@Override
	public String quickLogin(JSONObject data, ActionListener _listener) {
		// Follows the same flow as login but uses FlLoginEx, and returns null instead of the
		// superclass result.
		loginListener=_listener;
		currentAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mUserAccountManager.FlLoginEx(AndroidfeiliudeService.this);
			}
		});//快速登录
		return null;
	}
	
	
	
	@Override
	public String gameLoginCallback(JSONObject data) {
		
		
		// optString yields "" for absent keys, so pid and gameID are never null after this call.
		pid=data.optString("pid");
		gameID=data.optString("gameid");	
		return "";
	}
	
	
	
	@Override
	public String purchase(final StoreItem item, ActionListener listener) {
		// Returns at once; pay runs later on the UI thread, and the billing outcome arrives in
		// OnPayComplete.
		mItem = item;
        purchaseListener=listener;
		
		
		currentAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pay(item);
			}
		});
		return "";
	}
	
	protected String pay(StoreItem item) {
		String itemid=item.getID();
		// The order id is uid, "_" and the current milliseconds; for uid "u1" this gives "u1_"
		// followed by the millisecond count.
		String orderID =uid+"_"+System.currentTimeMillis(); 
		apporderid = formatDataCustomInfo(item);
		fLGooglePlay.FlUniPayAsyn(orderID, itemid,  item.getName(), apporderid, this);
		return "";
	}
	
	@Override
	public String getRayUserLvUp(JSONObject data) {
		
		System.out.println("userlvup:"+data);
		AppEventsLogger logger = AppEventsLogger.newLogger(currentAct);
		
		// Integer.valueOf throws NumberFormatException when userlv is absent (optString gives "")
		// or is not numeric.
		logger.logEvent("fb_mobile_level_achieved", Integer.valueOf(data.optString("userlv")));
			
		return "";
	}
	
	
	@Override
	public String onGameResume() {
		Adjust.onResume(currentAct);
		// The finish listener is registered again on every resume, replacing the previous one.
		Adjust.setOnFinishedListener(new OnFinishedListener(){
			@Override
			public void onFinishedTracking(ResponseData responseData) {
				System.out.println("adjust finished :"+responseData);
				System.out.println("adjust session:"+ActivityKind.SESSION);
				System.out.println("adjust EVENT:"+ActivityKind.EVENT);
			}
			
			
		});
		AppEventsLogger.newLogger(currentAct).logEvent("fb_mobile_activate_app");
		return super.onGameResume();
		
	}
	@Override
	public String onGamePause() {
		
		// Paired with Adjust.onResume in onGameResume.
		Adjust.onPause();
		return super.onGamePause();
	}
	@Override
	public String onGameStart() {
		
		return super.onGameStart();
	}
	@Override
	public void destroy() {
		currentAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
			}
		});
		
	}
	
	private void setGooglePlay(){
		// The result is only logged; 0 is ConnectionResult.SUCCESS, any other code takes the else
		// branch, and setup carries on either way.
		int support = GooglePlayServicesUtil.isGooglePlayServicesAvailable(currentAct);
		if(support == 0){			
			System.out.println("----GooglePlayServicesAvailable");
			}else{//googleplay服务失败
				System.out.println("no----GooglePlayServices");
			}
	}
		
		
		@Override
		public String bindAccount(JSONObject data, ActionListener listener) {
			
			System.out.println("------bindAccount-----data:"+data);
			// For any userType other than "2", this method only logs and returns "".
			if("2".equals(userType)){
				
			currentAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mUserAccountManager.FlAccountManage(AndroidfeiliudeService.this,AndroidfeiliudeService.this);
				}
			});
		
			
			}
			return "";
		}
		@Override
		public String onGameStop() {
			
			return super.onGameStop();
		}
		

		@Override
	    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	        super.onActivityResult(requestCode, responseCode, intent);
	       
		}
		@Override
		public String getPlatformPrefix() {
			// loginToGame reads this value through getPlatformPrefix when it builds its login
			// data.
			String  platformPrefix=  GameAPI.getConfigData("platformprefix");
			System.out.println("PlatformPrefix:"+platformPrefix);
			return platformPrefix;
		}
		
		
		@Override
		public String onExit(JSONObject data, ActionListener listener) {

			return super.onExit(data, listener);
		}

		@Override
		public void updateUserInfo(JSONObject data) {
			
			
		}

		@Override
		public void OnPayComplete(int arg0) {
			System.out.println("googlepay____paycomplete_______arg0:"+arg0);
			
			// Only status 0 triggers tracking; other codes are just printed, and this callback
			// sends nothing to purchaseListener.
			if (arg0 == 0) {
			
				Bundle parameters=new Bundle();
				parameters.putString("fb_currency", mItem.getCurrency());
				parameters.putString("fb_description", mItem.getName());
				parameters.putString("fb_content_id", mItem.getID());
				parameters.putString("fb_num_items", mItem.getGoldNum());
				
				AppEventsLogger realLogger = AppEventsLogger.newLogger(currentAct);
				// Facebook and Adjust both receive mItem.getTotalPrice() directly, not the value
				// scaled by getTotalPrice above.
				realLogger.logEvent("fb_mobile_purchase", mItem.getTotalPrice(),parameters);
					
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("gameuid",mItem.getGameID());
				params.put("feiliuuid",mItem.getPlatformUID());
				Adjust.trackRevenue(mItem.getTotalPrice() ,"ADJUST_EVENT_TOKEN", params);
			}
			
		}

		@Override
		public void OnLoginCancel() {
			System.out.println("flsdk login cancel");
			// Cancel and failure share loginCancel, which sends status 1 on response 13.
			currentAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loginCancel();
				}
			});
		}

		@Override
		public void OnLoginComplete(String uuid, String token,
				String timeStamp) {
			 
			  System.out.println("-------login complete-----uuid:"+uuid);
			  System.out.println("-----timestamp:"+timeStamp);
			
			  // Saved so that later order ids built in pay carry this user's id.
			  uid=uuid;
			  AccountInfo ainfo =mUserAccountManager.getFlAccountInfo();
			  // Must be read before loginToGame, which picks the login type from userType.
			  userType=ainfo.getLoginStatus();
						  
			  System.out.println("userType:"+userType);
			  System.out.println("youke:"+userType.equals("2"));
			  // The platform uid and nickname are passed as empty strings, with 1 as the
			  // registration flag.
			  loginToGame("", uuid, "", timeStamp, token, 1);
		}
		
		@Override
		public void OnLoginFailed() {
			System.out.println("flsdk login failed");
			currentAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loginCancel();
				}
				});
		}

		@Override
		public void OnLogout() {
			System.out.println("flskd___logout");
			// The game learns of the logout through switchUser's delayed response 9010.
			switchUser();
		}
		
		@Override
		public void OnSettingComplete(int arg0) {
			System.out.println("\nflsdk___settingcomplete");
			// Reads the account info only to print it; nothing is stored or sent.
			AccountInfo ainfo = mUserAccountManager.getFlAccountInfo();	
			String nickname = ainfo.getFlnickname();
			String uuid = ainfo.getUuid();
			String loginStatus = ainfo.getLoginStatus();
			System.out.println("nickname:"+nickname+"\nuuid:"+uuid+"\nloginStatus:"+loginStatus);
			
			
		}
		@Override
		public String quickLoginCallback(JSONObject data) {
			System.out.println("+++++++quick_login++++++");
			// Starts another FlLoginEx whose result again comes back through the login callbacks
			// on loginListener.
			currentAct.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mUserAccountManager.FlLoginEx(AndroidfeiliudeService.this);
				}
			});
			return super.quickLoginCallback(data);
			
		}
		@Override
		public String showOfferWall(JSONObject data,ActionListener listener) {
			System.out.println("showOfferWall____type:"+data);
			// Whatever the type, the result comes from the superclass implementation.
			if("appdriver".equals(data.opt("type"))){
				
			}else if("tapjoy".equals(data.opt("type"))){
			}
			return super.showOfferWall(data, listener);
		}
		@Override
		public String showCustomPanel(final JSONObject data, ActionListener listener) {
			System.out.println("showCustomPanel___data:"+data);
			String returnStr = "";
			// Type "1" is handled here and returns ""; any other type goes to the superclass.
			if("1".equals(data.opt("type"))){
			
			if("5".equals(loginType)){//OK登录
				System.out.println("od_logout");
				switchUser();
								
			}else if("4".equals(loginType)){//VK登录
				
				System.out.println("vk_logout");
				switchUser();
				
				
			}else{
			
			 currentAct.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mUserAccountManager.FlAccountManage(AndroidfeiliudeService.this,AndroidfeiliudeService.this);
					}
				});
			 }
			// Clearing loginType means the next type "1" request opens account management unless
			// loginWithMultiChannel sets it again.
			loginType="";
			returnStr="";
			}else{
				returnStr = super.showCustomPanel(data,listener);
			}
			
			return returnStr;
		}
		
		@Override
		public String forceUpdateApp(JSONObject data,ActionListener listener) {
			String updateUrl = data.optString("updateUrl");
			String channelid = getChannelID();
			// With no channel id, the user is sent to the market page for this package and
			// updateUrl is ignored.
			if(channelid.equals("")){
				String appPkgName=parent.getPackageName();
				updateUrl = "market://details?id="+appPkgName;
			}else{
				// With a channel id but no updateUrl nothing is opened.
				if(updateUrl.equals(""))return "";
				// updateUrl "u" with channel "12" becomes "u.12.apk?t=" plus the current
				// milliseconds, so each request URL differs.
				updateUrl += "."+channelid+".apk?t="+System.currentTimeMillis();
			}
			Uri uri = Uri.parse(updateUrl);
			Intent gotoUrl = new Intent(Intent.ACTION_VIEW,uri);
		
			getCurrentActivity().startActivity(gotoUrl);
			return "";
		}
		
		
		@Override
		public String loginWithMultiChannel(JSONObject data, ActionListener listener) {
			System.out.println("loginWithMultiChannel_data:"+data);
			// Only the stored loginType has a lasting effect here; showCustomPanel reads it later.
			loginType = data.optString("loginType");
			if("5".equals(loginType)){//OK登录
				
				
			}else if("4".equals(loginType)){//VK登录
				currentAct.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
				
			}
		
			return "";
		}
		private void loginToGame(String platformUid,String uuid,String flNickname,String timeStamp,String token,int isRegiter){
			 
			
			String loginT;
			// A guest (userType "2") logs in as type "0"; every other status, null included, logs
			// in as type "4".
			if("2".equals(userType) ){//游客
				loginT = "0";
			}else{
				loginT = "4";
			}
			JSONObject outputData=formatDataLoginData(platformUid,
					 uuid, flNickname, timeStamp, token,
					 loginT,isRegiter,getPlatformPrefix(),"","","");
			// Status 0 marks success, and loginCancel sends status 1 on the same response code,
			// 13.
			JSONObject resultlogin=formatCppData(0, outputData);
			GameAPI.outputResponse(13,resultlogin, loginListener);
	}
		//登录失败
		private void loginCancel(){
			JSONObject cancelLogin = formatCppData(1,null);
				GameAPI.outputResponse(13,cancelLogin, loginListener);
		
		}
		
		// switchUser
		private void switchUser(){
			
			// A fresh one-shot Timer is made on each call; the response goes out 500 ms later on
			// the timer's thread, not on the UI thread.
			Timer timeCus = new Timer();
			
			timeCus.schedule(new TimerTask() {
				@Override
				public void run() {
					
					GameAPI.outputResponse(9010,null);
					// Cancelling after the single run lets the timer's background thread end.
					timeCus.cancel();
					
				}
			}, 500);
			

		}
		
		@Override
		public String getRayNoviceGuideEnd() {
			// Logged before the superclass handles the tutorial-end call.
			AppEventsLogger.newLogger(currentAct).logEvent("fb_mobile_tutorial_completion");
			return super.getRayNoviceGuideEnd();
		}
	
}
