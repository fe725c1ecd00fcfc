/*
 * Callback that receives a level string together with a MyThroughEntity when a train query
 * succeeds.
 */
package com.zaltavan.ssydt.app.train.controller.callback;

import com.zaltavan.ssydt.app.train.model.MyThroughEntity;

public interface MyTrainCallBack {
    
    void getTrainQuestionSuccess(String hasThroughLevel, MyThroughEntity throughEntity);
}
