/*
 * Sends a video publish request for a user through the shared BasicModel and reports the outcome
 * to the attached view. The response code decides whether the view hears success or failure.
 */
package com.garlaren.taxiu.presenter.store

import com.garlaren.taxiu.bean.PublishVideoResult
import com.garlaren.taxiu.bean.TaxiuLableBean
import com.garlaren.taxiu.model.BaseResponse
import com.garlaren.taxiu.model.BasicModel
import com.garlaren.taxiu.platform.http.ApiManager
import com.garlaren.taxiu.platform.http.Response
import com.garlaren.taxiu.presenter.BasePresenter

class PublishTaxiuPresenter :
    BasePresenter<PublishTaxiuPresenter.IPublishTaxiuView, BasicModel>() {

    /**
     * mModel is only reached through safe calls, so publishDfyhVideo silently does nothing until
     * this has assigned it.
     */
    override fun initModel() {
        mModel = BasicModel()
    }

    fun publishDfyhVideo(userId: String, videoId: String, videoDuration: Double) {
        mModel?.getNormalRequestData(
            ApiManager.getService()
                .publishVideo(userId, videoId, videoDuration),
            object : Response<BaseResponse<PublishVideoResult>>(mContext, true) {
                override fun _onNext(result: BaseResponse<PublishVideoResult>) {
                    // Only code 200 counts as success. The early return keeps publishTaxiuFail,
                    // which receives the server's message, from also firing.
                    if (result.code == 200) {
                        mView?.publishTaxiuSuccess()
                        return
                    }
                    mView?.publishTaxiuFail(result.message)
                }
            }
        )
    }

    interface IPublishTaxiuView {
        fun publishTaxiuSuccess()
        fun publishTaxiuFail(errMsg: String)
        fun loadTaxiuLableSuccess(lables: List<TaxiuLableBean>)
        fun loadTaxiuLableFail(errMsg: String)
    }
}
