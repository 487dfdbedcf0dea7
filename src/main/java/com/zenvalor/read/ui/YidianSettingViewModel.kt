/*
 * Empty view model with no fields or methods of its own.
 */
package com.zenvalor.read.ui

import androidx.lifecycle.ViewModel

class YidianSettingViewModel : ViewModel() {
}
