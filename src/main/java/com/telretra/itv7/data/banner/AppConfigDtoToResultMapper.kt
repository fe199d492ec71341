/*
 * Converts the configuration DTO into the domain AppConfig, copying each field across unchanged.
 */
package com.telretra.itv7.data.banner

import com.telretra.itv7.helpers.Mapper

class AppConfigDtoToResultMapper : Mapper<AppConfigDto, AppConfig> {
    /**
     * Both banners are always built, even when the DTO's banner is null. A missing upgradeBanner
     * yields an UpgradeBanner whose four fields are all null, so callers must check the fields
     * rather than the banner.
     */
    override suspend fun map(model: AppConfigDto): AppConfig =
        AppConfig(
            upgradeBanner =
                UpgradeBanner(
                    minimumAppVersion = model.upgradeBanner?.minimumAppVersion,
                    productionAppId = model.upgradeBanner?.productionAppId,
                    titleHtml = model.upgradeBanner?.titleHtml,
                    bodyHtml = model.upgradeBanner?.bodyHtml,
                ),
            serviceBanner =
                ServiceBanner(
                    showBanner = model.serviceBanner?.showBanner,
                    titleHtml = model.serviceBanner?.titleHtml,
                    bodyHtml = model.serviceBanner?.bodyHtml
                ),
            forceSsoUrlForAllUsers = model.forceSsoUrlForAllUsers,
        )
}
