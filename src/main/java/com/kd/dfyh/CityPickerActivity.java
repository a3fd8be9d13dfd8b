package com.kd.dfyh;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a city from a built-in list (name, 6-digit adcode) filtered by the search field; returns
 * RESULT_OK with extras "city" and "cityId".
 */
public class CityPickerActivity extends BaseActivity {
    private static final String[][] CITIES = {
            {"重庆市", "500100"}, {"北京市", "110100"}, {"上海市", "310100"}, {"天津市", "120100"},
            {"成都市", "510100"}, {"贵阳市", "520100"}, {"昆明市", "530100"}, {"西安市", "610100"},
            {"武汉市", "420100"}, {"长沙市", "430100"}, {"广州市", "440100"}, {"深圳市", "440300"},
            {"南宁市", "450100"}, {"海口市", "460100"}, {"杭州市", "330100"}, {"宁波市", "330200"},
            {"南京市", "320100"}, {"苏州市", "320500"}, {"合肥市", "340100"}, {"福州市", "350100"},
            {"厦门市", "350200"}, {"南昌市", "360100"}, {"济南市", "370100"}, {"青岛市", "370200"},
            {"郑州市", "410100"}, {"石家庄市", "130100"}, {"太原市", "140100"}, {"呼和浩特市", "150100"},
            {"沈阳市", "210100"}, {"大连市", "210200"}, {"长春市", "220100"}, {"哈尔滨市", "230100"},
            {"兰州市", "620100"}, {"西宁市", "630100"}, {"银川市", "640100"}, {"乌鲁木齐市", "650100"},
            {"拉萨市", "540100"}};

    private final List<String[]> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        ListView listView = findViewById(R.id.lv_city);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("city", shown.get(position)[0]);
            data.putExtra("cityId", shown.get(position)[1]);
            setResult(RESULT_OK, data);
            finish();
        });
        EditText etSearch = findViewById(R.id.et_city_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
        filter("");
    }

    private void filter(String key) {
        shown.clear();
        adapter.clear();
        for (String[] city : CITIES) {
            if (city[0].contains(key)) {
                shown.add(city);
                adapter.add(city[0]);
            }
        }
    }

    @Override
    protected String getToolbarTitle() {
        return "选择城市";
    }
}
