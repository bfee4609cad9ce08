/*
 * Shows a screen where the user enters an invite code, and binds the layout to
 * InputInviteCodeViewModel, which does the submitting. The activity only reacts to the view model:
 * it shows a loading dialog while loading is true and closes once submitSuccess emits. The tip
 * text comes from NativeLib.
 */
package cn.wandersnail.universaldebugging.ui.invite

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.R

import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.databinding.InputInviteCodeActivityBinding
import cn.wandersnail.universaldebugging.nativ.NativeLib

import com.qmuiteam.qmui.util.QMUIResHelper

class InputInviteCodeActivity : DataBindingActivity<InputInviteCodeViewModel, InputInviteCodeActivityBinding>() {
    override fun getViewBindingClass() = InputInviteCodeActivityBinding::class.java

    override fun getViewModelClass() = InputInviteCodeViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tvTips.text = NativeLib.INSTANCE.inputInviteCodeTipsText
        window.statusBarColor = QMUIResHelper.getAttrColor(this, R.attr.colorPrimary)
        binding.viewModel = viewModel
        // One dialog is created per onCreate, and the loading observer below shows or hides it, so
        // the two stay in step with the lifecycle owner.
        val dialog = LoadDialog(this)
        dialog.setText("提交中...")
        viewModel.loading.observe(this) {
            if (it == true) dialog.show() else dialog.dismiss()
        }
        // The value is wrapped in an Event, so EventObserver is used, and the screen finishes only
        // after the success handling is done.
        viewModel.submitSuccess.observe(this, EventObserver {
            finish()
        })
        binding.btnClose.setOnClickListener { finish() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Pressing the up arrow finishes the screen, and the call still goes to super so the base
        // class decides the return value.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
