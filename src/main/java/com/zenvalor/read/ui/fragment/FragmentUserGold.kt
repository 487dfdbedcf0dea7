/*
 * Gold withdrawal screen: it shows the balance passed in through arguments, then fetches the
 * withdrawal options and fills a WeChat section and an Alipay section from them. Picking a WeChat
 * option first checks that WeChat is installed and starts a WeChat login, and the login success
 * callback submits the withdrawal using the returned id as the account. Picking an Alipay option
 * opens an input dialog, and the typed text becomes the account. The `withdrawal` field carries
 * the picked option from selection to submission. After a successful submit, the new balance is
 * pushed to both sections, the host activity refreshes and the options are fetched again.
 */
package com.zenvalor.read.ui.fragment

import analytics.event.StatsReporter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.http.api.WithdrawalApi
import com.zenvalor.read.http.api.WithdrawalCashApi
import com.zenvalor.read.http.api.WithdrawalRuleApi
import com.yd.read.ui.activity.YDActivityWithdrawal
import com.zenvalor.read.widget.CustomWithdrawalViewTypeLayout
import com.yd.umeng.Platform
import com.zenvalor.lib.base.dialogs.InputDialog
import dialog.MessageDialog
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.EasyHttp
import okhttp3.Call
import app.push.SocialSdk
import app.push.LoginHelper
import com.hjq.toast.ToastUtils
import user.UserManager

/**
 *    desc   : 金币提现页面
 */
class FragmentUserGold : AppFragment<YDActivityWithdrawal>(),LoginHelper.LoginCallback {

    /**
     * These views are looked up lazily on first use, so they must not be touched before the
     * fragment's view exists.
     */
    private val wxLayout: CustomWithdrawalViewTypeLayout by lazy { findViewById<CustomWithdrawalViewTypeLayout>(R.id.wxWithdrawal)!!  }
    private val aliLayout: CustomWithdrawalViewTypeLayout by lazy { findViewById<CustomWithdrawalViewTypeLayout>(R.id.aliWithdrawal)!!  }
    private val instructionsView: TextView by lazy { findViewById<TextView>(R.id.tv_withdrawal_instructions)!!  }

    override fun getLayoutId(): Int =  R.layout.fragment_gold_withdrawal
    /**
     * This holds the balance shown in both sections. It starts from the argument and is replaced
     * by the balance the server returns after each successful withdrawal.
     */
    private var money: String? = ""
    /**
     * This is set when an option is clicked and read when the request is built and the stats are
     * logged, so it must be set before submitWithdrawal runs.
     */
    private var withdrawal: WithdrawalCashApi.VoWithdrawal? = null

    override fun pageName(): String =  getString(R.string.p_name_jbtx)


    override fun initData() {
        loadWithdrawalCash()
    }

    override fun initView() {
        // This reads back the value that newInstance stores under MONEY_KEY.
        money = getString(MONEY_KEY)
        wxLayout.setMoney(money)
        aliLayout.setMoney(money)
        wxLayout.setClick{
            // If WeChat is not installed, no login is attempted. The selection is cleared so no
            // option stays highlighted.
            if (!SocialSdk.isAppInstalled(activity, Platform.WECHAT)) {
                ToastUtils.show(getString(R.string.str_no_install_wx))
                wxLayout.setSelectedPosition( -1)
            } else {
                // The option is stored before the login starts, because the submit happens later
                // in the onSucceed callback.
                withdrawal = it
                // 微信授权成功后在 onSucceed 中提交提现
                SocialSdk.loginPlatform(activity, Platform.WECHAT,this)
            }
        }
        aliLayout.setClick{

             // The option is stored before the dialog opens, so the dialog's listener can submit
             // it.
             withdrawal = it

            InputDialog.Builder(context)
                    .setListener { dialog, content ->
                        dialog.dismiss()
                        // The text typed into the dialog is sent as the Alipay account.
                        submitWithdrawal(content)
                    }
                    .setOnClickListener(R.id.ivClose) { dialog, view: View ->
                        dialog.dismiss()
                        // Closing with the close icon submits nothing and clears the Alipay
                        // selection.
                        aliLayout.setSelectedPosition( -1)
                    }
                    .show()

        }
        instructionsView.setOnClickListener{
            showWithdrawalRule()
        }
    }


    private fun loadWithdrawalCash(){
        EasyHttp.get(this).api(WithdrawalCashApi()
                .setUserId(UserManager.getInstance().getUserId()))
                .request(object : OnHttpListener<HttpData<WithdrawalCashApi.VoWithdrawalBase>>{


                    override fun onSucceed(result: HttpData<WithdrawalCashApi.VoWithdrawalBase>?) {
                        result?.getData()?.let { data->
                            wxLayout.setVisibility(if(data.getWxList().isEmpty()) View.GONE else View.VISIBLE)
                            aliLayout.setVisibility(if(data.getAliList().isEmpty()) View.GONE else View.VISIBLE)
                            wxLayout.setDatas(data.getWxList())
                            aliLayout.setDatas(data.getAliList())
                        }
                    }

                    override fun onFail(e: Exception?) {

                    }
                })

    }



    /**
     * 获取提现规则
     */
    private fun showWithdrawalRule(){
        EasyHttp.post(this).api(WithdrawalRuleApi()).request(object : OnHttpListener<HttpData<WithdrawalRuleApi.VoRule>>{
            override fun onSucceed(response: HttpData<WithdrawalRuleApi.VoRule>?) {
                // The default rule text is used only when the whole response is null. A response
                // with no data passes a null message.
                response?.let {
                    MessageDialog.Builder(activity)
                            .setMessage(it.getData()?.getContent())
                            .show()
                }?:MessageDialog.Builder(activity)
                        .setMessage(getString(R.string.str_contentrule))
                        .show()
            }

            // A failed request falls back to the same default rule text.
            override fun onFail(e: Exception?) {
                MessageDialog.Builder(activity)
                        .setMessage(getString(R.string.str_contentrule))
                        .show()
            }
        })
    }

    /**
     *  提交提现信息
     */
    private  fun submitWithdrawal(account: String?){
        EasyHttp.post(this).api(WithdrawalApi()
                .setId(withdrawal?.getId().toString())
                .setAccount(account)
                .setUserId(UserManager.getInstance().getUserId().toString()))
                .request(object : OnHttpListener<HttpData<WithdrawalApi.VoSurplusCash>>{

                    // This runs once the request has finished, whether it succeeded or failed. It
                    // clears both selections so the next choice starts fresh.
                    override fun onEnd(call: Call?) {
                        super.onEnd(call)
                        wxLayout.setSelectedPosition( -1)
                        aliLayout.setSelectedPosition( -1)
                    }
                    override fun onSucceed(response: HttpData<WithdrawalApi.VoSurplusCash>?) {

                        response?.let {

                            // The event is logged before the code is checked, so it records both
                            // outcomes. A code of 0 is logged as a success.
                            StatsReporter.dispatch(activity, "withdrawDeposit_slyd", StatsReporter.newBuilder()
                                    .addParam("withdrawDeposit_amount", withdrawal!!.getAmount())
                                    .addParam("request_result", getString(if (it.getCode() == 0) R.string.result_success else R.string.result_fail))
                                    .getParams())
                            // A non-zero code shows the server's message, and the balance stays as
                            // it was.
                            if(it.getCode() != 0){
                                ToastUtils.show(it.getMessage())
                            }else{
                                it.getData()?.let { data->
                                    money = data.getMoney()
                                    wxLayout.setMoney(money)
                                    aliLayout.setMoney(money)
                                    (activity as YDActivityWithdrawal).refreshData()
                                    ToastUtils.show(getString(R.string.str_withdrawal_success))
                                    // The options are fetched again so the lists match the new
                                    // balance.
                                    loadWithdrawalCash()
                                }
                            }

                        }



                    }
                    // A transport failure shows a generic toast. It logs the exception message as
                    // the failure reason.
                    override fun onFail(e: Exception?) {
                        ToastUtils.show(getString(R.string.str_withdrawal_fail))

                        StatsReporter.dispatch(activity, "withdrawDeposit_slyd", StatsReporter.newBuilder()
                                .addParam("withdrawDeposit_amount", withdrawal!!.getAmount())
                                .addParam("request_result", getString(R.string.result_fail))
                                .addParam("fail_reason", e?.message)
                                .getParams())

                    }
                })
    }



    companion object {
        const val MONEY_KEY = "money"
        /**
         * This builds the fragment with the starting balance placed in its arguments, where
         * initView reads it.
         */
        fun newInstance(money: String): FragmentUserGold {
            val fragment = FragmentUserGold()
            val bundle = Bundle()
            bundle.putString(MONEY_KEY, money)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Cancelling the WeChat login clears the WeChat selection. The stored option is left as it is,
     * but nothing is submitted.
     */
    override fun onCancel(platform: Platform?) {
        wxLayout.setSelectedPosition( -1)
    }

    override fun onError(platform: Platform?, t: Throwable?) {
        wxLayout.setSelectedPosition( -1)
    }

    /**
     * The id from the WeChat login is used as the withdrawal account.
     */
    override fun onSucceed(platform: Platform?, result: LoginHelper.LoginData?) {
        submitWithdrawal(result?.getId())
    }

}
