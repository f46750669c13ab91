// Stand-in for the CountryPicker library (com.sahooz.library), which no registry serves: the list a
// user picks a country or region and its dialing code from, shown in the app's container activity.
// The pick goes back as the activity's result: "country" (Country.toJson()) and, when the arguments
// hold "isShowChinaProvice" and China is picked, then a province and a city: "province"
// (ProvinceBean) and "city" (CityBean). Countries are named in the app's language by the platform.
package com.sahooz.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.Fragment;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryPickFragment extends Fragment {
    /** ISO 3166 code and dialing code of each country or region. */
    private static final String DIALING_CODES = "AD376 AE971 AF93 AG1 AI1 AL355 AM374 AO244 AR54 AS1 AT43 AU61 AW297 AX358 AZ994 "
            + "BA387 BB1 BD880 BE32 BF226 BG359 BH973 BI257 BJ229 BL590 BM1 BN673 BO591 BQ599 BR55 BS1 BT975 BW267 BY375 BZ501 "
            + "CA1 CC61 CD243 CF236 CG242 CH41 CI225 CK682 CL56 CM237 CN86 CO57 CR506 CU53 CV238 CW599 CX61 CY357 CZ420 "
            + "DE49 DJ253 DK45 DM1 DO1 DZ213 EC593 EE372 EG20 EH212 ER291 ES34 ET251 FI358 FJ679 FK500 FM691 FO298 FR33 "
            + "GA241 GB44 GD1 GE995 GF594 GG44 GH233 GI350 GL299 GM220 GN224 GP590 GQ240 GR30 GT502 GU1 GW245 GY592 "
            + "HK852 HN504 HR385 HT509 HU36 ID62 IE353 IL972 IM44 IN91 IQ964 IR98 IS354 IT39 JE44 JM1 JO962 JP81 "
            + "KE254 KG996 KH855 KI686 KM269 KN1 KP850 KR82 KW965 KY1 KZ7 LA856 LB961 LC1 LI423 LK94 LR231 LS266 LT370 LU352 "
            + "LV371 LY218 MA212 MC377 MD373 ME382 MF590 MG261 MH692 MK389 ML223 MM95 MN976 MO853 MP1 MQ596 MR222 MS1 MT356 "
            + "MU230 MV960 MW265 MX52 MY60 MZ258 NA264 NC687 NE227 NF672 NG234 NI505 NL31 NO47 NP977 NR674 NU683 NZ64 OM968 "
            + "PA507 PE51 PF689 PG675 PH63 PK92 PL48 PM508 PR1 PS970 PT351 PW680 PY595 QA974 RE262 RO40 RS381 RU7 RW250 "
            + "SA966 SB677 SC248 SD249 SE46 SG65 SH290 SI386 SK421 SL232 SM378 SN221 SO252 SR597 SS211 ST239 SV503 SX1 SY963 SZ268 "
            + "TC1 TD235 TG228 TH66 TJ992 TK690 TL670 TM993 TN216 TO676 TR90 TT1 TV688 TW886 TZ255 UA380 UG256 US1 UY598 UZ998 "
            + "VA39 VC1 VE58 VG1 VI1 VN84 VU678 WF681 WS685 XK383 YE967 YT262 ZA27 ZM260 ZW263";
    /**
     * China's provinces and their prefecture-level cities: each with the two digits it adds to the
     * administrative division code, then its name. A province without a city list is its own city.
     */
    private static final String[] CHINA = {
            "11北京市:01北京市", "12天津市:01天津市",
            "13河北省:01石家庄市,02唐山市,03秦皇岛市,04邯郸市,05邢台市,06保定市,07张家口市,08承德市,09沧州市,10廊坊市,11衡水市",
            "14山西省:01太原市,02大同市,03阳泉市,04长治市,05晋城市,06朔州市,07晋中市,08运城市,09忻州市,10临汾市,11吕梁市",
            "15内蒙古自治区:01呼和浩特市,02包头市,03乌海市,04赤峰市,05通辽市,06鄂尔多斯市,07呼伦贝尔市,08巴彦淖尔市,09乌兰察布市,22兴安盟,25锡林郭勒盟,29阿拉善盟",
            "21辽宁省:01沈阳市,02大连市,03鞍山市,04抚顺市,05本溪市,06丹东市,07锦州市,08营口市,09阜新市,10辽阳市,11盘锦市,12铁岭市,13朝阳市,14葫芦岛市",
            "22吉林省:01长春市,02吉林市,03四平市,04辽源市,05通化市,06白山市,07松原市,08白城市,24延边朝鲜族自治州",
            "23黑龙江省:01哈尔滨市,02齐齐哈尔市,03鸡西市,04鹤岗市,05双鸭山市,06大庆市,07伊春市,08佳木斯市,09七台河市,10牡丹江市,11黑河市,12绥化市,27大兴安岭地区",
            "31上海市:01上海市",
            "32江苏省:01南京市,02无锡市,03徐州市,04常州市,05苏州市,06南通市,07连云港市,08淮安市,09盐城市,10扬州市,11镇江市,12泰州市,13宿迁市",
            "33浙江省:01杭州市,02宁波市,03温州市,04嘉兴市,05湖州市,06绍兴市,07金华市,08衢州市,09舟山市,10台州市,11丽水市",
            "34安徽省:01合肥市,02芜湖市,03蚌埠市,04淮南市,05马鞍山市,06淮北市,07铜陵市,08安庆市,10黄山市,11滁州市,12阜阳市,13宿州市,15六安市,16亳州市,17池州市,18宣城市",
            "35福建省:01福州市,02厦门市,03莆田市,04三明市,05泉州市,06漳州市,07南平市,08龙岩市,09宁德市",
            "36江西省:01南昌市,02景德镇市,03萍乡市,04九江市,05新余市,06鹰潭市,07赣州市,08吉安市,09宜春市,10抚州市,11上饶市",
            "37山东省:01济南市,02青岛市,03淄博市,04枣庄市,05东营市,06烟台市,07潍坊市,08济宁市,09泰安市,10威海市,11日照市,13临沂市,14德州市,15聊城市,16滨州市,17菏泽市",
            "41河南省:01郑州市,02开封市,03洛阳市,04平顶山市,05安阳市,06鹤壁市,07新乡市,08焦作市,09濮阳市,10许昌市,11漯河市,12三门峡市,13南阳市,14商丘市,15信阳市,16周口市,17驻马店市",
            "42湖北省:01武汉市,02黄石市,03十堰市,05宜昌市,06襄阳市,07鄂州市,08荆门市,09孝感市,10荆州市,11黄冈市,12咸宁市,13随州市,28恩施土家族苗族自治州",
            "43湖南省:01长沙市,02株洲市,03湘潭市,04衡阳市,05邵阳市,06岳阳市,07常德市,08张家界市,09益阳市,10郴州市,11永州市,12怀化市,13娄底市,31湘西土家族苗族自治州",
            "44广东省:01广州市,02韶关市,03深圳市,04珠海市,05汕头市,06佛山市,07江门市,08湛江市,09茂名市,12肇庆市,13惠州市,14梅州市,15汕尾市,16河源市,17阳江市,18清远市,19东莞市,20中山市,51潮州市,52揭阳市,53云浮市",
            "45广西壮族自治区:01南宁市,02柳州市,03桂林市,04梧州市,05北海市,06防城港市,07钦州市,08贵港市,09玉林市,10百色市,11贺州市,12河池市,13来宾市,14崇左市",
            "46海南省:01海口市,02三亚市,03三沙市,04儋州市",
            "50重庆市:01重庆市",
            "51四川省:01成都市,03自贡市,04攀枝花市,05泸州市,06德阳市,07绵阳市,08广元市,09遂宁市,10内江市,11乐山市,13南充市,14眉山市,15宜宾市,16广安市,17达州市,18雅安市,19巴中市,20资阳市,32阿坝藏族羌族自治州,33甘孜藏族自治州,34凉山彝族自治州",
            "52贵州省:01贵阳市,02六盘水市,03遵义市,04安顺市,05毕节市,06铜仁市,23黔西南布依族苗族自治州,26黔东南苗族侗族自治州,27黔南布依族苗族自治州",
            "53云南省:01昆明市,03曲靖市,04玉溪市,05保山市,06昭通市,07丽江市,08普洱市,09临沧市,23楚雄彝族自治州,25红河哈尼族彝族自治州,26文山壮族苗族自治州,28西双版纳傣族自治州,29大理白族自治州,31德宏傣族景颇族自治州,33怒江傈僳族自治州,34迪庆藏族自治州",
            "54西藏自治区:01拉萨市,02日喀则市,03昌都市,04林芝市,05山南市,06那曲市,25阿里地区",
            "61陕西省:01西安市,02铜川市,03宝鸡市,04咸阳市,05渭南市,06延安市,07汉中市,08榆林市,09安康市,10商洛市",
            "62甘肃省:01兰州市,02嘉峪关市,03金昌市,04白银市,05天水市,06武威市,07张掖市,08平凉市,09酒泉市,10庆阳市,11定西市,12陇南市,29临夏回族自治州,30甘南藏族自治州",
            "63青海省:01西宁市,02海东市,22海北藏族自治州,23黄南藏族自治州,25海南藏族自治州,26果洛藏族自治州,27玉树藏族自治州,28海西蒙古族藏族自治州",
            "64宁夏回族自治区:01银川市,02石嘴山市,03吴忠市,04固原市,05中卫市",
            "65新疆维吾尔自治区:01乌鲁木齐市,02克拉玛依市,04吐鲁番市,05哈密市,23昌吉回族自治州,27博尔塔拉蒙古自治州,28巴音郭楞蒙古自治州,29阿克苏地区,30克孜勒苏柯尔克孜自治州,31喀什地区,32和田地区,40伊犁哈萨克自治州,42塔城地区,43阿勒泰地区",
            "71台湾省:", "81香港特别行政区:", "82澳门特别行政区:"
    };

    private final List<Country> countries = new ArrayList<>();
    private final List<Country> shown = new ArrayList<>();
    private EditText search;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        countries.clear();
        for (String entry : DIALING_CODES.split(" ")) {
            String iso = entry.substring(0, 2);
            // Each country gets flag 0 here, so no row shows a flag, whereas the library's list
            // shows each country's flag.
            countries.add(new Country(Integer.parseInt(entry.substring(2)), new Locale("", iso).getDisplayCountry(locale), iso, 0));
        }
        Collator collator = Collator.getInstance(locale);
        Collections.sort(countries, (a, b) -> collator.compare(a.name, b.name));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        search = new EditText(context);
        search.setSingleLine();
        search.setHint("搜索国家或地区、区号");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCountries(s.toString().trim());
            }
        });
        listView = new ListView(context);
        root.addView(search, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        showCountries("");
        return root;
    }

    /** Lists the countries whose name, dialing code or ISO code holds the query. */
    private void showCountries(String query) {
        shown.clear();
        List<String> labels = new ArrayList<>();
        for (Country country : countries) {
            if (country.name.toLowerCase().contains(query.toLowerCase()) || country.codeStr.contains(query)
                    || country.locale.equalsIgnoreCase(query)) {
                shown.add(country);
                labels.add(country.name + "  " + country.codeStr);
            }
        }
        show(labels, (parent, view, position, id) -> pickCountry(shown.get(position)));
    }

    private void pickCountry(Country country) {
        Intent data = new Intent().putExtra("country", country.toJson());
        Bundle args = getArguments();
        if (country.code == 86 && args != null && args.getBoolean("isShowChinaProvice")) {
            search.setVisibility(View.GONE);
            List<String> names = new ArrayList<>();
            for (String province : CHINA) {
                names.add(province.substring(2, province.indexOf(':')));
            }
            show(names, (parent, view, position, id) -> pickProvince(data, CHINA[position]));
        } else {
            finish(data);
        }
    }

    private void pickProvince(Intent data, String province) {
        int colon = province.indexOf(':');
        String code = province.substring(0, 2);
        String name = province.substring(2, colon);
        data.putExtra("province", new ProvinceBean(name));
        List<CityBean> cities = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String city : province.substring(colon + 1).split(",")) {
            if (!city.isEmpty()) {
                cities.add(new CityBean(code + city.substring(0, 2) + "00", city.substring(2)));
                names.add(city.substring(2));
            }
        }
        if (cities.isEmpty()) {
            cities.add(new CityBean(code + "0000", name));
            names.add(name);
        }
        show(names, (parent, view, position, id) -> finish(data.putExtra("city", cities.get(position))));
    }

    private void show(List<String> labels, AdapterView.OnItemClickListener onPick) {
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(onPick);
    }

    private void finish(Intent data) {
        Activity activity = requireActivity();
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
