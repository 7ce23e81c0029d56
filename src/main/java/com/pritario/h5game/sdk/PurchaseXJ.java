/*
 * Singleton that turns a JSON purchase request from the game into TWPayParams and starts payment
 * through TwAPI.payV2 on the UI thread. setActivity must run first, because the activity is both
 * the UI-thread target and the payment context.
 */
package com.pritario.h5game.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.pritario.h5game.activity.MainActivity;
import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.gamesdk.TwAPI;
import com.tanwan.gamesdk.log.Log;

import org.json.JSONObject;

public class PurchaseXJ {
	static PurchaseXJ ins = null;


	Activity activity = null;
	JSONObject jsonObj = null;
	TwAPI sdk = TwAPI.getInstance();

	public void setActivity(MainActivity act) {
		activity = act;
	}

	public static PurchaseXJ getInstance() {
		if (ins == null) {
			ins = new PurchaseXJ();
		}
		return ins;
	}
	
	private void showTip(String content) {
		Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
	}
	
	public void showRecharge(JSONObject obj) {
		// The runnable reads the jsonObj field when it runs, not the obj passed to this call. If
		// showRecharge is called again before the runnable runs, the runnable sees that newer
		// object.
		jsonObj = obj;
		Log.i("支付调用" + obj.toString());
		activity.runOnUiThread(new Runnable() {
			public void run() {
				TWPayParams tp = new TWPayParams();
				// Missing keys fall back to 0 or an empty string. The role fields come from the
				// keys releId, releLevel and releName, exactly as spelled.
				tp.setUserId(jsonObj.optString("userId"));
				tp.setBuyNum(jsonObj.optInt("buyNum"));
				tp.setCoinNum(jsonObj.optInt("coinNum"));
				tp.setExtension(jsonObj.optString("extension"));
				tp.setPrice(jsonObj.optInt("price"));
				tp.setProductId(jsonObj.optString("productId"));
				tp.setProductName(jsonObj.optString("productName"));
				tp.setProductDesc(jsonObj.optString("productDesc"));
				tp.setRoleId(jsonObj.optString("releId"));
				tp.setRoleLevel(jsonObj.optInt("releLevel"));
				tp.setRoleName(jsonObj.optString("releName"));
				tp.setServerId(jsonObj.optString("serverId"));
				tp.setServerName(jsonObj.optString("serverName"));
				tp.setVip(jsonObj.optString("vip"));
				sdk.payV2(activity, tp);
			}
		});
	}
	
}
