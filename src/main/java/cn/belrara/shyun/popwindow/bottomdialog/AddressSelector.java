/*
 * Three-level area picker whose whole province, city and county tree is parsed from a raw JSON
 * resource when the selector is built. Its state is the current level, tabIndex, plus one chosen
 * index per level, with -1 meaning nothing chosen yet. Tab and row clicks change only that state
 * and then call refresh, which redraws the tab texts, tab colours, indicator position and list
 * from it. Picking a county fires both optional listeners and leaves the county level open.
 */
package cn.belrara.shyun.popwindow.bottomdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.belrara.shyun.R;
import cn.belrara.shyun.myretrofit.bean.ProvinceCityCountyBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择，数据在 res/raw/province_city_county.json
 */
@SuppressLint("InflateParams")
public class AddressSelector implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * These values are both positions in the tabs array and the multiplier for the indicator's
     * offset.
     */
    private static final int PROVINCE = 0, CITY = 1, COUNTY = 2;
    private Context context;
    private View view;
    private TextView[] tabs;
    private View indicator;
    private ListView listView;
    private List<ProvinceCityCountyBean> provinces;
    /**
     * 当前级别和各级选中的下标（-1 未选）
     */
    private int tabIndex = PROVINCE;
    /**
     * A lower index is at least 0 only when every higher one is; choosing a higher level resets
     * the lower ones to -1, and refresh relies on this when it indexes the tree.
     */
    private int provinceIndex = -1, cityIndex = -1, countyIndex = -1;
    private float textSize = 14;
    private int textSelectedColor, textUnSelectedColor;
    private OnAddressSelectedListener onAddressSelectedListener;
    private OnDialogCloseListener onDialogCloseListener;
    private onSelectorAreaPositionListener selectorAreaPositionListener;

    public AddressSelector(Context context) {
        this.context = context;
        // The whole tree is held in memory; the list positions used below index straight into it.
        provinces = new Gson().fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.province_city_county),
                StandardCharsets.UTF_8), new TypeToken<List<ProvinceCityCountyBean>>() {
        }.getType());
        // Colours are resolved once here; the setters replace them with other resources.
        textSelectedColor = context.getResources().getColor(R.color.red);
        textUnSelectedColor = context.getResources().getColor(R.color.text);
        view = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        tabs = new TextView[]{view.findViewById(R.id.tv_province), view.findViewById(R.id.tv_city), view.findViewById(R.id.tv_county)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        view.findViewById(R.id.tv_close).setOnClickListener(this);
        indicator = view.findViewById(R.id.indicator);
        listView = view.findViewById(R.id.lv_area);
        listView.setOnItemClickListener(this);
        // Draws the province list before the view is shown; no level is chosen yet.
        refresh();
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        // Close only notifies the listener and returns without a refresh, so closing the dialog is
        // left to that listener.
        switch (v.getId()) {
            case R.id.tv_close:
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.dialogclose();
                }
                return;
            case R.id.tv_province:
                tabIndex = PROVINCE;
                break;
            //上一级选了才能切过去
            case R.id.tv_city:
                // Without this guard refresh would call provinces.get(-1) and throw.
                if (provinceIndex >= 0) tabIndex = CITY;
                break;
            case R.id.tv_county:
                // Relies on the invariant: cityIndex >= 0 already implies provinceIndex >= 0.
                if (cityIndex >= 0) tabIndex = COUNTY;
                break;
        }
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Example: tapping row 3 on the province level sets provinceIndex to 3, clears city and
        // county, and moves to the city level, so refresh lists provinces.get(3).cities.
        if (tabIndex == PROVINCE) {
            provinceIndex = position;
            cityIndex = -1;
            countyIndex = -1;
            tabIndex = CITY;
        } else if (tabIndex == CITY) {
            cityIndex = position;
            countyIndex = -1;
            tabIndex = COUNTY;
        } else {
            //选完区回调
            countyIndex = position;
            // By the invariant, provinceIndex and cityIndex are already at least 0 when the county
            // level is open.
            ProvinceCityCountyBean province = provinces.get(provinceIndex);
            ProvinceCityCountyBean.CityBean city = province.cities.get(cityIndex);
            if (onAddressSelectedListener != null) {
                onAddressSelectedListener.onAddressSelected(province, city, city.counties.get(countyIndex));
            }
            // Receives the same choice as positions, in province, city, county order; each further
            // county tap fires both listeners again.
            if (selectorAreaPositionListener != null) {
                selectorAreaPositionListener.selectorAreaPosition(provinceIndex, cityIndex, countyIndex);
            }
        }
        refresh();
    }

    /**
     * 刷新标签、指示器和当前级别的列表
     */
    private void refresh() {
        // Builds the names for the current level only; selected is that level's chosen index, -1
        // if none.
        List<String> names = new ArrayList<>();
        int selected;
        if (tabIndex == PROVINCE) {
            for (ProvinceCityCountyBean province : provinces) names.add(province.areaName);
            selected = provinceIndex;
        } else if (tabIndex == CITY) {
            for (ProvinceCityCountyBean.CityBean city : provinces.get(provinceIndex).cities) names.add(city.areaName);
            selected = cityIndex;
        } else {
            for (ProvinceCityCountyBean.CountyBean county : provinces.get(provinceIndex).cities.get(cityIndex).counties)
                names.add(county.areaName);
            selected = countyIndex;
        }
        tabs[PROVINCE].setText(provinceIndex < 0 ? "请选择" : provinces.get(provinceIndex).areaName);
        // A tab is blank until its parent level is chosen, then shows a placeholder until its own
        // level is chosen.
        tabs[CITY].setText(provinceIndex < 0 ? "" : cityIndex < 0 ? "请选择" : provinces.get(provinceIndex).cities.get(cityIndex).areaName);
        tabs[COUNTY].setText(cityIndex < 0 ? "" : countyIndex < 0 ? "请选择"
                : provinces.get(provinceIndex).cities.get(cityIndex).counties.get(countyIndex).areaName);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextSize(textSize);
            tabs[i].setTextColor(i == tabIndex ? textSelectedColor : textUnSelectedColor);
        }
        // Example: with an indicator 120 px wide on the county level, it moves 2 × 120 = 240 px.
        // Before layout getWidth() returns 0, so the first draw leaves it at 0.
        indicator.setTranslationX(tabIndex * indicator.getWidth());
        final int selectedPosition = selected;
        // A new adapter is set on every refresh, so the list always mirrors the current level.
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_address_selector, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds only if item_address_selector's root is a TextView, since
                // ArrayAdapter is given no text view id.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setTextSize(textSize);
                textView.setTextColor(position == selectedPosition ? textSelectedColor : textUnSelectedColor);
                return textView;
            }
        });
    }

    /**
     * 文字大小，单位sp
     */
    public void setTextSize(float textSize) {
        // Value in sp; applies to the tabs and to the list rows on the next draw.
        this.textSize = textSize;
        refresh();
    }

    /**
     * 以下颜色都传颜色资源id
     */
    public void setIndicatorBackgroundColor(int colorId) {
        // refresh does not touch the indicator's colour, so no redraw is needed here.
        indicator.setBackgroundColor(context.getResources().getColor(colorId));
    }

    public void setTextSelectedColor(int colorId) {
        // colorId is a colour resource id, not a colour value.
        textSelectedColor = context.getResources().getColor(colorId);
        refresh();
    }

    public void setTextUnSelectedColor(int colorId) {
        textUnSelectedColor = context.getResources().getColor(colorId);
        refresh();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        // Optional; each listener is null-checked before it is called.
        this.onAddressSelectedListener = onAddressSelectedListener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        this.onDialogCloseListener = onDialogCloseListener;
    }

    public void setSelectorAreaPositionListener(onSelectorAreaPositionListener selectorAreaPositionListener) {
        this.selectorAreaPositionListener = selectorAreaPositionListener;
    }

    /**
     * Called only from the close button; the selector itself hides nothing.
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /**
     * Positions follow the order of the entries in the JSON resource.
     */
    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition);
    }
}
