package com.callafen.wear.ui

import com.callafen.wear.model.GeneralConfig
import com.callafen.wear.net.ApiClient

/** 加载通用配置。 */
internal suspend fun loadGeneralConfig(): GeneralConfig = ApiClient.generalConfig()
