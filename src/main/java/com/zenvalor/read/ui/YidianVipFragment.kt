/*
 * Hosts the VIP screen: onCreateView inflates yidian_vip_fragment without attaching it to the
 * container, and the view model is fetched only after the host activity is created.
 */
package com.zenvalor.read.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvalor.read.R

class YidianVipFragment : Fragment() {

    companion object {
        fun newInstance() = YidianVipFragment()
    }

    private lateinit var viewModel: YidianVipViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.yidian_vip_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so one instance is kept
        // across configuration changes.
        viewModel = ViewModelProvider(this).get(YidianVipViewModel::class.java)
    }

}
