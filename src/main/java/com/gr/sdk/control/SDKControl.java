/*
 * Forwards app lifecycle, permission, register, cart, media and pay-report events to one Control
 * and uploads most of those events as SDK behaviors tagged with the configured type. init must run
 * first: it reads SOLSAVIO_INIT_SDK_TYPE into type, creates the matching Control, and prunes
 * finished orders from the local order database. Until then type is 0, control is null, and
 * forwarding is skipped. Pay results go out through EnterService with this object as the callback.
 * onResponse hands each reply to payReportResult, which marks the order done, notifies the
 * Control, uploads a pay behavior and can schedule a delayed virtual-report query.
 */
package com.gr.sdk.control;

import android.util.Log;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrUserPayParams;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.net.json.JsonUtility;
import com.solsavio.sdk.net.reflection.ReflectionUtils;
import com.solsavio.sdk.utils.DatabaseAdapter;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.gr.sdk.ControlContext;
import com.gr.sdk.bean.ReportBean;
import com.gr.sdk.imp.BaiduControl;
import com.gr.sdk.imp.GDTControl;
import com.gr.sdk.imp.KSControl;
import com.gr.sdk.imp.ToutiaoControl;
import com.gr.sdk.imp.UCControl;
import com.gr.sdk.imp.VivoControl;
import com.gr.sdk.interfaces.Control;
import com.gr.sdk.service.EnterService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes lifecycle, register, pay and media events to the one Control chosen by
 * SOLSAVIO_INIT_SDK_TYPE. Each event is also uploaded as an SDK behavior tagged with that type.
 */
public class SDKControl implements HttpCallBack {
    private static SDKControl mInstance;
    /**
     * SDK type read in init; 0 until then or when unconfigured, and copied into every uploaded
     * behavior as channel_sdk_type.
     */
    private int type;
    /**
     * Created at most once, by init, and only for a non-zero type; every forwarding method checks
     * it for null.
     */
    private Control control;
    private DatabaseAdapter adapter;

    public SDKControl() {
        // Each Control singleton is registered with a number (1 to 5, then 7); init later asks
        // ControlContext for the Control whose number equals the configured type.
        ToutiaoControl.getInstance().register(1);
        GDTControl.getInstance().register(2);
        KSControl.getInstance().register(3);
        BaiduControl.getInstance().register(4);
        UCControl.getInstance().register(5);
        VivoControl.getInstance().register(7);
        adapter = new DatabaseAdapter(GrSDK.getInstance().getApplication());
    }

    public static SDKControl getInstance() {
        if (mInstance == null) {
            mInstance = new SDKControl();
        }
        return mInstance;
    }

    /**
     * 初始化回调.
     */
    public void init() {
        GrSDKParams sdkParams = GrSDK.getInstance().getSDKParams();
        if (sdkParams != null) {
            type = sdkParams.getInt("SOLSAVIO_INIT_SDK_TYPE");
            Log.i("GAO_RE", "init on : " + type);
            if (type != 0) {
                // The null check makes repeated init calls keep the first Control and skip a
                // second control.init.
                if (control == null) {
                    control = ControlContext.getControl(type);
                    control.init(sdkParams);
                }
            }
        }
        /*补漏*/
        ArrayList<GrUserPayParams> list = adapter.findAll();
        // State 2 is what payReportResult writes after a successful report, so those orders need
        // no retry and are deleted; every other state stays stored and is what getNoUploadOrder
        // returns.
        for (GrUserPayParams params : list) {
            if (params.getState() == 2) {
                adapter.remove(params.getPayParams().getOrderID());
            }
        }
    }

    /**
     * 注册回调.
     */
    public void register(String userId) {
        // The flag key is per user, e.g. "SOLSAVIO_REGISTER_UP42" for user "42". It is set before
        // anything is forwarded.
        SPUtil.share("SOLSAVIO_REGISTER_UP" + userId, true);
        if (control != null) {
            control.register(userId);
        }
        registerEvent(userId);
    }

    /**
     * 数据回调.
     */
    public void submitMediaData(String event, JSONObject json) {
        Log.i("GAO_RE", "submit media data : " + type);
        if (control != null) {
            control.submitMediaData(event, json);
        }
        // json is dereferenced here after forwarding, so a null json throws once the Control has
        // already seen the event.
        mediaEvent(event,json.toString());
    }

    /**
     * 恢复回调.
     */
    public void onResume() {
        Log.i("GAO_RE", "onResume on : " + type);
        if (control != null) {
            control.onResume();
        }
    }

    /**
     * 暂停回调.
     */
    public void onPause() {
        Log.i("GAO_RE", "onPause on : " + type);
        if (control != null) {
            control.onPause();
        }
    }

    /**
     * 销毁回调.
     */
    public void onDestory() {
        Log.i("GAO_RE", "onDestory on : " + type);
        if (control != null) {
            control.onDestory();
        }
    }

    /**
     * 支付结果.
     */
    public void pay(GrPayParams payParams, String resultStr) {
        Log.i("GAO_RE", "pay on : " + type);
        // 800001 tags the request; its reply comes back through onResponse to payReportResult.
        EnterService.getInstance().getPayReport(type, payParams, resultStr, 800001, this);
    }

    /**
     * 上报充值结果.
     */
    private void payReportResult(String result) {
        ReportBean bean = null;
        try {
            // Any parse failure, or a null bean reaching getMsg, lands in the catch below, so
            // nothing further runs for that reply.
            bean = (ReportBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(ReportBean.class), result);
            Log.i("GAO_RE", bean.getMsg());
            String order_id = bean.getOrder_id();
            String ori_order_id = bean.getOri_order_id();
            int pay_amount = bean.getPay_amount();
            // Code 1 is the only case that notifies the Control and marks the original order as
            // state 2.
            if (bean.getCode() == 1) {
                payReportEvent(bean);
                updateOrderState(ori_order_id, 2);
            }
            // next_request_time is used as a postDelayed delay in milliseconds, e.g. 5000 queries
            // the virtual report 5 s later; that reply returns through payReportResult and can
            // schedule again, so polling lasts while the server keeps sending is_virtual_report 1.
            if (bean.getIs_virtual_report() == 1) {
                checkVirtualPayReport(type, bean.getNext_request_time());
            }
            // Runs whatever the code was, with pay set to true and the whole response text passed
            // as the data value.
            payEvent(order_id, pay_amount, true, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报充值事件
     */
    private void payReportEvent(ReportBean bean) {
        String order_id = bean.getOrder_id();
        int pay_amount = bean.getPay_amount();
        // A missing order id, a zero amount or no Control means the Control is not told about the
        // payment.
        if (order_id != null && pay_amount != 0 && control != null) {
            control.pay(bean);
        }
    }

    /**
     * 更新订单状态.
     *
     * @param oriOrderId
     */
    protected void updateOrderState(String oriOrderId, int state) {
        adapter.updateState(oriOrderId, state);// 更新状态
    }

    /**
     * 获取不成功的订单.
     */
    protected ArrayList<GrUserPayParams> getNoUploadOrder() {
        ArrayList<GrUserPayParams> list = adapter.findAll();
        ArrayList<GrUserPayParams> realList = new ArrayList<>();
        for (GrUserPayParams params : list) {
            Log.i("GAO_RE", "getNoUploadOrder");
            // Any state other than 2 counts as not yet reported.
            if (params.getState() != 2) {
                realList.add(params);
            }
        }
        return realList;
    }

    /**
     * 获取订单.
     */
    protected GrUserPayParams findByOrderId(String orderId) {
        return adapter.findById(orderId);
    }

    /**
     * 支付事件.
     */
    protected void payEvent(String orderId, int price, boolean result, String originOrderId) {
        try {
            JSONObject json = new JSONObject();
            json.put("channel_sdk_type", type);
            json.put("order_id", orderId);
            json.put("price", price);
            json.put("pay", result);
            json.put("data",originOrderId);
            Log.e("GAO_RE", "payEvent ext : " + json.toString());
            // Action ids used by this class: 49 activation, 50 register, 51 pay, 52 media.
            BaseApi.getInstance().uploadSDKBehavior(new GrSDKBehavior().sdkActionId(51)
                    .setExt(json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册事件.
     */
    protected void registerEvent(String result) {
        try {
            JSONObject json = new JSONObject();
            json.put("channel_sdk_type", type);
            // The register value is the user id that register passes through.
            json.put("register", result);
            Log.e("GAO_RE", "registerEvent ext : " + json.toString());
            BaseApi.getInstance().uploadSDKBehavior(new GrSDKBehavior().sdkActionId(50)
                    .setExt(json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 虚拟充值回调.
     */
    protected void checkVirtualPayReport(final int sdkType, long milliseconds) {
        // sdkType is captured as a final copy, so the delayed query uses the type given when it
        // was scheduled.
        HandlerUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("do run checkPayEventReport t : " + (System.currentTimeMillis() / 1000));
                // 800002 routes the reply to the same payReportResult handling as a direct pay
                // report.
                EnterService.getInstance().getVirtualReport(sdkType, 800002, SDKControl.this);
            }
        }, milliseconds);
    }

    /**
     * 激活触发.
     */
    public void activateEvent() {
        try {
            JSONObject json = new JSONObject();
            json.put("channel_sdk_type", type);
            Log.e("GAO_RE", "activateEvent ext : " + json.toString());
            BaseApi.getInstance().uploadSDKBehavior(new GrSDKBehavior().sdkActionId(49)
                    .setExt(json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 媒体事件.
     */
    protected void mediaEvent(String event,String json) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel_sdk_type", type);
            jsonObject.put("event", event);
            // The caller's JSON is nested as a string, not as an object.
            jsonObject.put("json", json);
            Log.e("GAO_RE", "submitMediaEvent ext : " + jsonObject.toString());
            BaseApi.getInstance().uploadSDKBehavior(new GrSDKBehavior().sdkActionId(52)
                    .setExt(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 添加购物车.
     */
    public void addCart(GrPayParams params) {
        Log.i("GAO_RE", "addCart on : " + type);
        if (control != null) {
            control.addCart(params);
        }
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Log.i("GAO_RE", "onRequestPermissionsResult on : " + type);
        if (control != null) {
            control.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
    @Override
    public void onResponse(int what, Object result) {
        // Both request codes share one handler; any other code is ignored.
        switch (what) {
            case 800001: {
                // The cast assumes these requests always reply with a String body.
                String data = (String) result;
                Log.i("GAO_RE", "what : " + what + ",result : " + data);
                payReportResult(data);
                break;
            }
            case 800002: {
                String data = (String) result;
                Log.i("GAO_RE", "what : " + what + ",result : " + data);
                payReportResult(data);
                break;
            }
        }
    }

    @Override
    public void onFailure(int what, String error) {

    }
}
