/*
 * Singleton bridge between the web game page and the TwAPI SDK. The hosting MainActivity and
 * WebView must be set before use. The activity is the context for SDK calls, toasts and stored
 * data, and the WebView receives JavaScript from commonToCallJS. Login and exit requests are
 * posted to the UI thread. Login, logout and exit-game results are packed into JSONObjects and
 * posted on the default EventBus as EventParam values. The remaining methods forward activity
 * lifecycle callbacks and other requests to the SDK, and several of them catch Error so that an
 * SDK failure is only printed.
 */
package com.pritario.h5game.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.pritario.h5game.activity.MainActivity;
import com.pritario.h5game.common.EventParam;
import com.pritario.h5game.utils.Utils;
import com.tanwan.game.sdk.TWUserExtraData;
import com.tanwan.game.sdk.verify.TwUser;
import com.tanwan.gamesdk.TwAPI;
import com.tanwan.gamesdk.log.Log;
import com.tanwan.gamesdk.manager.PolicyPermissionRequestManager;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginXJ {
	
	static LoginXJ ins = null;

	MainActivity activity = null;
	WebView webView = null;
	
	/**
	 * Read by exitLogout and exitGame, so it must be assigned before either runs; loginSucc takes
	 * a user argument but does not store it here.
	 */
	public TwUser user;
	
	/**
	 * Last code passed to submitGiftCode.
	 */
	String gCode;
	
	public void setActivity(MainActivity act) {
		activity = act;
	}
	public void setWebView(WebView wview) {
		webView = wview;
	}
	
	private void destroySDK() {
		
		activity.finish();
	}
	
	public static LoginXJ getInstance() {
		if (ins == null) {
			ins = new LoginXJ();
		}
		return ins;

	}


	/**
	 * Obtained once, through this field initializer, when the singleton is first created.
	 */
	TwAPI sdk = TwAPI.getInstance();


	public void exitGameSDK() {
		// Posted to the UI thread, so this method returns before the SDK exit has run.
		activity.runOnUiThread(new Runnable(){
			public void run() {
				sdk.exit(activity);
			}
		});

	}
	
	public void showTip(String content) {
		Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
	}
	
	public void saveData(String key, String value) {
		Utils.saveData(activity, key, value);
	}

	public String getData(String key) {
		return Utils.getData(activity, key);
	}

	/**
	 * JSONObject.quote turns param into a quoted, escaped JS string, so param a"b produces
	 * javascript:fn("a\"b"). funCallName is inserted as is and must name something callable on the
	 * page.
	 */
	public void commonToCallJS(String funCallName, String param) {
		// pass the parameter as a properly escaped JS string literal
		webView.loadUrl("javascript:" + funCallName + "(" + JSONObject.quote(param) + ")");
	}

	public void loginSDK() {

		// As with exit, the login call is deferred to the UI thread and this method returns
		// immediately.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Log.i("登录SDK");
				sdk.login(activity);

			}
		});
	}
	
	public void loginSucc(TwUser user) {

		Log.i("tanwan","loginSucc  sdkUserName:"+user.getSdkUsername()+" userID:"+user.getUserID());
		// Payload is {result:1, sdkUserName, userId, token}. If building it throws JSONException,
		// the stack trace is printed and no event is posted.
		JSONObject obj = new JSONObject();
		try {
			obj.put("result", 1);
			obj.put("sdkUserName", user.getSdkUsername());
			obj.put("userId", user.getUserID());
			obj.put("token", user.getToken());
			EventBus.getDefault().post(new EventParam(EventParam.EventType.LoginSucc, obj));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void loginFail() {
		JSONObject obj = new JSONObject();
		try {
			// A failure carries only result 0, with no user fields.
			obj.put("result", 0);
			EventBus.getDefault().post(new EventParam(EventParam.EventType.LoginFail, obj));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setAntiAddictTimeLimited(final Long timestamp, final int timeline) {

	}
	
	public void logout() {
		try {
			// The Logout event is posted right after the SDK call returns, without waiting for any
			// SDK callback. Only Error is caught here, so exceptions from the SDK propagate.
			sdk.logout(activity);
			exitLogout();

		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public void exitLogout() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("result", 1);
			// user must be non-null here; a NullPointerException is not handled by the
			// JSONException catch.
			obj.put("userId", user.getUserID());
			EventBus.getDefault().post(new EventParam(EventParam.EventType.Logout, obj));
			Log.i("退出登录成功");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void exitGame() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("result", 1);
			// Same precondition on user as in exitLogout.
			obj.put("userId", user.getUserID());
			Log.e("退出游戏");
			EventBus.getDefault().post(new EventParam(EventParam.EventType.ExitGame, obj));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteAccount() {
		try {
			sdk.deleteAccount(activity);

		} catch (Error e) {
			e.printStackTrace();
		}
	}
	
	
	
	public void getAuthenticationBean() {
		try {
			sdk.getAuthenticationBean();

		} catch (Error e) {
			e.printStackTrace();
		}
	}
	
	public void submitGiftCode(String code) {
		gCode = code;
		activity.runOnUiThread(new Runnable() {
				public void run() {

				}
			});

	}

	public void subUserInfo(JSONObject obj) {
		// Copies the JSON fields one to one into TWUserExtraData, with missing keys taking
		// optInt's 0 or optString's empty-string default. The submit runs on the calling thread,
		// not the UI thread.
		TWUserExtraData ue = new TWUserExtraData();
		ue.setDataType(obj.optInt("dataType"));
		ue.setEventType(obj.optString("eventType"));
		ue.setAdditionalParameters(obj.optString("additionalParameters"));
		ue.setUserID(obj.optInt("userID"));
		ue.setServerID(obj.optString("serverID"));
		ue.setServerName(obj.optString("serverName"));
		ue.setRoleName(obj.optString("roleName"));
		ue.setRoleLevel(obj.optString("roleLevel"));
		ue.setRoleID(obj.optString("roleID"));
		ue.setMoneyNum(obj.optString("moneyNum"));
		ue.setRoleCreateTime(obj.optInt("roleCreateTime"));
		ue.setGuildId(obj.optString("guildId"));
		ue.setGuildName(obj.optString("guildName"));
		ue.setGuildLevel(obj.optString("guildLevel"));
		ue.setGuildLeader(obj.optString("guildLeader"));
		ue.setPower(obj.optInt("power"));
		ue.setProfessionid(obj.optInt("professionid"));
		ue.setProfession(obj.optString("profession"));
		ue.setRoleGender(obj.optInt("roleGender"));
		ue.setProfessionroleid(obj.optInt("professionroleid"));
		ue.setProfessionrolename(obj.optString("professionrolename"));
		ue.setVip(obj.optInt("vip"));
		ue.setRoleGradeDesc(obj.optString("roleGradeDesc"));
		ue.setRoleGradeUTime(obj.optInt("roleGradeUTime"));
		ue.setBalance(obj.optString("balance"));
		ue.setTotalPayAmount(obj.optString("totalPayAmount"));
		ue.setTotalOnlineTime(obj.optInt("totalOnlineTime"));
		sdk.submitExtendData(activity, ue);
	}
	
	

	
	
	
	public void showAgreementDialog() {
		try {
			sdk.showAgreementDialog();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public void requestPermission(String per) {
		try {
			// per must be a JSON object. Its title and desc fill the camera entry and title2 and
			// desc2 fill the record-audio entry, requested in that order. Invalid JSON is caught
			// here and nothing is requested.
			JSONObject obj = new JSONObject(per);
			PolicyPermissionRequestManager.Permission p = new PolicyPermissionRequestManager.Permission();
			p.setTitle(obj.optString("title"));
			p.setContent(obj.optString("desc"));
			String[] p1 = new String[1];
			p1[0] = "android.permission.CAMERA";
			p.setPermissions(p1);
			PolicyPermissionRequestManager.Permission p2 = new PolicyPermissionRequestManager.Permission();
			p2.setTitle(obj.optString("title2"));
			p2.setContent(obj.optString("desc2"));
			String[] p12 = new String[1];
			p12[0] = "android.permission.RECORD_AUDIO";
			p2.setPermissions(p12);
			List<PolicyPermissionRequestManager.Permission> pl = new ArrayList<>();
			pl.add(p);
			pl.add(p2);
			PolicyPermissionRequestManager m = new PolicyPermissionRequestManager();
			// Every callback only logs, so the caller is told nothing about the outcome.
			PolicyPermissionRequestManager.OnPermissionResultListener onPermissionResultListener = new PolicyPermissionRequestManager.OnPermissionResultListener() {
				@Override
				public void onGranted() {
					Log.e("tanwan","所有权限已同意");
				}

				@Override
				public void onComplete(List<PolicyPermissionRequestManager.Permission> permissionsList) {
					Log.e("tanwan","所有请求执行完毕");
				}

				@Override
				public void onNext(PolicyPermissionRequestManager.Permission permission) {
					Log.e("tanwan","当前权限 onNext => " + permission.toString());
				}

				@Override
				public void onDenied() {
					Log.e("tanwan","存在权限没同意");
				}
			};

			m.requestPermission(pl, onPermissionResultListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	
	/**
	 * Each lifecycle forwarder belongs in the activity's matching callback. onPause, onRestart,
	 * onResume and onStop catch Error, while the others let it propagate.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		sdk.onActivityResult(requestCode, resultCode, data);
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		sdk.onConfigurationChanged(newConfig);
	}
	
	public void onDestroy() {
		sdk.onDestroy();
	}
	
	public void onNewIntent(Intent intent) {
		sdk.onNewIntent(intent);
	}
	
	public void onPause() {
		try {
			sdk.onPause();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
	
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	public void onRestart() {
		try {
			sdk.onRestart();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
	
	public void onResume() {
		try {
			sdk.onResume();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
	
	public void onSaveInstanceState(Bundle outState) {
		sdk.onSaveInstanceState(outState);
	}
	
	public void onStart() {
		sdk.onStart();
	}
	
	public void onStop() {
		try {
			sdk.onStop();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
	
	public void onWindowFocusChanged(boolean hasFocus) {
		sdk.onWindowFocusChanged(hasFocus);
	}



	public void extraChanged(int requestCode, String extraData, Bundle bundle) {
		sdk.extraChanged(requestCode, extraData, bundle);
	}


	public void startGameCenter(){
		sdk.startGameCenter();
	}

	public String getAgreement(){
		return sdk.getAgreement();
	}
}
