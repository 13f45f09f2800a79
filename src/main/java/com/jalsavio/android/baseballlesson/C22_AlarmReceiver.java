/*
 * Handles the alarm broadcast. When the saved alarm preference equals "Y", it starts
 * AlarmActivity; otherwise it only logs.
 */
package com.jalsavio.android.baseballlesson;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import common.DefineValue;
import common.Utils2;

public class C22_AlarmReceiver extends BroadcastReceiver {

    Dialog msgDialog;

    @Override
    public void onReceive(Context context, Intent intent) {

        String alarmyn = Utils2.getStringFromPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_ALARMYN);

        //알람사용여부 Y인 경우에만 해당 루틴 실행
        if(alarmyn.equals("Y")){

            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity,
            // and starting one without the flag throws.
            Intent i = new Intent();
            i.setClass(context, AlarmActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);


        }else{
            Log.d("check","알람미체크로 알람없음~");
        }



    }

}
