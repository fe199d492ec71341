/*
 * Carries the upgrade banner's four nullable strings through an Android Parcel: writeToParcel
 * writes them, and CREATOR rebuilds an instance by reading them back.
 */
package com.telretra.itv7.data.banner

import android.os.Parcel
import android.os.Parcelable
import com.telretra.itv7.utility.OpenForTesting

@OpenForTesting
data class UpgradeBanner(
    val minimumAppVersion: String?,
    val productionAppId: String?,
    val titleHtml: String?,
    val bodyHtml: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, because a Parcel stores
     * values by position, not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(minimumAppVersion)
        dest.writeString(productionAppId)
        dest.writeString(titleHtml)
        dest.writeString(bodyHtml)
    }

    class Creator : Parcelable.Creator<UpgradeBanner> {
        override fun createFromParcel(parcel: Parcel): UpgradeBanner {
            return UpgradeBanner(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpgradeBanner?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when it
         * rebuilds a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeBanner> = Creator()
    }

}
