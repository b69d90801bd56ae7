/*
 * Connects the game's PlatformService interface to an external account SDK (AccountHelper) and pay
 * SDK (PayTask). setup reads appid and partnerid from the app's manifest metadata. login and
 * purchase then post SDK calls onto the UI thread of the current activity. Login outcomes come
 * back through sdkLoginListener and reach the game as response 13 on the stored loginListener.
 * onServerLoginReturn repeats the login with token refresh when the server reports an expired
 * token.
 */
package com.cyverex.androidzhangyue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;
import com.zhangyue.iReader.account.AccountHelper;
import com.zhangyue.iReader.account.IAccountProviderListener;
import com.zhangyue.pay.PayListener;
import com.zhangyue.pay.PayTask;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

public class AndroidzhangyueService extends PlatformService {

	private ApplicationInfo appInfo;
	private String appid;
	private String partnerid;
	private String callbackInfo;
	private AccountHelper helper;
	private boolean token_refresh = false;
	@Override
	public double getTotalPrice(StoreItem item) {
		if(GameAPI.tuType){
			return item.getTotalPrice()*100;
		}
		return item.getTotalPrice();
	}

	@Override
	public void setup(Activity _parent, ActionListener listener) {
		parent=_parent;
		this.initListener = listener;
		// currentAct must be assigned before initMateData, which reads the package manager through
		// it. Login, purchase and the lifecycle calls also use it, so setup has to run first.
		currentAct=this.getCurrentActivity();
		initMateData();
	}
	
	private void loginByZhangyue(boolean refreshToken){
		System.out.println("zhangyue appid:"+appid);
		// The helper is built only once, so it keeps the appid in place at the first login. Later
		// calls only pass refreshToken through to getAccount.
		if(helper==null){
			helper = new AccountHelper(appid,sdkLoginListener);
		}
		 
		String packageHash = helper.getPackageHash(currentAct);
		System.out.println("ZHANGYUE packageHash:"+packageHash);
		helper.getAccount(currentAct,refreshToken);
	}
	IAccountProviderListener sdkLoginListener = new IAccountProviderListener() {
		
		@Override
		public void onResult(boolean success, String uid, String token) {
			System.out.println("ZHANGYUE:"+success+"  uid:"+uid);
			// Success forwards the token and uid as a login with isSendToServer 1. Empty strings
			// fill the user name, timestamp and signature.
			if(success){//登陆成功
				loginToGame(token,uid,"","","",1);
				
			}else{//登陆失败或取消
				loginCancel();
			}
		}

		@Override
		public void onError(int errcode) {
			// An SDK error is reported to the game the same way as a cancelled login.
			Log.e("LOG","ERROR:"+errcode);
			loginCancel();
		}
	};
	private void initMateData() {
		try {
			// Any exception here, including a missing metadata key, is swallowed and leaves appid
			// and partnerid unset. Underscores are stripped, so "_123" becomes "123".
			appInfo = currentAct.getPackageManager().getApplicationInfo(currentAct.getPackageName(), PackageManager.GET_META_DATA);
			appid = appInfo.metaData.getString("appid").replace("_", "");
			partnerid = appInfo.metaData.getString("partnerid").replace("_", "");
		} catch (Exception e) {
		}
		
	}
	@Override
	public String login(JSONObject data, ActionListener listener) {
		loginListener = listener;
		// The method returns super.login at once; the login result reaches the listener later
		// through sdkLoginListener.
		currentAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				loginByZhangyue(false);
			}
		});
		
		return super.login(data, listener);
	}

	@Override
	public String gameLoginCallback(JSONObject data) {
		System.out.println("-------登录回调DATA:"+data);
		
		return "";
	}

	@Override
	public String logout(JSONObject data, ActionListener listener) {
		System.out.println("logout------------");
		return super.logout(data, listener);
	}

	@Override
	public String purchase(StoreItem item, ActionListener listener) {
		purchaseListener = listener;
		// Underscores are removed from the platform id, and the result is written back into the
		// item, so "gem_60" becomes "gem60".
		String pid = item.getPlatformUID().replace("_", "");
		item.setPlatformUID(pid);
		// callbackInfo is a field that pay reads as the extend value, so it must be set before the
		// runnable is posted.
		callbackInfo=formatDataCustomInfo(item);
		System.out.println("callbackInfo:"+callbackInfo);
		currentAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				pay(item, true);
			}
		});
		return "";
	}

	protected void pay(final StoreItem item, boolean isFixPayment) {
	
		// DecimalFormat("0") renders the price as a whole-number string, so 600.0 yields "600" and
		// a fee of 600.
		int totalPrice = Integer.parseInt(new DecimalFormat("0").format(getTotalPrice(item)));
		System.out.println("totalprice:"+totalPrice);
		JSONObject json=new JSONObject();
		try {
			json.put("appId", appid);
			json.put("desc", item.getName());
			// Each payment gets a fresh order id from getOrderStr.
			json.put("merOrderId", getOrderStr());
			json.put("fee",totalPrice);
			json.put("merId", partnerid);
			json.put("name", item.getName());
			json.put("extend", callbackInfo);
		} catch (Exception e) {
		}
		PayTask payTask = new PayTask(currentAct);
		payTask.pay(json.toString(),new PayListener() {
			@Override
			public void onPayError(int error_code, String resultMsg) {//错误码和错误说明
	        	System.out.println("支付SDK异常通知 code:"+error_code+"  msg :"+resultMsg);
	        	Toast.makeText(currentAct,"抱歉，支付异常，请稍后重试", Toast.LENGTH_SHORT).show();
	        }
			
		});
			
	}
	@Override
	public String getRayUserLvUp(JSONObject data) {
		System.out.println("用户升级回调数据:"+data);
		return "";
	}
	
	@Override
	public String onGameResume() {
		currentAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		return super.onGameResume();
	}

	@Override
	public String onGamePause() {
		currentAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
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

	@Override
	public String onGameStop() {
		currentAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		return super.onGameStop();
	}

	@Override
	public String getPlatformPrefix() {
		// The prefix comes from the platformprefix config key and is also sent with the login data
		// in loginToGame.
		String zhangyuePrefix = GameAPI.getConfigData("platformprefix");
		System.out.println("PlatformPrefix:"+zhangyuePrefix);
		return zhangyuePrefix;
	}

	@Override
	public void updateUserInfo(JSONObject data) {
		if(data!=null){
			System.out.println("updateInfo data:"+data.toString());
			System.out.println("updateInfo: uid"+data.optString("uin"));
			System.out.println("updateInfo: pay_server:"+data.optString("payserver"));
			
		}
	}

	@Override
	public String forceUpdateApp(JSONObject data, ActionListener listener) {
    	// The updateUrl value is opened by whatever activity handles ACTION_VIEW for that URI.
    	String str = data.optString("updateUrl");

    	    Uri uri = Uri.parse(str);

    	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);   
    	    getCurrentActivity().startActivity(intent);   

		return "";
	}
	
	private void loginToGame(final String token,final String uin,final String sdkUserName,final String timeStamp,final String signature,final int isSendToServer){
		// The literal "4" and the prefix are passed as login fields alongside the SDK token and
		// uid.
		JSONObject outputData = formatDataLoginData(token, uin, sdkUserName, timeStamp, signature, "4", isSendToServer, 
				getPlatformPrefix(), "", "", "");
		// Status 0 with login data goes out as response 13, while loginCancel sends status 1 with
		// no data on the same code.
		JSONObject resultlogin = formatCppData(0, outputData);
		GameAPI.outputResponse(13, resultlogin, loginListener);
	}
	
	
	private void loginCancel(){
		JSONObject cancelLogin = formatCppData(1, null);
		GameAPI.outputResponse(13, cancelLogin, loginListener);
	}
	// Order id: timestamp followed by a six-digit random number
	@SuppressLint("SimpleDateFormat")
	private String getOrderStr(){
		Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddhhmmss");
        String str = sdf.format(date);
        Random r=new Random();
        int x;
        do{
        // The loop rejects values below 100000, so x lies in 100000..999998 and always has six
        // digits. With the twelve-digit timestamp, the id is eighteen characters.
        x=r.nextInt(999999);
        }while(x<100000);
        System.out.println("order:"+str+x);
        return str+x;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode)
        {
        default:
         
        }
   }

	
	@Override
	public String onServerLoginReturn(JSONObject data) {
		System.out.println("onServerLoginReturn:"+data.toString());

		// opt returns the raw value, so this matches only when token_expire holds the string "1".
		// The re-login calls getAccount with refreshToken true, and its result arrives through the
		// same sdkLoginListener.
		if("1".equals(data.opt("token_expire"))){//token异常，刷新token
			token_refresh = true;
			currentAct.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					loginByZhangyue(true);
				}
			});
			
		}
		return super.onServerLoginReturn(data);
	}
}
