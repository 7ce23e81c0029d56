/*
 * Base activity that keeps the screen on while it is shown and offers a runtime-permission helper.
 * requestRunPermisssion drops permissions that are already granted and asks the system for the
 * rest under one fixed request code. It reports through the listener either at once or later from
 * onRequestPermissionsResult. The listener lives in a single field, so a newer request replaces
 * the listener of one still waiting.
 */
package com.pritario.h5game.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.pritario.h5game.interfaceListener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {


    private static final int PERMISSION_REQUESTCODE=100;

    private PermissionListener mListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes only go to the superclass, and an empty result array
        // produces no listener call at all.
        if(requestCode==PERMISSION_REQUESTCODE&&grantResults.length>0){
            List<String> denieList=new ArrayList<>();
            // permissions and grantResults are parallel arrays; for example, [CAMERA,
            // RECORD_AUDIO] with [GRANTED, DENIED] yields onDenied([RECORD_AUDIO]).
            for (int i = 0; i < grantResults.length; i++) {
                int grandResult=grantResults[i];
                String permission=permissions[i];
                if(grandResult!=PackageManager.PERMISSION_GRANTED){
                    denieList.add(permission);
                }
            }
            if(denieList.isEmpty()){
                mListener.onGranted();
            }else {
                mListener.onDenied(denieList);
            }
        }
    }

    public void requestRunPermisssion(String[] permission,PermissionListener listener) {
        mListener=listener;
        List<String> unreadPermissions=new ArrayList<>();
        for (String s : permission) {
            if(ContextCompat.checkSelfPermission(this,s)!= PackageManager.PERMISSION_GRANTED){
                unreadPermissions.add(s);
            }
        }
        // When everything is already granted, no dialog appears and onGranted runs synchronously
        // inside this call.
        if(!unreadPermissions.isEmpty()){
            ActivityCompat.requestPermissions(this,unreadPermissions.toArray(new String[unreadPermissions.size()]),PERMISSION_REQUESTCODE);
        }else {
            mListener.onGranted();
        }
    }
}
