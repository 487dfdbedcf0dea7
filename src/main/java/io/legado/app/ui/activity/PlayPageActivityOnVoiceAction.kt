/*
 * Shows the chosen voice's name and stores its id as the service's voice type; returns null when
 * timbreInfo is null.
 */
package io.legado.app.ui.activity

import io.legado.app.data.entities.AutoBuyBean
import io.legado.app.service.ListenBookService

class PlayPageActivityOnVoiceAction(private val activity: PlayPageActivity) : (AutoBuyBean) -> Unit? {
    override fun invoke(auto: AutoBuyBean): Unit? {
        return auto.timbreInfo?.let { info ->
            activity.binding.aiName.text = "AI朗读 • ${info.name}"
            ListenBookService.mVoiceType = info.id
        }
    }
}
