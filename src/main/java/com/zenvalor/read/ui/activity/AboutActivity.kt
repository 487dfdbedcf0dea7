/*
 * Shows the about screen with version text and two rows, one checking the server for a newer build
 * and one opening a contact dialog. Both clicks go through handleClick. The update path posts the
 * package name to AppVersionApi and picks an update or no-update dialog from the reply. The
 * contact path asks for CALL_PHONE and dials the service number only when it is granted.
 */
package com.zenvalor.read.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.zenvalor.lib.base.BaseDialog
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.bean.Version
import com.zenvalor.read.databinding.AboutActivityBinding
import com.zenvalor.read.http.api.AppVersionApi
import appinfo.AppInfo
import dialog.ContactDialog
import dialog.NoUpdateDialog
import dialog.UpdateDialog
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils

class AboutActivity : AppActivity() {
    private lateinit var binding: AboutActivityBinding

    override fun getLayoutId(): Int {
        // No layout id is given here; the content view comes from the view binding inflated in
        // initView.
        return 0
    }

    override fun initView() {
        binding = AboutActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvVersion.text = "Ver 2.0.2.230331"
    }

    override fun initData() {
        // Both row ids share one lambda listener, so handleClick tells them apart by view id.
        setOnClickListener({ view: View -> handleClick(view) }, R.id.sbUpdate, R.id.sbContactUs)
    }

    private fun checkUpdate() {
        EasyHttp.post(this)
            .api(AppVersionApi().setPackageName(AppInfo.getPackageName()))
            .request(object : OnHttpListener<HttpData<Version>> {
                override fun onFail(e: Exception) {
                    // Network or parsing failures show the exception message as a toast and no
                    // dialog.
                    ToastUtils.show(e.message)
                }

                override fun onSucceed(data: HttpData<Version>) {
                    // The update dialog appears only if the code is 0, the version name and
                    // download URL are non-empty, and versionCode is strictly above 2000007; for
                    // example, 2000007 itself falls through to the no-update dialog.
                    if (data.getCode() == 0 &&
                        !TextUtils.isEmpty(data.getData().appVersion) &&
                        !TextUtils.isEmpty(data.getData().downloadUrl) &&
                        data.getData().versionCode > 2000007
                    ) {
                        UpdateDialog.Builder(this@AboutActivity)
                            .setVersionName(data.getData().appVersion) // 版本名
                            .setForceUpdate(data.getData().updateFlag != 0) // 是否强制更新
                            .setUpdateLog(data.getData().versionDescription) // 版本描述
                            .setDownloadUrl(data.getData().downloadUrl) // 下载路径
                            .show()
                    } else {
                        NoUpdateDialog.Builder(this@AboutActivity)
                            .show()
                    }
                }
            })
    }

    private fun handleClick(view: View) {
        if (view.id == R.id.sbUpdate) {
            //检查更新
            checkUpdate()
        } else if (view.id == R.id.sbContactUs) {
            ContactDialog.Builder(this).setPhone(getString(R.string.mine_service_tel))
                .setOnClickListener<View>(R.id.tvCallPhone, { dialog, view ->
                    kotlin.run {
                        dialog.dismiss()
                        callPhoneWithPermission(this, dialog, view);
                    }
                }).show()
        }
    }

    private fun callPhoneWithPermission(activity: AboutActivity, dialog: BaseDialog, view: View?) {
        // The callback passes the granted flag through onPermissionResult to dialPhone, and the
        // permissions list is handed along unchanged.
        XXPermissions.with(activity).permission(Manifest.permission.CALL_PHONE)
            .request { permissions, granted -> onPermissionResult(activity, permissions, granted) }
    }

    private fun onPermissionResult(
        activity: AboutActivity,
        permissions: List<String>,
        granted: Boolean
    ) {
        dialPhone(activity, permissions, granted)
    }

    private fun dialPhone(
        activity: AboutActivity,
        permissions: List<String>,
        granted: Boolean
    ) {
        if (granted) {
            // ACTION_CALL places the call directly instead of opening the dialer, so it runs only
            // after CALL_PHONE is granted; the number is the same string resource shown in the
            // contact dialog.
            activity.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.getString(R.string.mine_service_tel))))
        } else {
            ToastUtils.show(activity.getString(R.string.str_no_phone_permission))
        }
    }
}
