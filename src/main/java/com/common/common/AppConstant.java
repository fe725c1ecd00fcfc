/*
 * Holds the app's shared constant values: string keys for stored settings and Bundle extras,
 * two-digit type codes, font sizes, numeric exam category ids and fixed page addresses. Apart from
 * the counter MSGCOUNT, every field is a compile-time constant, so other classes only read these
 * values; UserDataUtil, for one, uses EXAM_AREA as the stored key it removes.
 */
package com.common.common;

/**
 * 这是一个常量属性类.
 */
public class AppConstant {

    public static final String MSGTIME = "msgTime";

    /**
     * 第一次访问APP的标识
     */
    public static final String FIRST = "app_first";
    public static final String PK_YMDX_FIRST = "ymdx_first";
    public static final String PK_YZDD_FIRST = "yzdd_first";
    public static final String PK_YZDD_RESTARTGOLD = "yzdd_restartGold";
    public static final String PK_YMDX_SELECTEDCORRECTGOLD = "ymdx_selectedCorrectGold";
    public static final String PK_YMDX_REMOVEERRORGOLD = "ymdx_removeErrorGold";
    public static final String CURRENT_DATE = "CURRENT_DATE";
    /**
     * These type codes are strings, and the same texts recur across groups: "01" is COMMENT_NEWS,
     * SHARE_REPORTTYPE_QZST and GOODSTYPE_VIP at once, so a code only has meaning when compared
     * against constants of its own group.
     */
    public static final String COMMENT_NEWS = "01";
    public static final String SHARE_REPORTTYPE_NEWS = "03";
    public static final String SHARE_REPORTTYPE_TRAIN = "04";
    public static final String SHARE_REPORTTYPE_QUESTION = "02";
    public static final String SHARE_REPORTTYPE_QZST = "01";
    public static final String SHOW_DIALOG = "show_dialog";

    public static final String GOODSTYPE_VIP = "01";
    public static final String GOODSTYPE_COIN = "02";
    public static final String GOODSTYPE_GOODS = "03";
    public static final String GOODSTYPE_DIAMONDS = "04";
    /**
     * Sizes rank SMALLFONTSIZE 15, NORMALFONTSIZE 17, BIGFONTSIZE 20 and SUPERFONTSIZE 25, from
     * smallest to largest.
     */
    public static final int BIGFONTSIZE = 20;
    public static final int NORMALFONTSIZE = 17;
    public static final int SMALLFONTSIZE = 15;
    public static final int SUPERFONTSIZE = 25;


    public static final String ANDROID = "Android";
    public static final String BuglyId = "YOUR_BUGLY_APP_ID";

    /**
     * EXAM_MODE is the key, and EXAM_MODE_TEST and EXAM_MODE_EXAM are the only two values defined
     * for it.
     */
    public static final String EXAM_MODE = "exam_mode";
    public static final String EXAM_MODE_TEST = "test";
    public static final String EXAM_MODE_EXAM = "exam";
    public static final String EXAM_AREA = "exam_area";
    public static final String MOCK_AREA = "mock_area";

    //真题练习 - 扫盲
    public static final int EXAM_MUST_MEET = 3589;
    //真题练习 - 精准讲谈
    public static final int EXAM_MUST_SPEECH = 3590;
    //真题练习 - 近五年集中
    public static final int EXAM_MUST_JZJZ = 3591;
    //真题练习 - 国考
    public static final int EXAM_MUST_GK = 3595;
    //真题练习 - 注考
    public static final int EXAM_MUST_ZK = 3596;
    //真题练习 - 科一
    public static final int EXAM_MUST_KY = 3597;
    //真题练习 - 模考
    public static final int EXAM_MUST_MK = 3620;
    //真题练习 - 全科
    public static final int EXAM_MUST = 3621;

    //真题练习 - 私家地图
    public static final int EXAM_MUST_SZYF = 3648;

    public static final String OPENEXAMBGM = "openExamBgm";
    public static final String OPENEXAMSOUND = "openExamSound";
    public static final String OPENGXH = "openGxh";
    public static final String OPENPUSH = "openPush";
    public static final String EXAMGUIDE = "examGuide";
    public static final String AUTODEL = "autoDel";
    public static final String AGREE = "agree";

    /**
     * A plain static int rather than a constant: it starts at 0 and any class can write it.
     */
    public static int MSGCOUNT;

    //设置字体大小
    public static final String FONTSIZETYPE = "fontSizeType";
    public static final String FONTWEBVIEWSIZETYPE = "fontWebViewSizeType";

    //七牛图片加载
    public static final String QINIUIMAGEURL = "http://img.images.example/";

    //隐私权限
    public static final String UrlAgreement = "https://h5.company.example/app/agreement";
    public static final String UrlPrivacy = "https://h5.company.example/app/privacy";
    public static final String UrlBeiAn = "https://beian.miit.gov.cn";

    //采集综合练习 - 顺序练习 - 存储属性值
    public static final String QUESTIONSTYPE = "questionsType";
    public static final String QUESTIONSTYPEVALUE = "questionsTypeValue";
    public static final String QUESTIONSTIME = "questionsTime";
    public static final String QUESTIONSTIMEVALUE = "questionsTimeValue";
    public static final String QUESTIONSAREA = "questionsArea";
    public static final String QUESTIONSAREAVALUE = "questionsAreaValue";

    //Bundle传值的键
    public interface TagInt{
        String TAG = "tag_111";
        String BEAN = "bean_111";
        String VALUE = "value_111";
        String TYPE = "type_111";
        String LIST = "list_111";
        String POSITION = "position_111";
    }

}
