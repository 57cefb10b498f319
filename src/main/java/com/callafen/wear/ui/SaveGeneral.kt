/*
 * Saves an edited general config through ApiClient and publishes the returned config plus a
 * success or failure message to Compose state.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.MutableState

import com.callafen.wear.model.GeneralConfig
import com.callafen.wear.net.ApiClient

internal fun saveGeneral(
    updated: GeneralConfig,
    cfg: MutableState<GeneralConfig?>,
    toast: MutableState<String>,
) {
    try {
        // If the call throws, this assignment is skipped and the previous config stays.
        cfg.value = ApiClient.saveGeneralConfig(updated)
        toast.value = "配置已保存"
    } catch (e: Exception) {
        toast.value = "保存失败：${e.message}"
    }
}
