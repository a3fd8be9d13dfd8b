/*
 * Shows the current month's sign-in calendar and lets the user sign in for today. onCreate binds
 * the views, requests the sign-in history, wires the sign button, then requests the home index to
 * learn whether today is already signed. History dates are parsed into BaseDateEntity records in
 * the shared list field, which is passed to the calendar view. A successful sign-in appends today
 * to that same list, passes it again and posts a MessageEvent on the default EventBus. The two
 * requests run independently, so their callbacks can arrive in either order.
 */
package com.kd.dfyh.calendarfunction;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.iyuhong.eyuan.statistical.StatisticalEvent;
import com.iyuhong.eyuan.statistical.StatisticalHelper;
import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.R;
import com.kd.dfyh.base.AppException;
import com.kd.dfyh.base.MessageEvent;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.request.SignAddRequest;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.utils.DateUtils;
import com.kd.dfyh.bean.AppIndexInfo;
import com.kd.dfyh.bean.SignInfo;
import com.kd.dfyh.user.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarSignActivity extends AppCompatActivity {

    private TextView tvDate;
    private CalendarRecycleView rcDate;
    private TextView rlSignK;
    /**
     * Sign-in dates shown by the calendar view; null until a history response arrives or a sign-in
     * succeeds.
     */
    private ArrayList<BaseDateEntity> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_calendar_sign);

        initView();
        initData();
        // setOnClickListener makes the view clickable, so the listener is attached before
        // loadAppIndex's response can call setClickable(false); in the other order that call would
        // be undone.
        initEvent();
        loadAppIndex();
    }


    /**
     * 首页请求
     */
    private void loadAppIndex() {
        UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
        // Without a logged-in user no request is sent, and the button keeps its layout text and
        // stays clickable.
        if (userInfo == null) {
            return;
        }

        ApiClient.getAppIndex(String.valueOf(userInfo.getUserid()), new BaseObserver<BaseResponse<AppIndexInfo>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                // Only AppException errors reach the user as a toast; any other failure is dropped
                // silently.
                if (e instanceof AppException) {
                    AppException appException = (AppException) e;
                    Toast.makeText(CalendarSignActivity.this, appException.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<AppIndexInfo> appIndexInfoBaseResponse) {
                AppIndexInfo appIndexInfo = appIndexInfoBaseResponse.getData();
                // getData may be null; updateSignView falls back to the plain sign label in that
                // case.
                updateSignView(appIndexInfo);
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });


    }

    /**
     * 更新签到信息展示
     */
    private void updateSignView(AppIndexInfo appIndexInfo) {
        if (appIndexInfo == null) {
            rlSignK.setText("签到");
        } else {
            if (appIndexInfo.isSign()) {
                rlSignK.setText("已签到");
                // Only this branch disables the button; the other branches leave its clickable
                // state unchanged.
                rlSignK.setClickable(false);
            } else {
                rlSignK.setText("签到");
            }
        }
    }

    private void initView() {
        tvDate = (TextView) findViewById(com.garlaren.taxiu.R.id.tv_date);
        rcDate = (CalendarRecycleView) findViewById(R.id.recycle_view);
        rlSignK = (TextView) findViewById(R.id.rl_sign_k);
    }

    /**
     * 加载签到列表
     */
    private void initData() {
        getSignList();
    }

    /**
     * 签到列表
     */
    private void getSignList() {
        SignAddRequest request = new SignAddRequest();
        request.userId = DfyhApplication.getInstance().getUserInfo().getUserid();
        ApiClient.signList(request, new BaseObserver<BaseResponse<List<SignInfo>>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException appException = (AppException) e;
                    Toast.makeText(CalendarSignActivity.this, appException.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<List<SignInfo>> listBaseResponse) {
                // Each history response builds a fresh list, replacing any list that existed
                // before, including a date signAdd appended.
                list = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                // Header comes from the device clock: Calendar.MONTH is zero-based, so month index
                // 2 is shown as 3月.
                tvDate.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");

                List<SignInfo> payload = listBaseResponse.getData();
                for (int i = 0, size = payload.size(); i < size; i++) {
                    String signday = payload.get(i).getSignday();

                    // DateUtils splits each signday into year, month and day; the day is passed as
                    // a String because the BaseDateEntity constructor takes one.
                    list.add(new BaseDateEntity(DateUtils.getYearByDate(signday), DateUtils.getMonthByDate(signday), String.valueOf(DateUtils.getDayByDate(signday))));
                }
                // The calendar view receives the complete list on every call, not a change set.
                rcDate.initRecordList(list);
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });


    }

    /**
     * 设置监听
     */
    private void initEvent() {
        rlSignK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signAdd();
            }
        });
    }

    /**
     * 添加签到
     */
    private void signAdd() {
        // The statistics event is recorded before the request is sent, so it is counted whether or
        // not the sign-in succeeds.
        StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN001, "qiandao");
        SignAddRequest request = new SignAddRequest();
        request.userId = DfyhApplication.getInstance().getUserInfo().getUserid();
        ApiClient.signAdd(request, new BaseObserver<BaseResponse>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException appException = (AppException) e;
                    Toast.makeText(CalendarSignActivity.this, appException.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseNext(BaseResponse listBaseResponse) {
                rlSignK.setText("已签到");
                // Posts a MessageEvent with code 21 so other EventBus subscribers can react to the
                // sign-in.
                EventBus.getDefault().post(new MessageEvent(21));

                // 签到操作
                Calendar calendar = Calendar.getInstance();
                // Today's date is added locally instead of reloading the list; an empty list is
                // started if getSignList has not set one.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Calendar.MONTH is zero-based, so +1 turns index 0 into month 1, matching the
                // 1-based month field.
                list.add(new BaseDateEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))));
                rcDate.initRecordList(list);
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });
    }

    private ArrayList initRecordList() {
        ArrayList allDate = new ArrayList();
        return allDate;
    }
}
