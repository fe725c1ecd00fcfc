/*
 * Holds a flat set of string keys, each a compile-time constant whose value is exactly the text of
 * its field name, grouped into areas by the section comments. Fields declared in an interface are
 * implicitly public, static and final, so callers reach them as UMengConstant.name or by
 * implementing the interface. There is no state and no order of calls. The one rule shared by all
 * entries is that name and value stay identical.
 */
package com.common;

/**
 * Java inlines each compile-time constant value into every class that reads it. Editing a value
 * therefore means recompiling those classes, or they keep the old text.
 */
public interface UMengConstant {

    // 公考――首页模块 start
    String a_home_banner = "a_home_banner";
    /**
     * Keys grow by appending underscore-separated segments to a shared head. For example, a_home
     * plus mudoQuestionBank plus activityPage plus share gives
     * a_home_mudoQuestionBank_activityPage_share.
     */
    String a_home_mudoQuestionBank = "a_home_mudoQuestionBank";
    String a_home_mudoQuestionBank_activityPage = "a_home_mudoQuestionBank_activityPage";
    String a_home_mudoQuestionBank_activityPage_share = "a_home_mudoQuestionBank_activityPage_share";
    String a_home_ssDay = "a_home_ssDay";
    String a_home_ssMonth = "a_home_ssMonth";
    String a_home_ssTopic = "a_home_ssTopic";
    String a_home_eai = "a_home_eai";
    String a_home_bookMore = "a_home_bookMore";
    String a_home_signIn = "a_home_signIn";
    String a_home_institutionMock = "a_home_institutionMock";
    // 公考――首页模块 end

    // 公考――我的模块 start
    String a_my = "a_my";
    /**
     * Not every key in this group carries the a_my_ prefix. a_myWrongSubject and a_myAnswerRecord
     * join their segment without an underscore, so matching on a_my_ would miss them.
     */
    String a_my_card = "a_my_card";
    String a_my_account = "a_my_account";
    String a_my_account_buy = "a_my_account_buy";
    String a_my_account_exchange = "a_my_account_exchange";
    String a_myWrongSubject = "a_myWrongSubject";
    String a_myWrongSubject_openVip = "a_myWrongSubject_openVip";
    String a_myAnswerRecord = "a_myAnswerRecord";
    String a_my_collection = "a_my_collection";
    String a_my_collection_openVip = "a_my_collection_openVip";
    String a_my_order = "a_my_order";
    String a_my_message = "a_my_message";
    String a_my_setting = "a_my_setting";
    String a_my_setting_brushModel = "a_my_setting_brushModel";
    String a_my_setting_brushMusic = "a_my_setting_brushMusic";
    String a_my_setting_appStoreScore = "a_my_setting_appStoreScore";
    String a_my_setting_feedback = "a_my_setting_feedback";
    String a_my_kefu = "a_my_kefu";
    String a_my_activity_signIn = "a_my_activity_signIn";
    String a_my_activityTask = "a_my_activityTask";
    String a_my_medal = "a_my_medal";
    String a_my_comment = "a_my_comment";
    String a_my_vip = "a_my_vip";
    String a_my_examinationInformation = "a_my_examinationInformation";
    // 公考――我的模块 end

    // 公考――机构模块 start
    String a_institution = "a_institution";
    String a_institution_banner = "a_institution_banner";
    String a_institution_test = "a_institution_test";
    String a_institution_common = "a_institution_common";
    /**
     * The common variants insert a common segment right after a_institution. As a result,
     * a_institution_test and a_institution_common_test are distinct keys, and neither is a prefix
     * of the other.
     */
    String a_institution_common_test = "a_institution_common_test";
    String a_institution_special = "a_institution_special";
    String a_institution_common_special = "a_institution_common_special";
    String a_institution_EAI = "a_institution_EAI";
    String a_institution_common_EAI = "a_institution_common_EAI";
    String a_institution_skill = "a_institution_skill";
    String a_institution_video = "a_institution_video";
    String a_institution_video_play = "a_institution_video_play";
    String a_institution_institutionMock = "a_institution_institutionMock";
    /**
     * String comparison is case-sensitive. The capital R in Record and the capital M in MyCollect
     * must be kept exactly wherever the same key is written.
     */
    String a_institution_Record = "a_institution_Record";
    String a_institution_MyCollect = "a_institution_MyCollect";

    // 公考 机构模块 速成班
    String a_institution_Speed = "a_institution_Speed";
    String a_institution_common_Speed = "a_institution_common_Speed";
    // 公考――机构模块 end

    // 公考 - 应试 题库模块 start
    String a_itemBank = "a_itemBank";
    String a_itemBank_search = "a_itemBank_search";
    String a_itemBank_screen = "a_itemBank_screen";
    String a_itemBank_brushProblem = "a_itemBank_brushProblem";
    String a_itemBank_openVip = "a_itemBank_openVip";
    String a_itemBank_eai = "a_itemBank_eai";
    String a_report = "a_report";
    String a_report_checkWrong = "a_report_checkWrong";
    String a_report_checkKeep = "a_report_checkKeep";
    String a_report_checkAgain = "a_report_checkAgain";
    String a_report_checkAll = "a_report_checkAll";
    String a_report_share = "a_report_share";
    String a_brushProblem_card = "a_brushProblem_card";
    String a_brushProblem_collect = "a_brushProblem_collect";
    String a_brushProblem_share = "a_brushProblem_share";
    String a_brushProblem_down = "a_brushProblem_down";
    String a_brushProblem_commit = "a_brushProblem_commit";
    // 公考 - 应试 题库模块 end

    // 公考 - 应试 高频考点模块 top模块 start
    String a_importantMeeting = "a_importantMeeting";
    String a_yzdd = "a_yzdd";
    String a_kqbzsz = "a_kqbzsz";
    /**
     * Purchase and renewal keys reuse their parent key as a prefix, so a_kqbzsz, a_kqbzsz_buy and
     * a_kqbzsz_renew differ only by suffix.
     */
    String a_kqbzsz_buy = "a_kqbzsz_buy";
    String a_kqbzsz_renew = "a_kqbzsz_renew";
    String a_topicBank = "a_topicBank";
    String a_ymdx = "a_ymdx";
    String a_sswz = "a_sswz";
    String a_leaderSpeech = "a_leaderSpeech";
    String a_currentPoliticsBook = "a_currentPoliticsBook";
    String a_sydw_throughTrain = "a_sydw_throughTrain";
    String a_sydw_throughTrain_buy = "a_sydw_throughTrain_buy";
    String a_gwy_throughTrain = "a_gwy_throughTrain";
    String a_gwy_throughTrain_buy = "a_gwy_throughTrain_buy";

    // 公考 - 应试 高频考点模块 top模块 end

    // 公考 - 应试 高频考点模块 bottom模块 start
    String a_article = "a_article";
    String a_article_detail = "a_article_detail";
    String a_article_ssComment = "a_article_ssComment";
    String a_article_ssDay = "a_article_ssDay";
    String a_article_ssMonth = "a_article_ssMonth";
    String a_article_ssTopic = "a_article_ssTopic";
    String a_article_ssWeek = "a_article_ssWeek";
    String a_article_notice = "a_article_notice";
    String a_article_search = "a_article_search";
    String a_article_recommend = "a_article_recommend";
    // 公考 - 应试 高频考点模块 bottom模块 end

    // 公考 - 应试 首页弹窗模块 start
    String a_newUserPopupView = "a_newUserPopupView";
    /**
     * Values are unique across the interface because field names are unique and each value equals
     * its name. A new field must keep that equality, or two fields could end up holding the same
     * text.
     */
    String a_newUserPopupView_getDiamonds = "a_newUserPopupView_getDiamonds";
    String a_popup_detail = "a_popup_detail";
    // 应试 首页弹窗模块 end

    //订单模块
    String a_order_buy = "a_order_buy";

    //结束页
    String a_eaa_openVip = "a_eaa_openVip";
}
