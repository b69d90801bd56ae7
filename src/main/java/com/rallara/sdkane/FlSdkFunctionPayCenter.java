/*
 * Adobe AIR native-extension function that passes its first four string arguments, with the
 * caller's activity, to FlGamePlatform.getInstance.
 */
package com.rallara.sdkane;

import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.rallara.gameplatform.FlGamePlatform;

public class FlSdkFunctionPayCenter implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		try {
			 String[] instanceArgs = new String[]{
					 
					  args[0].getAsString(), args[1].getAsString(), 
					   args[2].getAsString(),
					 args[3].getAsString()
					 };
		// The call needs nine arguments: arguments five to nine are read and their values
		// discarded, and the sixth must convert to an int.
		args[4].getAsString();
		args[5].getAsInt();
		args[6].getAsString();
		args[7].getAsString();
		args[8].getAsString();
			 FlGamePlatform.getInstance(ctx.getActivity(), instanceArgs);
		} catch (Exception e) {
			 e.printStackTrace();
			 Toast.makeText(ctx.getActivity(), "pay error" + e, Toast.LENGTH_SHORT).show();
		}
		 
		 return null;
	}

}
