/*
 * Posts a request's JSON body on a new thread and turns the server's answer into one of three
 * callbacks, delivered on the main thread. setmRequest and setmResponse must both be called before
 * connection. The response object is filled in on the worker thread and then handed to the
 * callback.
 */
package com.standard.kit.protocolbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rallara.gameplatform.popwindow.UiStringValues;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts a request's body off the main thread, hands the answer to the response to read, and
 * reports back on the main thread.
 */
public class NetDataEngine {
	private NetDataCallBack mCallBack;
	private RequestData mRequest;
	private ResponseData mResponse;

	/**
	 * The context is not kept.
	 */
	public NetDataEngine(NetDataCallBack callBack, Context context) {
		mCallBack = callBack;
	}

	public void setmRequest(RequestData request) {
		mRequest = request;
	}

	public void setmResponse(ResponseData response) {
		mResponse = response;
	}

	public void connection() {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Runnable report;
				try {
					JSONObject answer = new JSONObject(post(mRequest.getmUrl(), mRequest.getBody()));
					// A missing code reads as -1, so such an answer goes to onProtocolError.
					mResponse.code = answer.optInt("code", -1);
					mResponse.tips = answer.optString("tips");
					if (mResponse.code == 0) {
						// Runs only for code 0; a parse exception here goes to onError, not to
						// onResult.
						mResponse.parse(answer.optJSONObject("data"));
						report = new Runnable() {
							public void run() {
								mCallBack.onResult(mResponse);
							}
						};
					} else {
						report = new Runnable() {
							public void run() {
								mCallBack.onProtocolError(mResponse);
							}
						};
					}
				} catch (Exception e) {
					System.out.println("NetDataEngine error:" + e);
					// Any failure, including an unset request or response, a non-JSON body or an
					// HTTP error status, becomes a connection error with the localised tip.
					final ResponseErrorInfo errorInfo = new ResponseErrorInfo(
							UiStringValues.HTTP_ERROR_CONN_DATA[UiStringValues.LANGUAGEINDEX]);
					report = new Runnable() {
						public void run() {
							mCallBack.onError(errorInfo);
						}
					};
				}
				// Exactly one callback is posted for each call.
				handler.post(report);
			}
		}).start();
	}

	private String post(String url, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Ten seconds each to connect and to read.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = connection.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		connection.disconnect();
		return bytes.toString("UTF-8");
	}
}
