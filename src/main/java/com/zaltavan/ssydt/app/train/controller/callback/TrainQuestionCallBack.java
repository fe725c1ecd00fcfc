/*
 * Callback contracts for the training flow: the outer interface reports whether the start data
 * arrived, and each nested interface reports one follow-up success.
 */
package com.zaltavan.ssydt.app.train.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportEntity;
import com.zaltavan.ssydt.app.train.model.StartEntity;

public interface TrainQuestionCallBack extends BaseCallBack {


    void getTrainQuestionSuccess(StartEntity StartEntity);

    void getTrainQuestionFailed();


    interface CardCallBack extends BaseCallBack{
        void submitTrainCardSuccess();
    }

    interface ReportCallBack extends BaseCallBack{
        void getReportSuccess(ExamQZSTReportEntity entity);
    }

     /**
      * GWYtrainActivity implements this and finishes itself once its saved progress is confirmed.
      */
     interface ProgressSuccess extends BaseCallBack{
        void syncTrainProgressSuccess();
     }

}
