package com.callafen.wear.ui

import com.callafen.wear.model.SiteConfig
import com.callafen.wear.net.ApiClient

/** 加载站点配置。 */
internal suspend fun loadSiteConfigs(): Pair<List<SiteConfig>, List<String>> =
    ApiClient.siteConfigs()
