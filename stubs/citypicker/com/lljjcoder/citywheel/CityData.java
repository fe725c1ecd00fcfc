// Stand-in for CityPicker (com.lljjcoder), written from this app's callers.
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;

/**
 * The picker's regions: a small set of provinces, each with a few cities and districts
 * (province;city:district,district;city:district... per line).
 */
public class CityData {
    /**
     * Only five provinces with a few cities and districts each; CityPicker itself ships region
     * data for the whole country, parsed from a JSON file in its assets.
     */
    private static final String[] DATA = {
            "110000 北京市;110100 北京市:110101 东城区,110102 西城区,110105 朝阳区,110108 海淀区",
            "310000 上海市;310100 上海市:310101 黄浦区,310104 徐汇区,310115 浦东新区",
            "350000 福建省;350100 福州市:350102 鼓楼区,350103 台江区,350104 仓山区"
                    + ";350200 厦门市:350203 思明区,350205 海沧区,350206 湖里区,350211 集美区"
                    + ";350500 泉州市:350502 鲤城区,350503 丰泽区",
            "440000 广东省;440100 广州市:440103 荔湾区,440104 越秀区,440105 海珠区,440106 天河区"
                    + ";440300 深圳市:440303 罗湖区,440304 福田区,440305 南山区",
            "330000 浙江省;330100 杭州市:330102 上城区,330106 西湖区,330108 滨江区"
                    + ";330200 宁波市:330203 海曙区,330212 鄞州区",
    };

    private static ArrayList<ProvinceBean> sProvinces;

    public static synchronized ArrayList<ProvinceBean> getProvinces() {
        if (sProvinces == null) {
            sProvinces = new ArrayList<>();
            for (String line : DATA) {
                String[] parts = line.split(";");
                String[] province = parts[0].split(" ");
                ProvinceBean provinceBean = new ProvinceBean(province[0], province[1]);
                for (int i = 1; i < parts.length; i++) {
                    String[] cityAndDistricts = parts[i].split(":");
                    String[] city = cityAndDistricts[0].split(" ");
                    CityBean cityBean = new CityBean(city[0], city[1]);
                    for (String district : cityAndDistricts[1].split(",")) {
                        String[] d = district.split(" ");
                        cityBean.getCityList().add(new DistrictBean(d[0], d[1]));
                    }
                    provinceBean.getCityList().add(cityBean);
                }
                sProvinces.add(provinceBean);
            }
        }
        return sProvinces;
    }
}
