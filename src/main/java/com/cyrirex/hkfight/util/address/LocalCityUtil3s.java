/*
 * Shows a bottom dialog with up to three linked wheels for picking a province, city and county
 * from region data loaded by GetJsonDataUtil, then passes the choice to a listener. Turning the
 * province wheel rebuilds the city and county adapters, and turning the city wheel rebuilds the
 * county adapter; each rebuild resets that wheel to its first item. The level only hides wheels,
 * so all three are still filled and read. The dialog is held through a weak reference, and
 * dismissing it clears the wheel fields.
 */
package com.cyrirex.hkfight.util.address;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.toast.DialogUtils;
import com.cyrirex.hkfight.util.GetJsonDataUtil;
import com.cyrirex.hkfight.weight.wheel.OnWheelChangedListener;
import com.cyrirex.hkfight.weight.wheel.WheelView;
import com.cyrirex.hkfight.weight.wheel.adapters.AbstractWheelTextAdapter;
import com.kd.dfyh.R;

import java.lang.ref.WeakReference;
import java.util.List;

/*
      这个是    三级、二级、一级内容切换的。  为了满足  省选择、省市选择。
 */
public class LocalCityUtil3s implements OnWheelChangedListener {
    /**
     * 这个只显示一列
     */
    public static final int LEVEL_ONE = 1;
    /**
     * 这个只显示两列
     */
    public static final int LEVEL_TWO = 2;
    /**
     * 这个默认效果显示三列
     */
    public static final int DEFAULT = 3;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewCounty;
    private Context context;
    private List<CityItem> data;
    /**
     * A weak reference does not keep the dialog alive; the click handlers call get() on it while
     * the dialog is showing.
     */
    private WeakReference<Dialog> cityDialog;

    public LocalCityUtil3s() {
    }


    public void showSelectDialog(Context context,onSelectCityFinishListener finishListener) {
        showSelectDialog(context, DEFAULT,finishListener);
    }

    public void showSelectDialog(Context context, int level,onSelectCityFinishListener finishListener) {
        // Region data is fetched on every call and shared by the wheels and the confirm handler.
        data = GetJsonDataUtil.getData(context);
        // The application context is stored and later used for the city and county adapters, while
        // the caller's context inflates the view.
        this.context = context.getApplicationContext();
        View view = View.inflate(context, R.layout.base_city_choose_dialog, null);
        cityDialog = new WeakReference<>(DialogUtils.getBottomDialog(context, view));

        mViewProvince = (WheelView) view.findViewById(R.id.wv_country);
        mViewCity = (WheelView) view.findViewById(R.id.wv_city);
        mViewCounty = (WheelView) view.findViewById(R.id.wv_county);
        // Hiding a wheel only changes its visibility, so with LEVEL_ONE confirming still reports
        // the first city of the province.
        if (LEVEL_ONE == level) {
            mViewCity.setVisibility(View.GONE);
            mViewCounty.setVisibility(View.GONE);
        } else if (LEVEL_TWO == level) {
            mViewCounty.setVisibility(View.GONE);
        }

        TextView mSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView mCancel = (TextView) view.findViewById(R.id.tv_cancel);

        mSure.setOnClickListener((v) -> {
            cityDialog.get().dismiss();
            // Each index comes from a wheel's current item, so province index 2 and city index 0
            // give the first child of the third province.
            CityItem province = data.get(mViewProvince.getCurrentItem());
            CityItem city = province.RegionList.get(mViewCity.getCurrentItem());

            List<CityItem> countyList = city.RegionList;
            CityItem county = null;
            // The county stays null when the chosen city has an empty or null RegionList.
            if (countyList != null && countyList.size() > 0) {
                county = countyList.get(mViewCounty.getCurrentItem());
            }
            // A null listener means confirming only closes the dialog.
            if (finishListener != null) finishListener.onFinish(province, city, county);
        });

        mCancel.setOnClickListener((v) -> {
            cityDialog.get().dismiss();
        });

        //当dialog消失时，将对象都赋值为空
        cityDialog.get().setOnDismissListener((dialog) -> {

            mViewProvince = null;
            mViewCity = null;
            mViewCounty = null;
            mViewProvince = null;
        });

        // Only the province wheel gets its adapter here, and the city and county adapters are
        // built from the current selections.
        CityWheelAdapter mAdapter = new CityWheelAdapter(context, data);

        mViewProvince.setViewAdapter(mAdapter);
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewCounty.setVisibleItems(7);

        // Cities must be set first because updateCounty reads the city wheel's current item.
        updateCities();
        updateCounty();

        // Listeners are added last, so the setCurrentItem(0) calls made during setup do not reach
        // onChanged.
        setUpListener();
    }


    // 设置监听器
    private void setUpListener() {
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewCounty.addChangingListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheel is found by identity, and a county change needs no work.
        if (wheel == mViewProvince) {
            updateCities();
            updateCounty();
        } else if (wheel == mViewCity) {
            updateCounty();
        }

    }


    // 根据选中的省更新地级行政区
    private void updateCities() {

        List<CityItem> cities = data.get(mViewProvince.getCurrentItem()).RegionList;

        CityWheelAdapter mAdapter = new CityWheelAdapter(context, cities);
        mViewCity.setViewAdapter(mAdapter);

        mViewCity.setCurrentItem(0);
    }

    // 根据选中的省、地级行政区更新市辖区
    private void updateCounty() {
        // The code walks from province to city to county by current index, and a null county list
        // gives the adapter zero items.
        List<CityItem> countrys = data.get(mViewProvince.getCurrentItem()).RegionList.get(mViewCity.getCurrentItem()).RegionList;
        CityWheelAdapter mAdapter = new CityWheelAdapter(context, countrys);
        mViewCounty.setViewAdapter(mAdapter);

        mViewCounty.setCurrentItem(0);
    }


    public static class CityWheelAdapter extends AbstractWheelTextAdapter {
        List<CityItem> list;

        public CityWheelAdapter(Context context, List<CityItem> list) {
            super(context);
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            // A null list counts as zero items, so a city with no child regions shows an empty
            // wheel.
            return list == null ? 0 : list.size();
        }
        public String getCityId(int index) {
            return list.get(index).REGION_ID;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index).AREA_NAME;
        }
    }

    /**
     * Receives the chosen province, city and county, and the county may be null.
     */
    public interface onSelectCityFinishListener {
        void onFinish(CityItem province, CityItem city, CityItem county);
    }
}
