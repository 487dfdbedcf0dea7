/*
 * Empty view model with no state, obtained by YidianOnlineFragment.
 */
package com.zenvalor.read.ui

import androidx.lifecycle.ViewModel

class YidianOnlineViewModel : ViewModel() {
}
